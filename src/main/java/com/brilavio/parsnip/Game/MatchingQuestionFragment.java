/*
 * Shows one matching question: a title list in the question's own order beside a picture list
 * holding the same answers, shuffled when the question asks for it. onCreateView stores a start
 * time, reads the current question from the object in Request.getInstance().url, builds the title
 * adapter before the picture adapter that takes it, and calls preloadNextQuestionMedia. A layout
 * callback on the picture list decides whether the bottom shadow follows scrolling. The next
 * button passes both adapters' placed-key lists and wrongAnswers to GameActivity, and
 * enableNextButton restyles that button as enabled.
 */
package com.brilavio.parsnip.Game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.Misc.FullyExpandedRecyclerVIew;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

public class MatchingQuestionFragment extends Fragment {

    public MatchingQuestionFragment$ImgAnswersAdapter imgAnswersAdapter;
    public AppCompatButton btnNext;
    public MatchingQuestionFragment$TextAnswersAdapter textAnswersAdapter;
    public View bottomShadowView;
    public ScrollView scrollView;
    /**
     * This file never changes either counter; wrongAnswers goes out with the next button as it
     * stands.
     */
    public int correctAnswerCount = 0;
    public int wrongAnswers = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint({"ResourceType", "RestrictedApi"})
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_matching_question, container, false);

        // Milliseconds since the epoch, saved under ANSWER_DWELL_TIME in the SETTINGS preferences
        // each time the view is built; apply writes it asynchronously.
        Long startTime = Calendar.getInstance().getTimeInMillis();
        if (getActivity() != null) {
            SharedPreferences mainPrefs = getActivity().getApplicationContext()
                    .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putLong("ANSWER_DWELL_TIME", startTime);
            editor.apply();
        }

        scrollView = fragmentView.findViewById(R.id.scrollView);
        bottomShadowView = fragmentView.findViewById(R.id.bottomShadowView);

        AppCompatTextView tvQuestion = fragmentView.findViewById(R.id.tv_question);
        btnNext = fragmentView.findViewById(R.id.btnNext);
        FullyExpandedRecyclerVIew rvTextAnswers = fragmentView.findViewById(R.id.listTvAnswers);
        rvTextAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Without an item animator, rebinding after a notify call redraws rows with no change
        // animation.
        rvTextAnswers.setItemAnimator(null);

        FullyExpandedRecyclerVIew rvImgAnswers = fragmentView.findViewById(R.id.listImgAnswers);
        rvImgAnswers.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()){

            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);

                // Posting defers the measurement to a later message on this thread's looper, after
                // the layout callback has returned.
                Handler mHandler = new Handler();
                // Show the bottom shadow only while more images remain below the visible area
                mHandler.post(new Runnable() {
                    public void run() {
                        int totalHeight = rvImgAnswers.getChildAt(0).getMeasuredHeight();
                        // Counts rows that fit, counting a partly shown row when more than half of
                        // it is visible. Example: an 800 px list with 300 px rows gives 2 with 200
                        // left over, more than 150, so 3; a 700 px list leaves 100 and stays at 2.
                        int imagesShownFullySize = (rvImgAnswers.getMeasuredHeight() / totalHeight);
                        if(rvImgAnswers.getMeasuredHeight() % totalHeight > (totalHeight / 2)){
                            imagesShownFullySize++;
                        }
                        // Only when some pictures are out of view does the shadow follow
                        // scrolling: it hides once the scroll offset reaches the title list's
                        // height and shows above that.
                        if(imagesShownFullySize < rvImgAnswers.getAdapter().getItemCount()){
                            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                    if(scrollY >= rvTextAnswers.getMeasuredHeight()){
                                        bottomShadowView.setVisibility(View.GONE);
                                    }else{
                                        bottomShadowView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }else{
                            bottomShadowView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        rvImgAnswers.setItemAnimator(null);

        if (getActivity() != null && ExchangeFinder.getCurrentQuestion() != null) {
            ExchangeFinder currentQuestion = (ExchangeFinder) Request.getInstance().url;

            Question question = currentQuestion.getCurrentQuestion();
            ((GameActivity)getActivity()).setCurrentQuestionForFeedback(question);
            tvQuestion.setText(question.getQuestion());

            ArrayList<Answer> answers = question.getAnswers();
            // The title list keeps the question's order; the picture list is a separate ArrayList,
            // so shuffling it leaves the titles untouched.
            ArrayList<Answer> originalOrderPicList = new ArrayList<>(answers);
            ArrayList<Answer> answersCopy = new ArrayList<>(originalOrderPicList);

            if (question.getRandomize() && answersCopy.size() > 1) {
                // Shuffles until the order differs from the original, so a randomized question
                // does not show pictures in title order. With two distinct answers only the swap
                // differs, so each try succeeds half the time.
                while (true) {
                    Collections.shuffle(answersCopy);
                    if (!answersCopy.equals(originalOrderPicList)) {
                        break;
                    }
                }
            }

            // The title adapter comes first, since the picture adapter's constructor takes it.
            textAnswersAdapter = new MatchingQuestionFragment$TextAnswersAdapter(getActivity(), originalOrderPicList, this);
            imgAnswersAdapter = new MatchingQuestionFragment$ImgAnswersAdapter(getActivity(), answersCopy, textAnswersAdapter, this);

            rvTextAnswers.setAdapter(textAnswersAdapter);
            rvImgAnswers.setAdapter(imgAnswersAdapter);
        }

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands both placed-key lists, in placement order, the wrong count and false to
                // GameActivity.
                if (getActivity() != null)
                    ((GameActivity) getActivity()).loadMatchingQuestionLayout(textAnswersAdapter.userFinalTitleOrder,
                            imgAnswersAdapter.usersFinalImgOrder, wrongAnswers, false);
            }
        });

        if (getActivity() != null) {
            ExchangeFinder currentQuestion = (ExchangeFinder) Request.getInstance().url;
            currentQuestion.preloadNextQuestionMedia(getActivity());
        }

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Comments are fetched only on a fresh creation that has a current question, not when the
        // fragment is restored from saved state.
        if (savedInstanceState == null) {
            ExchangeFinder currentQuestion = (ExchangeFinder) Request.getInstance().url;
            if (currentQuestion.getCurrentQuestion() != null)
                currentQuestion.fetchCurrentQuestionComments();
        }
    }

    /**
     * Needs onCreateView to have run, since btnNext is assigned there.
     */
    public void enableNextButton() {
        btnNext.setEnabled(true);
        // Clearing the tint list shows the button's background untinted; the text turns white only
        // while attached to an activity.
        btnNext.setBackgroundTintList(null);
        if (getActivity() != null)
            btnNext.setTextColor(getActivity().getColor(R.color.white));
    }
}
