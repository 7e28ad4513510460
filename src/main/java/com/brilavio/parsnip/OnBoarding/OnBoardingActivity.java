/*
 * Hosts a three-step onboarding flow (experience, motivation, dish pick) in one fragment
 * container, with a shared Next button, a back image and a progress bar of 300 units that moves
 * 100 per step. currentFragment holds the tag of the step on screen, and selectedDish is passed to
 * SplashLoadingHomeActivity when the flow ends. On the last step on Android 13 and later, Next
 * opens a bottom sheet whose Continue button, or a granted permission result, ends the flow. Back
 * on the first back-stack entry returns to WelcomeActivity, and otherwise pops one step and moves
 * the bar back. A background thread fetches all dishes while this runs.
 */
package com.brilavio.parsnip.OnBoarding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManagerImpl;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilavio.parsnip.Misc.ProgressBarAnimation;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.Misc.WelcomeActivity;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;

import retrofit2.OkHttpCall$1;

public class OnBoardingActivity extends AppCompatActivity {

    /**
     * btnContinue sits inside the notifications bottom sheet and is set only when that sheet is in
     * the layout. btnNext moves between steps, and enableNextButton changes how it looks.
     */
    public AppCompatButton btnContinue, btnNext;
    public ProgressBar progressBar;
    public View bottomShadowView;
    /**
     * Set only when the layout contains bottomSheetNotifications.
     */
    public BottomSheetBehavior sheetBehaviorNotifications;
    public FragmentManagerImpl fm;
    /**
     * Tag of the step on screen. It is compared case-insensitively by the back handlers and in
     * restore, and saved with the instance state. It starts empty so those comparisons have a
     * value before any fragment sets it.
     */
    public String currentFragment = "";
    /**
     * Sent as the SELECTED_DISH extra and kept across recreation. It stays empty unless something
     * assigns it.
     */
    public String selectedDish = "";
    /**
     * Registering as a field initializer puts registration before the activity starts, as the
     * activity result API requires. Only a granted result moves on to the splash screen; a refusal
     * leaves the user on the sheet.
     */
    public final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(isGranted -> {
                if (Boolean.TRUE.equals(isGranted)) {
                    loadSplashLoadingHomeActivity();
                }
            }, new ActivityResultContracts.RequestPermission());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        ConstraintLayout bottomSheetNotifications = findViewById(R.id.bottomSheetNotifications);
        if (bottomSheetNotifications != null) {
            sheetBehaviorNotifications = BottomSheetBehavior.from(bottomSheetNotifications);
            // With skipCollapsed, dragging the sheet down goes straight to hidden instead of
            // stopping at the collapsed height.
            sheetBehaviorNotifications.skipCollapsed = true;
            // The sheet starts hidden, and Next on the last step expands it.
            sheetBehaviorNotifications.setState(BottomSheetBehavior.STATE_HIDDEN);

            btnContinue = bottomSheetNotifications.findViewById(R.id.btnContinue);

            sheetBehaviorNotifications.addBottomSheetCallback(new TutorialActivity$1(OnBoardingActivity.this, 3));

            btnContinue.setOnClickListener(v -> {
                // If permission is already granted, continue. Otherwise ask only when no rationale
                // is due; once the user has denied it (rationale due), continue without it. Below
                // Android 13 (TIRAMISU) there is no runtime prompt, so continue directly.
                if (ContextCompat.checkSelfPermission(OnBoardingActivity
                        .this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    loadSplashLoadingHomeActivity();
                } else {
                    // Permission denied - request permission
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        // Request permission
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                        else
                            loadSplashLoadingHomeActivity();
                    } else {
                        loadSplashLoadingHomeActivity();
                    }
                }
            });
        }

        AppCompatImageView imgBack = findViewById(R.id.imgBackOnBoarding);
        btnNext = findViewById(R.id.btnNext);
        bottomShadowView = findViewById(R.id.bottomShadowView);
        progressBar = findViewById(R.id.pbOnBoarding);

        // Kept in a field because both back handlers read its mBackStack size directly.
        fm = mFragments.getSupportFragmentManager();

        // Three steps of 100 units fill the bar, matching the ±100 moves in animateProgressBar.
        progressBar.setMax(300);

