/*
 * Global-layout listener for the two comment bottom sheets. classId 0 casts the held fragment to
 * the recipe sheet, and any other value casts it to the question sheet. Both branches measure how
 * much of the root view lies below the visible window frame, may scroll the comment list, and then
 * post a follow-up runnable on the list half a second later.
 */
package com.brilavio.parsnip.Home;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.firestore.util.Util$$ExternalSyntheticLambda1;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment;
import com.brilavio.parsnip.Game.CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1;

public final class CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda0
    implements ViewTreeObserver.OnGlobalLayoutListener {
  public final int classId;
  /**
   * Must be the fragment type that matches classId, or the cast in onGlobalLayout throws
   * ClassCastException.
   */
  public final BottomSheetDialogFragment fragment;

  // Scrolls to the newest comment when the visible area shrinks by more than 15% (keyboard shown).
  @Override
  public final void onGlobalLayout() {
    switch (this.classId) {
      case 0:
        CommentOnRecipesBottomSheetDialogFragment commentOnRecipesBottomSheetDialogFragment = (CommentOnRecipesBottomSheetDialogFragment) this.fragment;
        Rect rect = new Rect();
        commentOnRecipesBottomSheetDialogFragment.recyclerViewComments.getWindowVisibleDisplayFrame(rect);
        int height = commentOnRecipesBottomSheetDialogFragment.recyclerViewComments.getRootView().getHeight();
        // Example: with a 2000 px root view and a visible frame ending at 1400, the 600 px gap
        // exceeds 300 (15%), so the list scrolls; a 100 px gap left by a system bar does not.
        if (height - rect.bottom > height * 0.15d) {
          commentOnRecipesBottomSheetDialogFragment.recyclerViewComments.smoothScrollToPosition(0);
        }
        // The delayed post runs on every layout pass, whether or not the list scrolled.
        commentOnRecipesBottomSheetDialogFragment.recyclerViewComments.postDelayed(new Util$$ExternalSyntheticLambda1(commentOnRecipesBottomSheetDialogFragment, 12), 500L);
        return;
      default:
        CommentOnQuestionBottomSheetDialogFragment commentOnQuestionBottomSheetDialogFragment = (CommentOnQuestionBottomSheetDialogFragment) this.fragment;
        Rect rect2 = new Rect();
        commentOnQuestionBottomSheetDialogFragment.recyclerViewComments.getWindowVisibleDisplayFrame(rect2);
        int height2 = commentOnQuestionBottomSheetDialogFragment.recyclerViewComments.getRootView().getHeight();
        if (height2 - rect2.bottom > height2 * 0.15d) {
          commentOnQuestionBottomSheetDialogFragment.recyclerViewComments.smoothScrollToPosition(0);
        }
        commentOnQuestionBottomSheetDialogFragment.recyclerViewComments.postDelayed(new CommentOnQuestionBottomSheetDialogFragment$$ExternalSyntheticLambda1(commentOnQuestionBottomSheetDialogFragment, 2), 500L);
        return;
    }
  }

  public CommentOnRecipesBottomSheetDialogFragment$$ExternalSyntheticLambda0(BottomSheetDialogFragment bottomSheetDialogFragment, int classId) {
    this.classId = classId;
    this.fragment = bottomSheetDialogFragment;
  }
}
