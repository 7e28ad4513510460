/*
 * Shows the tutorial's multiple-choice question: a fixed question image loaded with Glide and four
 * hardcoded answers. Each answer has a title, an explanation title and explanation text, and
 * exactly one is marked correct. The answers are shuffled and shown through
 * KnowledgeQuestionFragment$AnswersAdapter. All of this happens only when an activity is attached,
 * and the screen report is sent only on a fresh creation.
 */
package com.brilavio.parsnip.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Collections;

public class TutorialMultipleFragment extends Fragment {

    public TutorialMultipleFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tutorial_multiple, container, false);

        RecyclerView answersList = view.findViewById(R.id.listAnswers);
        AppCompatImageView questionPic = view.findViewById(R.id.imgQuestionPic);

        // Without an attached activity the image is not loaded and the list gets no layout manager
        // or adapter, so it stays empty.
        if (getActivity() != null) {
            // Using the application context ties the request to the app rather than to this
            // fragment's lifecycle. ALL caches both the source and the cropped result on disk, and
            // the cross-fade plays when the image appears.
            Glide.with(getActivity().getApplicationContext())
                    .load(R.drawable.tutorial_multiple_choice)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(questionPic);

            // With no item animator, rows change without add, remove or change animations.
            answersList.setItemAnimator(null);
            answersList.setLayoutManager(new WrapContentLinearLayoutManager(RecyclerView.VERTICAL));

            /*
             * Create hardcoded version of answers
             */
            ArrayList<Answer> realAnswers = new ArrayList<>();

            // The only answer with setCorrect(true); the other three are false.
            Answer realAnswer1 = new Answer();
            realAnswer1.setTitle("Put a lid on the pot");
            realAnswer1.setExplainTitle("Top it off");
            realAnswer1.setExplainDescription("Yes, it\u2019s that simple! Putting a lid on your pot traps heat and steam, significantly reducing the amount of time it takes to reach a boil.");
            realAnswer1.setCorrect(true);

            Answer realAnswer2 = new Answer();
            realAnswer2.setTitle("Add salt to the water");
            realAnswer2.setExplainTitle("Saline solution");
            realAnswer2.setExplainDescription("Don\u2019t get salty about it, but adding salt doesn\u2019t actually make your water boil any faster. You should salt your water to add more flavor to your pasta or potatoes though!");
            realAnswer2.setCorrect(false);

            Answer realAnswer3 = new Answer();
            realAnswer3.setTitle("Watch it closely");
            realAnswer3.setExplainTitle("There\u2019s a saying about this...");
            realAnswer3.setExplainDescription("They say a watched pot never boils, and while this isn\u2019t true, there are better things you could be doing with your time than watching a pot of water.");
            realAnswer3.setCorrect(false);

            Answer realAnswer4 = new Answer();
            realAnswer4.setTitle("Start with hot water from the sink");
            realAnswer4.setExplainTitle("Not so hot");
            realAnswer4.setExplainDescription("It isn\u2019t recommended you consume hot water from your tap or faucet because it dissolves metallic contaminants more easily than cold.");
            realAnswer4.setCorrect(false);

            realAnswers.add(realAnswer1);
            realAnswers.add(realAnswer2);
            realAnswers.add(realAnswer3);
            realAnswers.add(realAnswer4);

            // The order differs on each view creation, and nothing checks it against the listed
            // order, so the written order can come back about 1 time in 24 for four answers.
            Collections.shuffle(realAnswers);

            KnowledgeQuestionFragment$AnswersAdapter answersAdapter
                    = new KnowledgeQuestionFragment$AnswersAdapter(1, getActivity(), realAnswers);
            answersList.setAdapter(answersAdapter);
        }



        // Sent only on a fresh creation, so a restore after a configuration change does not report
        // the screen again; the string passed is fixed for this screen.
        if (getActivity() != null && savedInstanceState == null) {
            Seconds$Companion.sendOnboardingScreen(getActivity(), "2");
        }

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
}
