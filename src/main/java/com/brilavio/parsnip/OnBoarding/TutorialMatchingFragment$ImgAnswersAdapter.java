/*
 * Shows the tutorial's image answers in a list and holds the selection state that decides how each
 * card looks. The fragment hands it the shuffled answers and the text adapter. onCreateViewHolder
 * inflates an item and caches its views. onBindViewHolder then loads the answer's local drawable
 * and sets the card stroke, check icon and shadow from checkedPosition, clicked and clickedAnswer.
 * Those fields are public and are not changed inside this class after construction, so each bind
 * reflects whatever they hold at that moment. Every bind also attaches a new click listener tied
 * to the answer just bound.
 */
package com.brilavio.parsnip.OnBoarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Game.MatchingQuestionFragment$ImgAnswersAdapter;
import com.brilavio.parsnip.Home.AdapterClickListener;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

public final class TutorialMatchingFragment$ImgAnswersAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Animation pushDownAnim;
    public final ArrayList answers;
    public final MatchingQuestionFragment$ImgAnswersAdapter textAnswersAdapter;
    public final TutorialMatchingFragment tutorialMatchingFragment;
    public boolean clicked;
    /**
     * Null until set from outside; while clicked is false, the card whose answer equals it gets
     * the check icon and shadow on bind.
     */
    public Answer clickedAnswer;
    /**
     * -1 means no card is checked, since adapter positions start at 0; the card whose position
     * equals this value gets a green stroke on bind.
     */
    public int checkedPosition;
    /**
     * Collects the drawable ids of answers shown as selected, one entry appended on each bind
     * where the clicked answer matches, so binding the same card twice adds it twice.
     */
    public final ArrayList usersFinalImgOrder;

    public TutorialMatchingFragment$ImgAnswersAdapter(
            FragmentActivity context, ArrayList answers, MatchingQuestionFragment$ImgAnswersAdapter textAnswersAdapter, TutorialMatchingFragment tutorialMatchingFragment) {
        this.usersFinalImgOrder = new ArrayList();
        this.checkedPosition = -1;
        this.clickedAnswer = null;
        this.clicked = false;
        this.answers = answers;
        this.context = context;
        this.textAnswersAdapter = textAnswersAdapter;
        this.tutorialMatchingFragment = tutorialMatchingFragment;
        this.pushDownAnim = AnimationUtils.loadAnimation(this.context, R.anim.push_down_anim);
    }

    @Override
    public final int getItemCount() {
        // The answers list is stored as passed in, so the count follows that list.
        return this.answers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder viewHolder = (TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder) holder;
        // The position comes from the holder, not from the parameter position, and this lookup
        // and the stroke checks below rely on it.
        int holderPos = viewHolder.getBindingAdapterPosition();
        Answer answer = (Answer) this.answers.get(holderPos);
        viewHolder.imgAnswer.setImageResource(answer.getLocalImage());
        // A progress gif left visible on a recycled holder is hidden on every bind.
        viewHolder.imgProgress.setVisibility(View.GONE);
        View imgChecked = viewHolder.imgChecked;
        MaterialCardView cardImgAnswer = viewHolder.cardImgAnswer;
        // Stroke rule: grey when this card is neither the checked position nor showing its check
        // icon, green when it is the checked position, and unchanged when it shows the icon but is
        // not the checked position. Example: with checkedPosition 2, binding position 0 with the
        // icon hidden gives grey, and binding position 2 gives green.
        if (this.checkedPosition != viewHolder.getBindingAdapterPosition() && imgChecked.getVisibility() != View.VISIBLE) {
            cardImgAnswer.setStrokeColor(context.getColor(R.color.grey_card_stroke));
        } else if (this.checkedPosition == viewHolder.getBindingAdapterPosition()) {
            cardImgAnswer.setStrokeColor(context.getColor(R.color.green));
        }
        // Runs only when clicked is false; the match uses Answer.equals, and a non-matching card
        // without the check icon is reset to grey.
        if (!this.clicked) {
            if (clickedAnswer != null && clickedAnswer.equals(answer)) {
                imgChecked.setVisibility(View.VISIBLE);
                viewHolder.shadowView.setVisibility(View.VISIBLE);
                this.usersFinalImgOrder.add(Integer.valueOf(answer.getLocalImage()));
            } else if (imgChecked.getVisibility() != View.VISIBLE) {
                cardImgAnswer.setStrokeColor(context.getColor(R.color.grey_card_stroke));
            }
        }
        // A new listener is set on each bind because the holder may be reused for another answer,
        // and the listener has to carry the answer just bound.
        cardImgAnswer.setOnClickListener(new AdapterClickListener(this, viewHolder, answer, 12));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; inflating against
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matching_img_answer_list_item, parent, false);
        TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder viewHolder = new TutorialMatchingFragment$ImgAnswersAdapter$ImgAnswersViewHolder(view);
        // Looked up once per holder, so later binds reuse these references.
        viewHolder.imgAnswer = view.findViewById(R.id.imgAnswer);
        viewHolder.cardImgAnswer = view.findViewById(R.id.cardPicAnswer);
        viewHolder.imgChecked = view.findViewById(R.id.imgChecked);
        viewHolder.imgProgress = view.findViewById(R.id.gifProgress);
        viewHolder.shadowView = view.findViewById(R.id.shadowView);
        return viewHolder;
    }
}
