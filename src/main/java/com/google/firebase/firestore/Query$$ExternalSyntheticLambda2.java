package com.google.firebase.firestore;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;

import io.grpc.NameResolver$Args$Builder;
import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Request;

/**
 * Snapshot listener of a repository, picked by classId: 2 is the recipes listener of the
 * recipe repository (SkillsFragmentDelegate), 3 the user-document listener of the user repository
 * (UserRepositoryTaskSubscriber). context is used to preload images and emitter ends the
 * Completable that registered the listener.
 */
public final class Query$$ExternalSyntheticLambda2 implements EventListener {
    public final int classId;
    public final Object repository;
    public final Context context;
    public final CompletableEmitter emitter;

    public Query$$ExternalSyntheticLambda2(Object repository, Context context, CompletableEmitter emitter, int classId) {
        this.classId = classId;
        this.repository = repository;
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException firebaseFirestoreException) {
        switch (this.classId) {
            case 2: {
                NameResolver$Args$Builder builder = (NameResolver$Args$Builder) this.repository;
                QuerySnapshot snapshot = (QuerySnapshot) value;
                if (snapshot == null) {
                    if (firebaseFirestoreException != null && !emitter.isDisposed()) {
                        emitter.onError(firebaseFirestoreException);
                    }
                    return;
                }
                ParsnipUser user = (ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl;
                // A recipe is unlocked once the dish it belongs to is completed.
                ArrayList<String> unlockedRecipeIds = new ArrayList<>();
                if (user.getCompletedDishes() != null) {
                    for (Dish dish : (ArrayList<Dish>) ((DishRepository) Request.getInstance().headers).dishes) {
                        if (dish.getRecipe() != null && user.getCompletedDishes().contains(dish.getId())) {
                            unlockedRecipeIds.add(dish.getRecipe().toLowerCase());
                        }
                    }
                }
                ArrayList<Recipe> recipes = new ArrayList<>();
                try {
                    for (QueryDocumentSnapshot document : snapshot) {
                        Recipe recipe = document.toObject(Recipe.class);
                        recipe.setId(document.getId());
                        recipe.setUnlocked(unlockedRecipeIds.contains(recipe.getId().toLowerCase()));
                        // An unlocked recipe stays unseen until the user opens it.
                        recipe.setUnseen(recipe.isUnlocked() && (user.getOpenedRecipes() == null || !user.getOpenedRecipes().contains(recipe.getId())));
                        if (recipe.getImage() != null) {
                            Glide.with(context.getApplicationContext()).load(recipe.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                        }
                        recipes.add(recipe);
                        Log.i("RECIPE_REPOSITORY", recipe.getId());
                    }
                } catch (Exception e) {
                    Log.i("RECIPE_REPOSITORY", e.toString());
                }
                // Recipes sort by title.
                Collections.sort(recipes);
                ((MutableLiveData) builder.recipesLiveData).setValue(recipes);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
                return;
            }
            default: {
                // 3, the user's own document.
                Request request = (Request) this.repository;
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                if (snapshot == null) {
                    if (firebaseFirestoreException != null && !emitter.isDisposed()) {
                        emitter.onError(firebaseFirestoreException);
                    }
                    return;
                }
                // A user without a document yet keeps the cached user; the Completable still ends.
                if (snapshot.exists()) {
                    ParsnipUser cachedUser = (ParsnipUser) request.lazyCacheControl;
                    ParsnipUser user = snapshot.toObject(ParsnipUser.class);
                    // The document id is the user id, and the history comes from the History
                    // subcollection, which this document does not hold.
                    user.setUserId(snapshot.getId());
                    user.setUserHistory(cachedUser.getUserHistory());
                    // The category picked on the skills screens is the app's own choice, not stored.
                    user.setCurrentCategory(cachedUser.getCurrentCategory());
                    // Progress fields cleared to null (reset progress) read as the model's empty
                    // lists.
                    if (user.getCompletedDishes() == null) {
                        user.setCompletedDishes(new ArrayList<>());
                    }
                    if (user.getCompletedRecipes() == null) {
                        user.setCompletedRecipes(new ArrayList<>());
                    }
                    if (user.getOpenedRecipes() == null) {
                        user.setOpenedRecipes(new ArrayList<>());
                    }
                    // Like the dishes list, the target dish counts as completed once it is among
                    // the completed dishes.
                    if (user.getTargetDish() != null && user.getCompletedDishes().contains(user.getTargetDish().getId())) {
                        user.getTargetDish().setCompleted(true);
                    }
                    request.lazyCacheControl = user;
                    if (user.getTargetDish() != null && user.getTargetDish().getImage() != null) {
                        Glide.with(context.getApplicationContext()).load(user.getTargetDish().getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                    }
                    ((MutableLiveData) request.method).setValue(user);
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
                return;
            }
        }
    }
}
