/*
 * Shows one recipe passed in under CURRENT_RECIPE: title, time, servings, an optional source link,
 * ingredients and numbered steps in two RecipeFragment$StepsAdapter lists, and comments observed
 * through an activity-scoped RecipesCommentsViewModel. On first creation it asks the object in
 * Request.getInstance().tags to fetch the recipe's comments; onDestroy removes that listener
 * registration only when the activity is not changing configuration, so a rotation neither
 * refetches nor loses the listener. Opening a recipe adds its id to the user's opened recipes and
 * merges that list into the user's document.
 */
package com.brilavio.parsnip.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.segment.analytics.Analytics$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.CompletedRecipe;
import com.brilavio.parsnip.DataLayer.Models.Ingredient;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.ViewModels.RecipesCommentsViewModel;
import com.brilavio.parsnip.Game.GameActivity$$ExternalSyntheticLambda5;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import io.grpc.NameResolver$Args$Builder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

public class RecipeFragment extends Fragment {
	public AppCompatTextView tvViewComments;
	public LinearLayoutCompat linearNoComments;
	public GifImageView imgProgress;
	public RecyclerView recyclerViewComments;
	public RecipeFragment$CommentsAdapter commentsAdapter;
	/**
	 * Set from the arguments in onCreateView and read by the made-this click handler and the
	 * comments sheet.
	 */
	public Recipe currentRecipe = null;

	public RecipeFragment() {
	// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_recipe, container, false);

		// The rest of onCreateView reads currentRecipe without a null check, so the fragment needs
		// a CURRENT_RECIPE argument.
		if (getArguments() != null && !getArguments().isEmpty()) {
			currentRecipe = getArguments().getParcelable("CURRENT_RECIPE");
			// Fetches only on first creation; after recreation the activity-scoped view model and
			// the registration kept by onDestroy still serve the comments.
			if (savedInstanceState == null) {
				((NameResolver$Args$Builder) Request.getInstance().tags).fetchCurrentRecipeComments(currentRecipe);
			}
		}

		AppCompatImageView imgDishPic = view.findViewById(R.id.imgDishPic);
		AppCompatTextView tvRecipeName = view.findViewById(R.id.tvRecipeName);
		AppCompatTextView tvTime = view.findViewById(R.id.tvTime);
		LinearLayoutCompat linearLink = view.findViewById(R.id.linearExternalLink);
		AppCompatTextView tvLink = view.findViewById(R.id.tvExtLink);
		AppCompatButton btnMade = view.findViewById(R.id.btnIMadeThis);
		AppCompatTextView tvServings = view.findViewById(R.id.tvServings);
		AppCompatButton btnWriteComment = view.findViewById(R.id.btnWriteComment);
		linearNoComments = view.findViewById(R.id.linearNoComments);
		tvViewComments = view.findViewById(R.id.tvView);
		imgProgress = view.findViewById(R.id.gifProgress);
		RecyclerView listIngredients;
		listIngredients = view.findViewById(R.id.listIngredients);
		// Both lists drop the item animator, so rows change without animation; only ingredients
		// get divider lines.
		listIngredients.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
		listIngredients.setItemAnimator(null);
		if (getActivity() != null) {
			listIngredients.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		}
		RecyclerView listSteps = view.findViewById(R.id.listSteps);
		listSteps.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
		listSteps.setItemAnimator(null);
		recyclerViewComments = view.findViewById(R.id.recyclerViewComments);
		// The comments list cannot scroll vertically, and reverse layout with stack from end puts
		// item 0 at the bottom, so the last comment in the list shows first at the top.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		linearLayoutManager.setReverseLayout(true);
		linearLayoutManager.setStackFromEnd(true);
		recyclerViewComments.setLayoutManager(linearLayoutManager);
		recyclerViewComments.setItemAnimator(null);
		// Scoped to the activity, so the view model outlives this fragment's view; its live data
		// is taken from Request.getInstance().tags only once, and each new view observes that same
		// object until its view lifecycle ends.
		RecipesCommentsViewModel viewModel = new ViewModelProvider(getActivity()).get(RecipesCommentsViewModel.class);
		if (viewModel.commentMutableLiveData == null) {
			viewModel.commentMutableLiveData = (MutableLiveData) ((NameResolver$Args$Builder) Request.getInstance().tags).recipeCommentsLiveData;
		}
		viewModel.commentMutableLiveData.observe(getViewLifecycleOwner(), new Query$$ExternalSyntheticLambda0(this, 23));

		tvRecipeName.setText(currentRecipe.getTitle());
		// The link row shows only when the source, its title and its link are all present and
		// non-empty; tapping the title opens the link with an ACTION_VIEW intent.
		if (currentRecipe.getRecipeSource() != null && currentRecipe.getRecipeSource().getTitle() != null
			&& currentRecipe.getRecipeSource().getLink() != null
			&& !currentRecipe.getRecipeSource().getTitle().isEmpty()
			&& !currentRecipe.getRecipeSource().getLink().isEmpty()) {
			linearLink.setVisibility(View.VISIBLE);
			tvLink.setText(currentRecipe.getRecipeSource().getTitle());
			tvLink.setOnClickListener((v) -> {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse(currentRecipe.getRecipeSource().getLink()));
				startActivity(browserIntent);
			});
		} else {
			linearLink.setVisibility(View.GONE);
		}

