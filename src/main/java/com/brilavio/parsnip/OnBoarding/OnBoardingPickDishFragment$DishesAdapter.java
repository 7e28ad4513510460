/*
 * Feeds one of two onboarding lists through a single RecyclerView adapter, with classId choosing
 * the layout, holder type and bind logic. The three-argument constructor gives dish cards and the
 * two-argument one gives cooking-experience cards. The chosen item's position lives in
 * checkedPosition, and every bind re-derives from it whether the hosting OnBoardingActivity's next
 * button is enabled and whether the card shows the green stroke and check mark. Clicks go to
 * AdapterClickListener together with the adapter, holder and model. The context and the shared
 * user object are cast to concrete types, so the host must be an OnBoardingActivity.
 */
package com.brilavio.parsnip.OnBoarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Experience;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.Home.AdapterClickListener;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public final class OnBoardingPickDishFragment$DishesAdapter extends RecyclerView.Adapter {

    // 0: onboarding dish list, 1: cooking experience list
    public final int classId;
    /**
     * Adapter position of the chosen item, or -1 when none is chosen. Dish-mode binds only read
     * it, apart from storing the same value again; in experience mode a bind can set it once from
     * the user's saved experience.
     */
    public int checkedPosition = -1;
    public final Context context;
    /**
     * Raw list whose elements are cast per mode: to Dish when classId is 0 and to Experience
     * otherwise, so a list of the wrong element type fails with ClassCastException at bind.
     */
    public final List dishesList;

    /**
     * Two arguments select experience mode, classId 1; the list reference is stored as given.
     */
    public OnBoardingPickDishFragment$DishesAdapter(FragmentActivity activity, ArrayList dishesList) {
        this.classId = 1;
        this.dishesList = dishesList;
        this.context = activity;
    }

    /**
     * Three arguments always select dish mode, classId 0; the value of the third argument is never
     * read.
     */
    public OnBoardingPickDishFragment$DishesAdapter(FragmentActivity activity, ArrayList onBoardingDishes, int dishListMode) {
        classId = 0;
        dishesList = onBoardingDishes;
        context = activity;
    }

    /**
     * viewType is ignored, since each adapter instance shows one layout chosen by classId. Dish
     * rows inflate with the parent's context and experience rows with the stored context, both
     * unattached because RecyclerView adds the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (classId) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_list_item, parent, false);

                OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder viewHolder = new OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder(view);
                viewHolder.dishName = view.findViewById(R.id.tvDishName);
                viewHolder.imgDish = view.findViewById(R.id.imgDish);
                viewHolder.cardItem = view.findViewById(R.id.dishesListCard);
                viewHolder.linearDish = view.findViewById(R.id.linearDishesList);
                viewHolder.imgChecked = view.findViewById(R.id.imgChecked);
                viewHolder.imgProgress = view.findViewById(R.id.gifProgress);
                viewHolder.progressBar = view.findViewById(R.id.pbDish);
                viewHolder.cardDishTag = view.findViewById(R.id.cardDishTag);
                viewHolder.tvDishTag = view.findViewById(R.id.tvDishTag);
                viewHolder.shadowView = view.findViewById(R.id.shadowView);
                return viewHolder;
            }
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.experience_list_item, parent, false);
                // Experience rows reuse the holder type from OnBoardingExperienceFragment and fill
                // its five view fields here.
                OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder viewHolder = new OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder(view);
                viewHolder.cardExperience = view.findViewById(R.id.cardExperience);
                viewHolder.title = view.findViewById(R.id.tvTitle);
                viewHolder.description = view.findViewById(R.id.tvDescription);
                viewHolder.image = view.findViewById(R.id.imgExperience);
                viewHolder.imgChecked = view.findViewById(R.id.imgChecked);
                return viewHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (classId) {
            case 0: {
                OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder dishesViewHolder = (OnBoardingPickDishFragment$DishesAdapter$DishesViewHolder) holder;
                Dish model = (Dish) dishesList.get(dishesViewHolder.getBindingAdapterPosition());
                // Holders are recycled, so the image, text, tag, shadow and check mark are reset
                // first; otherwise a reused card could show the previous dish's image while the
                // new one loads. The progress bar becomes INVISIBLE, keeping its layout space.
                dishesViewHolder.imgDish.setImageDrawable(null);
                dishesViewHolder.dishName.setText("");
                dishesViewHolder.cardDishTag.setVisibility(View.GONE);
                dishesViewHolder.shadowView.setVisibility(View.GONE);
                dishesViewHolder.imgChecked.setVisibility(View.GONE);
                dishesViewHolder.progressBar.setVisibility(View.INVISIBLE);
                dishesViewHolder.dishName.setText(model.getTitle());
                if(context != null){
                    // Glide is given the application context, so the load is not bound to the
                    // activity's lifecycle; DiskCacheStrategy.ALL keeps both the fetched and the
                    // transformed image on disk for later binds.
                    Glide.with(context.getApplicationContext()).load(model.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transition(DrawableTransitionOptions.withCrossFade()).centerCrop()
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure as usual; the
                                    // loading indicators are left as they are.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Hides both loading indicators once the image arrives;
                                    // returning false still lets Glide put the drawable into
                                    // imgDish with the cross-fade.
                                    dishesViewHolder.imgProgress.setVisibility(View.GONE);
                                    dishesViewHolder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(dishesViewHolder.imgDish);
                }

                // The next button is enabled exactly when some item is chosen, and each bind
                // applies this again. With an empty list no bind happens, so the fragment's layout
                // callback is what disables the button.
                if(checkedPosition!=-1){
                    if(context != null){
                        ((OnBoardingActivity)context).enableNextButton(true);
                    }
                }
                else{
                    if(context != null){
                        ((OnBoardingActivity)context).enableNextButton(false);
                    }
                }
                // The chosen card gets the green stroke and check mark and writes its dish id to
                // the activity's selectedDish. For example, with checkedPosition 3 only the row at
                // position 3 turns green, while rows 0 to 2 take the grey branch.
                if(checkedPosition == dishesViewHolder.getBindingAdapterPosition()){
                    if(context != null){
                        dishesViewHolder.cardItem.setStrokeColor(context.getColor(R.color.green));
                    }
                    dishesViewHolder.imgChecked.setVisibility(View.VISIBLE);
                    checkedPosition = dishesViewHolder.getBindingAdapterPosition();
                    if(context != null){
                        ((OnBoardingActivity)context).selectedDish = model.getId();
                    }
                }
                else{
                    if(context != null){
                        dishesViewHolder.cardItem.setStrokeColor(context.getColor(R.color.grey_card_stroke));
                    }
                    dishesViewHolder.imgChecked.setVisibility(View.GONE);
                }
                // Seasonal dishes show the orange tag. Because this runs after the selection
                // styling, the orange stroke replaces green or grey whenever the dish is not the
                // user's target dish. For the target dish, only the width is set back to the
                // normal card width, as it is for every dish that is not seasonal.
                if(model.isSeasonal()){
                    dishesViewHolder.cardDishTag.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                    dishesViewHolder.cardDishTag.setVisibility(View.VISIBLE);
                    dishesViewHolder.tvDishTag.setVisibility(View.GONE);
                    dishesViewHolder.shadowView.setVisibility(View.GONE);
                    if(!model.getId().equalsIgnoreCase(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())){
                        dishesViewHolder.cardItem.setStrokeColor(ContextCompat.getColor(context, R.color.orange));
                        dishesViewHolder.cardItem.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.new_dish_card_stroke_width));
                    }
                    else{
                        dishesViewHolder.cardItem.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
                    }
                }
                else{
                    // Needed because a recycled holder that last showed a seasonal dish would
                    // otherwise keep the wider orange-stroke width.
                    dishesViewHolder.cardItem.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.card_stroke_width));
                }
                // A new listener is attached on every bind, so it always refers to the model now
                // shown in this holder.
                dishesViewHolder.linearDish.setOnClickListener(new AdapterClickListener(this, dishesViewHolder, model, 11));
                return;
            }
            default: {
                OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder experienceViewHolder = (OnBoardingExperienceFragment$ExperienceRecyclerAdapter$ViewHolder) holder;
                Experience model = (Experience) dishesList.get(experienceViewHolder.getBindingAdapterPosition());
                experienceViewHolder.title.setText(model.title);
                experienceViewHolder.description.setText(model.description);
                experienceViewHolder.image.setImageDrawable(model.image);
                if(context != null){
                    // Preselects the user's saved experience: while nothing is chosen, a title
                    // that matches it, ignoring case, marks this card and stores its position. If
                    // the match sits at position 2 and position 0 binds first, 0 goes grey, then 2
                    // sets checkedPosition to 2; from then on every card is styled by comparing
                    // its position with 2.
                    if(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getExperience().equalsIgnoreCase(model.title) && checkedPosition == -1){
                        experienceViewHolder.cardExperience.setStrokeColor(context.getColor(R.color.green));
                        checkedPosition = experienceViewHolder.getBindingAdapterPosition();
                        experienceViewHolder.imgChecked.setVisibility(View.VISIBLE);
                    }
                    else{
                        if(checkedPosition == experienceViewHolder.getBindingAdapterPosition()){
                            experienceViewHolder.cardExperience.setStrokeColor(context.getColor(R.color.green));
                            experienceViewHolder.imgChecked.setVisibility(View.VISIBLE);
                        }
                        else{
                            experienceViewHolder.cardExperience.setStrokeColor(context.getColor(R.color.grey_card_stroke));
                            // INVISIBLE rather than GONE keeps the check mark's space, so the card
                            // layout does not shift when the selection changes.
                            experienceViewHolder.imgChecked.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // Same rule as in dish mode: the next button follows whether checkedPosition is
                // set, which the preselection above may just have done.
                if(checkedPosition!=-1){
                    if(context != null){
                        ((OnBoardingActivity)context).enableNextButton(true);
                    }
                }
                else{
                    if(context != null){
                        ((OnBoardingActivity)context).enableNextButton(false);
                    }
                }

                // Rebinding replaces the listener so it carries this row's Experience.
                experienceViewHolder.cardExperience.setOnClickListener(new AdapterClickListener(this, experienceViewHolder, model, 9));
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so no bind runs and the adapter never touches the next
        // button.
        return dishesList.size();
    }
}
