/*
 * Shows a two-choice question, one answer in a top frame and one in a bottom frame, and hands the
 * chosen answer on once its press animation ends. onCreateView records the display time in the
 * SETTINGS preferences, reads the current question from ExchangeFinder, shuffles its answers once
 * if the question asks for random order, and fills each frame with either an image loaded by Glide
 * or the answer text. A tap disables both frames and starts pushDownAnim with a
 * FastQuestionAnimationListener, which later reads this fragment's public frame and check-image
 * fields. Before returning, onCreateView asks for the next question's media to be preloaded and
 * passes the question to GameActivity.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import pl.droidsonroids.gif.GifImageView;

/**
 * A {@link Fragment} subclass.
 */
public class FastQuestionFragment extends Fragment {


    /**
     * Public so FastQuestionAnimationListener can color the tapped frame green or red after the
     * animation; they are set in onCreateView and are null before the view exists.
     */
    public FrameLayout frmTopAnswer;
    public FrameLayout frmBottomAnswer;

    /**
     * Progress GIFs over each answer image; each is hidden when its image load succeeds or fails,
     * or at once when that answer has no media.
     */
    public GifImageView gifProgressTop;
    public GifImageView gifProgressBottom;

    /**
     * A single animation instance is shared by both frames; each click replaces its listener
     * before starting it, so only the listener of the latest tap is attached.
     */
    public Animation pushDownAnim;
    /**
     * Handed to GameActivity.setCurrentQuestionForFeedback at the end of onCreateView.
     */
    public Question question = null;

    public AppCompatImageView imgCheck;

