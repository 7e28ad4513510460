/*
 * Shows the onboarding dish grid in two columns and switches the shared next button to its final
 * label. Dishes come from the DishRepository reached through Request.getInstance(). An already
 * sorted list is used at once; otherwise a fetch runs and the adapter is attached when it
 * completes. Either way the adapter is DishesAdapter in dish mode, and the fragment marks itself
 * as current on the OnBoardingActivity host.
 */
package com.brilavio.parsnip.OnBoarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

public class OnBoardingPickDishFragment extends Fragment {
    public OnBoardingPickDishFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_on_boarding_dish_pick, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.dishesList);
        // onLayoutCompleted runs after each layout pass, so it applies the button label again and
        // disables the next button when the adapter has no items, a case the adapter cannot catch
        // because it gets no binds. While getAdapter() is null the button state is left alone.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2){
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                if(getActivity() != null){
                    ((OnBoardingActivity)getActivity()).btnNext.setText(((OnBoardingActivity)getActivity()).getString(R.string.let_s_go));
                    if(recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 0){
                        ((OnBoardingActivity)getActivity()).enableNextButton(false);
                    }
                }
            }
        });
        recyclerView.setItemAnimator(null);
        // AtomicReference serves as a final holder that the completion lambda can write the
        // adapter into.
        AtomicReference<OnBoardingPickDishFragment$DishesAdapter> adapter = new AtomicReference<>();
        if(getActivity()!=null){
            ((OnBoardingActivity)getActivity()).currentFragment = "ON_BOARD_PICK_DISH_FRAGMENT";
            // A non-empty sorted list means the dishes are already loaded, so the grid is filled
            // without fetching.
            if(!((DishRepository) Request.getInstance().headers).getSortedDishesForOnboarding().isEmpty()){
                ArrayList<Dish> onBoardingDishes = ((DishRepository) Request.getInstance().headers).getSortedDishesForOnboarding();
                adapter.set(new OnBoardingPickDishFragment$DishesAdapter(getActivity(), onBoardingDishes, 0));
                recyclerView.setAdapter(adapter.get());
            }
            else{
                ((DishRepository) Request.getInstance().headers)
                        .fetchDishesForOnboarding(getActivity())
                        .addOnCompleteListener(task -> {
                            // The fragment may be detached by the time the fetch completes, so
                            // getActivity() is checked again. The adapter is then set on the UI
                            // thread, reading the sorted list afresh after the fetch.
                            if(getActivity() != null) getActivity().runOnUiThread(() -> {
                                ArrayList<Dish> onBoardingDishes = ((DishRepository) Request.getInstance().headers).getSortedDishesForOnboarding();
                                adapter.set(new OnBoardingPickDishFragment$DishesAdapter(OnBoardingPickDishFragment.this.getActivity(), onBoardingDishes, 0));
                                recyclerView.setAdapter(adapter.get());
                            });
                        });
            }
        }
        // Sent only on first creation, not when the fragment is restored from saved state.
        if(getActivity() != null && savedInstanceState == null){
            Seconds$Companion.sendOnboardingScreen(getActivity(), "14");
        }
        return view;
    }
}
