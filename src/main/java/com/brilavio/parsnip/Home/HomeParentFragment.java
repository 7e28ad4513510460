/*
 * Hosts one child screen at a time in fragment_container, swapping among the home, dish and recipe
 * screens with slide animations. Each open method builds a new child fragment and replaces the
 * current one under a fixed tag. onHiddenChanged reads those tags to tell HomeActivity which
 * toolbar set to show when this parent becomes visible again.
 */
package com.brilavio.parsnip.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.R;

public class HomeParentFragment extends Fragment {

    public HomeParentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_parent, container, false);

        // Runs on every view creation, so re-creating the view replaces whatever child was showing
        // with a fresh home screen.
        openHomeFragment();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Tags are checked in the order home, dish, recipe; each open replaces the container's
            // child, and if no tag matches the toolbar is left as it was.
            if (getChildFragmentManager().findFragmentByTag("HOME_FRAGMENT") != null) {
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).setupToolbarItems("HOME_FRAGMENT");
                }
            } else if (getChildFragmentManager().findFragmentByTag("DISH_FRAGMENT") != null) {
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).setupToolbarItems("DISH_FRAGMENT");
                }
            } else if(getChildFragmentManager().findFragmentByTag("RECIPE_FRAGMENT") != null) {
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).setupToolbarItems("RECIPE_FRAGMENT");
                }
            }
        }
    }

    public void openHomeFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        Fragment fragment = new HomeFragment();

        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.fragment_container, fragment, "HOME_FRAGMENT");
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost that such a change may not be restored.
        ft.commitAllowingStateLoss();
    }

    public void openDishFragment(boolean edit) {
        FragmentManager childFragmentManager = getChildFragmentManager();

        // Editing uses the right-hand slide pair, as opening a recipe does; otherwise the
        // left-hand pair used for the home screen.
        if (edit) {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left);
            ft.replace(R.id.fragment_container, new DishFragment(), "DISH_FRAGMENT");
            ft.commitAllowingStateLoss();
        } else {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
            ft.replace(R.id.fragment_container, new DishFragment(), "DISH_FRAGMENT");
            ft.commitAllowingStateLoss();
        }
    }

    public void openRecipeFragment(Recipe recipe) {
        Bundle bundle = new Bundle();
        // The recipe travels in the new fragment's arguments under CURRENT_RECIPE, which the
        // framework keeps when it re-creates that fragment.
        bundle.putParcelable("CURRENT_RECIPE", recipe);

        Fragment fragment = new RecipeFragment();
        fragment.setArguments(bundle);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        ft.replace(R.id.fragment_container, fragment, "RECIPE_FRAGMENT");
        ft.commitAllowingStateLoss();
    }
}
