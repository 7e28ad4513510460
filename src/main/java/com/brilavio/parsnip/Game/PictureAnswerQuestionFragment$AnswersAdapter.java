/*
 * Shows a question's answers as image cards in a RecyclerView. onCreateViewHolder inflates each
 * row and wires its views into the holder; onBindViewHolder dims answers marked incorrect, starts
 * a Glide load of the answer picture with a listener that hides the row's progress GIF, and
 * attaches a click listener. The adapter keeps the list it was given and reads both the item count
 * and the items straight from it, so its order and the incorrect flags come from whoever owns that
 * list.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Home.AdapterClickListener;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

public final class PictureAnswerQuestionFragment$AnswersAdapter extends RecyclerView.Adapter<PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder>{
    public final Context context;
    public final ArrayList answers;
    public boolean isClicked = false;
    /**
     * Loaded once per adapter and shared by every row rather than reloaded on each bind.
     */
    public final Animation pushDownAnim;

    public PictureAnswerQuestionFragment$AnswersAdapter(FragmentActivity context, ArrayList answers) {
        this.context = context;
        this.answers = answers;
        pushDownAnim = AnimationUtils.loadAnimation(context, R.anim.push_down_anim);
    }

    @NonNull
    @Override
    public PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View AnswerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_answer_list_item, parent, false);
        PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder  answersViewHolder = new PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder(AnswerView);
        answersViewHolder.cardAnswer = AnswerView.findViewById(R.id.cardPicAnswer);
        answersViewHolder.imgAnswer = AnswerView.findViewById(R.id.imgAnswer);
        answersViewHolder.imgProgress = AnswerView.findViewById(R.id.gifProgress);
        answersViewHolder.shadowView = AnswerView.findViewById(R.id.shadowView);
        return answersViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PictureAnswerQuestionFragment$AnswersAdapter$AnswersViewHolder holder, int position) {
        // Indexes the answers with the holder's current binding adapter position rather than the
        // position argument.
        int currentPosition = holder.getBindingAdapterPosition();
        Answer currentAnswer = (Answer) answers.get(currentPosition);

        // Both branches set the shadow visibility because holders are recycled; without the else,
        // a reused row would keep the shadow of an earlier incorrect answer.
        if (currentAnswer.isMarkedIncorrect()){
            holder.cardAnswer.setRippleColor(ContextCompat.getColorStateList(context, R.color.transparent));
            holder.shadowView.setVisibility(View.VISIBLE);
        } else{
            holder.shadowView.setVisibility(View.GONE);
        }

        // Media takes precedence over answerImage; the listener's last argument, 0 or 1, tells it
        // which of the two URLs to report on failure. If both are null, no load is started.
        if (currentAnswer.getMedia()!=null){
            // Loads through the application context, so the request follows the application's
            // lifecycle rather than the activity's; DiskCacheStrategy.ALL caches both the original
            // and the transformed image on disk.
            Glide.with(context.getApplicationContext())
                    .load(currentAnswer.getMedia().getMediaLink())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(new PictureAnswerQuestionFragment$AnswersAdapter$1(this, holder, currentAnswer, 0))
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgAnswer);
        } else if (currentAnswer.getAnswerImage()!=null){
            Glide.with(context.getApplicationContext())
                    .load(currentAnswer.getAnswerImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(new PictureAnswerQuestionFragment$AnswersAdapter$1(this, holder, currentAnswer, 1))
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgAnswer);
        }

        // A new AdapterClickListener is set on each bind, replacing the one a recycled card had,
        // with 6 as its last argument.
        holder.cardAnswer.setOnClickListener(new AdapterClickListener(this, currentAnswer, holder, 6));

    }

    @Override
    public int getItemCount() {
        // Counts straight from the shared list, so a change to that list needs a notify call
        // before the grid shows it.
        return answers.size();
    }

}
