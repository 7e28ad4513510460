package com.brilavio.parsnip.Home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.tasks.Task;
import com.segment.analytics.IntegrationOperation$8$1;
import com.brilavio.parsnip.OnBoarding.OnboardingStepListener;
import com.brilavio.parsnip.OnBoarding.SplashLoadingHomeActivity;
import com.brilavio.parsnip.R;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import okhttp3.Request;

/**
 * Completion observer shared by several screens; classId decides what owner and extra hold.
 * 1: RecipeFragment and its "I made this" button, 2: SplashMainLoadingActivity and its extras
 * bundle (may be null), 3: SplashLoadingHomeActivity and its anonymous sign-in task.
 * The splash cases may complete on a background thread, so their work is posted to the main
 * looper.
 */
public final class HomeActivity$6 extends DisposableCompletableObserver {
    public final int classId;
    public final Object owner;
    public final Object extra;

    public HomeActivity$6(int classId, Object owner, Object extra) {
        this.classId = classId;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onComplete() {
        switch (classId) {
            case 1: {
                // The recipe now counts as made: the button goes and the recipe badge is checked.
                RecipeFragment recipeFragment = (RecipeFragment) owner;
                ((AppCompatButton) extra).setVisibility(View.GONE);
                if (recipeFragment.getActivity() != null) {
                    ((IntegrationOperation$8$1) Request.getInstance().lazyCacheControl).checkToUnlockBadge(recipeFragment.getActivity(), "complete_recipe");
                }
                break;
            }
            case 2: {
                SplashMainLoadingActivity activity = (SplashMainLoadingActivity) owner;
                // A push about a new dish carries its id; home then opens the dishes tab.
                Bundle extras = (Bundle) extra;
                boolean newDishFromNotif = extras != null && extras.getString("new_dish_id") != null;
                new Handler(Looper.getMainLooper()).post(() -> SplashMainLoadingActivity.loadNextActivity(activity, newDishFromNotif));
                break;
            }
            default: {
                // The app data is in place; the onboarding choices are saved next, then home opens.
                SplashLoadingHomeActivity activity = (SplashLoadingHomeActivity) owner;
                Task task = (Task) extra;
                new Handler(Looper.getMainLooper()).post(() -> new OnboardingStepListener(activity, task, 0).onComplete(task));
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.i("HOME_ACTIVITY", e.toString());
        switch (classId) {
            case 1: {
                RecipeFragment recipeFragment = (RecipeFragment) owner;
                if (recipeFragment.getActivity() != null) {
                    Toast.makeText(recipeFragment.getActivity(), R.string.error_occurred_try_again, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // Without fresh data the cached state is used; the user still goes on.
                SplashMainLoadingActivity activity = (SplashMainLoadingActivity) owner;
                new Handler(Looper.getMainLooper()).post(() -> SplashMainLoadingActivity.loadNextActivity(activity, false));
                break;
            }
            default: {
                SplashLoadingHomeActivity activity = (SplashLoadingHomeActivity) owner;
                new Handler(Looper.getMainLooper()).post(() -> {
                    Toast.makeText(activity, activity.getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
                    activity.loadWelcomeActivity();
                });
                break;
            }
        }
    }
}
