package com.brilavio.parsnip.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.R;

/**
 * Dishes tab. Hosts the dish list, a chosen dish and its recipe in its child fragment manager,
 * under the tags DISHES_FRAGMENT, DISH_FRAGMENT and RECIPE_FRAGMENT.
 */
public class DishesParentFragment extends Fragment {

    public DishesParentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dishes_parent, container, false);

        // A new view always starts on the dish list.
        openDishesFragment();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && getActivity() != null) {
            for (String tag : new String[]{"DISHES_FRAGMENT", "DISH_FRAGMENT", "RECIPE_FRAGMENT"}) {
                Fragment child = getChildFragmentManager().findFragmentByTag(tag);
                if (child != null) {
                    // The target dish may have been changed on the home tab while this one was hidden.
                    if (child instanceof DishesFragment) {
                        ((DishesFragment) child).showSortedDishes();
                    }
                    ((HomeActivity) getActivity()).setupToolbarItems(tag);
                    return;
                }
            }
        }
    }

    public void openDishesFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.fragment_container, new DishesFragment(), "DISHES_FRAGMENT");
        ft.commitAllowingStateLoss();
    }

    /**
     * edit slides the dish in from the right (coming from the list); otherwise from the left
     * (coming back from the recipe).
     */
    public void openDishFragment(boolean edit) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (edit) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        ft.replace(R.id.fragment_container, new DishFragment(), "DISH_FRAGMENT");
        ft.commitAllowingStateLoss();
    }

    public void openRecipeFragment(Recipe recipe) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CURRENT_RECIPE", recipe);

        Fragment fragment = new RecipeFragment();
        fragment.setArguments(bundle);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        ft.replace(R.id.fragment_container, fragment, "RECIPE_FRAGMENT");
        ft.commitAllowingStateLoss();
    }
}
