/*
 * Shows the profile screen: a two-tab pager of stats and badges, the user's display name, a
 * save-progress banner that opens sign-up, and a one-time tutorial card. onCreateView finds the
 * views and wires the tabs and the banner button. onResume then fills in the name through
 * getUserDisplayName and sets banner and tutorial visibility from the signed-in user's e-mail and
 * the "PROFILE" tutorial check. onHiddenChanged and onViewCreated record tutorial status 5. The
 * later callbacks read the view fields set in onCreateView and cast the host activity to
 * HomeActivity.
 */
package com.brilavio.parsnip.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseUser;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.ViewModels.MainViewModel;
import com.brilavio.parsnip.R;
import com.brilavio.parsnip.SignUp.SignUpActivity;

import okhttp3.Request;

import retrofit2.OkHttpCall$1;

public class ProfileFragment extends Fragment {

    /**
     * These views are bound in onCreateView and read later by onResume, onHiddenChanged and the
     * tutorial click handlers, so they are null until the view has been created.
     */
    public AppCompatImageView imgAvatar;
    public AppCompatTextView tvProfileName;
    public CoordinatorLayout layoutTutorialView;
    public FrameLayout frmSaveProgress;
    public View shadowTutorialView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_profile, container, false);

        TabLayout tabLayout = v.findViewById(R.id.tabLayoutProfile);
        ViewPager2 viewPager = v.findViewById(R.id.viewPagerProfile);
        frmSaveProgress = v.findViewById(R.id.frmSaveProgressShape);
        layoutTutorialView = v.findViewById(R.id.layoutTutorialView);
        shadowTutorialView = v.findViewById(R.id.shadowTutorialView);

        AppCompatButton btnSaveProgress = v.findViewById(R.id.btnSaveProgress);
        tvProfileName = v.findViewById(R.id.tvProfileName);
        imgAvatar = v.findViewById(R.id.imgAvatar);

        StatsFragment statsFragment = new StatsFragment();
        BadgesFragment badgesFragment = new BadgesFragment();

        // The order here must match the order pages are added to fragmentList, because the
        // mediator labels tabs by position: position 0 gets "Stats" and shows statsFragment,
        // position 1 gets "Badges" and shows badgesFragment.
        String[] tabTitles = {"Stats", "Badges"};

        if (getActivity() != null) {
            // The child fragment manager nests the two pages inside this fragment, so they are
            // managed together with it.
            ViewPager2Adapter adapter = new ViewPager2Adapter(
                    getChildFragmentManager(),
                    getActivity().getLifecycle());

            adapter.fragmentList.add(statsFragment);
            adapter.fragmentList.add(badgesFragment);

            viewPager.setAdapter(adapter);

            int colorUnselected = ContextCompat.getColor(getActivity(), R.color.grey);
            int colorSelected = ContextCompat.getColor(getActivity(), R.color.green);

            // Customize the selected colors for the tabs
            tabLayout.setTabTextColors(TabLayout.createColorStateList(colorUnselected, colorSelected));

            // attach runs after setAdapter, so the mediator can build one tab per adapter page and
            // title each from tabTitles.
            new TabLayoutMediator(tabLayout, viewPager,
                    (tab, position) -> tab.setText(tabTitles[position])
            ).attach();
        }

        btnSaveProgress.setOnClickListener(view -> {
            if (getActivity() != null) {
                // CLEAR_TOP reuses an existing SignUpActivity instance if one is already in the
                // task. MAIN_ACTIVITY is false here, while the tutorial path below passes true
                // together with ON_TUTORIAL.
                Intent intent = new Intent(getActivity(), SignUpActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("MAIN_ACTIVITY", false);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        if (getActivity() != null) {
            // The provider is scoped to the activity, so this is the same MainViewModel instance
            // the activity's other fragments get; init is called again every time this view is
            // created.
            MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            mainViewModel.init();
            mainViewModel.userLiveData.observe(getViewLifecycleOwner(), user -> {

            });
        }

        return v;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // On both hiding and showing, the bottom menu is re-enabled and an open tutorial card is
        // closed, so the card never stays up across a tab switch.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).enableBottomMenuItems(true);
            if (layoutTutorialView.getVisibility() == View.VISIBLE) {
                layoutTutorialView.setVisibility(View.GONE);
                shadowTutorialView.setVisibility(View.GONE);
            }
        }

        // Only on hiding is status 5 recorded, so leaving the screen counts the profile tutorial
        // as handled.
        if (hidden) {
            if (getActivity() != null) {
                ((Request) Request.getInstance().method).updateTutorialStatus(getActivity(), 5);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (getActivity() != null) {
            ((HomeActivity) getActivity()).enableBottomMenuItems(true);
        }

        if (getActivity() != null) {
            // When no name is found, the string resource is shown instead of an empty label.
            if (!getUserDisplayName(getActivity()).isEmpty()) {
                tvProfileName.setText(getUserDisplayName(getActivity()));
            } else {
                tvProfileName.setText(getString(R.string.parsnip_user));
            }
        }

        if (getActivity() != null) {
            // When signedInUser is null, none of the banner or tutorial logic runs and the banner keeps
            // its layout visibility.
            if (OkHttpCall$1.getInstance().signedInUser != null) {
                // A signed-in user with an e-mail has already saved the progress
                if (((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getEmail() != null
                        && !((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getEmail().isEmpty()) {
                    frmSaveProgress.setVisibility(View.GONE);
                } else {
                    // The banner is hidden whenever the profile tutorial is due, because the
                    // tutorial card takes its place; otherwise the banner is shown.
                    if (((Request) Request.getInstance().method).shouldShowTutorial("PROFILE")) {
                        frmSaveProgress.setVisibility(View.GONE);
                    } else {
                        frmSaveProgress.setVisibility(View.VISIBLE);
                    }

                    // Status 5 is written as soon as the card is set up, before the user presses
                    // either button.
                    if (((Request) Request.getInstance().method).shouldShowTutorial("PROFILE")) {
                        if (getActivity() != null) {
                            ((Request) Request.getInstance().method).updateTutorialStatus(getActivity(), 5);
                        }

                        frmSaveProgress.setVisibility(View.GONE);
                        shadowTutorialView.setVisibility(View.VISIBLE);

                        if (getActivity() != null) {
                            shadowTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_anim));
                        }

                        View tutorialView = layoutTutorialView.findViewById(R.id.tutorialView);

                        // The card appears 500 ms after the shadow starts fading in. The
                        // no-argument Handler posts to the looper of the thread running onResume.
                        new Handler().postDelayed(() -> {
                            layoutTutorialView.setVisibility(View.VISIBLE);

                            if (getActivity() != null) {
                                layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down));
                            }
                        }, 500);

                        LinearLayoutCompat layoutButtons = layoutTutorialView.findViewById(R.id.linearButtons);
                        layoutButtons.setVisibility(View.VISIBLE);

                        AppCompatTextView tvTitle = tutorialView.findViewById(R.id.tvTitle);
                        AppCompatTextView tvDescription = tutorialView.findViewById(R.id.tvDescription);
                        AppCompatButton btnCreateAcc = tutorialView.findViewById(R.id.btnCreateAcc);
                        AppCompatButton btnNotNow = tutorialView.findViewById(R.id.btnNotNow);

                        // The sign-up screen starts at once, HOME_FRAGMENT is opened 500 ms later,
                        // and the banner reappears after 1000 ms.
                        btnCreateAcc.setOnClickListener(view -> {
                            new Handler().postDelayed(() -> frmSaveProgress.setVisibility(View.VISIBLE), 1000);

                            Intent intent = new Intent(getActivity(), SignUpActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .putExtra("MAIN_ACTIVITY", true)
                                    .putExtra("ON_TUTORIAL", true);

                            new Handler().postDelayed(() -> {
                                if (getActivity() != null) {
                                    ((HomeActivity) getActivity()).openHomeParentFragment("HOME_FRAGMENT");
                                }
                            }, 500);

                            startActivity(intent);

                            if (getActivity() != null) {
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        });

                        // Dismissing switches to HOME_FRAGMENT, hides the shadow and card
                        // immediately, plays the slide-out on the card, and shows the banner again
                        // after 1000 ms.
                        btnNotNow.setOnClickListener(view -> {
                            new Handler().postDelayed(() -> frmSaveProgress.setVisibility(View.VISIBLE), 1000);

                            if (getActivity() != null) {
                                ((HomeActivity) getActivity()).openHomeParentFragment("HOME_FRAGMENT");
                            }

                            shadowTutorialView.setVisibility(View.GONE);
                            layoutTutorialView.setVisibility(View.GONE);

                            if (getActivity() != null) {
                                layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down));
                            }
                        });

                        // The tutorial layout's title is hidden and the description is replaced
                        // with the fifth tutorial text.
                        if (getActivity() != null) {
                            tvTitle.setVisibility(View.GONE);
                            tvDescription.setText(R.string.tutorial_description_5);
                        }
                    } else {
                        // When the tutorial is not due, both tutorial views are forced hidden,
                        // whatever their layout default.
                        layoutTutorialView.setVisibility(View.GONE);
                        shadowTutorialView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets the toolbar for the profile screen each time the view is created.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setupToolbarItems("PROFILE_FRAGMENT");
        }

        // This is the same email check as in onResume. For users who pass it, tutorial status 5 is
        // recorded as soon as the view exists.
        if (getActivity() != null) {
            if (OkHttpCall$1.getInstance().signedInUser != null
                    && ((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getEmail() != null
                    && !((FirebaseUser) OkHttpCall$1.getInstance().signedInUser).getEmail().isEmpty()) {
                ((Request) Request.getInstance().method).updateTutorialStatus(getActivity(), 5);
            }
        }
    }

    /**
     * Returns the stored ParsnipUser name unless it is empty. In that case it tries the last
     * Google sign-in account's display name. For example, a stored "" and a Google name of "Sam"
     * gives "Sam". If both are empty or there is no account, the empty stored name is returned and
     * the caller falls back to its own default.
     */
    public static String getUserDisplayName(FragmentActivity activity) {
        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName().isEmpty()) {
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(activity);
            String displayName = signInAccount != null ? signInAccount.getDisplayName() : "";
            if (displayName != null && !displayName.isEmpty()) {
                return displayName;
            }
        }
        return ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getName();
    }
}
