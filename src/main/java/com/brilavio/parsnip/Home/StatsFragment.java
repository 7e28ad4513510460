/*
 * Shows the user's stats in seven text views, filled through a LiveData observer registered on the
 * activity-scoped UserViewModel. The LiveData is copied into the view model from the Request
 * singleton the first time it is needed there, and reused on later view creations.
 */
package com.brilavio.parsnip.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.ViewModels.UserViewModel;
import com.brilavio.parsnip.R;

import okhttp3.Request;

public class StatsFragment extends Fragment {
	
	/** fields */

	//components
	public AppCompatTextView tvLevelsCompleted;
	/**
	 * These view fields are set in onCreateView and point at the views of the most recent
	 * inflation.
	 */
	public AppCompatTextView tvStarCount;
	public AppCompatTextView tvCurrentStreak;
	public AppCompatTextView tvLongestStreak;
	public AppCompatTextView tvRecipesUnlocked;
	public AppCompatTextView tvDishesCooked;
	public AppCompatTextView tvThreeStarLevels;

	
	
	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_stats, container, false);

        //instantiate elements from layout
        tvLevelsCompleted = view.findViewById(R.id.tvLevelsCompleted);
        tvStarCount = view.findViewById(R.id.tvStarCount);
        tvCurrentStreak = view.findViewById(R.id.tvCurrentStreak);
        tvLongestStreak = view.findViewById(R.id.tvLongestStreak);
        tvRecipesUnlocked = view.findViewById(R.id.tvRecipesUnlocked);
        tvDishesCooked = view.findViewById(R.id.tvDishesCooked);
        tvThreeStarLevels = view.findViewById(R.id.tvThreeStarLevels);

        //observes user stats
        if(getActivity() != null) {

            // Scoping to the activity shares one UserViewModel among its fragments, so the
            // LiveData set below outlives this fragment's view.
            final UserViewModel statsViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);

            //user live data is taken from the repository on first use
            if(statsViewModel.userMutableLiveData == null) {
                statsViewModel.userMutableLiveData = (MutableLiveData) ((Request) Request.getInstance().method).method;
            }

            // Observing with the view lifecycle owner stops updates once this view is destroyed,
            // so a rebuilt view does not leave a stale observer writing to old text views.
            statsViewModel.userMutableLiveData.observe(getViewLifecycleOwner(), new Query$$ExternalSyntheticLambda0(this, 26));

        }

        return view;

    }


    @Override
    public void onResume() {
        super.onResume();

    }
	
}
