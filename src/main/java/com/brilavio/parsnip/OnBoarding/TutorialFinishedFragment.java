package com.brilavio.parsnip.OnBoarding;

import androidx.fragment.app.Fragment;

/**
 * Last step of the tutorial, after the celebration. It has no screen of its own: once shown it
 * hands over to the onboarding questions (setupFragments sends any tag it does not know there).
 */
public class TutorialFinishedFragment extends Fragment {

    public TutorialFinishedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((TutorialActivity) getActivity()).setupFragments("TUTORIAL_FINISHED_FRAGMENT");
        }
    }
}
