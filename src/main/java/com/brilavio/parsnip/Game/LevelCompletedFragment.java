/*
 * Shows the result screen after a level ends. It reads the level and the answer counts from the
 * shared game session, turns the share of right answers into one to three stars, and on first
 * creation plays sound, confetti and a staggered star reveal. For scored levels it writes the star
 * count and finish time to the user's History collection in Firestore, may queue one of several
 * modals, and logs analytics for non-admin users. The counts and the streak flag survive
 * recreation through the saved-state bundle, because the session's wrong-answer count is cleared
 * once read. The four buttons hand control back to GameActivity or close the activity.
 */
package com.brilavio.parsnip.Game;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Repositories.BadgeUnlockListener;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.Calendar;
import java.util.HashMap;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

/**
 * Must be hosted by GameActivity, because the button handlers, onCreateView and onViewCreated cast
 * the activity to it.
 */
public class LevelCompletedFragment extends Fragment {

    public AppCompatImageView imgStarOne;
    public AppCompatImageView imgStarTwo;
    public AppCompatImageView imgStarThree;
    public AppCompatButton btnPickDish;
    public AppCompatButton btnContinue;
    public AppCompatButton btnPlayAgain;
    public AppCompatButton btnNextLevel;
    public Level selectedLevel;
    public LinearLayoutCompat linearButtons;
    /**
     * Only the scored-level branch sets stars, to 1, 2 or 3, so it stays 0 on tutorial levels and
     * is sent as 0 in their analytics event.
     */
    public Long stars = 0L, wrongAnswers = 0L, questionsCount = 0L;
    /**
     * When true, Continue is the only visible action and the queued modal runnable does nothing.
     */
    public boolean showStreakScreen = false;

