/*
 * Tests the settings screen for the seeded email account. Each test opens settings through the
 * profile tab and calls the fragment's listeners through its public views. Results are read from
 * shared preferences, the Firestore user document, or the intents Robolectric records. Tests that
 * check intents first clear the recorded starts, so the next recorded start is the click's own.
 */
package com.brilavio.parsnip.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.brilavio.parsnip.AppRunner;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Home.SettingsFragment;
import com.brilavio.parsnip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J44, J45, J48 and J49 for the seeded account, from the settings item of the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {

    @Test
    public void editNameWithPencilAndDone() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.account());
        SettingsFragment settings = ProfileScreens.settingsFragment(home);
        assertEquals("Settings", home.tvToolbarTitle.getText().toString());
        assertEquals("Sam Cook", settings.txtNameOfUser.getText().toString());
        assertEquals("cook@example.com", settings.txtEmailOfUser.getText().toString());

        // The pencil acts as a toggle: the first click enters editing, the second saves; its tag
        // tracks the state.
        settings.imgEditUsername.performClick();
        assertEquals("EDITING", settings.imgEditUsername.getTag());
        settings.txtNameOfUser.setText("  Sam Baker ");
        settings.imgEditUsername.performClick();
        AppRunner.settle();
        assertEquals("DONE", settings.imgEditUsername.getTag());
        // The padded input "  Sam Baker " is stored trimmed as "Sam Baker".
        assertEquals("Sam Baker", ProfileScreens.userDoc("seedUser1").get("name"));

        // A blank name is not sent: the field shows the stored name again.
        settings.imgEditUsername.performClick();
        // Three spaces trim to empty, which must not overwrite the stored name.
        settings.txtNameOfUser.setText("   ");
        settings.imgEditUsername.performClick();
        AppRunner.settle();
        assertEquals("Sam Baker", settings.txtNameOfUser.getText().toString());
        assertEquals("Sam Baker", ProfileScreens.userDoc("seedUser1").get("name"));

        // Back returns to the profile, which shows the new name.
        home.tvBack.performClick();
        AppRunner.settle();
        // The profile reads the name again after Back, not a copy held from before the edit.
        assertEquals("Sam Baker", ProfileScreens.profileFragment(home).tvProfileName.getText().toString());
    }

    @Test
    public void accountCallOutSharesTheApp() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.account());
        SettingsFragment settings = ProfileScreens.settingsFragment(home);
        assertEquals(home.getString(R.string.enjoying_parsnip), settings.tvGreenCallOutTitle.getText().toString());
        assertEquals(home.getString(R.string.share_parsnip), settings.btnCreateAcc.getText().toString());
        // For an account the call-out button becomes a share button, so the separate share card
        // stays hidden.
        assertEquals(View.GONE, settings.cardShare.getVisibility());
        assertEquals(home.getString(R.string.sign_out), settings.btnReset.getText().toString());
        assertEquals(View.VISIBLE, settings.btnDeleteAcc.getVisibility());

        shadowOf(home).clearNextStartedActivities();
        settings.btnCreateAcc.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the profile share message with the app link appended directly, with
        // no separator.
        assertEquals(home.getString(R.string.share_message_profile) + "https://app.example/shareapp",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void preferencesSwitchesAndNotificationSettings() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.account());
        SettingsFragment settings = ProfileScreens.settingsFragment(home);
        View sounds = settings.getView().findViewById(R.id.soundsSwitch);
        View emails = settings.getView().findViewById(R.id.switch_email_notif);

        sounds.performClick();
        // ENABLE_SOUNDS is read with a default of true, so false shows the switch actually wrote
        // the preference.
        assertFalse(home.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("ENABLE_SOUNDS", true));
        emails.performClick();
        AppRunner.settle();
        assertEquals(Boolean.FALSE, ProfileScreens.userDoc("seedUser1").get("receiveEmails"));
        // The name is unchanged, so the email switch updates only receiveEmails and leaves the
        // other fields as they were.
        assertEquals("Sam Cook", ProfileScreens.userDoc("seedUser1").get("name"));

        shadowOf(home).clearNextStartedActivities();
        settings.getView().findViewById(R.id.tvNotifSettings).performClick();
        Intent notif = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notif.getAction());
        // The notification settings intent names this app's package, so the system screen opens
        // for this app.
        assertEquals("com.brilavio.parsnip", notif.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void communityLinksOpenAppThenWeb() throws Exception {
        HomeActivity home = ProfileScreens.settings(ProfileScreens.account());
        View view = ProfileScreens.settingsFragment(home).getView();
        shadowOf(home).clearNextStartedActivities();

        view.findViewById(R.id.cardDiscord).performClick();
        assertEquals(Uri.parse(home.getString(R.string.discord_link)), shadowOf(home).getNextStartedActivity().getData());

        // With the Instagram app there, its deep link goes to the app.
        view.findViewById(R.id.imgInstagram).performClick();
        Intent app = shadowOf(home).getNextStartedActivity();
        // Robolectric does not check whether an intent resolves at this point, so the Instagram
        // app intent counts as startable and is recorded.
        assertEquals("com.instagram.android", app.getPackage());

        // Without it, the web profile opens in a browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sampleapp"));
        // Registering a browser for exactly this web intent lets the fallback start; without it
        // the fallback would fail as well.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        view.findViewById(R.id.imgTwitter).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("https://twitter.com/sampleapp"), opened.getData());
        // No package on the intent means it is a plain view intent, not the app deep link.
        assertTrue(opened.getPackage() == null);
    }
}
