/*
 * Shows the tutorial's closing celebration: three filled stars revealed one after another,
 * confetti and a sound, then a continue button that moves the host TutorialActivity on to
 * TutorialFinishedFragment. On a fresh creation, handlers queue the sound at once, the star
 * reveals at 500, 1000 and 1500 ms and the button slide-in at 2000 ms. When the fragment is
 * re-created from saved state, everything is shown at once without animation. The screen is
 * reported as onboarding screen "11" only on a fresh creation.
 */
package com.brilavio.parsnip.OnBoarding;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class TutorialCelebrationFragment extends Fragment {
	public AppCompatImageView imgStarOne, imgStarTwo, imgStarThree;
	public LinearLayoutCompat linearButtons;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_tutorial_celebration, container, false);

		// Get the elements from the view
		imgStarOne = view.findViewById(R.id.imgOneStar);
		imgStarTwo = view.findViewById(R.id.imgTwoStar);
		imgStarThree = view.findViewById(R.id.imgThreeStar);
		AppCompatButton button = view.findViewById(R.id.btnContinue);
		linearButtons = view.findViewById(R.id.linearButtons);
		KonfettiView konfettiView = view.findViewById(R.id.konfettiView);

		// Every star gets the filled drawable; only the reveal timing sets them apart.
		imgStarOne.setImageResource(R.drawable.star_selected);
		imgStarTwo.setImageResource(R.drawable.star_selected);
		imgStarThree.setImageResource(R.drawable.star_selected);

		// Play the various animations
		if (savedInstanceState == null) {
			new Handler().post(() -> {
				if (getActivity() != null) {
					Utils.playAudio(getActivity(), R.raw.three_stars);
				}
			});

			new Handler().postDelayed(() -> {
				// A circular reveal needs the view attached to a window, so if the delay fires
				// before attachment, the reveal waits for the attach callback instead.
				if (view.isAttachedToWindow()) {
					starRevealAnim(imgStarOne);
				} else {
					view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
						@Override
						public void onViewAttachedToWindow(View view) {
							starRevealAnim(imgStarOne);
						}

						@Override
						public void onViewDetachedFromWindow(View view) {
						}
					});
				}
			}, 500);

			new Handler().postDelayed(() -> {
				if (view.isAttachedToWindow()) {
					starRevealAnim(imgStarTwo);
				} else {
					view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
						@Override
						public void onViewAttachedToWindow(View view) {
							starRevealAnim(imgStarTwo);
						}

						@Override
						public void onViewDetachedFromWindow(View view) {
						}
					});
				}
			}, 1000);

			new Handler().postDelayed(() -> {
				if (view.isAttachedToWindow()) {
					starRevealAnim(imgStarThree);
				} else {
					view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
						@Override
						public void onViewAttachedToWindow(View view) {
							starRevealAnim(imgStarThree);
						}

						@Override
						public void onViewDetachedFromWindow(View view) {
						}
					});
				}
			}, 1500);

			// Confetti starts right away, alongside the sound, while the stars are still pending.
			Utils.throwKonfetti(konfettiView);
			// Show the bottom button after everything
			new Handler().postDelayed(() -> {
				linearButtons.setVisibility(View.VISIBLE);
				if (getActivity() != null)
					linearButtons.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down));
			}, 2000);
		} else {
			// Restored state skips the sequence and simply makes the stars and button visible, so
			// a rotation does not replay sound or confetti.
			imgStarOne.setVisibility(View.VISIBLE);
			imgStarTwo.setVisibility(View.VISIBLE);
			imgStarThree.setVisibility(View.VISIBLE);
			linearButtons.setVisibility(View.VISIBLE);
		}


		// The cast requires the host to be a TutorialActivity.
		button.setOnClickListener(v -> {
			if (getActivity() != null)
				((TutorialActivity) getActivity()).switchToTutorialFragment(new TutorialFinishedFragment(), true);
		});


		if (getActivity() != null) {
			if (savedInstanceState == null)
				Seconds$Companion.sendOnboardingScreen(getActivity(), "11");
		}

		return view;
	}

	/**
	 * Shows an animation revealing the star.
	 *
	 * @param star The star to animate.
	 */
	public static void starRevealAnim(AppCompatImageView star) {
		// The reveal grows from the star's centre out to its corners. For example, a 100x80 star
		// gives cx 50, cy 40 and finalRadius hypot(50, 40) ≈ 64, enough to cover the whole image.
		int cx = star.getWidth() / 2;
		int cy = star.getHeight() / 2;

		float finalRadius = (float) Math.hypot(cx, cy);
		Animator anim = ViewAnimationUtils.createCircularReveal(star, cx, cy, 0, finalRadius);
		// The view is made visible before the animator starts so that the growing circle is drawn.
		star.setVisibility(View.VISIBLE);
		anim.start();
	}
}
