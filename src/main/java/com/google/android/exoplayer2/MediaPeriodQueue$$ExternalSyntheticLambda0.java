package com.google.android.exoplayer2;

import android.view.animation.AnimationUtils;

import com.brilavio.parsnip.Game.OrderingQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.R;

/**
 * Delayed entry of one ordering row ($r8$classId 16, the only one built): the row gets its text
 * and fades in. The adapter posts one per bound row with a growing delay.
 */
public final class MediaPeriodQueue$$ExternalSyntheticLambda0 implements Runnable {
    public final int $r8$classId;
    public final OrderingQuestionFragment$AnswersAdapter f$0;
    public final OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder f$1;
    public final String f$2;

    public MediaPeriodQueue$$ExternalSyntheticLambda0(OrderingQuestionFragment$AnswersAdapter adapter, OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder answersViewHolder, String title, int i) {
        this.$r8$classId = i;
        this.f$0 = adapter;
        this.f$1 = answersViewHolder;
        this.f$2 = title;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OrderingQuestionFragment$AnswersAdapter adapter = this.f$0;
        OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder holder = this.f$1;
        holder.tvAnswer.setText(this.f$2);
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in_anim));
    }
}
