/*
 * Binds the question's answers into selectable cards. Each bound row schedules a delayed reveal on
 * a Handler and gets a click listener, and both receive the adapter, the holder and the answer.
 * The adapter carries lists for checked positions and selected answers plus the correct-answer
 * count for that shared use. The push-down animation is loaded once in the constructor.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.core.FirestoreClient$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Home.AdapterClickListener;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

public final class MultiSelectQuestionFragment$AnswersAdapter extends RecyclerView.Adapter {
    public final ArrayList answers;
    /**
     * Reveal delay in milliseconds; it starts at 100 and grows by 50 per bind, so the first three
     * rows appear at 100, 150 and 200 ms. Nothing in this class resets it, so rows bound again
     * later wait longer each time.
     */
    public int animCounter = 100;
    public final ArrayList checkedPositions = new ArrayList();
    /**
     * Number of correct answers, taken from the size of the fragment's correctAnswers list.
     */
    public final int correctAnswersSize;
    public final Context context;
    public final MultiSelectQuestionFragment fragment;
    public final ArrayList listSelectedAnswers = new ArrayList();
    public final Animation pushDownAnim;

    public MultiSelectQuestionFragment$AnswersAdapter(FragmentActivity fragmentActivity, ArrayList answers, int correctAnswersSize, MultiSelectQuestionFragment multiSelectQuestionFragment) {
        this.context = fragmentActivity;
        this.answers = answers;
        this.fragment = multiSelectQuestionFragment;
        this.correctAnswersSize = correctAnswersSize;
        this.pushDownAnim = AnimationUtils.loadAnimation(fragmentActivity, R.anim.push_down_anim);
    }

    @Override
    public int getItemCount() {
        return this.answers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder holder = (MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder) viewHolder;
        // Rows are read by position from the list the fragment passed in, which is already in
        // display order.
        Answer answer = (Answer) this.answers.get(position);
        String title = answer.getTitle();
        // Each answer appears a little later than the previous one
        new Handler().postDelayed(new FirestoreClient$$ExternalSyntheticLambda0(this, answer, holder, title, 4), (long) this.animCounter);
        this.animCounter += 50;
        holder.cardAnswer.setOnClickListener(new AdapterClickListener(this, holder, answer, 5));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // RecyclerView attaches each row itself, so the inflated view must not be attached to the
        // parent here.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multi_select_answer_list_item, viewGroup, false);
        MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder holder = new MultiSelectQuestionFragment$AnswersAdapter$AnswersViewHolder(itemView);
        holder.cardAnswer = (MaterialCardView) itemView.findViewById(R.id.cardAnswer);
        LinearLayoutCompat linearAnswer = itemView.findViewById(R.id.linearAnswer);
        holder.tvAnswer = (AppCompatTextView) itemView.findViewById(R.id.tvAnswer);
        AppCompatImageView imgChecked = itemView.findViewById(R.id.imgChecked);
        return holder;
    }
}
