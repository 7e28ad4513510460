/*
 * Inflates the welcome tutorial screen and attaches to its floating next button a click handler
 * built with this fragment and the value 15. It reports onboarding screen "1" only when the
 * fragment is created fresh.
 */
package com.brilavio.parsnip.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

public class TutorialWelcomeFragment extends Fragment
{
    public TutorialWelcomeFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tutorial_welcome, container, false);
        FloatingActionButton fabNext = rootView.findViewById(R.id.fabNext);

        // This screen passes 15 to the shared click handler type; the why-quizzes screen passes
        // 16.
        fabNext.setOnClickListener(new MatchingQuestionFragment$$ExternalSyntheticLambda0(this, 15));


        if(getActivity() != null)
        {
            // Skipped when savedInstanceState is present, so a restored fragment does not report
            // the same screen twice.
            if(savedInstanceState == null)
            {
                Seconds$Companion.sendOnboardingScreen(getActivity(),"1");
            }
        }

        return rootView;
    }
}
