/*
 * Builds the onboarding screen where the user picks a motivation. It inflates the layout, gives
 * the list a layout manager and a fixed set of five motivation entries, and hands them to an
 * adapter. Each entry is a label string with a drawable. It also records itself as the current
 * fragment on the hosting OnBoardingActivity and reports the screen once per fresh creation.
 */
package com.brilavio.parsnip.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Motivation;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$1;
import com.brilavio.parsnip.Home.RecipeFragment$CommentsAdapter;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;

public class OnBoardingMotivationFragment extends Fragment {
    public OnBoardingMotivationFragment() {
        // Required empty public constructor
    }

    /**
     * Kept as a field, so it outlives the view; onCreateView clears it before refilling, so
     * recreating the view leaves exactly five entries rather than appending another five each
     * time.
     */
    public final ArrayList<Motivation> motivations = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_on_boarding_motivation, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.motivationList);
        if(getActivity() != null){
            recyclerView.setLayoutManager(new MatchingQuestionFragment$1(this, recyclerView, 2));
        }
        recyclerView.setItemAnimator(null);
        Motivation motivation1 = new Motivation(getString(R.string.saving_money), ContextCompat.getDrawable(getActivity(),R.drawable.onboard_3_1));
        Motivation motivation2 = new Motivation(getString(R.string.eating_healthier), ContextCompat.getDrawable(getActivity(),R.drawable.onboard_3_2));
        Motivation motivation3 = new Motivation(getString(R.string.feeding_myself), ContextCompat.getDrawable(getActivity(),R.drawable.onboard_3_3));
        Motivation motivation4 = new Motivation(getString(R.string.hosting_dinners), ContextCompat.getDrawable(getActivity(),R.drawable.onboard_3_4));
        Motivation motivation5 = new Motivation(getString(R.string.love_of_good_food),ContextCompat.getDrawable(getActivity(),R.drawable.onboard_2_4));
        motivations.clear();
        motivations.add(motivation1);
        motivations.add(motivation2);
        motivations.add(motivation3);
        motivations.add(motivation4);
        motivations.add(motivation5);
        if(getActivity() != null){
            RecipeFragment$CommentsAdapter recyclerAdapter = new RecipeFragment$CommentsAdapter(getActivity(), motivations, 3);
            recyclerView.setAdapter(recyclerAdapter);
        }
        // The cast requires the host activity to be OnBoardingActivity; any other host throws
        // ClassCastException here.
        if(getActivity() != null){
            ((OnBoardingActivity)getActivity()).currentFragment = "ON_BOARD_MOTIVATION_FRAGMENT";
        }

        // Restored instances carry a non-null bundle, so the screen report is sent only the first
        // time, not again after a configuration change such as rotation.
        if(getActivity() != null && savedInstanceState == null){
            Seconds$Companion.sendOnboardingScreen(getActivity(), "13");
        }

        return view;
    }
}
