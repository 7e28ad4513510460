/*
 * Shows the current multi-select question with its text, an image or a looping muted video, and a
 * list of answer cards. onCreateView stores the current time under ANSWER_DWELL_TIME and reads the
 * current question and level from ExchangeFinder. It then collects the correct answers, settles
 * the answer order and builds the adapter. onViewCreated requests the question's comments, and
 * onDestroy releases the player. The image listener reads imgProgress and question from this
 * fragment, so both are set before any load starts.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.Home.BadgesFragment$1;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import pl.droidsonroids.gif.GifImageView;

public class MultiSelectQuestionFragment extends Fragment {

    public FrameLayout videoViewPlaceholder;
    /**
     * Built in onCreateView only when an activity is attached and released in onDestroy; the video
     * branch expects it to exist.
     */
    public ExoPlayerImpl player;
    public AppCompatButton btnNext;
    /**
     * Stays null when there is no current question; no adapter is set then, and null is handed to
     * the activity for feedback.
     */
    public Question question = null;
    public GifImageView imgProgress;
    public AppCompatTextView tvSelections;

    public ScrollView scrollView;
    public View bottomShadowView;
    /**
     * Answers flagged correct; the size of this list is the N in the "0/N SELECTED" counter and
     * the count given to the adapter.
     */
    public final ArrayList<Answer> correctAnswers = new ArrayList<Answer>();
    /**
     * Display order of the answers; it may be replaced by a copy of the stored first-shown order,
     * so the adapter is built only after that choice.
     */
    public ArrayList<Answer> answers = new ArrayList<>();
    public MultiSelectQuestionFragment$AnswersAdapter listAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_multi_select_question, container, false);

        // The timestamp is in milliseconds, and apply() writes it asynchronously, so building the
        // view is not held up.
        Long tsLong = Calendar.getInstance().getTimeInMillis();
        if (getActivity() != null) {
            SharedPreferences sharedPref = getActivity().getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("ANSWER_DWELL_TIME", tsLong);
            editor.apply();
        }

        scrollView = view.findViewById(R.id.scrollView);
        bottomShadowView = view.findViewById(R.id.bottomShadowView);

        AppCompatImageView imgQuestion = view.findViewById(R.id.imgQuestionPic);
        StyledPlayerView exoPlayerView = view.findViewById(R.id.exoPlayerVIew);

        if (getActivity() != null) {
            player = new ExoPlayer.Builder(getActivity()).build();
        }
        if (player != null) {
            exoPlayerView.setPlayer(player);
        }

        videoViewPlaceholder = view.findViewById(R.id.frmPlaceholder);
        AppCompatTextView tvQuestion = view.findViewById(R.id.tv_question);
        tvSelections = view.findViewById(R.id.tvSelections);
        btnNext = view.findViewById(R.id.btnNext);
        // Next stays disabled until enableNextButton(true) is called.
        btnNext.setEnabled(false);
        imgProgress = view.findViewById(R.id.gifProgress);

        RecyclerView listAnswers = view.findViewById(R.id.listAnswers);
        listAnswers.setLayoutManager(new BadgesFragment$1(2, this));
        // With no item animator, RecyclerView runs no add, remove or change animations on the
        // rows.
        listAnswers.setItemAnimator(null);

        if (getActivity() != null && ExchangeFinder.getCurrentQuestion() != null) {
            Level level = (Level) ((ExchangeFinder) Request.getInstance().url).currentLevel;
            question = ExchangeFinder.getCurrentQuestion();

            // Correct answers are gathered before any shuffling, so the count does not depend on
            // the order; if none are correct, the counter text is never set.
            for (Answer currAns : question.getAnswers()) {
                if (currAns.getCorrect()) {
                    correctAnswers.add(currAns);
                }
            }

            answers.addAll(question.getAnswers());

            // Keep the answer order from the first time this question was shown
            if (question.getFirstShownAnswers() == null) {
                // The shuffled order is saved as a copy, so later edits to answers leave the
                // stored order unchanged, and the same Question object is never reshuffled.
                Collections.shuffle(answers);
                question.setFirstShownAnswers(new ArrayList<>(answers));
            } else {
                answers = new ArrayList<>(question.getFirstShownAnswers());
            }

            tvQuestion.setText(question.getQuestion());

            if (level != null && level.isTutorialLevel) {
                imgQuestion.setVisibility(View.GONE);
                imgProgress.setVisibility(View.GONE);
            } else {
                // Any media type other than "video", compared without regard to case, is loaded as
                // an image from the media link; "VIDEO" or "Video" take the video branch.
                if ((question.getMedia() != null && !question.getMedia().getMediaType().equalsIgnoreCase("video"))) {
                    imgQuestion.setVisibility(View.VISIBLE);
                    exoPlayerView.setVisibility(View.GONE);

                    // With the application context, Glide does not cancel the request when this
                    // fragment stops; the listener still hides imgProgress when the load ends.
                    Glide.with(getActivity().getApplicationContext())
                            .load(question.getMedia().getMediaLink())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .addListener(new MultiSelectQuestionFragment$2(this, 0))
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imgQuestion);
                } else if (question.getMedia() != null && question.getMedia().getMediaType().equalsIgnoreCase("video")) {
                    videoViewPlaceholder.setVisibility(View.VISIBLE);
                    imgQuestion.setVisibility(View.GONE);
                    exoPlayerView.setVisibility(View.VISIBLE);

                    if (Utils.cachedVideoMediaSource != null) {
                        player.setMediaSources(Collections.singletonList(Utils.cachedVideoMediaSource));
                    } else {
                        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(question.getMedia().getMediaLink()));
                        player.setMediaItem(mediaItem);
                    }

                    // REPEAT_MODE_ONE replays the clip endlessly, and setVolume(0f) below keeps it
                    // silent.
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) // Type of the audio content.
                            .setUsage(AudioAttributes.USAGE_MEDIA) // Usage type of the audio content.
                            .setFlags(0) // Flags for this audio content.
                            .build();
                    player.setAudioAttributes(audioAttributes);
                    player.setVolume(0f);
                    player.addListener(new PlayerStateListener(this, 2));
                    // prepare() comes after the media and attributes are set; play() then starts
                    // playback as soon as the player is ready.
                    player.prepare();
                    player.play();
                } else if (question.getMedia() == null && question.getImage() != null) {
                    imgQuestion.setVisibility(View.VISIBLE);
                    exoPlayerView.setVisibility(View.GONE);

                    Glide.with(getActivity().getApplicationContext())
                            .load(question.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .addListener(new MultiSelectQuestionFragment$2(this, 1))
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imgQuestion);
                } else {
                    imgProgress.setVisibility(View.GONE);
                }
            }

            ((ExchangeFinder) Request.getInstance().url).preloadNextQuestionMedia(getActivity());

            listAdapter = new MultiSelectQuestionFragment$AnswersAdapter(getActivity(), answers, correctAnswers.size(), this);
            listAnswers.setAdapter(listAdapter);
        }

        if (getActivity() != null) {
            ((GameActivity) getActivity()).setCurrentQuestionForFeedback(question);
        }

        btnNext.setOnClickListener(new MatchingQuestionFragment$$ExternalSyntheticLambda0(this, 9));

        if (!correctAnswers.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            // For example, with three correct answers the counter reads "0/3 SELECTED".
            stringBuilder.append("0/")
                    .append(correctAnswers.size())
                    .append(" SELECTED");
            tvSelections.setText(stringBuilder.toString());
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // player is null if no activity was attached when the view was built.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Comments are fetched only on a fresh creation, not when restoring saved state, and only
        // when there is a current question.
        if (savedInstanceState == null && ExchangeFinder.getCurrentQuestion() != null) {
            ((ExchangeFinder) Request.getInstance().url).fetchCurrentQuestionComments();
        }
    }

    public void enableNextButton(boolean enabled) {
        // Without an attached activity no colours can be resolved, so the call does nothing.
        if (getActivity() != null) {
            // Enabled means a green button with white text and a green counter; disabled means a
            // grey tint, grey text and a black counter.
            if (enabled) {
                btnNext.setEnabled(true);
                btnNext.setBackgroundTintList(getActivity().getColorStateList(R.color.green));
                btnNext.setTextColor(getActivity().getColor(R.color.white));
                tvSelections.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            } else {
                btnNext.setEnabled(false);
                btnNext.setBackgroundTintList(getActivity().getColorStateList(R.color.grey_card_stroke));
                btnNext.setTextColor(getActivity().getColor(R.color.disabled_grey));
                tvSelections.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            }
        }
    }
}