		// Handler() binds to this thread's looper, so the image work runs after the current
		// message, once onCreateView has returned.
		new Handler().post(new Analytics$$ExternalSyntheticLambda0(27, this, imgDishPic));

		tvTime.setText(currentRecipe.getTime());
		tvServings.setText(currentRecipe.getServings());

		ArrayList<Ingredient> ingredientsList = currentRecipe.getIngredients();
		// listType 1 selects ingredient rows and 0 the numbered steps.
		RecipeFragment$StepsAdapter ingredientsAdapter = new RecipeFragment$StepsAdapter(1, ingredientsList);
		listIngredients.setAdapter(ingredientsAdapter);

		ArrayList<String> stepsList = currentRecipe.getSteps();
		RecipeFragment$StepsAdapter stepsAdapter = new RecipeFragment$StepsAdapter(0, stepsList);
		listSteps.setAdapter(stepsAdapter);

		// A recipe without an id, or one already in openedRecipes, writes nothing, so each recipe
		// id is recorded once.
		if (currentRecipe.getId() != null && !((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getOpenedRecipes().contains(currentRecipe.getId())) {
			Request userRepository = (Request) Request.getInstance().method;
			// Mark the recipe as opened and merge the updated list into the user's document
			((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getOpenedRecipes().add(currentRecipe.getId());
			// SetOptions.merge replaces only the openedRecipes field and leaves the rest of the
			// user document as it is. The id is added to the local list before the write, so a
			// later open skips the write whatever its outcome.
			HashMap<String, Object> openedRecipesUpdate = new HashMap<>();
			openedRecipesUpdate.put("openedRecipes",
				((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getOpenedRecipes());
			((CollectionReference) userRepository.url)
				.document(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId())
				.set(openedRecipesUpdate, SetOptions.merge())
				.addOnCompleteListener(new GameActivity$$ExternalSyntheticLambda5(userRepository, 6));
		}

		tvViewComments.setOnClickListener((v) -> {
			openBottomSheetCommentsFragment();
		});

		btnWriteComment.setOnClickListener((v) -> {
			openBottomSheetCommentsFragment();
		});

		// The made-this button hides when any completed recipe's id matches this one ignoring
		// case; every completed entry needs a non-null id for equalsIgnoreCase.
		for (CompletedRecipe recipe : ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes()) {
			if (currentRecipe != null && recipe.getId().equalsIgnoreCase(currentRecipe.getId())) {
				btnMade.setVisibility(View.GONE);
				break;
			}
		}
		// Case 0 receives this fragment, for its activity and currentRecipe, and the button
		// itself.
		btnMade.setOnClickListener(new ActionClickListener(0, this, btnMade));

		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removal is skipped during a configuration change, matching the fetch that is skipped
		// when savedInstanceState is non-null.
		if (getActivity() != null && !getActivity().isChangingConfigurations()) {
			ListenerRegistrationImpl registration = (ListenerRegistrationImpl) ((NameResolver$Args$Builder) Request.getInstance().tags).recipeCommentsRegistration;
			if (registration != null)
				registration.remove();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the bottom menu each time this screen resumes.
		if (getActivity() != null) {
			((HomeActivity) getActivity()).enableBottomMenuItems(true);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Sets up HomeActivity's toolbar for the recipe screen once the view exists.
		if (getActivity() != null) {
			((HomeActivity) getActivity()).setupToolbarItems("RECIPE_FRAGMENT");
		}
	}

	public void openBottomSheetCommentsFragment() {
		// Needs an attached activity and a recipe; the sheet gets the recipe under the same
		// CURRENT_RECIPE key and is shown through the child fragment manager tagged
		// COMMENTS_FRAGMENT.
		if (getActivity() != null && currentRecipe != null) {
			CommentOnRecipesBottomSheetDialogFragment fragment = new
				CommentOnRecipesBottomSheetDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("CURRENT_RECIPE", currentRecipe);
			fragment.setArguments(bundle);
			fragment.show(getChildFragmentManager(), "COMMENTS_FRAGMENT");
		}
	}
}