        // The first step is shown only while signedInUser is null.
        if (OkHttpCall$1.getInstance().signedInUser == null) {
            // Looking the fragment up by tag first keeps a second copy from being added when the
            // fragment manager has already restored it after recreation.
            OnBoardingExperienceFragment fragment = (OnBoardingExperienceFragment) fm.findFragmentByTag("ON_BOARD_EXPERIENCE_FRAGMENT");
            //if the fragment is already in container
            if (fragment != null) {
                BackStackRecord ft = new BackStackRecord(fm);
                // The third and fourth animations (slide_in_left, slide_out_right) are the pop
                // animations, so going back slides the other way.
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.show(fragment);
                ft.commitInternal(false);
            } else {
                BackStackRecord ft = new BackStackRecord(fm);
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.replace(R.id.fragment_container, new OnBoardingExperienceFragment(), "ON_BOARD_EXPERIENCE_FRAGMENT");
                // This makes the first step the single back-stack entry, which the back handlers
                // treat as the signal to leave for WelcomeActivity.
                ft.addToBackStack();
                ft.commitInternal(false);
            }
            // Moves the bar forward 100 from its current value, for example from 0 to 100 on a
            // fresh start.
            animateProgressBar(true);
        }

        imgBack.setOnClickListener(v -> {
            if (!this.currentFragment.equalsIgnoreCase("ON_BOARD_DISH_PICK_FRAGMENT")) {
                btnNext.setText(getString(R.string.next));
            }

            // A size of one means only the first step is on the stack, so back leaves onboarding
            // for WelcomeActivity rather than popping that last entry.
            ArrayList backStack = fm.mBackStack;
            if (backStack != null && backStack.size() == 1) {
                startActivity(
                        new Intent(OnBoardingActivity.this, WelcomeActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                // The bar is not moved back while the experience step is current.
                if (!this.currentFragment.equalsIgnoreCase("ON_BOARD_EXPERIENCE_FRAGMENT")) {
                    animateProgressBar(false);
                }
                // Pops now, reversing the last replace and playing its pop animations.
                fm.popBackStackImmediate();
            }
        });

        btnNext.setOnClickListener(v -> {
            // Once a pick-dish fragment exists in the manager, Next ends the flow instead of
            // adding another step.
            if ((OnBoardingPickDishFragment)
                    mFragments.getSupportFragmentManager().findFragmentByTag("ON_BOARD_PICK_DISH_FRAGMENT") != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Handler handler = new Handler();
                    // Posting defers expanding the sheet to a later message on this thread's
                    // looper instead of changing it inside the click callback.
                    handler.post(() -> {
                        sheetBehaviorNotifications.setState(BottomSheetBehavior.STATE_EXPANDED);
                        showShadowView(true);
                    });
                } else {
                    Seconds$Companion.sendOnboardingScreen(OnBoardingActivity.this, "15");
                    loadSplashLoadingHomeActivity();
                }
            } else {
                OnBoardingExperienceFragment fragment = (OnBoardingExperienceFragment)
                        fm.findFragmentByTag("ON_BOARD_EXPERIENCE_FRAGMENT");
                OnBoardingMotivationFragment fragment1 = (OnBoardingMotivationFragment)
                        fm.findFragmentByTag("ON_BOARD_MOTIVATION_FRAGMENT");
                OnBoardingPickDishFragment fragment2 = (OnBoardingPickDishFragment)
                        fm.findFragmentByTag("ON_BOARD_PICK_DISH_FRAGMENT");
                //this is on the experience part
                if (fragment != null && fragment.isVisible()) {
                    // Advances the bar before the transaction, for example from 100 to 200 when
                    // moving from experience to motivation.
                    animateProgressBar(true);

                    // show() reuses an existing motivation fragment. Otherwise replace creates one
                    // and adds a back-stack entry, so each new step adds one entry that back can
                    // pop.
                    if (fragment1 != null) {
                        BackStackRecord ft = new BackStackRecord(fm);
                        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        ft.show(fragment1);
                        ft.commitInternal(false);
                    } else {
                        BackStackRecord ft = new BackStackRecord(fm);
                        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        ft.replace(R.id.fragment_container, new OnBoardingMotivationFragment(), "ON_BOARD_MOTIVATION_FRAGMENT");
                        ft.addToBackStack();
                        ft.commitInternal(false);
                    }
                }
                //this is on the motivation part
                else if (fragment1 != null && fragment1.isVisible()) {
                    animateProgressBar(true);

                    if (fragment2 != null) {
                        BackStackRecord ft = new BackStackRecord(fm);
                        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        ft.show(fragment2);
                        ft.commitInternal(false);
                    } else {
                        BackStackRecord ft = new BackStackRecord(fm);
                        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        ft.replace(R.id.fragment_container, new OnBoardingPickDishFragment(), "ON_BOARD_PICK_DISH_FRAGMENT");
                        ft.addToBackStack();
                        ft.commitInternal(false);
                    }
                }
            }
        });

        // Fetches the dishes off the main thread so onCreate returns without waiting for them.
        Thread thread = new Thread(() -> {
            Utils.getAllDishes(OnBoardingActivity.this);
            Log.e("TEST", "ALL DISHES FETCHED");
        });
        thread.start();
    }

