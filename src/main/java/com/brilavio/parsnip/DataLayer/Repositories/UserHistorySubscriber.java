/*
 * Supplies the work behind three Completables over the user's progress. Variant 0 registers a
 * snapshot listener on the user's History subcollection and keeps its registration in
 * request.tags. Variant 1 marks dishes whose levels appear in the user's history and records new
 * dish ids in completedDishes. Only when that list grew does it merge the list into the user's
 * document and complete through TaskResultListener. Any other variant copies the stars of each
 * history entry onto the matching level. Variants 1 and 2 change the shared dish and level objects
 * in place.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda1;
import com.google.firebase.firestore.SetOptions;
import com.brilavio.parsnip.DataLayer.Models.CompletedRecipe;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public final class UserHistorySubscriber implements CompletableOnSubscribe {
    // Selects which of the merged callbacks runs.
    public final int variant;
    public final Request request;

    public UserHistorySubscriber(Request request, int variant) {
        this.variant = variant;
        this.request = request;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        switch (this.variant) {
            case 0:
                // The listener receives the emitter, so when this Completable ends depends on that
                // listener; the stored registration is what can later remove it.
                request.tags = ((CollectionReference) request.url)
                        .document(((ParsnipUser) request.lazyCacheControl).getUserId()).collection("History")
                        .addSnapshotListener(new Query$$ExternalSyntheticLambda1(3, request, emitter));
                return;
            case 1: {
                boolean changed = false;
                for (Dish dish : (ArrayList<Dish>) ((DishRepository) Request.getInstance().headers).dishes) {
                    // Counts history entries, not distinct levels. For a dish with levels A, B and
                    // C, history entries A, A and B give 3, which equals the size, so the dish
                    // counts as done.
                    int completedLevels = 0;
                    for (UserHistory userHistory : ((ParsnipUser) request.lazyCacheControl).getUserHistory()) {
                        if (dish.getLevels().contains(userHistory.getLevel())) {
                            completedLevels++;
                        }
                    }
                    // A dish counts as done if the count equals its level count or its id is
                    // already listed.
                    if (completedLevels != dish.getLevels().size()
                            && !((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                            .getCompletedDishes().contains(dish.getId())) {
                        continue;
                    }
                    // Flags are only ever set to true here, so a dish flagged by an earlier run
                    // stays flagged. completedAndMade needs a completed recipe whose id matches
                    // the dish's recipe, ignoring case.
                    dish.setCompleted(true);
                    for (CompletedRecipe completedRecipe : ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                            .getCompletedRecipes()) {
                        if (completedRecipe.getId().equalsIgnoreCase(dish.getRecipe())) {
                            dish.setCompletedAndMade(true);
                            break;
                        }
                    }
                    // The id is added to the local list, so the one merged write after the loop
                    // sends the updated list.
                    if (!((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                            .getCompletedDishes().contains(dish.getId())) {
                        ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                                .getCompletedDishes().add(dish.getId());
                        changed = true;
                    }
                }
                // The emitter ends only after every dish is checked: TaskResultListener variant 0
                // publishes the user and completes once the write is stored, or passes its error on.
                if (changed) {
                    // The map holds only completedDishes, and MERGE_ALL_FIELDS leaves the
                    // document's other fields untouched.
                    HashMap hashMap = new HashMap<>();
                    hashMap.put("completedDishes",
                            ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
                            .getCompletedDishes());
                    ((CollectionReference) request.url)
                            .document(((ParsnipUser) request.lazyCacheControl).getUserId())
                            .set(hashMap, SetOptions.MERGE_ALL_FIELDS)
                            .addOnCompleteListener(new TaskResultListener(request, emitter, 0));
                } else if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
                return;
            }
            default: {
                // The list from the Request instance's body is read as levels. Every level is
                // cleared first, so one with no history entry ends with null stars, and when
                // several entries match, the first entry's stars win.
                for (Level level : (ArrayList<Level>) ((DishRepository) Request.getInstance().body).dishes) {
                    level.setStars(null);
                    for (UserHistory userHistory : ((ParsnipUser) request.lazyCacheControl).getUserHistory()) {
                        if (level.getLevelId().equalsIgnoreCase(userHistory.getLevel())) {
                            level.setStars(userHistory.getStars());
                            break;
                        }
                    }
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
                return;
            }
        }
    }
}
