/*
 * Shows the user's target dish: its title, a picture loaded by Glide and a vertical list of skill
 * categories built from the dish's levels. onCreateView binds the views and click handlers, then
 * subscribes to the activity-scoped MainViewModel so that each user update calls setupTargetDish
 * to rebuild the screen. onViewCreated shows a tutorial overlay when Request.getInstance().method
 * reports it should, and asks HomeActivity for the DISH_FRAGMENT toolbar items, while onResume
 * re-enables the bottom menu. The user, the recipes and the levels are all read from the shared
 * Request.getInstance() object, not kept in fragment fields.
 */
package com.brilavio.parsnip.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.card.MaterialCardView;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Category;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.DataLayer.ViewModels.MainViewModel;
import com.brilavio.parsnip.Misc.FullyExpandedRecyclerVIew;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;
import io.grpc.NameResolver$Args$Builder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

public class DishFragment extends Fragment {
    public AppCompatTextView tvDishTitle;
    public AppCompatImageView imgSelectedDish;
    public FullyExpandedRecyclerVIew recyclerViewCategories;
    /**
     * Made visible together with the tutorial overlay and hidden again when the overlay is
     * dismissed or not needed.
     */
    public View shadowView;
    /**
     * Tutorial overlay shown by onViewCreated; setupTargetDish also passes it to SkillsAdapter.
     */
    public CoordinatorLayout layoutTutorialView;
    /**
     * Loading indicator over the dish picture; ProgressListener with type 0 hides it whether the
     * Glide load succeeds or fails.
     */
    public GifImageView gifProgress;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_dish, container, false);

        tvDishTitle = view.findViewById(R.id.tvDishTitle);
        shadowView = view.findViewById(R.id.shadowView);
        // The feedback button, Discord card and recipe card are only needed here to attach click
        // listeners, so they stay local.
        AppCompatButton btnFeedback = view.findViewById(R.id.btnFeedback);
        MaterialCardView cardDiscord = view.findViewById(R.id.cardDiscord);
        imgSelectedDish = view.findViewById(R.id.imgDishPic);
        recyclerViewCategories = view.findViewById(R.id.recyclerViewCategories);
        MaterialCardView cardRecipe = view.findViewById(R.id.cardRecipe);
        layoutTutorialView = view.findViewById(R.id.layoutTutorialView);
        gifProgress = view.findViewById(R.id.gifProgress);

        // initialize layout manager
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(RecyclerView.VERTICAL);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The list needs its layout manager before setupTargetDish sets an adapter, or no rows
        // would be laid out.
        recyclerViewCategories.setLayoutManager(layoutManager);

        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException on click.
        btnFeedback.setOnClickListener(v -> {
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing.
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).showFeedbackDialog("home_bottom_card");
                }

        });

        // Records a home_discord_press event for non-admin users, then opens the discord_link
        // string with an ACTION_VIEW intent.
        cardDiscord.setOnClickListener(v -> {
            if (getActivity() != null) {
                FragmentActivity activity = getActivity();
                // only non-admin users are tracked
                if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()) {
                    Properties properties = new Properties();
                    // timestamp is the press time in epoch milliseconds, and session ID is
                    // whatever Seconds$Companion.getAppOpenedTime returns for this activity.
                    properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                    properties.put("session ID", Seconds$Companion.getAppOpenedTime(activity));
                    Analytics.with(activity).track("home_discord_press", properties);
                }
            }
            // Opening the link sits outside the tracking branch, so admin users reach it too.
            Intent appIntent = new Intent(Intent.ACTION_VIEW);
            appIntent.setData(Uri.parse(getString(R.string.discord_link)));
            startActivity(appIntent);
        });

        // Looks up the target dish's recipe id among the recipes held by
        // Request.getInstance().tags and asks the parent fragment to open the matching recipe.
        cardRecipe.setOnClickListener(v -> {
            Recipe tempRecipe;

            // With no target dish, or a recipe id that is null or empty, the click does nothing.
            if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish() != null) {
                if ((((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish()).getRecipe() != null && !(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish()).getRecipe().isEmpty()) {
                    String recipeUID = (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish()).getRecipe();

                    if (recipeUID != null && !recipeUID.isEmpty()) {
                        for (Recipe recipe : ((NameResolver$Args$Builder) Request.getInstance().tags).getRecipes()) {
                            // Ids compare case-insensitively, so "ABC12" matches "abc12"; the loop
                            // does not stop at a match, so every matching recipe is opened in
                            // turn.
                            if (recipe.getId().equalsIgnoreCase(recipeUID)) {
                                tempRecipe = recipe;

                                // Only a HomeParentFragment or DishesParentFragment parent can
                                // open the recipe; under any other parent the match is ignored.
                                if (getParentFragment() instanceof HomeParentFragment) {
                                    ((HomeParentFragment) getParentFragment()).openRecipeFragment(tempRecipe);
                                } else if (getParentFragment() instanceof DishesParentFragment) {
                                    ((DishesParentFragment) getParentFragment()).openRecipeFragment(tempRecipe);
                                }
                            }
                        }
                    }
                }
            }
        });

        if (getActivity() != null) {
            // Scoping the ViewModel to the activity lets this fragment share one MainViewModel
            // instance with anything else in the same activity.
            MainViewModel model = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            model.init();
            // With the view lifecycle owner, updates arrive only while the view is started and the
            // observer is removed when the view is destroyed; a value the LiveData already holds
            // is delivered once the view starts. The emitted user is ignored because
            // setupTargetDish reads it again from Request.getInstance().
            model.userLiveData.observe(getViewLifecycleOwner(), user -> setupTargetDish());
        }

        return view;
    }

    /**
     * Sets up the tutorial view based on whether the user has seen it before, and the toolbar items.
     *
     * @param view               View
     * @param savedInstanceState Bundle
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // if statement to show tutorial if the user hadn't seen it before
        if (((Request) Request.getInstance().method).shouldShowTutorial("DISH")) {
            // Tutorial status 2 is recorded before the overlay is built and status 1 after it, at
            // the end of this branch.
            if (getActivity() != null) {
                ((Request) Request.getInstance().method).updateTutorialStatus(getActivity(), 2);
            }
            // to get rid of it later
            shadowView.setVisibility(View.VISIBLE);

            // delay showing the tutorial view
            new Handler().postDelayed(() -> {
                // The visibility check stops the delayed task from animating the overlay in a
                // second time if it is already showing.
                if (layoutTutorialView.getVisibility() != View.VISIBLE) {
                    // set visibility of the tutorial layout to visible
                    layoutTutorialView.setVisibility(View.VISIBLE);

                    // Start Animation
                    if (getActivity() != null) {
                        layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down));
                    }
                }
            }, 500);

            // set up tutorial buttons
            View tutorialView = layoutTutorialView.findViewById(R.id.tutorialView);
            LinearLayoutCompat linearButton = layoutTutorialView.findViewById(R.id.linearButtons);
            linearButton.setVisibility(View.VISIBLE);
            // The shared tutorial layout is reused: its create-account button becomes "Got it",
            // and Not now is INVISIBLE, so it is hidden but keeps its space in the button row.
            AppCompatButton btnGotIt = layoutTutorialView.findViewById(R.id.btnCreateAcc);
            AppCompatButton btnNotNow = layoutTutorialView.findViewById(R.id.btnNotNow);
            btnNotNow.setVisibility(View.INVISIBLE);
            btnGotIt.setText(R.string.got_it);

            btnGotIt.setOnClickListener(v -> {
                // The handler only acts while the overlay is visible, so taps after it is hidden
                // change nothing.
                if (layoutTutorialView.getVisibility() == View.VISIBLE) {

                    // remove shadowView
                    shadowView.setVisibility(View.GONE);

                    // Set visibility to gone to get rid of it
                    layoutTutorialView.setVisibility(View.GONE);

                    if (getActivity() != null) {
                        layoutTutorialView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_down));
                    }
                }
            });

            // change the title and description of the tutorial view
            TextView tvTitle = tutorialView.findViewById(R.id.tvTitle);
            TextView tvDescription = tutorialView.findViewById(R.id.tvDescription);
            // Only the description text is shown; the title is hidden.
            if (getActivity() != null) {
                tvTitle.setVisibility(View.GONE);
                tvDescription.setText(R.string.tutorial_description_2);
            }

            // Set the new tutorial status
            if (getActivity() != null) {
                ((Request) Request.getInstance().method).updateTutorialStatus(getActivity(), 1);
            }

        } else {
            // User has seen tutorial before. Get rid of the layout
            shadowView.setVisibility(View.GONE);
            // Both views are hidden so that neither blocks the dish content below.
            layoutTutorialView.setVisibility(View.GONE);
        }

        // handle toolbar items
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setupToolbarItems("DISH_FRAGMENT");
        }
    }

    /**
     * Runs on each resume, so the bottom navigation is re-enabled whenever this fragment comes
     * back to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // enable bottom nav items
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).enableBottomMenuItems(true);
        }
    }

    /**
     * Rebuilds the title, image and category list from the current user's target dish. Without a
     * target dish nothing is shown.
     */
    public final void setupTargetDish() {
        // With no attached activity or no target dish the method returns early, and the title,
        // image and list keep whatever they showed before.
        if (getActivity() != null && ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish() != null) {

            tvDishTitle.setText(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getTitle());

            // The Glide load is posted to the current thread's Handler, so it runs after this
            // method returns; getActivity is checked again because the fragment may detach in
            // between.
            new Handler().post(() -> {
                if (getActivity() != null) {
                    // The application context keeps the Glide request from following this
                    // activity's lifecycle; DiskCacheStrategy.ALL caches both the source and the
                    // transformed image, and ProgressListener type 0 hides gifProgress when the
                    // load ends.
                    Glide.with(getActivity().getApplicationContext())
                            .load(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new ProgressListener(0, this))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop()
                            .into(imgSelectedDish);
                }
            });

            // get each category and their levels
            List<Category> targetDishCategories = new ArrayList<>();

            List<Level> shoppingLevels = new ArrayList<>();
            List<Level> prepLevels = new ArrayList<>();
            List<Level> makingLevels = new ArrayList<>();
            List<Level> ingredientLevels = new ArrayList<>();
            List<Level> techniqueLevels = new ArrayList<>();
            List<Level> equipmentLevels = new ArrayList<>();

            // The target dish's levels come from the DishRepository held in
            // Request.getInstance().body.
            List<Level> targetLevels = ((DishRepository) Request.getInstance().body).getTargetDishLevels();

            for (Level level : targetLevels) {
                if (level.getCategory() != null) {
                    String category = level.getCategory();

                    // The match is exact and case-sensitive: a category of "shopping" is kept,
                    // while "Shopping", any other string or null drops the level from every list.
                    switch (category) {
                        case "shopping":
                            shoppingLevels.add(level);
                            break;
                        case "prepping":
                            prepLevels.add(level);
                            break;
                        case "making":
                            makingLevels.add(level);
                            break;
                        case "ingredients":
                            ingredientLevels.add(level);
                            break;
                        case "techniques":
                            techniqueLevels.add(level);
                            break;
                        case "equipment":
                            equipmentLevels.add(level);
                            break;
                    }
                }
            }

            // Categories are added in a fixed order, Shopping, Ingredients, Equipment, Techniques,
            // Prepping, Making, whatever order the levels arrive in, and empty ones are skipped;
            // levels tagged [making, shopping, making] give two rows, Shopping with one level and
            // then Making with two, in their original order.
            if (!shoppingLevels.isEmpty())
                targetDishCategories.add(new Category("Shopping", shoppingLevels));

            if (!ingredientLevels.isEmpty())
                targetDishCategories.add(new Category("Ingredients", ingredientLevels));

            if (!equipmentLevels.isEmpty())
                targetDishCategories.add(new Category("Equipment", equipmentLevels));

            if (!techniqueLevels.isEmpty())
                targetDishCategories.add(new Category("Techniques", techniqueLevels));

            if (!prepLevels.isEmpty())
                targetDishCategories.add(new Category("Prepping", prepLevels));

            if (!makingLevels.isEmpty())
                targetDishCategories.add(new Category("Making", makingLevels));

            // Each call builds a new adapter, so every user update redraws the whole list; the
            // tutorial layout goes to SkillsAdapter as well.
            SkillsAdapter adapterCategories = new SkillsAdapter(getActivity(), (ArrayList) targetDishCategories, layoutTutorialView);
            recyclerViewCategories.setAdapter(adapterCategories);
        }
    }
}