    /**
     * Called from the permission result, the Continue button and Next below Android 13. finish()
     * takes onboarding off the task, so back from the next screen does not return here.
     */
    public final void loadSplashLoadingHomeActivity() {
        startActivity(
                new Intent(OnBoardingActivity.this, SplashLoadingHomeActivity.class)
                        .putExtra("SELECTED_DISH", selectedDish)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * INVISIBLE, not GONE, keeps the view's layout space, so hiding it does not move other views.
     */
    public final void showShadowView(boolean shouldShow) {
        if (shouldShow)
            bottomShadowView.setVisibility(View.VISIBLE);
        else bottomShadowView.setVisibility(View.INVISIBLE);
    }

    /**
     * The disabled look is drawn by hand with a grey tint and grey text. Enabling clears the tint,
     * which brings back the button's default background.
     */
    public final void enableNextButton(boolean enable) {
        if (enable) {
            btnNext.setEnabled(true);
            btnNext.setBackgroundTintList(null);
            btnNext.setTextColor(getColor(R.color.white));
        } else {
            btnNext.setEnabled(false);
            btnNext.setBackgroundTintList(getColorStateList(R.color.light_grey));
            btnNext.setTextColor(getColor(R.color.disabled_grey));
        }
    }

    @Override
    public final void onBackPressed() {
        if (!this.currentFragment.equalsIgnoreCase("ON_BOARD_DISH_PICK_FRAGMENT")) {
            btnNext.setText(getString(R.string.next));
        }

        // Works the same way as the back image's handler, except that the pop is left to
        // super.onBackPressed, which pops the fragment back stack.
        ArrayList backStack = fm.mBackStack;
        if (backStack != null && backStack.size() == 1) {
            startActivity(
                    new Intent(OnBoardingActivity.this, WelcomeActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            if (!this.currentFragment.equalsIgnoreCase("ON_BOARD_EXPERIENCE_FRAGMENT")) {
                animateProgressBar(false);
            }
            super.onBackPressed();
        }
    }

    /**
     * Animates over one second from the current progress by ±100, for example from 200 back to
     * 100.
     */
    public final void animateProgressBar(boolean moveForward) {
        Animation progressAnim;

        if (moveForward) {
            progressAnim = new ProgressBarAnimation(progressBar, progressBar.getProgress(), progressBar.getProgress() + 100);
        } else {
            progressAnim = new ProgressBarAnimation(progressBar, progressBar.getProgress(), progressBar.getProgress() - 100);
        }
        progressAnim.setDuration(1000);
        progressBar.startAnimation(progressAnim);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved so that onRestoreInstanceState can rebuild the bar position and button label. The
        // fragments themselves are restored by the fragment manager.
        outState.putString("CURRENT_FRAGMENT", currentFragment);
        outState.putString("SELECTED_DISH", selectedDish);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so progressBar and btnNext already exist when they are set
        // here.
        selectedDish = savedInstanceState.getString("SELECTED_DISH");
        currentFragment = savedInstanceState.getString("CURRENT_FRAGMENT");

        // Sets the bar directly with no animation: 100 for motivation, and 200 plus the last
        // step's Next label for pick dish.
        if (this.currentFragment.equalsIgnoreCase("ON_BOARD_MOTIVATION_FRAGMENT")) {
            progressBar.setProgress(100);
        }
        if (this.currentFragment.equalsIgnoreCase("ON_BOARD_PICK_DISH_FRAGMENT")) {
            progressBar.setProgress(200);
            btnNext.setText(getString(R.string.let_s_go));
        }
    }
}