    public FastQuestionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fast_question, container, false);


        // Epoch milliseconds at the moment the view is built, stored under ANSWER_DWELL_TIME in
        // the private SETTINGS preferences; apply() updates the in-memory value at once and writes
        // to disk in the background, so a reader in the same process sees it immediately.
        Long dwellTime = Calendar.getInstance().getTimeInMillis();


        if(getActivity() != null){
            SharedPreferences sPref = getActivity().getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();

            editor.putLong("ANSWER_DWELL_TIME",dwellTime);
            editor.apply();

        }





        AppCompatTextView tvQuestion = view.findViewById(R.id.tv_question);
        frmTopAnswer = view.findViewById(R.id.frmTopAnswer);
        frmBottomAnswer = view.findViewById(R.id.frmBottomAnswer);

        AppCompatTextView tvTopAnswer = view.findViewById(R.id.tvTopAnswer);
        AppCompatTextView tvBottomAnswer = view.findViewById(R.id.tvBottomAnswer);
        AppCompatImageView imgTopAnswer = view.findViewById(R.id.imgTopAnswer);
        AppCompatImageView imgBottomAnswer = view.findViewById(R.id.imgBottomAnswer);

        imgCheck = view.findViewById(R.id.imgCheck);

        gifProgressTop = view.findViewById(R.id.gifTopProgress);
        gifProgressBottom = view.findViewById(R.id.gifBottomProgress);

        //Get the current question when initializing FastQuestionFragment
        if(getActivity()!=null && ExchangeFinder.getCurrentQuestion()!=null) {


            pushDownAnim = AnimationUtils.loadAnimation(getActivity(),R.anim.push_down_anim);

            // The question must hold at least two answers, because index 0 (top) and index 1
            // (bottom) are read unconditionally. If no activity is attached or no question is
            // current, question stays null when it is later handed to GameActivity.
            question = ExchangeFinder.getCurrentQuestion();
            ArrayList<Answer> answers = question.getAnswers();

            // Shuffles only when randomize is set and no first-shown order has been saved yet; the
            // copy saved right after makes getFirstShownAnswers non-null, so building this
            // fragment again for the same question does not shuffle a second time. With randomize
            // false the list keeps its stored order.
            if(question.getRandomize() && question.getFirstShownAnswers() == null){
                Collections.shuffle(answers);
                question.setFirstShownAnswers(new ArrayList<>(answers));
            }

            tvQuestion.setText(question.getQuestion());

            if(answers.get(0).getMedia()!=null){  //If there is an image upload, hide the textview and show the image in the imageview
                tvTopAnswer.setVisibility(View.GONE);
                imgTopAnswer.setVisibility(View.VISIBLE);
                Glide.with(getActivity().getApplicationContext())
                        .load(answers.get(0).getMedia().getMediaLink())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(new RequestListener<Drawable>() {
                            // Returning false in both callbacks lets Glide go on with its normal
                            // handling of the target, so the loaded image or the failure still
                            // reaches the image view; the listener only hides the spinner and, on
                            // failure, passes the failed link to
                            // Seconds$Companion.failedLoadImage.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                gifProgressTop.setVisibility(View.GONE);
                                Seconds$Companion.failedLoadImage(getActivity(),answers.get(0).getMedia().getMediaLink());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                gifProgressTop.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imgTopAnswer);
            }else{ //Hide the image just in case and show the textview. Fill textview with the text of this answer.
                // A text answer has no image to load, so the spinner is hidden here rather than in
                // a Glide callback.
                gifProgressTop.setVisibility(View.GONE);
                imgTopAnswer.setVisibility(View.GONE);
                tvTopAnswer.setVisibility(View.VISIBLE);
                tvTopAnswer.setText(answers.get(0).getTitle());
            }

            if(answers.get(1).getMedia()!=null){ //If there is an image upload, hide the textview and show the image in the imageview
                tvBottomAnswer.setVisibility(View.GONE);
                imgBottomAnswer.setVisibility(View.VISIBLE);
                Glide.with(getActivity().getApplicationContext())
                        .load(answers.get(1).getMedia().getMediaLink())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(new RequestListener<Drawable>() {
                            // Same handling as the top image, applied to answer 1 and the bottom
                            // spinner.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                gifProgressBottom.setVisibility(View.GONE);
                                Seconds$Companion.failedLoadImage(getActivity(),answers.get(1).getMedia().getMediaLink());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                gifProgressBottom.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imgBottomAnswer);
            }else{ //Hide the image just in case and show the textview. Fill textview with the text of this answer.
                gifProgressBottom.setVisibility(View.GONE);
                imgBottomAnswer.setVisibility(View.GONE);
                tvBottomAnswer.setVisibility(View.VISIBLE);
                tvBottomAnswer.setText(answers.get(1).getTitle());
            }


            // Both frames are made unclickable before the animation so a second tap cannot pick
            // the other answer while the first plays. Kind 0 makes the listener read
            // answers.get(0) and color frmTopAnswer. Nothing in this class makes the frames
            // clickable again.
            frmTopAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    frmTopAnswer.setClickable(false);
                    frmBottomAnswer.setClickable(false);
                    pushDownAnim.setAnimationListener(new FastQuestionAnimationListener(0,FastQuestionFragment.this,answers));
                    frmTopAnswer.startAnimation(pushDownAnim);
                }
            });

            // Mirror of the top frame with kind 1, so the listener uses answers.get(1) and
            // frmBottomAnswer.
            frmBottomAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    frmBottomAnswer.setClickable(false);
                    frmTopAnswer.setClickable(false);
                    pushDownAnim.setAnimationListener(new FastQuestionAnimationListener(1,FastQuestionFragment.this,answers));
                    frmBottomAnswer.startAnimation(pushDownAnim);
                }
            });
        }

        //Preload pictures of the next question
        ((ExchangeFinder) Request.getInstance().url).preloadNextQuestionMedia(getActivity());


        //Send the question to the GameActivity
        ((GameActivity)getActivity()).setCurrentQuestionForFeedback(question);

        // The frames start clickable because setting a click listener makes a view clickable. When
        // no activity or current question was available, no listeners were set and the answer
        // views stay as inflated.
        return view;
    }
}
