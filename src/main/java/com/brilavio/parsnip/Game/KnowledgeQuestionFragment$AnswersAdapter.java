/*
 * Lists a question's answers as card rows, either for the game (kind 0) or for the tutorial. Each
 * bind posts its row's setup through FirestoreClient$$ExternalSyntheticLambda0 after a delay that
 * grows with every bind, so rows appear one after another. It also attaches an
 * AdapterClickListener to the row's card. The headers array, read from resources once, is indexed
 * by row position when a tapped answer's animation ends.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.core.FirestoreClient$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Home.AdapterClickListener;
import com.brilavio.parsnip.OnBoarding.TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

public final class KnowledgeQuestionFragment$AnswersAdapter extends RecyclerView.Adapter {
    // 0 for game questions, any other value for the tutorial
    public final int kind;
    public final ArrayList answers;
    /**
     * Delay in ms for the next bind's posted setup. It starts at 100 and grows by 50 on every
     * bind, and nothing here resets it, so the first three binds wait 100, 150 and 200 ms and a
     * later rebind waits longer still.
     */
    public int animCounter = 100;
    public final Context context;
    public final String[] headers;
    public boolean isClicked = false;
    public final Animation pushDownAnim;

    public KnowledgeQuestionFragment$AnswersAdapter(int kind, FragmentActivity activity, ArrayList answers) {
        this.kind = kind;
        this.context = activity;
        this.answers = answers;
        // Listeners index this array by a row's binding position, so it needs at least as many
        // entries as there are answers.
        this.headers = activity.getResources().getStringArray(R.array.answer_headers);
        this.pushDownAnim = AnimationUtils.loadAnimation(activity, R.anim.push_down_anim);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_answer_list_item, parent, false);
        // Both kinds inflate the same layout and set the same views; only the holder class
        // differs, and onBindViewHolder casts to the one matching kind.
        if (kind == 0) {
            KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder vh = new KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder(v);
            vh.cardAnswer = (MaterialCardView) v.findViewById(R.id.cardAnswer);
            LinearLayoutCompat linearAnswer = v.findViewById(R.id.linearAnswer);
            vh.tvHeader = (AppCompatTextView) v.findViewById(R.id.tvHeader);
            vh.tvAnswer = (AppCompatTextView) v.findViewById(R.id.tvAnswer);
            return vh;
        }
        TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder vh = new TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder(v);
        vh.cardAnswer = (MaterialCardView) v.findViewById(R.id.cardAnswer);
        LinearLayoutCompat linearAnswer = v.findViewById(R.id.linearAnswer);
        vh.tvHeader = (AppCompatTextView) v.findViewById(R.id.tvHeader);
        vh.tvAnswer = (AppCompatTextView) v.findViewById(R.id.tvAnswer);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 0) {
            KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder vh = (KnowledgeQuestionFragment$AnswersAdapter$AnswersViewHolder) holder;

            // The answer is read by the holder's binding position rather than the position
            // argument; these are equal while the adapter has no pending changes.
            final Answer answer = (Answer) answers.get(vh.getBindingAdapterPosition());

            final String headerText = answer.getTitle();

            // Each answer is set up 50 ms after the previous one
            Handler handlerAnswer = new Handler();
            // The setup gets the answer, holder and title with variant 3; the tutorial branch
            // passes 5.
            handlerAnswer.postDelayed(new FirestoreClient$$ExternalSyntheticLambda0(this, answer, vh, headerText, 3), animCounter);

            animCounter = animCounter + 50;

            // Click variant 2 is used for game rows; the tutorial branch uses 14.
            vh.cardAnswer.setOnClickListener(new AdapterClickListener(this, answer, vh, 2));
            return;
        }
        TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder vh = (TutorialMultipleFragment$AnswersAdapter$AnswersViewHolder) holder;

        final Answer answer = (Answer) answers.get(vh.getBindingAdapterPosition());

        final String headerText = answer.getTitle();

        Handler handlerAnswer = new Handler();
        handlerAnswer.postDelayed(new FirestoreClient$$ExternalSyntheticLambda0(this, answer, vh, headerText, 5), animCounter);

        animCounter = animCounter + 50;

        vh.cardAnswer.setOnClickListener(new AdapterClickListener(this, answer, vh, 14));
    }

    @Override
    public final int getItemCount() {
        // The row count follows the answers list, which is held by reference, so changes to it
        // show only after a notify call.
        return answers.size();
    }
}
