/*
 * Feeds the picture column of a matching question from a list of Answer objects or, when built
 * with the tutorial constructor, a column of title rows from the same list. Each picture bind
 * loads the image with Glide, hides the loading GIF once the load ends either way, and sets check
 * mark, shadow and card stroke from checkedPosition, clicked, clickedAnswer and the keys in
 * usersFinalImgOrder. setAnswerCorrect clears clicked, stores the answer and asks for rebinding,
 * and that rebind is where a picture row's key gets appended. Taps are handed to an
 * AdapterClickListener made on each bind.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Home.AdapterClickListener;
import com.brilavio.parsnip.OnBoarding.TutorialMatchingFragment;
import com.brilavio.parsnip.OnBoarding.TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;


public final class MatchingQuestionFragment$ImgAnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position of the chosen row; at -1 no bound row gets the green stroke. No method of
     * this class writes it.
     */
    public int checkedPosition = -1;
    public final Context context;
    public final ArrayList<Answer> answers;
    /**
     * Keys of placed pictures in placement order: the media link when the answer has media, the
     * answer image otherwise. A key enters at most once, so two answers sharing a picture link
     * share one entry.
     */
    public final ArrayList<String> usersFinalImgOrder = new ArrayList<>();
    public final Animation pushDownAnim;
    /**
     * Declared as Object so that either the game's title adapter or the tutorial fragment fits;
     * this class only stores it.
     */
    public final Object textAnswersAdapter;
    public final MatchingQuestionFragment matchingQuestionFragment;
    public TutorialMatchingFragment tutorialMatchingFragment;
    /**
     * While true, both bind methods skip the clickedAnswer branch; the only write in this class is
     * setAnswerCorrect setting it back to false.
     */
    public boolean clicked = false;
    public Answer clickedAnswer = null;

    public MatchingQuestionFragment$ImgAnswersAdapter(FragmentActivity context, ArrayList<Answer> answers, MatchingQuestionFragment$TextAnswersAdapter textAnswersAdapter, MatchingQuestionFragment matchingQuestionFragment) {

        this.answers = answers;
        this.context = context;
        this.textAnswersAdapter = textAnswersAdapter;
        this.matchingQuestionFragment = matchingQuestionFragment;
        pushDownAnim = AnimationUtils.loadAnimation(context, R.anim.push_down_anim);
    }

    /**
     * The tutorial's title column: the same selection state, with title rows instead of pictures.
     * textAnswersAdapter then holds the tutorial fragment.
     */
    public MatchingQuestionFragment$ImgAnswersAdapter(TutorialMatchingFragment tutorialMatchingFragment, FragmentActivity context, ArrayList<Answer> answers, TutorialMatchingFragment textAnswersAdapter) {
        this.answers = answers;
        this.context = context;
        this.textAnswersAdapter = textAnswersAdapter;
        // With no game fragment here, the non-null tutorialMatchingFragment is what switches
        // onCreateViewHolder to title rows.
        this.matchingQuestionFragment = null;
        this.tutorialMatchingFragment = tutorialMatchingFragment;
        pushDownAnim = AnimationUtils.loadAnimation(context, R.anim.push_down_anim);
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored; the mode set at construction chooses the layout for every row.
        if (tutorialMatchingFragment != null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matching_tv_answer_list_item, parent, false);
            TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder holder = new TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder(view);
            holder.tvTitle = view.findViewById(R.id.tvAnswer);
            holder.cardTitle = view.findViewById(R.id.cardAnswer);
            holder.imgChecked = view.findViewById(R.id.imgChecked);
            holder.shadowView = view.findViewById(R.id.shadowView);
            return holder;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matching_img_answer_list_item, parent, false);

        MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder holder = new MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder(view);
        holder.imgAnswer = view.findViewById(R.id.imgAnswer);
        holder.cardImgAnswer = view.findViewById(R.id.cardPicAnswer);
        holder.imgChecked = view.findViewById(R.id.imgChecked);
        holder.imgProgress = view.findViewById(R.id.gifProgress);
        holder.shadowView = view.findViewById(R.id.shadowView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, set by onCreateViewHolder, picks the bind method; both read the
        // holder's binding position rather than the position argument.
        if (holder instanceof TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder) {
            onBindTitleViewHolder((TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder) holder);
        } else {
            onBindViewHolder((MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder) holder, position);
        }
    }

    /** A tutorial title row: the same stroke and check rules as the game's title rows. */
    private void onBindTitleViewHolder(TutorialMatchingFragment$TextAnswersAdapter$TextAnswersViewHolder holder) {
        Answer answer = answers.get(holder.getBindingAdapterPosition());
        holder.tvTitle.setText(answer.getTitle());
        // Grey when the row is not the chosen one and shows no check mark, green when it is the
        // chosen one; a row that shows a check mark but is not chosen keeps its earlier stroke.
        if (checkedPosition != holder.getBindingAdapterPosition() && holder.imgChecked.getVisibility() != View.VISIBLE) {
            holder.cardTitle.setStrokeColor(context.getColor(R.color.grey_card_stroke));
        } else if (checkedPosition == holder.getBindingAdapterPosition()) {
            holder.cardTitle.setStrokeColor(context.getColor(R.color.green));
        }
        // Unlike picture rows, this path only turns the check mark and shadow on and records no
        // key; otherwise a recycled holder keeps what it showed before.
        if (!clicked && clickedAnswer != null && clickedAnswer.equals(answer)) {
            holder.imgChecked.setVisibility(View.VISIBLE);
            holder.shadowView.setVisibility(View.VISIBLE);
        }
        // A fresh listener on each bind ties taps on this recycled card to the answer it now
        // shows; title rows pass code 13 where picture rows pass 3.
        holder.cardTitle.setOnClickListener(new AdapterClickListener(this, holder, answer, 13));
    }

    public void onBindViewHolder(@NonNull MatchingQuestionFragment$ImgAnswersAdapter$ImgAnswersViewHolder holder, int position) {

        Answer answer = answers.get(holder.getBindingAdapterPosition());

        // The media link takes priority over the answer image, and the key below follows the same
        // rule, so a row's stored key names the picture it loaded. With the application context,
        // Glide ties the request to the application's lifecycle rather than this screen's.
        if (answer.getMedia() != null)
            Glide.with(context.getApplicationContext())
                    .load(answer.getMedia().getMediaLink())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The GIF is hidden on failure as well as on success, and the failing
                            // link is reported; returning false leaves Glide's own failure
                            // handling of the target in place.
                            holder.imgProgress.setVisibility(View.GONE);
                            Seconds$Companion.failedLoadImage(context, answer.getMedia().getMediaLink());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.imgProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgAnswer);
        else
            Glide.with(context.getApplicationContext())
                    .load(answer.getAnswerImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.imgProgress.setVisibility(View.GONE);
                            // Same handling as the media branch, reporting the answer image that
                            // failed.
                            Seconds$Companion.failedLoadImage(context, answer.getAnswerImage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.imgProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgAnswer);

        // Holders are recycled, so the check mark and shadow are set again from the placed keys.
        // Rows showing a check mark keep their stroke unless they are the checked position.
        String key = answer.getMedia() != null ? answer.getMedia().getMediaLink() : answer.getAnswerImage();
        holder.imgChecked.setVisibility(usersFinalImgOrder.contains(key) ? View.VISIBLE : View.GONE);
        holder.shadowView.setVisibility(holder.imgChecked.getVisibility());
        // Example with checkedPosition 2: row 2 turns green, row 0 with no check mark turns grey,
        // and row 1 showing a check mark keeps its earlier stroke.
        if (checkedPosition != holder.getBindingAdapterPosition() && holder.imgChecked.getVisibility() != View.VISIBLE) {
            holder.cardImgAnswer.setStrokeColor(context.getColor(R.color.grey_card_stroke)); //Not chosen
        } else if (checkedPosition == holder.getBindingAdapterPosition()) {
            holder.cardImgAnswer.setStrokeColor(context.getColor(R.color.green)); //Chosen
        }
        // While no tap is pending, a row matching clickedAnswer is shown as placed and its key is
        // added once, however often the row is bound again.
        if (!clicked) {
            if (clickedAnswer != null && clickedAnswer.equals(answer)) {
                holder.imgChecked.setVisibility(View.VISIBLE);
                holder.shadowView.setVisibility(View.VISIBLE);
                if (!usersFinalImgOrder.contains(key))
                    usersFinalImgOrder.add(key);
            } else {
                // This can undo the green set above: with checkedPosition 1 and clickedAnswer in
                // row 3, row 1 is painted green and then grey if it shows no check mark.
                if(holder.imgChecked.getVisibility() != View.VISIBLE)
                    holder.cardImgAnswer.setStrokeColor(context.getColor(R.color.grey_card_stroke));
            }
        }

        // Rebuilt on each bind so the listener holds the answer this recycled holder now shows.
        holder.cardImgAnswer.setOnClickListener(new AdapterClickListener(this, holder, answer, 3));
    }

    /**
     * With clicked false, the next bind runs the clickedAnswer branch. Given an answer, only the
     * row at checkedPosition is redrawn, and it is marked and its key appended only if its answer
     * equals the one given; given null, every row is redrawn and none matches, so only check marks
     * and strokes refresh.
     */
    public void setAnswerCorrect(Answer clickedAnswer) {

        clicked = false;
        this.clickedAnswer = clickedAnswer;
        if (clickedAnswer != null) {
            notifyItemChanged(checkedPosition);
            // The caller's own Answer object is flagged, so the flag is seen wherever that object
            // is held.
            clickedAnswer.setMarkedIncorrect(true);
        } else
            notifyItemRangeChanged(0, getItemCount());
    }
}
