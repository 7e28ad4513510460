/*
 * Shows the tutorial answers as cards in a RecyclerView and toggles each card's selection on tap.
 * Binding posts each row's text and stroke color after a delay that grows with every bind. The tap
 * listener updates the selected-answer and position lists, the fragment's counter text and its
 * Next button. Next is enabled only when the selection count equals the required count passed in
 * by the fragment.
 */
package com.brilavio.parsnip.OnBoarding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

public final class TutorialMultiselectFragment$AnswersAdapter extends RecyclerView.Adapter
{
    /**
     * Set from the activity; the null checks in the bind and click code skip all drawing and
     * toggling if the activity passed in was null.
     */
    public final Context context;
    public final Animation pushDownAnim;
    public final ArrayList<Answer> answers;
    /**
     * Number of selections that enables Next; the fragment passes 4, the size of its
     * correct-answer list.
     */
    public final int correctAnswersSize;
    public final TutorialMultiselectFragment fragment;
    /**
     * Selected answers in tap order; a second tap on the same answer removes it, so the list holds
     * no duplicates.
     */
    public final ArrayList<Answer> listSelectedAnswers = new ArrayList<>();
    /**
     * Adapter positions of the selected cards, added and removed in step with listSelectedAnswers.
     */
    public final ArrayList<Integer> checkedPositions = new ArrayList<>();
    /**
     * Delay in milliseconds for the next bind's posted update; it is never reset, so successive
     * binds wait 100, 150, 200 ms and so on.
     */
    public int animCounter = 100;

    public TutorialMultiselectFragment$AnswersAdapter(FragmentActivity activity, ArrayList<Answer> answers, int correctAnswersSize, TutorialMultiselectFragment fragment)
    {
        context = activity;
        this.answers = answers;
        this.fragment = fragment;
        this.correctAnswersSize = correctAnswersSize;

        pushDownAnim = AnimationUtils.loadAnimation(context, R.anim.push_down_anim);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_select_answer_list_item, parent, false);
        TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder answersViewHolder = new TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder(v);

        answersViewHolder.cardAnswer = v.findViewById(R.id.cardAnswer);
        LinearLayoutCompat linearAnswer = v.findViewById(R.id.linearAnswer);
        answersViewHolder.tvAnswer = v.findViewById(R.id.tvAnswer);
        AppCompatImageView imgChecked = v.findViewById(R.id.imgChecked);

        return answersViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos)
    {
        TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder answersViewHolder = (TutorialMultiselectFragment$AnswersAdapter$AnswersViewHolder) viewHolder;
        Answer answer = answers.get(pos);
        String answerText = answer.getTitle();

        // Show the answers one after another with a growing delay
        new Handler().postDelayed(() ->
        {
            answersViewHolder.tvAnswer.setText(answerText);

            if(context != null)
            {
                // Re-applies the stroke from the selection list so that a recycled card shows the
                // state of the row it now holds, not the state of its previous row.
                if(listSelectedAnswers.contains(answer))
                {
                    answersViewHolder.cardAnswer.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.green)));
                }
                else
                {
                    answersViewHolder.cardAnswer.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.grey_card_stroke)));
                }
            }

        }, animCounter);

        // Raises the delay for the next bind to give the staggered appearance; with seven rows the
        // last one appears at 400 ms.
        animCounter += 50;

        answersViewHolder.cardAnswer.setOnClickListener(view ->
        {
            if(context != null)
            {
                fragment.scrollView.smoothScrollTo(0, 150);

                //Make sure we only add one of the same element to the listSelectedAnswers.
                if(!listSelectedAnswers.contains(answer))
                {
                    listSelectedAnswers.add(answer);
                    checkedPositions.add(answersViewHolder.getAdapterPosition());
                    answersViewHolder.cardAnswer.setStrokeColor(ColorStateList.valueOf(fragment.getContext().getColor(R.color.green)));
                }
                else
                {
                    listSelectedAnswers.remove(answer);
                    // Boxing the position makes this call ArrayList.remove(Object), which removes
                    // the stored value; passing the plain int would remove by index instead.
                    checkedPositions.remove(Integer.valueOf(answersViewHolder.getAdapterPosition()));
                    answersViewHolder.cardAnswer.setStrokeColor(ColorStateList.valueOf(fragment.getContext().getColor(R.color.grey_card_stroke)));
                }

                int number = listSelectedAnswers.size();
                // With two of four chosen the text reads "2/4 SELECTED", the same format the
                // fragment sets at the start.
                fragment.tvSelections.setText(number + "/" + correctAnswersSize + " SELECTED");

                // Any count other than the required one, whether fewer or more, disables Next
                // again.
                fragment.enableNextButton(number == correctAnswersSize);
            }
        });
    }

    @Override
    public int getItemCount() {return answers.size();}
}
