package com.brilavio.parsnip.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

/**
 * This class is a {@link Fragment} of the onboarding tutorial about making mistakes.
 */
public class TutorialMakingMistakesFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Attach UI actions to the inflated view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_tutorial_making_mistakes, container, false);

		FloatingActionButton fab = view.findViewById(R.id.fabNext);
		// Leads to TutorialMultiselectFragment; the host must be a TutorialActivity for the
		// cast.
		fab.setOnClickListener(v -> {
			// getActivity() is null once the fragment is detached, so a late click does nothing.
			if (getActivity() != null)
				((TutorialActivity) getActivity()).switchToTutorialFragment(new TutorialMultiselectFragment(), true);
		});

		if (getActivity() != null) {
			// Screen "7" is reported only on first creation, not again after restore.
			if (savedInstanceState == null)
				Seconds$Companion.sendOnboardingScreen(getActivity(), "7");
		}

		return view;
	}
}
