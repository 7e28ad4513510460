/*
 * Builds the multiselect tutorial screen: seven fixed cooking answers, four of them marked
 * correct, are shuffled and handed to the answers adapter. The adapter reports each selection
 * change back through tvSelections and enableNextButton. The Next button starts disabled and is
 * enabled only when the adapter's selection count equals the number of correct answers. The view
 * fields are public so the adapter can scroll, update the counter and reach the button; they are
 * set in onCreateView, before any card can be tapped.
 */
package com.brilavio.parsnip.OnBoarding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Home.BadgesFragment$1;
import com.brilavio.parsnip.Home.AdapterClickListener;
import com.brilavio.parsnip.Misc.FullyExpandedRecyclerVIew;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.Collections;

public class TutorialMultiselectFragment extends Fragment
{
    public ScrollView scrollView;
    public View bottomShadowView;
    public AppCompatTextView tvSelections;
    /**
     * Kept on the fragment, so it outlives the view and is still there when onCreateView runs
     * again for the same instance.
     */
    public final ArrayList<Answer> answers = new ArrayList<>();
    public AppCompatButton btnNext;

    public TutorialMultiselectFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tutorial_multiselect, container, false);

        scrollView = rootView.findViewById(R.id.scrollView);
        bottomShadowView = rootView.findViewById(R.id.bottomShadowView);
        tvSelections = rootView.findViewById(R.id.tvSelections);
        btnNext = rootView.findViewById(R.id.btnNext);
        // Starts disabled because no answers are selected yet; only enableNextButton turns it on.
        btnNext.setEnabled(false);

        FullyExpandedRecyclerVIew listAnswers = rootView.findViewById(R.id.listAnswers);

        if(getActivity() != null)
        {
            listAnswers.setLayoutManager(new BadgesFragment$1(6, this));
            // With no item animator, the adapter's delayed posts are the only entry effect the
            // cards get.
            listAnswers.setItemAnimator(null);

            Answer Option1 = new Answer();
            Option1.setTitle("Cooking everything on high heat");
            Option1.setCorrect(true);

            Answer Option2 = new Answer();
            Option2.setTitle("Using blunt knives");
            Option2.setCorrect(true);

            Answer Option3 = new Answer();
            Option3.setTitle("Not using enough salt");
            Option3.setCorrect(true);

            Answer Option4 = new Answer();
            Option4.setTitle("Leaving the stove unattended");
            Option4.setCorrect(true);

            Answer Option5 = new Answer();
            Option5.setTitle("Cleaning as you go");
            Option5.setCorrect(false);

            Answer Option6 = new Answer();
            Option6.setTitle("Frequently tasting food");
            Option6.setCorrect(false);

            Answer Option7 = new Answer();
            Option7.setTitle("Having fun while cooking");
            Option7.setCorrect(false);

            // Clearing first keeps a recreated view from appending to the kept list, which would
            // otherwise grow from 7 to 14 answers.
            answers.clear();
            answers.add(Option1);
            answers.add(Option2);
            answers.add(Option3);
            answers.add(Option4);
            answers.add(Option5);
            answers.add(Option6);
            answers.add(Option7);

            // Its size, 4, is the number of selections the adapter requires before Next is
            // enabled.
            ArrayList<Answer> allCorrectAnswers = new ArrayList<>();
            allCorrectAnswers.add(Option1);
            allCorrectAnswers.add(Option2);
            allCorrectAnswers.add(Option3);
            allCorrectAnswers.add(Option4);

            // Shuffled in place, so the adapter's positions refer to this new order each time the
            // view is built.
            Collections.shuffle(answers);

            TutorialMultiselectFragment$AnswersAdapter listAdapter = new TutorialMultiselectFragment$AnswersAdapter(getActivity(), answers, allCorrectAnswers.size(), this);
            listAnswers.setAdapter(listAdapter);

            // The Next handler receives this fragment, the adapter with its selections and the
            // list of correct answers.
            btnNext.setOnClickListener(new AdapterClickListener(this, listAdapter, allCorrectAnswers, 15));

            // Matches the format the adapter writes after each tap, so the counter reads "0/4
            // SELECTED" before any choice.
            tvSelections.setText("0/" + allCorrectAnswers.size() +" SELECTED");
        }

        if(getActivity() != null)
        {
            // Only a fresh creation reports onboarding screen "8"; a restore from saved state does
            // not send it again.
            if(savedInstanceState == null)
            {
                Seconds$Companion.sendOnboardingScreen(getActivity(),"8");
            }
        }

        return rootView;
    }

    /**
     * Called by the adapter after every tap. Does nothing without an attached activity; otherwise
     * it sets the enabled state and switches the button and counter between the green and grey or
     * black colors.
     */
    @SuppressLint("ResourceAsColor")
    public void enableNextButton(boolean enabled)
    {
        if(getActivity() != null)
        {
            if(enabled)
            {
                btnNext.setEnabled(true);
                btnNext.setBackgroundTintList(getActivity().getColorStateList(R.color.green));
                btnNext.setTextColor(getActivity().getColor(R.color.white));
                tvSelections.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            }
            else
            {
                btnNext.setEnabled(false);
                btnNext.setBackgroundTintList(getActivity().getColorStateList(R.color.grey_card_stroke));
                btnNext.setTextColor(getActivity().getColor(R.color.disabled_grey));
                tvSelections.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            }
        }
    }
}
