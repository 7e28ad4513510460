/*
 * Shows the current knowledge question. It stores the view's creation time in shared preferences,
 * sets the question text, and loads a picture with Glide or loops a muted video in ExoPlayer. The
 * answers are listed through KnowledgeQuestionFragment$AnswersAdapter. The question comes from
 * ExchangeFinder.getCurrentQuestion() and is kept in question, where the Glide listener reads the
 * link that failed. Creating the view also asks for the next question's media to be preloaded,
 * then the current question's comments are fetched in onViewCreated, and the player built here is
 * released in onDestroy.
 */
package com.brilavio.parsnip.Game;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import pl.droidsonroids.gif.GifImageView;

public class KnowledgeQuestionFragment extends Fragment {

    /**
     * The progress GIF is hidden by the Glide listener once a picture finishes or fails, or right
     * away when the question has neither media nor an image.
     */
    public GifImageView imgProgress;
    /**
     * Built only when an activity is attached at view creation, otherwise left null, which is why
     * onDestroy checks it.
     */
    public ExoPlayerImpl player;
    public FrameLayout videoViewPlaceholder;
    /**
     * Stays null until onCreateView finds a current question.
     */
    public Question question = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_question, container, false);

        // Wall-clock milliseconds at view creation, written under ANSWER_DWELL_TIME in the
        // SETTINGS preferences. Each new question view overwrites the previous time, and apply
        // writes in the background.
        Long startTime = Calendar.getInstance().getTimeInMillis();
        //save dwell time
        if (getActivity() != null) {
            SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("SETTINGS", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong("ANSWER_DWELL_TIME", startTime);
            editor.apply();
        }

        AppCompatImageView imgQuestionPic = view.findViewById(R.id.imgQuestionPic);
        StyledPlayerView exoPlayerView = view.findViewById(R.id.exoPlayerVIew);
        if (getActivity() != null) {
            player = new ExoPlayer.Builder(getActivity()).build();
        }
        if (player != null){
            exoPlayerView.setPlayer(player);
        }
        videoViewPlaceholder = view.findViewById(R.id.frmPlaceholder);
        AppCompatTextView tvQuestion = view.findViewById(R.id.tv_question);
        imgProgress = view.findViewById(R.id.gifProgress);
        RecyclerView listAnswers = view.findViewById(R.id.listAnswers);

        listAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, change notifications from the answer listeners redraw rows
        // without RecyclerView's default change animation.
        listAnswers.setItemAnimator(null);

        if (getActivity() != null) {
            //Get question
            if (ExchangeFinder.getCurrentQuestion() != null){
                question = ExchangeFinder.getCurrentQuestion();
                //Get answers
                ArrayList<Answer> answers = question.getAnswers();

                //Set question
                tvQuestion.setText(question.getQuestion());

                // The answers are shuffled only on the first showing. Once firstShownAnswers is
                // set, a later creation of this view, for example after rotation, keeps the order
                // as it is, and a copy of the shuffled order is stored.
                if (question.getRandomize() && question.getFirstShownAnswers() == null){
                    Collections.shuffle(answers);
                    ArrayList<Answer> firstShownAnswers = new ArrayList<>(answers);
                    question.setFirstShownAnswers(firstShownAnswers);
                }

                //Set image/video
                if (question.getMedia() != null && !question.getMedia().getMediaType().equalsIgnoreCase("video")){
                    imgQuestionPic.setVisibility(View.VISIBLE);
                    exoPlayerView.setVisibility(View.GONE);
                    // The request is tied to the application context, so it is not cancelled with
                    // this fragment, and DiskCacheStrategy.ALL caches both the source and the
                    // resized image.
                    Glide.with(getActivity().getApplicationContext()).load(question.getMedia().getMediaLink())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .addListener(new KnowledgeQuestionFragment$1(this, 0))
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imgQuestionPic);
                } else if (question.getMedia() != null && question.getMedia().getMediaType().equalsIgnoreCase("video")){
                    videoViewPlaceholder.setVisibility(View.VISIBLE);
                    imgQuestionPic.setVisibility(View.GONE);
                    exoPlayerView.setVisibility(View.VISIBLE);

                    // A media source already cached in Utils is used when present; otherwise the
                    // media link is parsed into a MediaItem for the player to fetch.
                    ProgressiveMediaSource mediaSource = Utils.cachedVideoMediaSource;
                    if (mediaSource != null){
                        player.setMediaSources(Collections.singletonList(mediaSource));
                    }
                    else {
                        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(question.getMedia().getMediaLink()));
                        player.setMediaItem(mediaItem);
                    }

                    // Repeats the current video indefinitely.
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    AudioAttributes audioAttributes = new AudioAttributes(2, 0, 1, 1, 0);

                    player.setAudioAttributes(audioAttributes);

                    // Volume 0 plays the looping video muted.
                    player.setVolume(0f);

                    // The listener is added before prepare, so it receives the player's first
                    // state changes.
                    player.addListener(new PlayerStateListener(this, 1));
                    player.prepare();
                    // Playback starts as soon as the player has buffered enough.
                    player.setPlayWhenReady(true);
                } else if (question.getMedia() == null && question.getImage() != null) {
                    imgQuestionPic.setVisibility(View.VISIBLE);
                    exoPlayerView.setVisibility(View.GONE);
                    Glide.with(getActivity().getApplicationContext()).load(question.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .addListener(new KnowledgeQuestionFragment$1(this, 1))
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imgQuestionPic);
                } else {
                    imgProgress.setVisibility(View.GONE);
                }

                //Preload next question
                ((ExchangeFinder) Request.getInstance().url).preloadNextQuestionMedia(getActivity());

                //Set adapter with answers
                KnowledgeQuestionFragment$AnswersAdapter adapterAnswers = new KnowledgeQuestionFragment$AnswersAdapter(0, getActivity(), answers);
                listAnswers.setAdapter(adapterAnswers);

                ((GameActivity) getActivity()).setCurrentQuestionForFeedback(question);
            }
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Fetch comments for the current question on first creation
        if (savedInstanceState == null && ExchangeFinder.getCurrentQuestion() != null) {
            ((ExchangeFinder) Request.getInstance().url).fetchCurrentQuestionComments();
        }
    }

    @Override
    public final void onDestroy() {
        if (player != null){
            // Releasing frees the player's decoders and stops the looping video when the fragment
            // goes away.
            player.release();
        }
        super.onDestroy();
    }
}