    public LevelCompletedFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_level_completed, container, false);
        imgStarOne = view.findViewById(R.id.imgOneStar);
        imgStarTwo = view.findViewById(R.id.imgTwoStar);
        imgStarThree = view.findViewById(R.id.imgThreeStar);
        final AppCompatTextView tvTitle = view.findViewById(R.id.tvTitle);
        final AppCompatTextView tvDescription = view.findViewById(R.id.tvDescription);
        btnContinue = view.findViewById(R.id.btnContinue);
        btnPlayAgain = view.findViewById(R.id.btnPlayAgain);
        btnNextLevel = view.findViewById(R.id.btnNextLevel);
        btnPickDish = view.findViewById(R.id.btnPickDish);
        linearButtons = view.findViewById(R.id.linearButtons);
        KonfettiView konfettiView = view.findViewById(R.id.konfettiView);

        if (getActivity() != null) {
            // Current game session state held by the app-wide singleton
            ExchangeFinder gameSession = (ExchangeFinder) Request.getInstance().url;
            selectedLevel = (Level) gameSession.currentLevel;
            if (savedInstanceState != null) {
                questionsCount = savedInstanceState.getLong("QUESTIONS_COUNT");
                wrongAnswers = savedInstanceState.getLong("WRONG_ANSWERS");
                showStreakScreen = savedInstanceState.getBoolean("SHOW_STREAK_SCREEN");
            } else {
                // Only a first creation reads the counts from the session; a recreation takes them
                // from the bundle written in onSaveInstanceState.
                questionsCount = (long) gameSession.loadedQuestionCount;
                wrongAnswers = (long) gameSession.wrongAnswerCount;
                // The first scored level finished today adds the day to the streak, so the streak
                // screen follows.
                ParsnipUser user = (ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl;
                // A user with no streak object at all also gets the streak screen, provided the
                // level is not a tutorial.
                showStreakScreen = !selectedLevel.isTutorialLevel()
                        && (user.getStreak() == null || user.getStreak().getLastDate() < Utils.getStartOfDayInMillis());
            }
            // A streak flag leaves Continue as the only visible action.
            if (showStreakScreen) {
                btnContinue.setVisibility(View.VISIBLE);
                btnNextLevel.setVisibility(View.GONE);
                btnPlayAgain.setVisibility(View.GONE);
                btnPickDish.setVisibility(View.GONE);
            }
            // The count is cleared once it has been read so the next run starts from zero, which
            // is why a recreated fragment must rely on the saved value instead.
            gameSession.wrongAnswerCount = 0;
        }

        if (!selectedLevel.isTutorialLevel()) {

            // Share of questions answered right, for example 10 questions with 3 wrong gives 1.0 -
            // 0.3 = 0.7.
            Double amount = 1.0 - (Double.valueOf(wrongAnswers)) / questionsCount;
            // Equal to 1 only when there were no wrong answers, which earns three stars.
            if (amount == 1) {
                stars = 3L;
                tvTitle.setText(getString(R.string.awesome));
                tvDescription.setText(R.string.you_re_killing_it);
                imgStarOne.setImageResource(R.drawable.star_selected);
                imgStarTwo.setImageResource(R.drawable.star_selected);
                imgStarThree.setImageResource(R.drawable.star_selected);
                // Sound, reveal and confetti run on first creation only, so a rotation does not
                // replay them.
                if (savedInstanceState == null) {

                    // Posting to a Handler created on the main thread defers the audio until after
                    // onCreateView has returned.
                    final Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            if (getActivity() != null) {
                                Utils.playAudio(getActivity(), R.raw.three_stars);
                            }
                        }
                    };

                    handler.post(r);

                    showStarsAnimation(view);
                    Utils.throwKonfetti(konfettiView);
                } else {
                    // On recreation the stars appear at once with no reveal animation.
                    imgStarOne.setVisibility(View.VISIBLE);
                    imgStarTwo.setVisibility(View.VISIBLE);
                    imgStarThree.setVisibility(View.VISIBLE);
                }
            } else if (amount >= 0.5 && amount < 1) {
                stars = 2L;
                tvTitle.setText(getString(R.string.good_job));
                tvDescription.setText(R.string.you_re_making_progress);
                imgStarOne.setImageResource(R.drawable.star_selected);
                imgStarTwo.setImageResource(R.drawable.star_selected);
                imgStarThree.setImageResource(R.drawable.star_unselected);
                if (savedInstanceState == null) {

                    final Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            if (getActivity() != null) {
                                Utils.playAudio(getActivity(), R.raw.finish_level);
                            }
                        }
                    };

                    handler.post(r);

                    showStarsAnimation(view);
                } else {
                    imgStarOne.setVisibility(View.VISIBLE);
                    imgStarTwo.setVisibility(View.VISIBLE);
                    imgStarThree.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached when fewer than half are right, and also when amount is NaN (zero
                // questions gives 0/0) or negative (more wrong answers than questions), since
                // every comparison above then fails.
                stars = 1L;
                tvTitle.setText(getString(R.string.no_sweat));
                tvDescription.setText(R.string.you_re_still_learning);
                imgStarOne.setImageResource(R.drawable.star_selected);
                imgStarTwo.setImageResource(R.drawable.star_unselected);
                imgStarThree.setImageResource(R.drawable.star_unselected);
                if (savedInstanceState == null) {

                    final Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            if (getActivity() != null) {
                                Utils.playAudio(getActivity(), R.raw.finish_level);
                            }
                        }
                    };

                    handler.post(r);

                    showStarsAnimation(view);
                } else {
                    imgStarOne.setVisibility(View.VISIBLE);
                    imgStarTwo.setVisibility(View.VISIBLE);
                    imgStarThree.setVisibility(View.VISIBLE);
                }
            }
            // Queued behind the current work so the modal is shown after the result screen has
            // been built; nothing happens while the streak screen is pending.
            Handler handler = new Handler();
            final Runnable looksGoodToMeRunnable1 = () -> {
                if (!showStreakScreen) {
                    if (stars == 1) {
                        // A destroyed activity cannot show the dialog fragment, so
                        // LooksGoodToMeModal is constructed with the fragment manager instead.
                        if (!requireActivity().isDestroyed()) RateModal1Fragment.display(requireActivity().getSupportFragmentManager());
                        else new LooksGoodToMeModal(requireActivity().getSupportFragmentManager());
                        if (savedInstanceState == null) {
                            // Reported only on first creation, so a recreated screen does not
                            // count the one-star result twice.
                            if (getActivity() != null) RateBlockStrategy.getInstance().thresholdMet((AppCompatActivity) getActivity());
                        }
                    } else if (stars == 3) {
                        if (!requireActivity().isDestroyed()) RateModal1Fragment.display(requireActivity().getSupportFragmentManager());
                        else new LooksGoodToMeModal(requireActivity().getSupportFragmentManager());
                    } else {
                        if (!requireActivity().isDestroyed()) LooksGoodModal1Fragment.display(requireActivity().getSupportFragmentManager());
                        else new LooksGoodToMeModal(requireActivity().getSupportFragmentManager());
                    }
                }
            };
            handler.post(looksGoodToMeRunnable1);
        } else {
            // Tutorial levels skip scoring entirely: confetti on first creation, all three stars,
            // and Pick dish as the only button.
            if (getActivity() != null && savedInstanceState == null) {
                Utils.throwKonfetti(konfettiView);
            }
            btnContinue.setVisibility(View.GONE);
            btnNextLevel.setVisibility(View.GONE);
            btnPlayAgain.setVisibility(View.GONE);
            btnPickDish.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.thats_all_for_now);
            tvDescription.setText(R.string.lets_go_pick_your_first_dish);
            imgStarOne.setImageResource(R.drawable.star_selected);
            imgStarTwo.setImageResource(R.drawable.star_selected);
            imgStarThree.setImageResource(R.drawable.star_selected);
            if (savedInstanceState == null) {

                final Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        if (getActivity() != null) {
                            Utils.playAudio(getActivity(), R.raw.three_stars);
                        }
                    }
                };

                handler.post(r);

                showStarsAnimation(view);
            } else {
                imgStarOne.setVisibility(View.VISIBLE);
                imgStarTwo.setVisibility(View.VISIBLE);
                imgStarThree.setVisibility(View.VISIBLE);
            }
        }

        // The result is written once per completion, only for scored levels and never on
        // recreation.
        if (getActivity() != null && savedInstanceState == null && !selectedLevel.isTutorialLevel()) {
            // Store the level result in the user's history
            Request userRepository = (Request) Request.getInstance().method;
            FragmentActivity activity = getActivity();
            HashMap<String, Object> starsData = new HashMap<>();
            starsData.put("stars", stars);
            // Merge options overwrite only the given fields, so the stars write and the later date
            // write leave each other's field in place.
            SetOptions options = SetOptions.merge();
            CollectionReference users = (CollectionReference) userRepository.url;
            String userId = ((ParsnipUser) userRepository.lazyCacheControl).getUserId();
            // The last BadgeUnlockListener argument is 0 when the level already had a star value
            // and 1 when this is its first recorded result.
            if (selectedLevel.getStars() != null) {
                users.document(userId).collection("History").document(selectedLevel.getLevelId()).set(starsData, options)
                        .addOnCompleteListener(new BadgeUnlockListener(userRepository, stars, activity, 0));
            } else {
                users.document(userId).collection("History").document(selectedLevel.getLevelId()).set(starsData, options)
                        .addOnCompleteListener(new BadgeUnlockListener(userRepository, stars, activity, 1));
            }
            // The date goes in a separate merged write on the same History document and has no
            // completion listener.
            HashMap<String, Object> dateData = new HashMap<>();
            dateData.put("date", Calendar.getInstance().getTimeInMillis());
            users.document(userId).collection("History").document(selectedLevel.getLevelId()).set(dateData, options);
        }

        // Pick dish closes the game activity and replaces the default exit transition with a slide
        // to the right.
        btnPickDish.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Continue is only made visible when the streak screen is pending, and it asks
        // GameActivity to open it.
        btnContinue.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((GameActivity) getActivity()).openStreakFragment();
            }
        });

        btnPlayAgain.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((GameActivity) getActivity()).restartLevel();
            }
        });

        btnNextLevel.setOnClickListener(v -> {
            if (getActivity() != null) {
                ((GameActivity) getActivity()).moveToNextLevel();
            }
        });

        // On first creation the buttons slide in after a 2000 ms delay, once the 500 to 1500 ms
        // star reveals have finished; on recreation they are shown at once.
        if (savedInstanceState == null) {
            final Handler buttonsHandler = new Handler();
            final Runnable buttonsRunnable = new Runnable() {
                @Override
                public void run() {
                    linearButtons.setVisibility(View.VISIBLE);

                    if (getActivity() != null) {
                        linearButtons.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down));
                    }
                }
            };
            buttonsHandler.postDelayed(buttonsRunnable, 2000);
        } else {
            linearButtons.setVisibility(View.VISIBLE);
        }

        // Passes null to setCurrentQuestionForFeedback, since no question is active on the result
        // screen.
        if (getActivity() != null) {
            ((GameActivity) getActivity()).setCurrentQuestionForFeedback(null);
        }

        // Tracked on first creation only, so a recreated screen does not count the level again.
        if (getActivity() != null && selectedLevel != null && savedInstanceState == null) {
            // LOG segment event
            FragmentActivity activity = getActivity();
            // Admin users are excluded from analytics events.
            if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                Properties properties = new Properties();
                properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                // The session ID is the app-opened time that Seconds$Companion reports for this
                // activity.
                properties.put("session ID", Seconds$Companion.getAppOpenedTime(activity));
                properties.put("levelId", selectedLevel.getLevelId());
                properties.put("stars", stars);
                properties.put("levelTime", Seconds$Companion.getLevelTime(activity));
                properties.put("category", selectedLevel.getCategory());
                // Joins category and title with a dash, for example category Soups and title Broth
                // give "Soups - Broth".
                properties.put("caption", selectedLevel.getCategory() + " - " + selectedLevel.getTitle());
                Analytics.with(activity).track("finish_level", properties);
            }

            // Tutorial levels send this event in addition to finish_level, so one tutorial
            // completion produces two events.
            if (selectedLevel.isTutorialLevel()) {
                FragmentActivity tutorialActivity = getActivity();
                if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                    Properties properties = new Properties();
                    properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                    properties.put("session ID", Seconds$Companion.getAppOpenedTime(tutorialActivity));
                    Analytics.with(tutorialActivity).track("tutorial_level_complete", properties);
                }
            }
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            ((GameActivity) getActivity()).hideToolbar(false);
        }
    }

    /**
     * Only these three values need saving: the level is read again from the session and the stars
     * are recomputed from the counts.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong("WRONG_ANSWERS", wrongAnswers);
        outState.putLong("QUESTIONS_COUNT", questionsCount);
        outState.putBoolean("SHOW_STREAK_SCREEN", showStreakScreen);
    }

    /**
     * Reveals the three stars one after another at 500, 1000 and 1500 ms, each on its own Handler.
     */
    public void showStarsAnimation(final View view) {
        int startDelay = 500;

        Handler handler = new Handler();
        Runnable firstStar = new Runnable() {
            public void run() {
                // A circular reveal cannot start on a detached view, so when the root view is not
                // yet attached the reveal waits for the attach callback.
                if (view.isAttachedToWindow()) {
                    starRevealAnim(imgStarOne);
                } else {
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            starRevealAnim(imgStarOne);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }
            }
        };
        handler.postDelayed(firstStar, startDelay);

        Handler handler2 = new Handler();
        Runnable secondStar = new Runnable() {
            public void run() {
                if (view.isAttachedToWindow()) {
                    starRevealAnim(imgStarTwo);
                } else {
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            starRevealAnim(imgStarTwo);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }
            }
        };
        handler2.postDelayed(secondStar, startDelay * 2);

        Handler handler3 = new Handler();
        Runnable thirdStar = new Runnable() {
            public void run() {
                if (view.isAttachedToWindow()) {
                    starRevealAnim(imgStarThree);
                } else {
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            starRevealAnim(imgStarThree);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {

                        }
                    });
                }
            }
        };
        handler3.postDelayed(thirdStar, startDelay * 3);
    }

    /**
     * Grows a circle from the image's centre until it reaches the corners, for example a 100 by 80
     * image gives centre (50, 40) and a radius of about 64.
     */
    public static void starRevealAnim(AppCompatImageView imgStar) {
        int cx = imgStar.getWidth() / 2;
        int cy = imgStar.getHeight() / 2;

        float radius = (float) Math.hypot(cx, cy);

        Animator anim = ViewAnimationUtils.createCircularReveal(imgStar, cx, cy, 0f, radius);
        // The image is made visible just before the reveal starts, so the circle uncovers it from
        // the centre outward.
        imgStar.setVisibility(View.VISIBLE);
        anim.start();
    }
}
