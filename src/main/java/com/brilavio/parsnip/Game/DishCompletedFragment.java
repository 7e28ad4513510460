/*
 * Shows the screen whose header congratulates the user on playing every level of the target dish,
 * and offers three ways out. onCreateView inflates the layout, throws confetti twice and wires the
 * recipe button, the new-dish button and the close icon. Each control builds a Completable from a
 * ConfigCacheClient$$ExternalSyntheticLambda0 given the object in Request.getInstance().tags, the
 * activity and a flag, then finishes the activity whether that Completable completes or fails.
 * onViewCreated runs after onCreateView returns; it hides the GameActivity toolbar, sends a
 * dish_completed analytics event for non-admin users and fills the header, reading user and dish
 * data from fields of the object returned by Request.getInstance().
 */
package com.brilavio.parsnip.Game;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient$$ExternalSyntheticLambda0;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;
import io.grpc.NameResolver$Args$Builder;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import okhttp3.Request;

/**
 * A {@link Fragment} subclass.
 */
public class DishCompletedFragment extends Fragment {

    /**
     * Public and assigned only in onCreateView; onViewCreated writes the header into it, which
     * works because the framework calls onViewCreated only after onCreateView has returned a view.
     */
    public AppCompatTextView tvHeader;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; nothing
     * is passed in, and all data is read from Request.getInstance() fields instead.
     */
    public DishCompletedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dish_completed, container, false);
        tvHeader = view.findViewById(R.id.tvHeader);
        AppCompatImageView imgClose = view.findViewById(R.id.imgClose);
        AppCompatButton btnShowRecipe = view.findViewById(R.id.btnShowRecipe);
        AppCompatButton btnPickNewDish = view.findViewById(R.id.btnPickNewDish);
        KonfettiView konfettiView = view.findViewById(R.id.konfettiView);
        // Two bursts are thrown: one right away and one posted to a Handler on the calling
        // thread's looper, so the second starts only after the current message, including this
        // inflation, has finished. Both are skipped when the fragment is not attached.
        if(getActivity() != null){
            Utils.throwKonfetti(konfettiView);
            new Handler().post(() -> Utils.throwKonfetti(konfettiView));
        }

        btnShowRecipe.setOnClickListener(v -> {
            if(getActivity()!= null){
                // The tags object is cast to NameResolver$Args$Builder and passed with the
                // activity and true; only this button passes true, the other two controls pass
                // false.
                NameResolver$Args$Builder tags = (NameResolver$Args$Builder) Request.getInstance().tags;
                Completable recipeEndCompletable = Completable.create(new ConfigCacheClient$$ExternalSyntheticLambda0(tags, getActivity(), true));

                // Unlike the other two controls there is no subscribeOn here, so the Completable's
                // create body runs on the thread that subscribes, the main thread of this click.
                // Both callbacks finish the activity with the same fade, so leaving never depends
                // on the outcome.
                recipeEndCompletable.subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (getActivity() != null) {
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.fade_in_anim,R.anim.fade_out_anim);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() != null) {
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.fade_in_anim,R.anim.fade_out_anim);
                        }
                    }
                });
            }
        });

        // Same Completable built with false, subscribed on the io scheduler so its create body
        // runs off the main thread.
        btnPickNewDish.setOnClickListener(v -> {
            if(getActivity()!= null){
                NameResolver$Args$Builder tags = (NameResolver$Args$Builder) Request.getInstance().tags;
                Completable recipeEndCompletable = Completable.create(new ConfigCacheClient$$ExternalSyntheticLambda0(tags, getActivity(), false));
                recipeEndCompletable
                        .subscribeOn(Schedulers.io())
                        .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (getActivity() != null) {
                            if(getActivity() != null) {
                                // The show-dishes flag is stored before finish() in both
                                // callbacks, so the screen the user returns to can read it
                                // whichever way the Completable ended.
                                Utils.setShowDishesAfterDishCompleted(getActivity(), true);
                                getActivity().finish();
                                getActivity().overridePendingTransition(R.anim.fade_in_anim, R.anim.fade_out_anim);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() != null) {
                            Utils.setShowDishesAfterDishCompleted(getActivity(),true);
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.fade_in_anim,R.anim.fade_out_anim);
                        }
                    }
                });
            }
        });

        // Builds the same false Completable as the new-dish button but stores no flag; only the
        // exit transition depends on the outcome: slide on completion, fade on error.
        imgClose.setOnClickListener(v -> {
            if(getActivity()!= null){
                NameResolver$Args$Builder tags = (NameResolver$Args$Builder) Request.getInstance().tags;
                Completable recipeEndCompletable = Completable.create(new ConfigCacheClient$$ExternalSyntheticLambda0(tags, getActivity(), false));
                recipeEndCompletable.subscribeOn(Schedulers.io())
                        .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (getActivity() != null) {
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getActivity() != null) {
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.fade_in_anim,R.anim.fade_out_anim);
                        }

                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast assumes the host is a GameActivity; any other host throws ClassCastException
        // here.
        if(getActivity()!=null){

            ((GameActivity)getActivity()).hideToolbar(true);

            FragmentActivity activity = getActivity();
            // dishId and title come from the target dish of the ParsnipUser held in
            // lazyCacheControl of the Request stored in Request.getInstance().method; the same
            // chain is walked again for the admin check and the header.
            String dishId = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId();
            String dishTitle = ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getTitle();

            //Admin users are not tracked
            if(!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getAdmin()){
                // Counts each dish in the DishRepository list whose isCompleted() is true; for
                // five dishes of which two report completed, the event carries
                // totalDishesCompleted = 2, and an empty list gives 0.
                int totalDishesCompleted = 0;
                for(Dish dish : (ArrayList<Dish>) ((DishRepository) Request.getInstance().headers).dishes){
                    if(dish.isCompleted()){
                        totalDishesCompleted++;
                    }
                }
                Properties properties = new Properties();
                // timestamp is the current time in epoch milliseconds; session ID is whatever
                // Seconds$Companion.getAppOpenedTime returns for this activity.
                properties.put("timestamp", Calendar.getInstance().getTimeInMillis());
                properties.put("session ID", Seconds$Companion.getAppOpenedTime(activity));
                properties.put("dishId", dishId);
                properties.put("title", dishTitle);
                properties.put("totalDishesCompleted", totalDishesCompleted);
                Analytics.with(activity).track("dish_completed", properties);
            }
        }



        // With a title of Lasagna the header reads " You played every level in Lasagna - nice
        // work!", leading space included.
        tvHeader.setText(" You played every level in "+ ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getTitle()+ " - nice work!");



    }
}
