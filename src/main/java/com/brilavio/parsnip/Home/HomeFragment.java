/*
 * Builds the home screen: the user's target dish and its picture, two-column grids of dishes and
 * skills, a save-progress card, a next-level card and an overlay tutorial. onCreateView binds
 * views into public fields and wires click handlers, most of which hand navigation to
 * HomeParentFragment or HomeActivity. It also chooses between the first-run tutorial, the closing
 * tutorial step signalled by the ON_TUTORIAL intent extra, and no tutorial. onViewCreated then
 * observes MainViewModel user data to fill the dish title, picture and both adapters, while
 * onStart toggles the save-progress and all-levels panels. Most state comes from the Request
 * singleton.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.DataLayer.ViewModels.MainViewModel;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpActivity;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends Fragment {
    /**
     * Public so that HomeFragment$$ExternalSyntheticLambda1 can load the dish picture into it and
     * hide gifProgress once the load ends.
     */
    public AppCompatImageView imgDishPic;
    public GifImageView gifProgress;
    public View shadowTutorialView;
    public AppCompatTextView tvDishCategory;
    public AppCompatTextView tvDishTitle, tvPlayDish;
    public RecyclerView recyclerViewDishes;
    public RecyclerView recyclerViewSkills;
    public CoordinatorLayout layoutTutorialView;
    public FrameLayout frmSaveProgress;
    public LinearLayoutCompat linearAllLevelsPlayed, linearPlayNextLevel;
    /**
     * True only when the activity was started with ON_TUTORIAL set to true. onStart reads it to
     * keep the save-progress card hidden during the closing tutorial step.
     */
    public boolean isFinalizingTutorial = false;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The fields assigned here are read later by onStart, onViewCreated and onHiddenChanged,
        // so those methods rely on this method having run first.
        frmSaveProgress = rootView.findViewById(R.id.frmCardSaveProgress);
        AppCompatButton btnSaveProgress = rootView.findViewById(R.id.btnSaveProgress);
        imgDishPic = rootView.findViewById(R.id.imgDishPic);
        gifProgress = rootView.findViewById(R.id.gifProgress);
        KonfettiView konfettiView = rootView.findViewById(R.id.konfettiView);
        MaterialCardView cardPlayNextLevel = rootView.findViewById(R.id.cardPlayNextLevel);
        MaterialCardView cardChooseNewDish = rootView.findViewById(R.id.cardChooseNewDish);
        tvDishTitle = rootView.findViewById(R.id.tvDishTitle);
        tvPlayDish = rootView.findViewById(R.id.tvPlayDishName);
        tvDishCategory = rootView.findViewById(R.id.tvDishCategory);
        layoutTutorialView = rootView.findViewById(R.id.layoutTutorialView);
        shadowTutorialView = rootView.findViewById(R.id.shadowView);
        linearAllLevelsPlayed = rootView.findViewById(R.id.linearAllLevelsPlayed);
        linearPlayNextLevel = rootView.findViewById(R.id.linearPlayNextLevel);
        AppCompatButton btnFeedback = rootView.findViewById(R.id.btnFeedback);
        AppCompatTextView tvGoToDish = rootView.findViewById(R.id.tvGoToDish);
        AppCompatTextView tvViewAllDishes = rootView.findViewById(R.id.tvViewAllDishes);
        AppCompatTextView tvViewAllSkills = rootView.findViewById(R.id.tvViewAllSkills);
        recyclerViewDishes = rootView.findViewById(R.id.recyclerViewDishes);
        recyclerViewSkills = rootView.findViewById(R.id.recyclerViewSkills);
        if (getActivity() != null) {
            //Check is this fragment started in tutorial mode or not
            isFinalizingTutorial = getActivity().getIntent().getBooleanExtra("ON_TUTORIAL", false);
            // The extra is removed once it has been read, so a later recreation of this fragment
            // in the same activity does not show the closing tutorial again.
            if (getActivity().getIntent().hasExtra("ON_TUTORIAL")) {
                getActivity().getIntent().removeExtra("ON_TUTORIAL");
            }

            // Both grids use two columns, and item animations are turned off for both.
            recyclerViewDishes.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerViewSkills.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerViewDishes.setItemAnimator(null);
            recyclerViewSkills.setItemAnimator(null);
        }

        btnSaveProgress.setOnClickListener(v -> {
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                //Track the click only for non admin users
                if (!Request.getInstance().getUser().getAdmin()) {
                    Properties properties = new Properties();
                    properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                    properties.put("session ID", Seconds$Companion.getAppOpenedTime(activity));
                    Analytics.with(activity).track("home_save_prog", properties);
                }
            }

            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing SignUpActivity in the task by clearing
            // the activities above it. The MAIN_ACTIVITY extra is set to true for that activity to
            // read.
            Intent intent = new Intent(getActivity(), SignUpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("MAIN_ACTIVITY", true);
            startActivity(intent);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        tvGoToDish.setOnClickListener(v -> {
                    // The go-to-dish text and the dish picture both open the dish screen with
                    // true, the same argument the first-run tutorial button passes.
                    HomeParentFragment homeFragment = (HomeParentFragment) getParentFragment();
                    if (homeFragment != null) {
                        homeFragment.openDishFragment(true);
                    }
                }
        );

        imgDishPic.setOnClickListener(v -> {
                    HomeParentFragment homeFragment = (HomeParentFragment) getParentFragment();
                    if (homeFragment != null) {
                        homeFragment.openDishFragment(true);
                    }
                }
        );

        cardChooseNewDish.setOnClickListener(v -> {
                    // Choosing a new dish and viewing all dishes both open the dishes section with
                    // the DISHES_FRAGMENT key; the cast assumes the host activity is a
                    // HomeActivity.
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).openDishesParentFragment("DISHES_FRAGMENT");
                    }
                }
        );

        tvViewAllDishes.setOnClickListener(v -> {
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).openDishesParentFragment("DISHES_FRAGMENT");
                    }
                }
        );

        tvViewAllSkills.setOnClickListener(v -> {
                    // Skills are opened with an empty key, unlike the dishes links.
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).openSkillsParentFragment("");
                    }
                }
        );

        cardPlayNextLevel.setOnClickListener(view -> {
            // While the home tutorial is still pending, this card opens the dish screen with true
            // and skips the login and onboarding checks.
            if (Request.getInstance().shouldShowTutorial("HOME")) {
                HomeParentFragment homeFragment = (HomeParentFragment) getParentFragment();
                if (homeFragment != null) {
                    homeFragment.openDishFragment(true);
                }
            } else {
                // The AtomicBoolean carries the result from the worker thread to the UI-thread
                // callback, because a plain local variable cannot be reassigned inside the
                // lambdas.
                AtomicBoolean isUserLoggedIn = new AtomicBoolean(false);//isUserLoggedIn() is false by default

                //First check is user logged in to Firebase Auth else he will be redirected to the SignUpActivity
                new Thread(() -> {
                    //Check is user onboarded (he selected skill level)
                    isUserLoggedIn.set(Request.getInstance().isUserLoggedInFirebase());

                    // The Firebase login check runs on a background thread. Its result is handled
                    // through runOnUiThread only if the fragment is still attached when the check
                    // returns.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // The fragment may also have been detached before this runs.
                            if (getActivity() == null) {
                                return;
                            }
                            // The dish screen opens, with false for normal play, only when the
                            // user is both logged in to Firebase and onboarded; anyone else is
                            // sent to SignUpActivity.
                            if (isUserLoggedIn.get() && Request.getInstance().isUserOnboarded(getActivity())) {
                                HomeParentFragment homeFragment = (HomeParentFragment) getParentFragment();
                                if (homeFragment != null) {
                                    homeFragment.openDishFragment(false);
                                }
                            } else {
                                startActivity(new Intent(getActivity(), SignUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                if (getActivity() != null) {
                                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                        });
                    }
                }).start();
            }
        });

        btnFeedback.setOnClickListener(v -> {
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).showFeedbackDialog("home_top_card");
                    }
                }
        );

        //Play next level directly if the streak notification was clicked
        if (getActivity().getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .getBoolean("STREAK_NOTIF_CLICKED", false)) {
            // A streak notification click is acted on once: the simulated tap runs the same
            // tutorial and login checks as a real tap, then the flag is cleared so that recreating
            // the view does not repeat it.
            cardPlayNextLevel.performClick();

            // apply writes the cleared flag to disk in the background; the in-memory preference
            // value changes at once.
            SharedPreferences preferences = getActivity().getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("STREAK_NOTIF_CLICKED", false);
            editor.apply();
        }

        // First-run branch, taken while shouldShowTutorial("HOME") is true. The same check also
        // decides what cardPlayNextLevel, onHiddenChanged, onResume and onStart do.
        if (Request.getInstance().shouldShowTutorial("HOME")) {
            //Update tutorial status to 1
            if (getActivity() != null) {
                Request.getInstance().updateTutorialStatus(getActivity(), 1);
            }
            //Hide save progress
            frmSaveProgress.setVisibility(View.GONE);

            //Show tutorial view
            shadowTutorialView.setVisibility(View.VISIBLE);
            //Animate view
            if (getActivity() != null) {
                shadowTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_anim));
            }

            // The tutorial's title, description and buttons sit inside layoutTutorialView, so they
            // are looked up from there rather than from rootView.
            View tutorialView = layoutTutorialView.findViewById(R.id.tutorialView);

            // The Handler is created on the main thread, so the delayed reveal runs there; it does
            // the same as codes 0 and 1 of HomeFragment$$ExternalSyntheticLambda1, and the
            // shadow's fade-in starts first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutTutorialView.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down));
                    }
                }
            }, 500);//Show tutorial window 500 ms later

            //Show buttons to the user
            LinearLayoutCompat linearLayoutCompat = tutorialView.findViewById(R.id.linearButtons);
            linearLayoutCompat.setVisibility(View.VISIBLE);

            AppCompatButton btnNext = layoutTutorialView.findViewById(R.id.btnCreateAcc);
            AppCompatButton btnNotNow = layoutTutorialView.findViewById(R.id.btnNotNow);
            // Only one choice is offered. Not Now becomes INVISIBLE, which unlike GONE keeps its
            // space in the row, and the other button is relabelled and opens the dish screen in
            // tutorial mode.
            btnNotNow.setVisibility(View.INVISIBLE);
            btnNext.setText(R.string.got_it);
            btnNext.setOnClickListener(view -> {
                HomeParentFragment homeFragment = (HomeParentFragment) getParentFragment();
                if (homeFragment != null) {
                    homeFragment.openDishFragment(true);
                }
            });

            //Set texts for tutorial
            AppCompatTextView tvTitle = tutorialView.findViewById(R.id.tvTitle);
            AppCompatTextView tvDescription = tutorialView.findViewById(R.id.tvDescription);
            tvTitle.setText(getString(R.string.hey_there));
            String description = getString(R.string.tutorial_description_1);
            tvDescription.setText(description);
        } else {
            // Closing tutorial step, used when the first-run tutorial is no longer due but the
            // activity was opened with ON_TUTORIAL true. The shadow gets a home-specific
            // elevation, and the window is moved from below its anchor to the centre of its
            // parent.
            if (isFinalizingTutorial) {//Finalizing tutorial
                frmSaveProgress.setVisibility(View.GONE);
                if (getActivity() != null) {
                    shadowTutorialView.setElevation(getActivity().getResources().getDimension(R.dimen.tutorial_shadow_view_home_elevation));
                }
                shadowTutorialView.setVisibility(View.VISIBLE);
                //Animate view
                if (getActivity() != null) {
                    shadowTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_anim));
                }
                View tutorialView = layoutTutorialView.findViewById(R.id.tutorialView);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutTutorialView.setVisibility(View.VISIBLE);
                        if (getActivity() != null) {
                            layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down));
                        }
                    }
                }, 500);//Show tutorial window 500 ms later
                // The cast assumes layoutTutorialView sits inside a RelativeLayout. BELOW is
                // removed so that CENTER_IN_PARENT alone places the window.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTutorialView.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutTutorialView.setLayoutParams(layoutParams);
                //Show buttons to the user
                LinearLayoutCompat linearLayoutCompat = tutorialView.findViewById(R.id.linearButtons);
                linearLayoutCompat.setVisibility(View.VISIBLE);
                AppCompatButton btnNext = layoutTutorialView.findViewById(R.id.btnCreateAcc);
                AppCompatButton btnNotNow = layoutTutorialView.findViewById(R.id.btnNotNow);
                btnNotNow.setVisibility(View.INVISIBLE);
                // The button, the shadow and the window itself all close the tutorial with the
                // same three steps, so a tap anywhere on the overlay dismisses it.
                btnNext.setOnClickListener(view -> {
                            //Close tutorial view
                            shadowTutorialView.setVisibility(View.GONE);
                            layoutTutorialView.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down));
                            }
                        }
                );

                //Set on click listener on shadow view to hide tutorial
                shadowTutorialView.setOnClickListener(view -> {
                            //Close tutorial view
                            shadowTutorialView.setVisibility(View.GONE);
                            layoutTutorialView.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down));
                            }
                        }
                );

                //Set on click listener on whole window to hide tutorial
                layoutTutorialView.setOnClickListener(view -> {
                            //Close tutorial view
                            shadowTutorialView.setVisibility(View.GONE);
                            layoutTutorialView.setVisibility(View.GONE);
                            if (getActivity() != null) {
                                layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down));
                            }
                        }
                );

                btnNext.setText(getString(R.string.let_s_go));

                //Set texts for tutorial
                AppCompatTextView tvTitle = tutorialView.findViewById(R.id.tvTitle);
                AppCompatTextView tvDescription = tutorialView.findViewById(R.id.tvDescription);
                // This step shows no title; only the description text is set.
                tvTitle.setVisibility(View.GONE);
                String description = getString(R.string.tutorial_description_6);
                tvDescription.setText(description);
            } else {
                //Hide views that are using in tutorial for home fragment
                shadowTutorialView.setVisibility(View.GONE);
                layoutTutorialView.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Runs on each show or hide of the fragment. Once the home tutorial is done, the bottom
        // menu is enabled and any tutorial window still open is removed, together with its shadow,
        // without animation.
        if (getActivity() != null && !Request.getInstance().shouldShowTutorial("HOME")) {
            ((HomeActivity) getActivity()).enableBottomMenuItems(true);

            if (layoutTutorialView.getVisibility() == View.VISIBLE) {
                //Hide layout and hide shadow view
                layoutTutorialView.setVisibility(View.GONE);
                shadowTutorialView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The bottom menu is re-enabled on every resume after the home tutorial is done; nothing
        // here disables it while the tutorial is pending.
        if (getActivity() != null && !Request.getInstance().shouldShowTutorial("HOME")) {
            ((HomeActivity) getActivity()).enableBottomMenuItems(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // With no Firebase user, the card keeps whatever visibility onCreateView gave it. A user
        // with a non-empty email never sees it, and a user without one sees it unless a tutorial
        // is active.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            //Hide save progress button if user has an email in firebase
            if (FirebaseAuth.getInstance().getCurrentUser().getEmail() != null &&
                    !FirebaseAuth.getInstance().getCurrentUser().getEmail().isEmpty()) {
                if (frmSaveProgress.getVisibility() != View.GONE) {
                    frmSaveProgress.setVisibility(View.GONE);
                }
            } else {
                // Example: a user without an email, home tutorial done and isFinalizingTutorial
                // false, takes the else branch, so the card becomes VISIBLE.
                if (Request.getInstance().shouldShowTutorial("HOME") || isFinalizingTutorial) {
                    frmSaveProgress.setVisibility(View.GONE);
                } else {
                    frmSaveProgress.setVisibility(View.VISIBLE);
                }
            }
        }

        //Show congrats layout if user played all levels in game, else hide it
        if (Request.getInstance().userPlayedAllLevelsInGame()) {
            // The congrats panel and the next-level panel are kept mutually exclusive. Each
            // visibility is set only when it differs, so onStart can run many times without
            // redundant updates.
            if (linearAllLevelsPlayed.getVisibility() == View.GONE) {
                linearAllLevelsPlayed.setVisibility(View.VISIBLE);
            }

            if (linearPlayNextLevel.getVisibility() == View.VISIBLE) {
                linearPlayNextLevel.setVisibility(View.GONE);
            }
        } else {
            if (linearAllLevelsPlayed.getVisibility() == View.VISIBLE) {
                linearAllLevelsPlayed.setVisibility(View.GONE);
            }

            if (linearPlayNextLevel.getVisibility() == View.GONE) {
                linearPlayNextLevel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The ViewModel is scoped to the activity, so the same instance is shared with other
            // fragments of that activity; init is still called on every view creation.
            MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            mainViewModel.init();
            // Observing with the view lifecycle owner stops updates once the view is destroyed, so
            // the fields bound in onCreateView are valid inside this callback.
            mainViewModel.userLiveData.observe(getViewLifecycleOwner(), user -> {
                // Each user update shows the target dish and rebuilds both grids.
                if (Request.getInstance().getUser().getTargetDish() != null) {
                    tvDishTitle.setText(Request.getInstance().getUser().getTargetDish().getTitle());
                    tvPlayDish.setText(Request.getInstance().getUser().getTargetDish().getTitle());
                    // Reuses code 2 of HomeFragment$$ExternalSyntheticLambda1 to start the picture
                    // load, called directly on this thread and only when a target dish exists.
                    new HomeFragment$$ExternalSyntheticLambda1(this, 2).run();
                }
                // The dishes list is copied into a new ArrayList before it reaches the adapter,
                // while the skills adapter gets the sorted categories directly. Both casts assume
                // that the Request fields headers and body hold a DishRepository.
                recyclerViewDishes.setAdapter(new HomeFragment$DishesAdapter(this, new ArrayList<Dish>(((DishRepository) Request.getInstance().headers).dishes), getActivity()));
                recyclerViewSkills.setAdapter(new HomeFragment$SkillsAdapter(this, ((DishRepository) Request.getInstance().body).getSortedCategoriesForHomePreview()));
            });

            // An avatar update is requested only while the user has no avatar.
            if (Request.getInstance().getUser().getAvatar() == null) {
                Request.getInstance().updateUserAvatar(getActivity());
            }

            ((HomeActivity) getActivity()).setupToolbarItems("HOME_FRAGMENT");
        }
    }
}
