/*
 * Turns two lists into rows of one of three kinds, fixed at construction. onCreateViewHolder picks
 * the layout and holder by kind, and onBindViewHolder casts back to the holder of the same kind.
 * Both switches must therefore stay in step. The lists are kept by reference, so edits the caller
 * makes show on the next bind.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.Game.MatchingAnswersViewHolder;
import com.brilavio.parsnip.Game.OrderingAnswersViewHolder;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

/**
 * Shared adapter; kind picks the rows. 0: the filter chips of the dishes tab (first list: filter
 * names, second list: the selected ones, changed by ActionClickListener case 2). 1: the matching
 * result, title beside its picture (first list: titles, second list: image links). 2: the ordering
 * result, the right order with each row green where the user placed it right and red where not
 * (first list: the user's order, second list: the right order).
 */
public final class DishesFragment$FiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int kind;
    /**
     * Typed for the filter chips; kinds 1 and 2 read them as raw lists.
     */
    public final ArrayList<String> filterList;
    public final ArrayList<String> selectedFilters;

    /**
     * The raw parameter types let kind 1 and kind 2 pass lists of other element types. Nothing is
     * copied, so kind 0 sees the caller's selection list as it changes.
     */
    public DishesFragment$FiltersAdapter(Context context, ArrayList first, ArrayList second, int kind) {
        this.context = context;
        this.filterList = first;
        this.selectedFilters = second;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        // Kind 2 counts the right order, so every correct answer gets a row even when the user's
        // order is shorter. For example, 4 right answers and 3 placed give 4 rows, and the fourth
        // shows red through the bounds check when binding. Kind 1 counts titles and reads the
        // image list at the same index, so that list must be at least as long.
        return kind == 2 ? selectedFilters.size() : filterList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows of one adapter share the layout chosen by kind. Any
        // kind other than 0 or 1 gets the ordering layout.
        switch (kind) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dishes_filter_list_item, parent, false);
                DishesFragment$FiltersAdapter$FiltersViewHolder holder = new DishesFragment$FiltersAdapter$FiltersViewHolder(view);
                holder.cardFilter = view.findViewById(R.id.cardFilter);
                holder.tvFilter = view.findViewById(R.id.tvFilter);
                holder.imgChecked = view.findViewById(R.id.imgChecked);
                return holder;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matching_answer_list_item, parent, false);
                MatchingAnswersViewHolder holder = new MatchingAnswersViewHolder(view);
                holder.tvAnswer = view.findViewById(R.id.tvAnswer);
                holder.imgAnswer = view.findViewById(R.id.imgAnswer);
                return holder;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ordering_answer_list_item, parent, false);
                OrderingAnswersViewHolder holder = new OrderingAnswersViewHolder(view);
                holder.cardAnswer = view.findViewById(R.id.cardAnswer);
                holder.tvHeader = view.findViewById(R.id.tvHeader);
                holder.tvAnswer = view.findViewById(R.id.tvAnswer);
                holder.imgHeader = view.findViewById(R.id.imgHeader);
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's binding position indexes every list. It is RecyclerView.NO_POSITION (-1)
        // when the holder has no place in this adapter, and get would then throw.
        int index = viewHolder.getBindingAdapterPosition();
        switch (kind) {
            case 0: {
                DishesFragment$FiltersAdapter$FiltersViewHolder holder = (DishesFragment$FiltersAdapter$FiltersViewHolder) viewHolder;
                // contains compares by equals, so a chip counts as selected by its text. Two chips
                // with the same name would always look selected together.
                String filter = filterList.get(index);
                holder.tvFilter.setText(filter);
                // Same looks as ActionClickListener case 2 gives on a tap.
                if (selectedFilters.contains(filter)) {
                    // Both branches set the card colour, the text colour and the tick. A recycled
                    // chip therefore never keeps the look of the filter it showed before.
                    holder.cardFilter.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green));
                    holder.tvFilter.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.imgChecked.setVisibility(View.VISIBLE);
                } else {
                    holder.cardFilter.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    holder.tvFilter.setTextColor(ContextCompat.getColor(context, R.color.green));
                    holder.imgChecked.setVisibility(View.GONE);
                }
                // A new listener on each bind carries this row's holder, so a reused card never
                // acts for its old filter.
                holder.cardFilter.setOnClickListener(new ActionClickListener(2, this, holder));
                return;
            }
            case 1: {
                MatchingAnswersViewHolder holder = (MatchingAnswersViewHolder) viewHolder;
                holder.tvAnswer.setText(filterList.get(index));
                // Loading through the application context ties the request to the app, not to the
                // row's screen. DiskCacheStrategy.ALL keeps both the fetched and the cropped image
                // on disk.
                Glide.with(context.getApplicationContext())
                        .load(selectedFilters.get(index))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imgAnswer);
                return;
            }
            default: {
                OrderingAnswersViewHolder holder = (OrderingAnswersViewHolder) viewHolder;
                // The lists are declared as String but hold Answer objects in this kind, so they
                // are read through raw ArrayList casts.
                Answer correct = (Answer) ((ArrayList) selectedFilters).get(index);
                // Places are shown from 1, so index 0 shows "1".
                holder.tvHeader.setText(String.valueOf(index + 1));
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.tvAnswer.setText(correct.getTitle());
                // A row is right only when the user's answer at the same place equals the correct
                // one. The index check covers a shorter user list. For example, right order A,B,C
                // against the user's B,A,C marks rows 1 and 2 red and row 3 green.
                boolean placedRight = index < filterList.size() && correct.equals(((ArrayList) filterList).get(index));
                holder.cardAnswer.setStrokeColor(ContextCompat.getColor(context, placedRight ? R.color.green : R.color.red));
                holder.imgHeader.setImageResource(placedRight ? R.drawable.checked : R.drawable.wrong_answer);
                holder.imgHeader.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
