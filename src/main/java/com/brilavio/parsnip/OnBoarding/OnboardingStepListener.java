package com.brilavio.parsnip.OnBoarding;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Home.HomeActivity;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

/**
 * Class:    OnboardingStepListener
 * Purpose:  Listens for each step that occurs in the onboarding flow.
 *           
 */
public final class OnboardingStepListener implements OnCompleteListener {
    // Owning activity, the task passed along and the step to handle
    private Object owner;
    /**
     * pendingTask is the task given at construction and is handed on unchanged to the next step.
     */
    private Task pendingTask;
    /**
     * 0 handles the sign-in result; any other value handles the target dish update.
     */
    private int classId;

    // Public constructor
    public OnboardingStepListener(Object owner, Task task, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.pendingTask = task;
    }

    @Override
    public void onComplete(Task task) {
        // Every branch casts owner to SplashLoadingHomeActivity, so any other owner throws
        // ClassCastException.
        switch (classId) {
            // After we've verified user is logged in
            case 0:
                // Reached once the app data is loaded after the anonymous sign-in (HomeActivity$6).
                if (task.isSuccessful()) {
                    // Update their target dish on the backend
                    ((Request) Request.getInstance().method).updateTargetDish(((SplashLoadingHomeActivity) owner), ((SplashLoadingHomeActivity) owner).selectedDish)
                            .addOnCompleteListener(new OnboardingStepListener(owner, pendingTask, 1));
                } else {
                    // Show error and return them to onboarding
                    Toast.makeText(((SplashLoadingHomeActivity) owner),
                            ((SplashLoadingHomeActivity) owner).getString(R.string.error_occurred_try_again),
                            Toast.LENGTH_SHORT).show();
                    ((SplashLoadingHomeActivity) owner).loadWelcomeActivity();
                }
                // Without the break, case 0 would fall through and run the completion step too.
                break;

            // After updating the user's chosen target dish
            default:
                // Success is judged by the target dish update this callback receives.
                if (task.isSuccessful()) {

                    // Track the completed onboarding for non-admin users
                    String experience = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                            .getExperience();
                    // Read for every user but only used when the user is not an admin.
                    ArrayList<String> motivations = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                            .getMotivations();
                    if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                        Properties properties = new Properties();
                        // Milliseconds since the epoch, from the device clock.
                        properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                        properties.put("session ID", Seconds$Companion.getAppOpenedTime((SplashLoadingHomeActivity) owner));
                        properties.put("targetDish", ((SplashLoadingHomeActivity) owner).selectedDish);
                        properties.put("experience", experience);
                        properties.put("motivation", motivations);
                        Analytics.with((SplashLoadingHomeActivity) owner).track("complete_onboarding", properties);
                    }

                    // Take to login or home
                    Intent welcomeIntent = new Intent(((SplashLoadingHomeActivity) owner),
                            WelcomeActivity.class);
                    // CLEAR_TOP finishes anything above an existing instance of the target
                    // activity.
                    welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // Both intents are built; only one is started below, then this activity
                    // finishes.
                    Intent homeIntent = new Intent(((SplashLoadingHomeActivity) owner),
                            HomeActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // If a user has not been set, send them on to see the login activity
                    if (OkHttpCall$1.getInstance().signedInUser != null)
                        ((SplashLoadingHomeActivity) owner).startActivity(homeIntent);
                    else
                        ((SplashLoadingHomeActivity) owner).startActivity(welcomeIntent);

                    ((SplashLoadingHomeActivity) owner).finish();
                } else {
                    // Show error and return them to onboarding
                    Toast.makeText(((SplashLoadingHomeActivity) owner),
                            ((SplashLoadingHomeActivity) owner).getString(R.string.error_occurred_try_again),
                            Toast.LENGTH_SHORT).show();
                    ((SplashLoadingHomeActivity) owner).loadWelcomeActivity();
                }
        }
    }
}
