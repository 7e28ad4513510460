/*
 * One RecyclerView adapter with two modes set by the constructor used; every method switches on
 * classId and casts the untyped fields to match. In answer mode, titles and images are parallel
 * lists, and each row shows text plus an image loaded through Glide. In settings mode, context
 * holds the main texts, titles holds a same-length array of subtexts set later through
 * setSubTextAtPosition, and images holds the icons. A settings row is collapsed to zero size when
 * shouldShowSetting says the player cannot run its command.
 */
package com.brilavio.parsnip.OnBoarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView$SettingViewHolder;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

// Serves both the tutorial's matching answers (classId 0) and the player's settings list (classId 1).
public final class TutorialActivity$MatchingAnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int classId;
    /**
     * The TutorialActivity in answer mode, or the StyledPlayerControlView whose player and context
     * the settings mode reads.
     */
    public final KeyEvent.Callback owner;
    /**
     * A Context in answer mode, but the main-text String[] in settings mode, which also sets the
     * item count there.
     */
    public final Object context;
    /**
     * ArrayList<String> of answer texts in answer mode, or the String[] of subtexts in settings
     * mode.
     */
    public final Object titles;
    /**
     * ArrayList<Integer> of image resource ids in answer mode, or the Drawable[] of icons in
     * settings mode.
     */
    public final Object images;

    /**
     * Answer mode. images must be at least as long as titles, because the item count comes from
     * titles and binding reads both lists at the same index.
     */
    public TutorialActivity$MatchingAnswersAdapter(TutorialActivity activity, ArrayList<String> titles, ArrayList<Integer> images, TutorialActivity context) {
        this.classId = 0;
        this.owner = activity;
        this.context = context;
        this.titles = titles;
        this.images = images;
    }

    public TutorialActivity$MatchingAnswersAdapter(StyledPlayerControlView view, String[] mainTexts, Drawable[] icons) {
        this.classId = 1;
        this.owner = view;
        this.context = mainTexts;
        // Starts as all nulls, so every subtext line is hidden until a value is set for it.
        this.titles = new String[mainTexts.length];
        this.images = icons;
    }

    @Override
    public int getItemCount() {
        switch (classId) {
            case 0:
                return ((ArrayList<?>) titles).size();
            default:
                return ((String[]) context).length;
        }
    }

    @Override
    public long getItemId(int position) {
        // Position ids are returned only in settings mode.
        switch (classId) {
            case 1:
                return position;
            default:
                return RecyclerView.NO_ID;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (classId) {
            case 0: {
                // Inflated with attachToRoot set to false because RecyclerView attaches the row
                // itself.
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.matching_answer_list_item, parent, false);
                TutorialActivity$MatchingAnswersAdapter$AnswersViewHolder row = new TutorialActivity$MatchingAnswersAdapter$AnswersViewHolder(root);
                row.tvAnswer = root.findViewById(R.id.tvAnswer);
                row.imgAnswer = root.findViewById(R.id.imgAnswer);
                return row;
            }
            default: {
                StyledPlayerControlView playerControlView = (StyledPlayerControlView) owner;
                View root = LayoutInflater.from(playerControlView.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false);
                return new StyledPlayerControlView$SettingViewHolder(playerControlView, root);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (classId) {
            case 0: {
                TutorialActivity$MatchingAnswersAdapter$AnswersViewHolder answerHolder = (TutorialActivity$MatchingAnswersAdapter$AnswersViewHolder) holder;
                // The index comes from the holder's binding adapter position, not from the
                // position parameter, and both lists are read at that same index.
                String title = ((ArrayList<String>) titles).get(answerHolder.getBindingAdapterPosition());
                int image = ((ArrayList<Integer>) images).get(answerHolder.getBindingAdapterPosition());

                answerHolder.tvAnswer.setText(title);

                // Loads the resource id through the application context, caching on disk with
                // DiskCacheStrategy.ALL and cross-fading into the centre-cropped image view.
                Glide.with(((Context) context).getApplicationContext())
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(answerHolder.imgAnswer);
                return;
            }
            default: {
                StyledPlayerControlView$SettingViewHolder settingHolder = (StyledPlayerControlView$SettingViewHolder) holder;
                View itemView = settingHolder.itemView;
                // Hidden settings get 0x0 layout params instead of being removed, so adapter
                // positions keep matching the array indexes.
                if (shouldShowSetting(position)) {
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }

                settingHolder.mainTextView.setText(((String[]) context)[position]);

                String subText = ((String[]) titles)[position];
                TextView subTextView = settingHolder.subTextView;
                // A null subtext hides the line; a non-null one is written as is.
                if (subText == null) {
                    subTextView.setVisibility(View.GONE);
                } else {
                    subTextView.setText(subText);
                }

                Drawable icon = ((Drawable[]) images)[position];
                ImageView iconView = settingHolder.iconView;
                if (icon == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setImageDrawable(icon);
                }
                return;
            }
        }
    }

    /**
     * Settings mode only: titles must be the String[] here, and the change shows once the row is
     * bound again.
     */
    public final void setSubTextAtPosition(int position, String subText) {
        ((String[]) titles)[position] = subText;
    }

    /**
     * Returns false when there is no player, so every row collapses. Position 0 needs command 13,
     * position 1 needs both 30 and 29, and every later position is always shown.
     */
    public final boolean shouldShowSetting(int position) {
        StyledPlayerControlView playerControlView = (StyledPlayerControlView) owner;
        Player player = playerControlView.player;
        if (player == null) {
            return false;
        }
        if (position == 0) {
            return ((BasePlayer) playerControlView.player).isCommandAvailable(13);
        }
        if (position == 1) {
            return ((BasePlayer) playerControlView.player).isCommandAvailable(30)
                    && ((BasePlayer) playerControlView.player).isCommandAvailable(29);
        }
        return true;
    }
}
