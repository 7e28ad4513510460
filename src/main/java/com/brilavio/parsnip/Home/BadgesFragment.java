/*
 * Builds the badges screen. It inflates the layout, sets up the badge list with a divider and the
 * classId 0 layout manager, and then observes the activity-scoped MainViewModel's user data for
 * the lifetime of the fragment's view.
 */
package com.brilavio.parsnip.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.ViewModels.MainViewModel;
import com.brilavio.parsnip.R;

public class BadgesFragment extends Fragment {
  public RecyclerView recyclerViewBadges;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_badges, container, false);

    recyclerViewBadges = view.findViewById(R.id.recyclerViewBadges);

    recyclerViewBadges.setItemAnimator(null);

    // Setup that needs an activity is skipped when the fragment is detached, so the list is
    // returned with no layout manager and no observer.
    if (getActivity() != null) {
      recyclerViewBadges.addItemDecoration(new MaterialDividerItemDecoration(getActivity()));
      // With classId 0, each completed layout posts the runnable that clears the current user's
      // unseen-badges flag if it is set.
      recyclerViewBadges.setLayoutManager(new BadgesFragment$1(0, this));

      // Scoping the view model to the activity gives this fragment the same instance as other
      // fragments of that activity.
      MainViewModel viewModel =
          new ViewModelProvider(getActivity()).get(MainViewModel.class);
      viewModel.init();
      viewModel.userLiveData.observe(getViewLifecycleOwner(),
          new Query$$ExternalSyntheticLambda0(this, 17));
    }

    return view;
  }
}
