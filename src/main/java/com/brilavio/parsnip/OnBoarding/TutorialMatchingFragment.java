/*
 * Builds the tutorial matching screen, where four fixed answers appear twice: as titles in a set
 * order and as images in a shuffled order. onCreateView inflates the layout and wires both lists.
 * It builds the text adapter from the ordered list and the image adapter from a shuffled copy, and
 * gives both adapters this fragment. The fragment also keeps the scroll view, bottom shadow and
 * image adapter, which TutorialMatchingRunnable reads when it toggles the shadow. The Next button
 * gets its click handler here, and enableNextButton turns the button on.
 */
package com.brilavio.parsnip.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$1;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$ImgAnswersAdapter;
import com.brilavio.parsnip.Misc.FullyExpandedRecyclerVIew;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Collections;

public class TutorialMatchingFragment extends Fragment {

    /**
     * Read by TutorialMatchingRunnable, which checks whether the last image item is visible and
     * shows or hides bottomShadowView to match.
     */
    public ScrollView scrollView;
    public View bottomShadowView;
    public TutorialMatchingFragment$ImgAnswersAdapter imgAnswersAdapter;
    public MatchingQuestionFragment$ImgAnswersAdapter textAnswersAdapter;

    public int correctAnswerCount = 0;


    public AppCompatButton btnNext;

    public TutorialMatchingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tutorial_matching, container, false);

        scrollView = view.findViewById(R.id.scrollView);
        bottomShadowView = view.findViewById(R.id.bottomShadowView);

        btnNext = view.findViewById(R.id.btnNext);

        FullyExpandedRecyclerVIew tvAnswersList = view.findViewById(R.id.listTvAnswers);
        tvAnswersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null item animator turns off add, remove and change animations, so a card redraws at
        // once when it is rebound after a selection.
        tvAnswersList.setItemAnimator(null);

        FullyExpandedRecyclerVIew imgAnswersList = view.findViewById(R.id.listImgAnswers);
        // TutorialMatchingRunnable case 0 casts fragment of a MatchingQuestionFragment$1 to
        // TutorialMatchingFragment, so this fragment must be the one passed in here.
        imgAnswersList.setLayoutManager(new MatchingQuestionFragment$1(this, imgAnswersList, 3));
        imgAnswersList.setItemAnimator(null);


        // Fixed order used for the title list; the shuffled copy below holds the same Answer
        // objects.
        ArrayList<Answer> realTextAnswers = new ArrayList<>();
        Answer imgAnswer1 = new Answer();
        imgAnswer1.setTitle("Italian Parsley");
        imgAnswer1.setLocalImage(R.drawable.parsley);

        Answer imgAnswer2 = new Answer();
        imgAnswer2.setTitle("Cilantro");
        imgAnswer2.setLocalImage(R.drawable.cilantro);

        Answer imgAnswer3 = new Answer();
        imgAnswer3.setTitle("Basil");
        imgAnswer3.setLocalImage(R.drawable.basil);

        Answer imgAnswer4 = new Answer();
        imgAnswer4.setTitle("Dill");
        imgAnswer4.setLocalImage(R.drawable.dill);

        realTextAnswers.add(imgAnswer1);
        realTextAnswers.add(imgAnswer2);
        realTextAnswers.add(imgAnswer3);
        realTextAnswers.add(imgAnswer4);

        // Images must never start in the same order as the titles
        ArrayList<Answer> shuffledImgAnswers = new ArrayList<>(realTextAnswers);
        // The loop repeats while both lists are equal element by element; with four answers, 1 of
        // the 24 orders matches, so about one shuffle in 24 has to be redone.
        do {
            Collections.shuffle(shuffledImgAnswers);
        } while (shuffledImgAnswers.equals(realTextAnswers));

        // Both adapters and the Next handler are set only while an activity is attached; without
        // one, both lists stay empty and Next has no handler.
        if (getActivity() != null) {

            textAnswersAdapter = new MatchingQuestionFragment$ImgAnswersAdapter(this, getActivity(), realTextAnswers, this);
            // Gets the shuffled list and the text adapter, so the image side can reach the title
            // side.
            imgAnswersAdapter = new TutorialMatchingFragment$ImgAnswersAdapter(getActivity(), shuffledImgAnswers, textAnswersAdapter, this);

            tvAnswersList.setAdapter(textAnswersAdapter);
            imgAnswersList.setAdapter(imgAnswersAdapter);


            btnNext.setOnClickListener(new MatchingQuestionFragment$$ExternalSyntheticLambda0(this, 14));


        }


        // Reports the screen only on a fresh creation, so restoring after a configuration change
        // does not send it again.
        if (getActivity() != null && savedInstanceState == null) {
            Seconds$Companion.sendOnboardingScreen(getActivity(), "5");
        }


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Precondition: onCreateView must have run, because btnNext is set only there. Clearing the
     * tint lets the button's own background show. The white text color needs the activity, so when
     * the fragment is detached the button is still enabled but its text color is left as it was.
     */
    public void enableNextButton() {
        btnNext.setEnabled(true);
        btnNext.setBackgroundTintList(null);
        if (getActivity() != null) {
            btnNext.setTextColor(getActivity().getColor(R.color.white));
        }
    }
}
