/*
 * Shows the skills screen: a two-column grid of categories filled by SkillsAdapter in mode 0, a
 * "surprise me" control that starts a random level, and a tutorial overlay. The grid is rebuilt
 * from DishRepository.setupCategories() each time MainViewModel's user data emits. The surprise
 * control first probes the network on a background thread. It then picks a level on the UI thread,
 * stores it as currentLevel on the ExchangeFinder held in Request.getInstance().url, and launches
 * SplashLoadingLevelActivity. onResume and onHiddenChanged keep the bottom menu enabled and keep
 * the overlay in step with the fragment's visibility.
 */
package com.brilavio.parsnip.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.DataLayer.ViewModels.MainViewModel;
import com.brilavio.parsnip.Game.SplashLoadingLevelActivity;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import java.io.IOException;
import java.net.Socket;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

public class SkillsFragment extends Fragment {



    /**
     * Kept as fields because onResume and onHiddenChanged show and hide the overlay after
     * onCreateView has found them.
     */
    public CoordinatorLayout layoutTutorialView;
    public View shadowTutorialView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_skills, container, false);


        LinearLayoutCompat linearSurpriseMe = rootView.findViewById(R.id.linearSurpriseMe);
        layoutTutorialView = rootView.findViewById(R.id.layoutTutorialView);
        shadowTutorialView = rootView.findViewById(R.id.shadowTutorialView);
        RecyclerView recyclerViewSkills = rootView.findViewById(R.id.recyclerViewSkills);
        // Two category cells per row.
        recyclerViewSkills.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerViewSkills.setItemAnimator(null);
        linearSurpriseMe.setOnClickListener(view -> {
            if (getActivity() == null) {
                return;
            }

            // Written by the probe thread and read by the UI runnable, so the result passes
            // between the two threads through this holder.
            AtomicBoolean connected = new AtomicBoolean(false);
            // checks connectivity off the UI thread before picking a random level
            new Thread(() -> {
                try (Socket sock = new Socket()) {
                    // A plain TCP connect with a 1500 ms timeout. Connecting within that time
                    // counts as online; any IOException, a timeout included, counts as offline.
                    sock.connect(Utils.connectivityProbeAddress(), 1500);
                    connected.set(true);
                } catch (IOException e) {
                    connected.set(false);
                }
                // If the fragment was detached while the check ran, the result is dropped and the
                // user sees nothing. The activity is read once, as it may detach at any moment.
                FragmentActivity host = getActivity();
                if (host != null) {
                    host.runOnUiThread(() -> {
                        if (connected.get()) {
                            if (getActivity() != null) {
                                FragmentActivity activity = getActivity();
                                // admin users are not tracked
                                if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                                    Properties properties = new Properties();
                                    // The tracked event carries the app-open time as its session
                                    // ID.
                                    properties.put("session ID", Seconds$Companion.getAppOpenedTime(activity));
                                    Analytics.with(activity).track("start_random_level_pressed", properties);
                                }
                            }
                            // Prefers a level the user has not completed. When that returns null,
                            // it falls back to an entry of dishes chosen at random, e.g. an index
                            // from 0 to 11 for twelve entries.
                            try {
                                ((ExchangeFinder) Request.getInstance().url).currentLevel = ((DishRepository) Request.getInstance().body).getRandomUncompletedLevel();
                                if (((ExchangeFinder) Request.getInstance().url).currentLevel == null) {
                                    ((ExchangeFinder) Request.getInstance().url).currentLevel = (Level) ((DishRepository) Request.getInstance().body).dishes.get(new Random().nextInt(((DishRepository) Request.getInstance().body).dishes.size()));
                                }
                            } catch (Exception e) {
                                // Any failure while picking, such as nextInt throwing on an empty
                                // dishes list, shows this toast and starts nothing.
                                Toast.makeText(getActivity(), R.string.loading_random_level_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(getActivity(), SplashLoadingLevelActivity.class);
                            // If SplashLoadingLevelActivity is already in the task, the activities
                            // above it are cleared so it comes to the top instead of stacking a
                            // second copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The SKILLS extra marks the launch as coming from this screen.
                            intent.putExtra("SKILLS", true);
                            if (getActivity() != null) {
                                getActivity().startActivity(intent);
                            }
                        } else {
                            // When offline, shows the no-internet message with the
                            // trouble-finding-level text, and no level is picked.
                            Utils.noInternetMsg(getActivity(), getString(R.string.trouble_finding_level));

                        }
                    });
                }
            }).start();
        });

        if (getActivity() != null) {
            // Scoped to the activity, so this model instance is shared with the activity and the
            // other fragments it hosts.
            MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            mainViewModel.init();
            // Tied to the view lifecycle, so the observer stops when the view is destroyed and a
            // recreated view registers a new one. Each emission builds a new adapter from freshly
            // set-up categories, which replays the progress animations.
            mainViewModel.userLiveData.observe(getViewLifecycleOwner(), parsnipUser -> {
                recyclerViewSkills.setAdapter(new SkillsAdapter(SkillsFragment.this, ((DishRepository) Request.getInstance().body).setupCategories(), getActivity()));
            });

        }

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (getActivity() != null) {
            ((HomeActivity)getActivity()).enableBottomMenuItems(true);
            if (layoutTutorialView.getVisibility() == View.VISIBLE) {
                layoutTutorialView.setVisibility(View.GONE);
                shadowTutorialView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The shadow fades in at once and the panel slides up 500 ms later. The delayed runnable
        // checks the activity again because it can run after the fragment has detached.
        if (((Request) Request.getInstance().method).shouldShowTutorial("SKILLS")) {
            shadowTutorialView.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                shadowTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_anim));
            }
            View tutorialView = layoutTutorialView.findViewById(R.id.tutorialView);
            new Handler().postDelayed(() -> {
                if (getActivity() == null) {
                    return;
                }
                layoutTutorialView.setVisibility(View.VISIBLE);
                layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_up));
            }, 500);

            LinearLayoutCompat linearButtons = layoutTutorialView.findViewById(R.id.linearButtons);
            linearButtons.setVisibility(View.VISIBLE);
            AppCompatButton btnCreateAcc = layoutTutorialView.findViewById(R.id.btnCreateAcc);
            AppCompatButton btnNotNow = layoutTutorialView.findViewById(R.id.btnNotNow);
            // INVISIBLE hides the second button while it still takes up its space in the row.
            btnNotNow.setVisibility(View.INVISIBLE);
            btnCreateAcc.setText(R.string.got_it);
            // Dismisses the overlay; the shadow disappears without animation.
            btnCreateAcc.setOnClickListener(view -> {
                shadowTutorialView.setVisibility(View.GONE);
                layoutTutorialView.setVisibility(View.GONE);
                if (getActivity() != null) {
                    layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down));
                }
            });

            AppCompatTextView tvTitle = tutorialView.findViewById(R.id.tvTitle);
            AppCompatTextView tvDescription = tutorialView.findViewById(R.id.tvDescription);
            if (getActivity() != null) {
                // Hides the title, so only the description text is shown.
                tvTitle.setVisibility(View.GONE);
                tvDescription.setText(R.string.tutorial_description_3);
            }

            // Reports tutorial status 3 through updateTutorialStatus each time the tutorial is
            // shown here.
            if (getActivity() != null) {
                ((Request) Request.getInstance().method).updateTutorialStatus(getActivity(), 3);
            }
        } else {
            // When no tutorial is due, both overlay parts are hidden.
            shadowTutorialView.setVisibility(View.GONE);
            layoutTutorialView.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            ((HomeActivity)getActivity()).enableBottomMenuItems(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull  View view, @Nullable  Bundle savedInstanceState) {
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setupToolbarItems("SKILLS_FRAGMENT");
        }
    }
}
