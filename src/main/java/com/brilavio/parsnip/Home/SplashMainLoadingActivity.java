/*
 * Acts as the launch screen. Duplicate launcher starts are dropped. For a signed-in user it copies
 * the uid into the shared ParsnipUser, reports notification clicks from the data extra through
 * Seconds$Companion, and fetches app data, handing the result to HomeActivity$6 with this activity
 * and the extras. Without a user it goes straight to WelcomeActivity. onStart and onNewIntent
 * start or restart a Branch session with one listener, and loadNextActivity routes to home or
 * welcome and finishes this activity.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;

import io.branch.referral.Branch;
import io.customer.sdk.util.Seconds$Companion;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

public class SplashMainLoadingActivity extends AppCompatActivity {


    /**
     * One listener instance serves both the session start in onStart and any forced re-init in
     * onNewIntent.
     */
    public final Query$$ExternalSyntheticLambda0 branchReferralInitListener = new Query$$ExternalSyntheticLambda0(this, 25);


    @Override
    public void onStart() {
        super.onStart();

        //branch referral session start
        final Branch.InitSessionBuilder initSession = Branch.sessionBuilder(this);
        initSession.withCallback(branchReferralInitListener);

        Uri data;
        if(getIntent() != null)
            data = getIntent().getData();
        else
            data = null;

        // When onCreate has already called finish, Android skips onStart, so a dropped duplicate
        // launch or a redirect to welcome starts no session.
        initSession
                .withData(data)
                .init();


    }


    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        //re-initializes the branch session when the intent forces a new one

        setIntent(intent);

        // setIntent runs first, so getIntent returns the new intent even when no re-init happens;
        // re-init needs the flag extra to be present and true.
        if (intent != null && intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra("branch_force_new_session", false)) {

            final Branch.InitSessionBuilder initSession = Branch.sessionBuilder(this);
            initSession
                    .withCallback(branchReferralInitListener)
                    .reInit();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher start that is not the task root means the app's task already exists, so this
        // copy closes and the existing screen stays in front.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {

            finish();
            return;
        }


        setContentView(R.layout.activity_main_splash_loading);


        // A null user here sends the flow to WelcomeActivity in the else branch below.
        final FirebaseUser firebaseUser = (FirebaseUser) OkHttpCall$1.getInstance().signedInUser;

        if(firebaseUser != null) {

            ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setUserId(firebaseUser.getUid());


            //get bundle information from notifications
            final Bundle extras = getIntent().getExtras();

            if (extras != null) {

                //analytics for notification clicked events
                try {

                    if (extras.getString("data") != null) {
                        String notificationView = extras.getString("data");
                        // Only android_push and streak_notification trigger anything; any other
                        // data value is ignored.
                        switch (notificationView){

                            //push notification
                            case "android_push":
                                Seconds$Companion.pushNotificationOpened(this, extras.getString("data"));
                            break;

                            //streak notification
                            case "streak_notification":
                                //stores locally that the streak notification was clicked
                                SharedPreferences.Editor streakNotifEditor = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
                                streakNotifEditor.putBoolean("STREAK_NOTIF_CLICKED", true);
                                streakNotifEditor.apply();
                                Seconds$Companion.streakNotifOpened(this);
                            break;
                        }

                    }

                } catch (NullPointerException e) {
                    // A null hit while handling the notification is only logged, so it does not
                    // stop the launch.
                    Log.i("NOTIFICATION_CLICKED", e.toString());
                }


                // Both extras are removed from the stored intent after being read, so later
                // getIntent reads no longer see them.
                if(getIntent().hasExtra("data"))
                    getIntent().removeExtra("data");


                if(getIntent().hasExtra("new_dish_id"))
                    getIntent().removeExtra("new_dish_id");
            }



            //get app data
            Request.getInstance().fetchAppData(this).observeOn(Schedulers.io())
                    .subscribe(new HomeActivity$6(2, this, extras));



        }else{
            //loads welcome activity if not logged in
            loadWelcomeActivity();
        }
    }


    //opens home when logged in, welcome activity otherwise
    public static void loadNextActivity(SplashMainLoadingActivity activity, boolean newDishFromNotif){
        final Intent welcomeActIntent = new Intent(activity, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final Intent homeActIntent = new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if(newDishFromNotif)
            homeActIntent.putExtra("NEW_DISH_FROM_NOTIF", true);

        // Sign-in is checked again here, so a user signed out since onCreate lands on
        // WelcomeActivity.
        if(OkHttpCall$1.getInstance().signedInUser != null)
            activity.startActivity(homeActIntent);
        else
            activity.startActivity(welcomeActIntent);

        activity.finish();
    }


    public void loadWelcomeActivity(){
        //goes to welcome activity
        final Intent welcomeActIntent = new Intent(this, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(welcomeActIntent);

        finish();

    }


    /**
     * Back presses are swallowed, so the splash cannot be left while it loads.
     */
    @Override
    public void onBackPressed() {

        //do nothing

    }
}
