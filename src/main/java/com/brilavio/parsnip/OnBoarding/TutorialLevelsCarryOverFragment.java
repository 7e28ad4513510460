/*
 * Shows the tutorial screen that comes before the celebration. Its next button swaps the host
 * TutorialActivity to TutorialCelebrationFragment. The screen is reported as onboarding screen
 * "10".
 */
package com.brilavio.parsnip.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

public class TutorialLevelsCarryOverFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_tutorial_levels_carry_over, container, false);

		FloatingActionButton fab = view.findViewById(R.id.fabNext);
		// Next is TutorialCelebrationFragment; the host must be a TutorialActivity or the
		// cast fails.
		fab.setOnClickListener(v -> {
			if (getActivity() != null)
				((TutorialActivity) getActivity()).switchToTutorialFragment(new TutorialCelebrationFragment(), true);
		});


		// The report is skipped when the fragment is detached or re-created from saved state, so a
		// rotation does not send screen "10" again.
		if (getActivity() != null) {
			if (savedInstanceState == null)
				Seconds$Companion.sendOnboardingScreen(getActivity(), "10");
		}

		return view;
	}
}
