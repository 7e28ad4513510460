/*
 * Shows the current picture-answer question. onCreateView records when the question was shown in
 * the SETTINGS preferences, reads the current question from the ExchangeFinder held by
 * Request.getInstance().url, hands it to GameActivity for feedback, shuffles its answers the first
 * time when randomization is on, and binds the answers adapter; it then asks for the next
 * question's media to be preloaded. onViewCreated fetches the current question's comments only on
 * a fresh creation, not on a state restore.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

public class PictureAnswerQuestionFragment extends Fragment {

    public PictureAnswerQuestionFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_picture_answer_question, container, false);

        //Store the time this question was shown
        Long tsLong = Calendar.getInstance().getTimeInMillis();
        if (getActivity()!=null) {
            SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // Overwrites the single ANSWER_DWELL_TIME timestamp, in milliseconds since the epoch;
            // apply writes it asynchronously.
            editor.putLong("ANSWER_DWELL_TIME", tsLong);
            editor.apply();
        }

        AppCompatTextView questionTV =  v.findViewById(R.id.tv_question);
        RecyclerView answers_list = v.findViewById(R.id.listAnswers);

        // A one-column grid, so the answers stack vertically with one per row.
        answers_list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        answers_list.setItemAnimator(null);

        //Fill the question UI
        if (getActivity()!=null && ((ExchangeFinder) Request.getInstance().url).getCurrentQuestion()!=null) {
            // The host must be a GameActivity, because the next step casts to it.
            Question question = ((ExchangeFinder) Request.getInstance().url).getCurrentQuestion();

            ((GameActivity)getActivity()).setCurrentQuestionForFeedback(question);

            // Shuffles only once per question: firstShownAnswers stays null until the first
            // display and then holds a copy of the shuffled order, so a recreated view keeps that
            // order instead of reshuffling. The shuffle reorders the question's own list, which
            // the adapter then shows.
            if (question.getRandomize() && question.getFirstShownAnswers()==null) {
                Collections.shuffle(question.getAnswers());
                question.setFirstShownAnswers(new ArrayList<>(question.getAnswers()));
            }


            questionTV.setText(question.getQuestion());
            PictureAnswerQuestionFragment$AnswersAdapter answersAdapter = new PictureAnswerQuestionFragment$AnswersAdapter(getActivity(), (question.getAnswers()));
            answers_list.setAdapter(answersAdapter);
        }

        //Preload the next question media
        if (getActivity()!=null){
            ((ExchangeFinder) Request.getInstance().url).preloadNextQuestionMedia(getActivity());
        }


        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // savedInstanceState is null only on a first creation, so comments are not fetched again
        // when a configuration change restores the fragment.
        if (savedInstanceState==null){

            if (((ExchangeFinder) Request.getInstance().url).getCurrentQuestion()!=null){
                ((ExchangeFinder) Request.getInstance().url).fetchCurrentQuestionComments();

            }

        }

    }


}
