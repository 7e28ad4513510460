/*
 * Shows the onboarding experience step: a RecyclerView with a fixed, non-scrolling list of four
 * Experience entries, each built from string and drawable resources. When it creates its view, it
 * writes its tag into the host OnBoardingActivity's currentFragment. Only on a first creation does
 * it call Seconds$Companion.sendOnboardingScreen.
 */
package com.brilavio.parsnip.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Experience;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;

public class OnBoardingExperienceFragment extends Fragment {

    /**
     * Refilled on each onCreateView. It is cleared first so that a recreated view does not add a
     * second set of four entries.
     */
    public final ArrayList<Experience> experiences = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_boarding_experience, container, false);

        RecyclerView experienceList = view.findViewById(R.id.experienceList);

        if (getActivity() != null) {
            // Vertical scrolling is turned off so the four rows stay fixed in place.
            experienceList.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // With no item animator, row changes redraw without the default change animation.
        experienceList.setItemAnimator(null);

        //Experiences list
        Experience experience = new Experience(getString(R.string.first_timer),
                getString(R.string.i_don_t_know_a_single_thing_about_cooking),
                ContextCompat.getDrawable(getActivity(), R.drawable.onboard_1_1));
        Experience experience1 = new Experience(getString(R.string.beginner),
                getString(R.string.i_am_just_learning_how_to_cook_or_rarely_cook),
                ContextCompat.getDrawable(getActivity(), R.drawable.onboard_1_2));
        Experience experience2 = new Experience(getString(R.string.intermediate),
                getString(R.string.i_can_follow_most_recipes_and_comfortably_cook_from_scratch),
                ContextCompat.getDrawable(getActivity(), R.drawable.onboard_1_3));
        Experience experience3 = new Experience(getString(R.string.advanced),
                getString(R.string.i_can_improvise_recipes_and_create_flavor_combinations),
                ContextCompat.getDrawable(getActivity(), R.drawable.onboard_1_4));

        experiences.clear();
        experiences.add(experience);
        experiences.add(experience1);
        experiences.add(experience2);
        experiences.add(experience3);

        if (getActivity() != null) {
            experienceList.setAdapter(new OnBoardingPickDishFragment$DishesAdapter(getActivity(), experiences));
        }

        // The back handlers and state saving in OnBoardingActivity read this tag. The cast needs
        // the host to be an OnBoardingActivity.
        if (getActivity() != null) {
            ((OnBoardingActivity) getActivity()).currentFragment = "ON_BOARD_EXPERIENCE_FRAGMENT";
        }

        // savedInstanceState is null only on a first creation, so recreation, for example after
        // rotation, does not send the event again.
        if (getActivity() != null && savedInstanceState == null) {
            Seconds$Companion.sendOnboardingScreen(getActivity(), "12");
        }

        return view;
    }
}
