/*
 * Shows the levels of the user's current skills category inside HomeActivity. onCreateView reads
 * the category from the shared ParsnipUser, sets the matching title and image, and fills a
 * vertical list from DishRepository through a RecipeFragment$CommentsAdapter built with the value
 * 2. It also registers an observer on the activity's MainViewModel user LiveData. Afterwards
 * onViewCreated asks the host for this fragment's toolbar, and each onResume re-enables the bottom
 * menu.
 */
package com.brilavio.parsnip.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.firestore.Query$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.DataLayer.ViewModels.MainViewModel;
import com.brilavio.parsnip.Misc.FullyExpandedRecyclerVIew;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Request;

public class SkillsLevelsFragment extends Fragment {

    /**
     * Stays null when the category has no levels, because the adapter is only built for a
     * non-empty list.
     */
    public RecipeFragment$CommentsAdapter levelsRecyclerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        //enables bottom menu items whenever the fragment resumes
        if(getActivity() != null) {
            // The host must be a HomeActivity; any other activity makes this cast throw
            // ClassCastException.
            HomeActivity act = (HomeActivity) getActivity();
            act.enableBottomMenuItems(true);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //sets up toolbar items for this fragment
        if(getActivity() != null) {
            HomeActivity act = (HomeActivity) getActivity();
            // The tag is the same string SkillsParentFragment uses when it adds this fragment.
            act.setupToolbarItems("SKILLS_LEVELS_FRAGMENT");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With attachToRoot false the container only supplies layout parameters, and the fragment
        // manager attaches the view itself.
        final View view = inflater.inflate(R.layout.fragment_skills_levels, container, false);

        //instantiate elements from layout
        final AppCompatImageView imgType = view.findViewById(R.id.imgType);
        final AppCompatTextView tvType = view.findViewById(R.id.tvType);

        //recyclerview
        final FullyExpandedRecyclerVIew recyclerViewLevels = view.findViewById(R.id.recyclerViewLevels);

        //current category
        final String currentCategory = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCurrentCategory();

        //set category title name and photo
        switch (currentCategory.toLowerCase(Locale.ROOT)){
            case "ingredients":
                tvType.setText(getString(R.string.ingredients));
                imgType.setImageResource(R.drawable.ingredients);
                break;
            case "techniques":
                tvType.setText(getString(R.string.techniques));
                imgType.setImageResource(R.drawable.prepping);
                break;
            case "prepping":
                tvType.setText(getString(R.string.prepping));
                imgType.setImageResource(R.drawable.prepping);
                break;
            case "making":
                tvType.setText(getString(R.string.making));
                imgType.setImageResource(R.drawable.making);
                break;
            case "shopping":
                tvType.setText(getString(R.string.shopping));
                imgType.setImageResource(R.drawable.shopping);
                break;
            case "equipment":
                tvType.setText(getString(R.string.equipment));
                imgType.setImageResource(R.drawable.equipment);
                break;
        }

        //LayoutManagers that determines how items are arranged in the list (required for recyclerView).
        LinearLayoutManager levelsLinearLayoutManager = new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL);
        levelsLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //configure and set up the properties for the recyclerView objects
        recyclerViewLevels.setItemAnimator(null);
        // The item animator was cleared just above, so list changes are drawn at once without
        // change animations.
        recyclerViewLevels.setLayoutManager(levelsLinearLayoutManager);

        DishRepository dishRepository = (DishRepository) Request.getInstance().body;

        dishRepository.getCategoryLevels(currentCategory);

        //set up the recyclerView adapters
        if(!dishRepository.getCategoryLevels(currentCategory).isEmpty()) {
            ArrayList levelsArrayList = dishRepository.getCategoryLevels(currentCategory);
            levelsRecyclerAdapter = new RecipeFragment$CommentsAdapter(getActivity(), levelsArrayList, 2);
            recyclerViewLevels.setAdapter(levelsRecyclerAdapter);
        }


        //observes user data
        if(getActivity() != null) {
            // Scoping to the activity shares one MainViewModel with the activity's other
            // fragments.
            MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
            mainViewModel.init();

            // The observer, a Query$$ExternalSyntheticLambda0 built from this fragment and 24, is
            // tied to the view lifecycle, so it is dropped when the view is destroyed and a fresh
            // one is added each time the view is recreated.
            mainViewModel.userLiveData.observe(getViewLifecycleOwner(), new Query$$ExternalSyntheticLambda0(this, 24));

        }

        return view;

    }


}
