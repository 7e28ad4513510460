package com.brilavio.parsnip.Game;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.OnBoarding.TutorialMatchingRunnable;

/**
 * Layout manager that checks, after each layout pass, whether the bottom shadow of its screen is
 * still needed. classId 2: the onboarding motivation list (TutorialMatchingRunnable case 1);
 * classId 3: the tutorial matching pictures (TutorialMatchingRunnable case 0).
 */
public final class MatchingQuestionFragment$1 extends LinearLayoutManager {
    public final Fragment fragment;
    public final RecyclerView recyclerView;
    public final int classId;

    public MatchingQuestionFragment$1(Fragment fragment, RecyclerView recyclerView, int classId) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.classId = classId;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (classId == 2) {
            new Handler().post(new TutorialMatchingRunnable(1, this, recyclerView));
        } else if (recyclerView.getAdapter() != null && recyclerView.getChildCount() >= recyclerView.getAdapter().getItemCount()) {
            // The check reads the last picture row, so it waits until every row is laid out.
            new Handler().post(new TutorialMatchingRunnable(0, this, recyclerView));
        }
    }
}
