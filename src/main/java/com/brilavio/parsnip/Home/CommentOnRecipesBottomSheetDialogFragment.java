/*
 * Shows a recipe's comments in a bottom sheet that opens fully expanded and cannot be dragged,
 * with a field and a button for posting. onCreateView reads the recipe from the arguments and
 * starts a comments fetch only on a fresh creation. It points the activity-scoped
 * RecipesCommentsViewModel at the shared comments live data when the view model has none, then
 * wires the list observer, the click handlers and the text watcher. On a real dismissal, the
 * global-layout listener and the shared comments listener registration are removed; during a
 * configuration change both stay in place.
 */
package com.brilavio.parsnip.Home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView$10;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.ViewModels.RecipesCommentsViewModel;
import com.brilavio.parsnip.R;

import io.grpc.NameResolver$Args$Builder;

import okhttp3.Request;

public class CommentOnRecipesBottomSheetDialogFragment extends BottomSheetDialogFragment {

  /**
   * Read from the CURRENT_RECIPE argument; later steps assume it is non-null.
   */
  public Recipe currentRecipe;

  public SkillsAdapter commentsAdapter;

  public AppCompatEditText txtPostComment;

  public FloatingActionButton fabPostComment;

  public LinearLayoutCompat linearNoComments;

  public LottieAnimationView lottieLoading;

  public RecyclerView recyclerViewComments;

  public View topShadow;

  /**
   * Kept in a field so onDismiss can remove the same instance that was registered.
   */
  public CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda0 globalLayoutListener;

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Resizing the window for the keyboard changes the visible frame that the global-layout
    // listener measures.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    return dialog;
  }

  @Override public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.bottom_sheet_comments_recipe, container, false);

    AppCompatTextView tvQuestion = view.findViewById(R.id.tvQuestion);
    txtPostComment = view.findViewById(R.id.txtPostComment);
    fabPostComment = view.findViewById(R.id.fabPostComment);
    topShadow = view.findViewById(R.id.topShadowView);
    AppCompatImageView imgClose = view.findViewById(R.id.imgClose);
    linearNoComments = view.findViewById(R.id.linearNoComments);
    lottieLoading = view.findViewById(R.id.lottieLoading);
    recyclerViewComments = view.findViewById(R.id.recyclerViewComments);

    // Without an activity or arguments, the sheet dismisses itself and returns the bare view, so
    // no listeners are attached and currentRecipe stays null.
    if (getActivity() == null || getArguments() == null || getArguments().isEmpty()) {
      dismiss();
      return view;
    }

    currentRecipe = getArguments().getParcelable("CURRENT_RECIPE");

    // A restored fragment skips the fetch and relies on data fetched earlier.
    if (savedInstanceState == null) {
      ((NameResolver$Args$Builder) Request.getInstance().tags).fetchCurrentRecipeComments(currentRecipe);
    }

    String boldRecipeName = "<b>" + currentRecipe.getTitle() + "</b>";
    String text = "What are your thoughts on this " + boldRecipeName + " recipe?";
    tvQuestion.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));

    recyclerViewComments.setVisibility(View.INVISIBLE);
    // classId 3 adds nothing after layout, unlike the badges screen's classId 0.
    BadgesFragment$1 layoutManager = new BadgesFragment$1(3, this);
    // Stacking from the end keeps the last items in view and anchors a short list to the bottom.
    layoutManager.setStackFromEnd(true);
    recyclerViewComments.setLayoutManager(layoutManager);
    recyclerViewComments.setItemAnimator(null);
    globalLayoutListener = new CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda0(this, 0);
    recyclerViewComments.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    RecipesCommentsViewModel commentsViewModel =
        new ViewModelProvider(getActivity()).get(RecipesCommentsViewModel.class);

    // Only the first sheet in this activity assigns the live data; later sheets reuse the same
    // object through the shared view model.
    if (commentsViewModel.commentMutableLiveData == null) {
      commentsViewModel.commentMutableLiveData =
          (MutableLiveData) ((NameResolver$Args$Builder) Request.getInstance().tags).recipeCommentsLiveData;
    }

    // Observing through the view lifecycle owner drops the observer when the view is destroyed.
    commentsViewModel.commentMutableLiveData.observe(getViewLifecycleOwner(),
        new SkillsFragmentDelegate(4, this, layoutManager));

    imgClose.setOnClickListener(new CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda1(this, 0));

    fabPostComment.setOnClickListener(new CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda1(this, 1));

    txtPostComment.addTextChangedListener(new SearchView$10(this, 3));

    return view;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // A configuration change returns here and leaves both listeners in place; a detached fragment
    // also returns here.
    if (getActivity() == null || getActivity().isChangingConfigurations()) return;

    if (recyclerViewComments.getViewTreeObserver() != null) {
      recyclerViewComments.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    // Removing the registration stops further updates for the recipe's comments; a null
    // registration is skipped.
    ListenerRegistrationImpl listenerRegistration =
        (ListenerRegistrationImpl) ((NameResolver$Args$Builder) Request.getInstance().tags).recipeCommentsRegistration;

    if (listenerRegistration != null) {
      listenerRegistration.remove();
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    BottomSheetBehavior bottomSheetBehavior =
        BottomSheetBehavior.from((View) view.getParent());
    // Because it is expanded, skips the collapsed state and cannot be dragged, the sheet must be
    // closed by other means, such as the close button.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    bottomSheetBehavior.setSkipCollapsed(true);
    bottomSheetBehavior.setDraggable(false);
  }
}
