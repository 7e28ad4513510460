/*
 * Handles a Firestore query snapshot by rebuilding the repository's shared dishes list, ordering
 * it and signalling an RxJava CompletableEmitter. Each document becomes a Dish carrying its
 * document id, is marked new when created at or after date, has its image preloaded into Glide's
 * disk cache, and is added; the list is then passed through Utils.removeDuplicates, sorted and
 * posted to dishLiveData before the emitter completes. A null snapshot forwards a non-null error
 * to the emitter instead.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.Misc.Utils;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

public record DishRepositoryEventListener(DishRepository repository, Date date, Context context, CompletableEmitter emitter) implements EventListener {

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException e) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (snapshot != null) {
            ArrayList<Dish> dishes = repository.dishes;
            // Clearing the shared list first means anyone holding it sees it empty until the
            // refill ends.
            dishes.clear();
            // iterate through the dish collection and store those documents as Dish objects
            try {
                Iterator it = snapshot.iterator();
                while (it.hasNext()) {
                    QueryDocumentSnapshot document = (QueryDocumentSnapshot) it.next();
                    Dish dish = document.toObject(Dish.class);
                    dish.setId(document.getId());
                    // Inclusive comparison in epoch milliseconds: createdAt equal to
                    // date.getTime() still counts as new.
                    if (dish.getCreatedAt() >= date.getTime())
                        dish.setNewDish(true);

                    // add image url to preload cache
                    if (dish.getImage() != null) {
                        // Using the application context keeps the preload from being tied to an
                        // activity's lifecycle.
                        Glide.with(context.getApplicationContext()).load(dish.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    }

                    dishes.add(dish);
                    Log.i("DISH_REPOSITORY", dish.getId());
                }
            } catch (Exception ex) {
                Log.i("DISH_REPOSITORY", ex.toString());
            }

            Utils.removeDuplicates(dishes);

            // DishRepositoryFunction(8) extracts getOrder, so dishes end in ascending order.
            dishes.sort(Comparator.comparing(new DishRepositoryFunction(8)));
            repository.dishLiveData.setValue(dishes);

            if (!emitter.isDisposed())
                emitter.onComplete();

        } else {
            // getClass() throws NullPointerException when repository is null, before any error
            // reaches the emitter.
            repository.getClass();
            // When both snapshot and error are null, nothing is signalled.
            if (e != null && !emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
