/*
 * Shows the comments of the current question in a bottom sheet and lets the user post a new one.
 * onCreateDialog sets the keyboard mode and a show listener that sizes the sheet. onCreateView
 * binds the views, calls fetchCurrentQuestionComments on the ExchangeFinder held by
 * Request.getInstance(), and wires the list, the editor action, the post button and a text
 * watcher. onViewCreated observes the shared comment live data and opens the keyboard after 100
 * ms. onDismiss removes the layout listener and the comments registration unless the activity is
 * only changing configuration.
 */
package com.brilavio.parsnip.Game;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView$10;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.brilavio.parsnip.DataLayer.ViewModels.QuestionCommentsViewModel;
import com.brilavio.parsnip.Home.BadgesFragment$1;
import com.brilavio.parsnip.Home.CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.Home.HomeFragment$SkillsAdapter;
import com.brilavio.parsnip.R;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

public class CommentOnQuestionBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public HomeFragment$SkillsAdapter commentsAdapter;
    public FloatingActionButton fabPostComment;
    /**
     * Kept so that onDismiss can remove the same listener instance that onCreateView added.
     */
    public CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda0 globalLayoutListener;
    public LinearLayoutCompat linearNoComments;
    public LottieAnimationView lottieLoading;
    public RecyclerView recyclerViewComments;
    public AppCompatTextView tvHeader;
    public AppCompatEditText txtPostComment;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is cast to BottomSheetDialog, and the show listener relies on that type too.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The window pans to keep the focused input above the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.setOnShowListener(new CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda2(this));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_comments_quiz, container, false);
        this.tvHeader = view.findViewById(R.id.tvHeader);
        this.txtPostComment = view.findViewById(R.id.txtPostComment);
        this.fabPostComment = view.findViewById(R.id.fabPostComment);
        this.linearNoComments = view.findViewById(R.id.linearNoComments);
        this.lottieLoading = view.findViewById(R.id.lottieLoading);
        this.recyclerViewComments = view.findViewById(R.id.recyclerViewComments);
        // With no activity or no current question there is nothing to show. The sheet dismisses
        // itself and returns the view with no listeners attached.
        if (getActivity() == null) {
            dismiss();
        } else {
            ExchangeFinder exchangeFinder = (ExchangeFinder) Request.getInstance().url;
            exchangeFinder.getClass();
            if (ExchangeFinder.getCurrentQuestion() == null) {
                dismiss();
            } else {
                // Comments are fetched only on a fresh creation. When the sheet is recreated the
                // saved state is non-null, and the fetch is not repeated.
                if (savedInstanceState == null) {
                    ((ExchangeFinder) Request.getInstance().url).fetchCurrentQuestionComments();
                }
                // INVISIBLE: the list keeps its layout space but stays hidden until it is
                // revealed with a fade-in.
                this.recyclerViewComments.setVisibility(View.INVISIBLE);
                // Reverse layout together with stack-from-end draws position 0 at the bottom and
                // fills the list upward, so a short list sits against the bottom edge.
                LinearLayoutManager linearLayoutManager = new BadgesFragment$1(1, this);
                linearLayoutManager.setReverseLayout(true);
                linearLayoutManager.setStackFromEnd(true);
                this.recyclerViewComments.setLayoutManager(linearLayoutManager);
                // With no item animator, list updates replace rows without animation.
                this.recyclerViewComments.setItemAnimator(null);
                // The global layout listener runs on every layout pass of the list and stays
                // registered until onDismiss removes it.
                this.globalLayoutListener = new CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda0(this, 1);
                this.recyclerViewComments.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
                this.txtPostComment.setOnEditorActionListener(new CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda0(this));
                this.fabPostComment.setOnClickListener(new MatchingQuestionFragment$$ExternalSyntheticLambda0(this, 8));
                this.txtPostComment.addTextChangedListener(new SearchView$10(this, 2));
            }
        }
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // On a configuration change both listeners are left in place. Otherwise the layout
        // listener and the comments registration are removed.
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            if (this.recyclerViewComments.getViewTreeObserver() != null) {
                this.recyclerViewComments.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
            }
            ListenerRegistrationImpl listenerRegistrationImpl = (ListenerRegistrationImpl) ((ExchangeFinder) Request.getInstance().url).commentsRegistration;
            // The registration can be null, so it is checked before remove is called.
            if (listenerRegistrationImpl != null) {
                listenerRegistrationImpl.remove();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getActivity() != null) {
            // The view model is scoped to the activity, so the same instance and its live data
            // outlive a recreated sheet.
            QuestionCommentsViewModel questionCommentsViewModel = new ViewModelProvider(getActivity()).get(QuestionCommentsViewModel.class);
            // The handle is copied from the ExchangeFinder only once; later sheets reuse the
            // stored live data.
            if (questionCommentsViewModel.commentMutableLiveData == null) {
                questionCommentsViewModel.commentMutableLiveData = (MutableLiveData) ((ExchangeFinder) Request.getInstance().url).questionCommentsLiveData;
            }
            // Observing with the view lifecycle owner ends updates when the sheet's view is
            // destroyed, so a recreated view does not stack duplicate observers.
            questionCommentsViewModel.commentMutableLiveData.observe(getViewLifecycleOwner(), new Query$$ExternalSyntheticLambda0(this, 13));
            // Show the keyboard shortly after the sheet appears
            new Handler().postDelayed(new CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1(this, 0), 100L);
        }
    }
}
