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
 * $r8$classId 3 is a game single-choice row, 5 a tutorial single-choice row, 4 a multi-select row.
 */
public final class FirestoreClient$$ExternalSyntheticLambda0 implements Runnable {
    public final int $r8$classId;
    public final RecyclerView.Adapter f$0;
    public final Answer f$1;
    public final RecyclerView.ViewHolder f$2;
    public final String f$3;

    public FirestoreClient$$ExternalSyntheticLambda0(RecyclerView.Adapter adapter, Answer answer, RecyclerView.ViewHolder viewHolder, String title, int i) {
        this.$r8$classId = i;
        this.f$0 = adapter;
        this.f$1 = answer;
        this.f$2 = viewHolder;
        this.f$3 = title;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Answer answer = this.f$1;
        String title = this.f$3;
        switch (this.$r8$classId) {
            case 3: {
                KnowledgeQuestionFragment$AnswersAdapter adapter = (KnowledgeQuestionFragment$AnswersAdapter) this.f$0;
                KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder holder = (KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder) this.f$2;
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
                MultiSelectQuestionFragment$AnswersAdapter adapter = (MultiSelectQuestionFragment$AnswersAdapter) this.f$0;
                MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder holder = (MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder) this.f$2;
                holder.tvAnswer.setText(title);
                // The stroke follows the selection list, so a recycled card shows the state of the
                // answer it now holds.
                holder.cardAnswer.setStrokeColor(ContextCompat.getColor(adapter.context, adapter.listSelectedAnswers.contains(answer) ? R.color.green : R.color.grey_card_stroke));
                holder.itemView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in_anim));
                return;
            }
            default: {
                // 5, the tutorial's single-choice row, in the same adapter as 3.
                KnowledgeQuestionFragment$AnswersAdapter adapter = (KnowledgeQuestionFragment$AnswersAdapter) this.f$0;
                TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder holder = (TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder) this.f$2;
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
