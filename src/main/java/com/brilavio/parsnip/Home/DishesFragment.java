/*
 * Shows the chip row and a two-column dish grid, and sends every filter or data change through
 * DishRepository. showSortedDishes passes copies of the repository's dishes and the current
 * selection to sortDishes. The dishLiveData observer then puts the published list into a new grid
 * adapter. The chip adapter edits selectedFilters in place, and its change notification calls
 * showSortedDishes again.
 */
package com.brilavio.parsnip.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Request;

/**
 * List of all dishes, in the order DishRepository.sortDishes gives (target dish first), narrowed
 * by the filter chips above it: experience levels and "completed". A dish tap makes it the target
 * dish and opens it.
 */
public class DishesFragment extends Fragment {

    public RecyclerView recyclerViewDishes;
    public DishesFragment$FiltersAdapter filtersAdapter;
    /**
     * This list is owned here and shared with the chip adapter, which adds and removes names in
     * it. showSortedDishes passes only a copy.
     */
    public final ArrayList<String> selectedFilters = new ArrayList<>();

    public DishesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dishes, container, false);

        RecyclerView recyclerViewFilters = view.findViewById(R.id.recyclerViewFilters);
        recyclerViewDishes = view.findViewById(R.id.recyclerViewDishes);

        if (getActivity() != null) {
            recyclerViewDishes.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // With no item animator, rebinding a chip or swapping the grid redraws at once,
            // without change animations.
            recyclerViewDishes.setItemAnimator(null);
            recyclerViewFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewFilters.setItemAnimator(null);

            // Filter names are the values found in the dishes' "filters" lists.
            ArrayList<String> filters = new ArrayList<>();
            // Locale.ROOT makes the lowercasing independent of the device language's case rules.
            // "completed" is a fixed word and is not taken from resources.
            filters.add(getString(R.string.first_timer).toLowerCase(Locale.ROOT));
            filters.add(getString(R.string.beginner).toLowerCase(Locale.ROOT));
            filters.add(getString(R.string.intermediate).toLowerCase(Locale.ROOT));
            filters.add(getString(R.string.advanced).toLowerCase(Locale.ROOT));
            filters.add("completed");
            filtersAdapter = new DishesFragment$FiltersAdapter(getActivity(), filters, selectedFilters, 0);
            recyclerViewFilters.setAdapter(filtersAdapter);

            // A chip tap rebinds its row (ActionClickListener case 2); the list is sorted again.
            filtersAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    showSortedDishes();
                }
            });
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            DishRepository dishRepository = (DishRepository) Request.getInstance().headers;
            // sortDishes publishes its result here; every change of filters or data comes back.
            dishRepository.dishLiveData.observe(getViewLifecycleOwner(), dishes -> {
                if (getActivity() != null) {
                    // Each published list replaces the grid's adapter. The check skips a result
                    // that arrives after the fragment has left its activity.
                    recyclerViewDishes.setAdapter(new DishesFragment$DishesAdapter(this, dishes, getActivity()));
                }
            });
            // The first sort fills the grid before any chip is tapped, after the observer is in
            // place.
            showSortedDishes();

            ((HomeActivity) getActivity()).setupToolbarItems("DISHES_FRAGMENT");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).enableBottomMenuItems(true);
        }
    }

    @SuppressWarnings("unchecked")
    public void showSortedDishes() {
        DishRepository dishRepository = (DishRepository) Request.getInstance().headers;
        // Both arguments are fresh ArrayList copies, so sortDishes can reorder or narrow them
        // without touching the repository's list or the chips' selection.
        dishRepository.sortDishes(new ArrayList<Dish>(dishRepository.dishes), new ArrayList<>(selectedFilters));
    }
}
