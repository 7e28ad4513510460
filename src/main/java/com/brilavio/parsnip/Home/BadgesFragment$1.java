/*
 * A linear layout manager whose classId picks an extra step after each completed layout pass. Ids
 * 0 and 2, and any id other than 0 through 5, post a runnable to a new Handler; ids 1, 3, 4 and 5
 * only run the base pass.
 */
package com.brilavio.parsnip.Home;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.util.Util$$ExternalSyntheticLambda1;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;

// Layout manager shared by several screens; classId selects what runs after each layout pass.
public final class BadgesFragment$1 extends WrapContentLinearLayoutManager {
  /**
   * Chooses the branch in onLayoutCompleted and is set once by the constructor.
   */
  public final int classId;
  public final Object host;

  @Override
  public final void onLayoutCompleted(RecyclerView.State state) {
    switch (this.classId) {
      case 0:
        super.onLayoutCompleted(state);
        // A Handler built with no arguments uses the calling thread's looper, so the runnable runs
        // after this layout pass returns rather than inside it.
        new Handler().post(new BadgesFragment$1$$ExternalSyntheticLambda0(0));
        return;
      case 1:
        super.onLayoutCompleted(state);
        return;
      case 2:
        super.onLayoutCompleted(state);
        new Handler().post(new Util$$ExternalSyntheticLambda1(this, 9));
        return;
      case 3:
        super.onLayoutCompleted(state);
        return;
      case 4:
        super.onLayoutCompleted(state);
        return;
      case 5:
        super.onLayoutCompleted(state);
        return;
      default:
        super.onLayoutCompleted(state);
        new Handler().post(new Util$$ExternalSyntheticLambda1(this, 19));
        return;
    }
  }

  public BadgesFragment$1(int classId, Object host) {
    super(1);
    this.classId = classId;
    this.host = host;
  }
}
