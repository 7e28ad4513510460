package com.google.android.exoplayer2;

import android.view.animation.AnimationUtils;

import com.brilavio.parsnip.Game.OrderingQuestionFragment$AnswersAdapter;
import com.brilavio.parsnip.Game.OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.R;

/**
 * Delayed entry of one ordering row (classId 16, the only one built): the row gets its text
 * and fades in. The adapter posts one per bound row with a growing delay.
 */
public final class MediaPeriodQueue$$ExternalSyntheticLambda0 implements Runnable {
    public final int classId;
    public final OrderingQuestionFragment$AnswersAdapter adapter;
    public final OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder holder;
    public final String title;

    public MediaPeriodQueue$$ExternalSyntheticLambda0(OrderingQuestionFragment$AnswersAdapter adapter, OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder holder, String title, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.holder = holder;
        this.title = title;
    }

    @Override
    public final void run() {
        holder.tvAnswer.setText(title);
        holder.itemView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in_anim));
    }
}
