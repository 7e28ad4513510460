/*
 * Feeds the title column of a matching question, one row per Answer in the list it is given. Each
 * bind shows the title, derives check mark and shadow from whether that title is in
 * userFinalTitleOrder, and colours the card stroke from checkedPosition. When clicked is false and
 * a row's answer equals clickedAnswer, the bind shows that row as placed and appends its title. No
 * method here writes checkedPosition, clicked or clickedAnswer; taps go to an AdapterClickListener
 * built on each bind.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Home.AdapterClickListener;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

public final class MatchingQuestionFragment$TextAnswersAdapter extends RecyclerView.Adapter<MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder> {

    public int checkedPosition = -1;
    public final Context context;
    public final ArrayList<Answer> answers;
    /**
     * Titles of placed rows in placement order, handed on by the fragment's next button; answers
     * with equal titles share one entry.
     */
    public final ArrayList<String> userFinalTitleOrder = new ArrayList<>();
    public final Animation pushDownAnim;
    public boolean clicked = false;
    public Answer clickedAnswer = null;
    public final MatchingQuestionFragment matchingQuestionFragment;

    public MatchingQuestionFragment$TextAnswersAdapter(FragmentActivity context, ArrayList<Answer> answers, MatchingQuestionFragment matchingQuestionFragment) {

        this.answers = answers;
        this.context = context;
        this.matchingQuestionFragment = matchingQuestionFragment;
        pushDownAnim = AnimationUtils.loadAnimation(context, R.anim.push_down_anim);
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matching_tv_answer_list_item, parent, false);

        MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder holder = new MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder(view);
        holder.tvTitle = view.findViewById(R.id.tvAnswer);
        holder.cardTitle = view.findViewById(R.id.cardAnswer);
        holder.imgChecked = view.findViewById(R.id.imgChecked);
        holder.shadowView = view.findViewById(R.id.shadowView);

        return holder;
    }

    public void onBindViewHolder(@NonNull MatchingQuestionFragment$TextAnswersAdapter$TextAnswersViewHolder holder, int position) {

        int itemPosition = holder.getBindingAdapterPosition();
        Answer answer = answers.get(itemPosition);

        String title = answer.getTitle();
        holder.tvTitle.setText(title);

        // Same check mark and stroke rules as the image rows, with the placed titles.
        holder.imgChecked.setVisibility(userFinalTitleOrder.contains(title) ? View.VISIBLE : View.GONE);
        holder.shadowView.setVisibility(holder.imgChecked.getVisibility());
        // Example with checkedPosition 0 and a check mark on row 2: row 0 turns green, row 2 keeps
        // its stroke and row 1 turns grey.
        if (checkedPosition != holder.getBindingAdapterPosition() && holder.imgChecked.getVisibility() != View.VISIBLE) {
            holder.cardTitle.setStrokeColor(context.getColor(R.color.grey_card_stroke)); //Not chosen
        } else if (checkedPosition == holder.getBindingAdapterPosition()) {
            holder.cardTitle.setStrokeColor(context.getColor(R.color.green)); //Chosen
        }
        // While no tap is pending, a row matching clickedAnswer gets its title added once, however
        // often the row is bound again.
        if (!clicked) {
            if (clickedAnswer != null && clickedAnswer.equals(answer)) {
                holder.imgChecked.setVisibility(View.VISIBLE);
                holder.shadowView.setVisibility(View.VISIBLE);
                // Example: two answers with the same title; once the first is placed the second
                // finds the title already present and adds nothing, and on later binds both rows
                // show a check mark.
                if (!userFinalTitleOrder.contains(title))
                    userFinalTitleOrder.add(title);
            } else {
                if(holder.imgChecked.getVisibility() != View.VISIBLE)
                    holder.cardTitle.setStrokeColor(context.getColor(R.color.grey_card_stroke));
            }
        }

        // A new listener per bind holds the answer this recycled holder now shows; title rows pass
        // code 4.
        holder.cardTitle.setOnClickListener(new AdapterClickListener(this, holder, answer, 4));
    }
}
