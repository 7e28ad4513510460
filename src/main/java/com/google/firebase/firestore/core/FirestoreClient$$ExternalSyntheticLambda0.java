package com.google.firebase.firestore.core;

import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.Game.MultiSelectQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.OnBoarding.TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.R;

/**
 * Delayed entry of one answer row: the row gets its texts and stroke, then fades in. The adapters
 * post one per bound row with a growing delay, so the rows appear one after another.
 * classId 3 is a game single-choice row, 5 a tutorial single-choice row, 4 a multi-select row.
 */
public final class FirestoreClient$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final RecyclerView.Adapter adapter;
    public final Answer answer;
    public final RecyclerView.ViewHolder holder;
    public final String title;

    public FirestoreClient$$ExternalSyntheticLambda0(RecyclerView.Adapter adapter, Answer answer, RecyclerView.ViewHolder holder, String title, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.answer = answer;
        this.holder = holder;
        this.title = title;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 3: {
                KnowledgeQuestionFragment$AnswersAdapter adapter = (KnowledgeQuestionFragment$AnswersAdapter) this.adapter;
                KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder holder = (KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder) this.holder;
                int position = holder.getBindingAdapterPosition();
                // A holder recycled before the delay ran has no position and is left alone.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The letter header follows the row's position: A, B, C...
                holder.tvHeader.setText(adapter.headers[position % adapter.headers.length]);
                holder.tvAnswer.setText(title);
                // An answer already picked wrong in this level keeps a red outline.
                holder.cardAnswer.setStrokeColor(ContextCompat.getColor(adapter.context, answer.isMarkedIncorrect() ? R.color.light_red : R.color.grey_card_stroke));
                holder.itemView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in_anim));
                return;
            }
            case 4: {
                MultiSelectQuestionFragment$AnswersAdapter adapter = (MultiSelectQuestionFragment$AnswersAdapter) this.adapter;
                MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder holder = (MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder) this.holder;
                holder.tvAnswer.setText(title);
                // The stroke follows the selection list, so a recycled card shows the state of the
                // answer it now holds.
                holder.cardAnswer.setStrokeColor(ContextCompat.getColor(adapter.context, adapter.listSelectedAnswers.contains(answer) ? R.color.green : R.color.grey_card_stroke));
                holder.itemView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in_anim));
                return;
            }
            default: {
                // 5, the tutorial's single-choice row, in the same adapter as 3.
                KnowledgeQuestionFragment$AnswersAdapter adapter = (KnowledgeQuestionFragment$AnswersAdapter) this.adapter;
                TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder holder = (TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder) this.holder;
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                holder.tvHeader.setText(adapter.headers[position % adapter.headers.length]);
                holder.tvAnswer.setText(title);
                holder.cardAnswer.setStrokeColor(ContextCompat.getColor(adapter.context, answer.isMarkedIncorrect() ? R.color.light_red : R.color.grey_card_stroke));
                holder.itemView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in_anim));
                return;
            }
        }
    }
}
