/*
 * Static helpers shared across the app, with no instances. Most settings helpers read and write
 * keys in one private SharedPreferences file, "SETTINGS": SHOW_RATE_DIALOG, FIRST_WRONG_ANSWER,
 * ENABLE_SOUNDS, SHOW_DISHES, GLIDE_CACHE_CLEAR_DATE and RECIPE_UNLOCKED. resetUserSettings ties
 * several of these together: it rewrites those defaults, clears the shared video cache and cancels
 * the reminder alarm that fires ReminderBroadcast. The dialog helpers build their dialog first and
 * show it only while the host activity is neither finishing nor destroyed. Other helpers cover
 * sound, confetti, time, the keyboard and store links.
 */
package com.brilavio.parsnip.Misc;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brilavio.parsnip.DataLayer.Models.Badge;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Login.LoginActivity;
import com.brilavio.parsnip.R;

import java.net.InetSocketAddress;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position.Relative;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public abstract class Utils {
    /**
     * Created when the class is first loaded. Later uses then share this one Firestore reference
     * to the "Feedbacks" collection.
     */
    public static final CollectionReference feedbackRef = FirebaseFirestore.getInstance().collection("Feedbacks");

    /**
     * Process-wide cache that lets other code reuse a built video source. resetUserSettings sets
     * it back to null.
     */
    public static ProgressiveMediaSource cachedVideoMediaSource = null;
    /**
     * Where the connectivity probes dial: the "parsnip.probe" system property (host:port) when it
     * is set, so runs and tests can point them at this machine, else 8.8.8.8:53.
     */
    public static InetSocketAddress connectivityProbeAddress() {
        String probe = System.getProperty("parsnip.probe", "8.8.8.8:53");
        int colon = probe.lastIndexOf(':');
        return new InetSocketAddress(probe.substring(0, colon), Integer.parseInt(probe.substring(colon + 1)));
    }

    public static void displayOKOnlyDialogToUser(LoginActivity activity, String title, String mMessage) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(mMessage);
        dialogBuilder.setPositiveButton("OK", new CancelDialogClickListener());
        dialogBuilder.setIcon(R.drawable.recipe_info);

        final AlertDialog mDialog = dialogBuilder.create();
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token, so
        // in that case the dialog is created but never shown (nor its button coloured).
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            mDialog.show();
            // The positive button only exists once the dialog is shown, which is why it is
            // coloured after show() and inside the same guard.
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.blue));
        }
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    public static String getCurrentVersion(Context context){
        String currentVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Tag","NAME_NOT_FOUND");
        }
        return currentVersion;
    }

    public static String getRecipeUnlocked(HomeActivity activity){
        SharedPreferences sharedPref = activity.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

        // An empty string means nothing has been stored under RECIPE_UNLOCKED yet.
        return sharedPref.getString("RECIPE_UNLOCKED", "");
    }

    /**
     * Truncates the current time to 00:00 in the device's default zone and returns that as epoch
     * milliseconds; for example, a call at 15:42 returns the value for 00:00 of the same local
     * day. On a day whose midnight falls in a clock gap, atZone moves the time forward to the
     * first valid instant.
     */
    public static long getStartOfDayInMillis() {
        Date now = new Date();
        LocalDateTime todayStart = LocalDateTime.ofInstant(now.toInstant(), ZoneId.systemDefault()).with(LocalTime.MIN);
        ZonedDateTime startOfDayInZone = todayStart.atZone(ZoneId.systemDefault());
        return Date.from(startOfDayInZone.toInstant()).getTime();
    }

    public static void hideSoftKeyboard(FragmentActivity activity, AppCompatEditText etInputField) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if(imm != null){
            // Hides the keyboard by the window token of the given field, so the field must be
            // attached to a window for the call to have any effect.
            imm.hideSoftInputFromWindow(etInputField.getWindowToken(), 0);
        }
    }

    /**
     * An empty channel id counts as disabled. Otherwise the channel counts as enabled unless the
     * user set its importance to none.
     */
    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!channelId.isEmpty()) {
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            return false;
        }
    }

    /**
     * The context must be an Activity, because it is cast to one before showing. The dialog uses a
     * custom badge layout with a transparent window background and a custom animation style.
     */
    public static void newBadgePopup(Context context, Badge badge) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.badge_popup_layout, null);
        builder.setView(dialogLayout);

        AppCompatImageView imgBadge = dialogLayout.findViewById(R.id.imgBadge);
        AppCompatTextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        AppCompatTextView tvDescription = dialogLayout.findViewById(R.id.tvDescription);
        AppCompatButton btnSweet = dialogLayout.findViewById(R.id.btnSweet);

        // The dialog is created before the button listener is attached, because
        // CancelDialogOnClickListener needs the dialog instance to cancel.
        android.app.AlertDialog alertDialog = builder.create();

        if(badge.getImage() != null) {
            Glide.with(context.getApplicationContext())
                    .load(badge.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgBadge);
        } else {
            // A badge with no image URL shows the local mystery badge drawable instead of loading
            // through Glide.
            imgBadge.setImageResource(R.drawable.mystery_badge);
        }

        tvTitle.setText(badge.getTitle());
        tvDescription.setText(badge.getDescription());

        btnSweet.setOnClickListener(new CancelDialogOnClickListener(alertDialog));

        // The animation and background are set on the created dialog's window before show(), so
        // they apply from the first frame.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if ((((Activity) context).isFinishing()) || ((Activity) context).isDestroyed()) {
            return;
        }

        alertDialog.show();
    }

    /**
     * Same pattern as newBadgePopup: the context must be an Activity, the layout is inflated into
     * a transparent dialog, and the close icon cancels it.
     */
    public static void noInternetMsg(Context context, String text) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.no_internet_layout, null);
        builder.setView(dialogLayout);

        AppCompatImageView imgClose = dialogLayout.findViewById(R.id.imgClose);
        AppCompatTextView tvDescription = dialogLayout.findViewById(R.id.tvDescription);

        android.app.AlertDialog alertDialog = builder.create();

        tvDescription.setText(text);

        imgClose.setOnClickListener(new CancelDialogOnClickListener(alertDialog));

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if ((((Activity) context).isFinishing()) || ((Activity) context).isDestroyed()) {
            return;
        }

        alertDialog.show();
    }

    public static void openAppOnGooglePlay(HomeActivity activity){
        Uri uri = Uri.parse("market://details?id=" + activity.getBaseContext().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // These flags keep the store out of the back stack and open it as a separate task, apart
        // from the app's own history.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getBaseContext().getPackageName())));
        }
    }

    public static void playAudio(Context context, int soundResId) {
        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Sounds play unless the user turned them off; a missing ENABLE_SOUNDS key counts as on.
        Boolean areSoundsEnabled = sharedPref.getBoolean("ENABLE_SOUNDS", true);

        if(areSoundsEnabled) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, soundResId);
            // Each call creates its own player, and the player releases itself when playback ends,
            // so callers need not keep or free it.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    /**
     * Deduplicates in place by equals/hashCode and keeps the first occurrence of each element in
     * order; for example, [a, b, a, c] becomes [a, b, c].
     */
    public static <T> void removeDuplicates(ArrayList<T> listWithDuplicates){
        LinkedHashSet<T> hashSet = new LinkedHashSet<>(listWithDuplicates);

        listWithDuplicates.clear();
        listWithDuplicates.addAll(hashSet);
    }

    public static void resetUserSettings(Context context) {
        // Sets the rate dialog back to 1 and marks the first wrong answer as already seen.
        Utils.saveShowRateDialog(context, 1);
        setShowFirstWrongAnswer(context);

        SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("ENABLE_SOUNDS", true);
        editor.apply();

        cachedVideoMediaSource = null;

        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        Intent mainIntent = new Intent(context.getApplicationContext(), ReminderBroadcast.class);
        // AlarmManager.cancel removes alarms whose PendingIntent matches this one (the
        // ReminderBroadcast component and request code 0). The scheduling code must build its
        // intent the same way for the cancel to take effect.
        PendingIntent reminderIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0,
                mainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.cancel(reminderIntent);
    }

    public static void saveDateForGlideCacheCleaning(Context context) {
        if (context != null) {
            SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Stores the current wall-clock time in milliseconds as the last cache-clear moment.
            editor.putLong("GLIDE_CACHE_CLEAR_DATE", Calendar.getInstance().getTimeInMillis());
            editor.apply();
        }
    }

    public static void saveShowRateDialog(Context context, int value) {
        // A null context makes these setters do nothing instead of throwing.
        if (context != null) {
            SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putInt("SHOW_RATE_DIALOG", value);
            editor.apply();
        }
    }

    public static void setShowDishesAfterDishCompleted(Context context, boolean showDishes){
        if(context != null){
            context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("SHOW_DISHES", showDishes).apply();
        }
    }

    public static void setShowFirstWrongAnswer(Context context) {
        if (context != null) {
            SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            // Writing false marks the first wrong answer as handled, so showFirstWrongAnswer
            // returns false from then on.
            sharedPref.edit().putBoolean("FIRST_WRONG_ANSWER", false).apply();
        }
    }

    /**
     * Returns true until setShowFirstWrongAnswer has run, and also returns true when the context
     * is null.
     */
    public static boolean showFirstWrongAnswer(Context context) {
        if (context != null) {
            SharedPreferences sharedPref = context.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            return sharedPref.getBoolean("FIRST_WRONG_ANSWER", true);
        } else {
            return true;
        }
    }

    public static void throwKonfetti(KonfettiView konfettiView) {
        // Two bursts of 3 seconds at 30 particles per second each start from the left and right
        // edges at 20% of the height. The angles -45 and 225 aim them toward the centre, and the
        // 360 spread scatters them.
        EmitterConfig emitterConfig = new Emitter(3L, TimeUnit.SECONDS).perSecond(30);

        try{
            konfettiView.start(
                    new PartyFactory(emitterConfig)
                            .angle(-45)
                            .spread(360)
                            .colors(Arrays.asList(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF))
                            .setSpeedBetween(10f, 30f)
                            .position(new Relative(0d, 0.2d))
                            .build(),
                    new PartyFactory(emitterConfig)
                            .angle(225)
                            .spread(360)
                            .colors(Arrays.asList(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF))
                            .setSpeedBetween(10f, 30f)
                            .position(new Relative(1d, 0.2d))
                            .build()
            );
        } catch(Exception e) {
            // Errors are only logged, so a confetti failure never interrupts the calling screen.
            Log.i("SHOW_KONFETTI", e.toString());
        }
    }

    /**
     * Loads all dishes into the dish repository ahead of the onboarding dish step.
     */
    public static void getAllDishes(FragmentActivity activity) {
        ((com.brilavio.parsnip.DataLayer.Repositories.DishRepository) okhttp3.Request.getInstance().headers).fetchDishesForOnboarding(activity);
    }
}
