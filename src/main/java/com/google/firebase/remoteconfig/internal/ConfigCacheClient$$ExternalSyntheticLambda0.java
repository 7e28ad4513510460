package com.google.firebase.remoteconfig.internal;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;

import io.grpc.NameResolver$Args$Builder;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * The step run when the dish-completed screen is left (NameResolver$Args$Builder
 * .applyStreakActionAfterDish). The completed target dish unlocks its recipe in the loaded
 * recipes; showRecipe true ("show recipe") also stores the recipe under SETTINGS/RECIPE_UNLOCKED, which
 * HomeActivity reads to open it, while false clears that entry.
 */
public final class ConfigCacheClient$$ExternalSyntheticLambda0 implements CompletableOnSubscribe {
    public final NameResolver$Args$Builder repository;
    public final Activity activity;
    public final boolean showRecipe;

    public ConfigCacheClient$$ExternalSyntheticLambda0(NameResolver$Args$Builder repository, Activity activity, boolean showRecipe) {
        this.repository = repository;
        this.activity = activity;
        this.showRecipe = showRecipe;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        ParsnipUser user = (ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl;
        String recipeId = user.getTargetDish() != null ? user.getTargetDish().getRecipe() : null;
        ArrayList<Recipe> recipes = repository.getRecipes();
        if (recipeId != null && !recipeId.isEmpty()) {
            for (Recipe recipe : recipes) {
                // A newly unlocked recipe stays unseen until it is opened.
                if (recipe.getId().equalsIgnoreCase(recipeId) && !recipe.isUnlocked()) {
                    recipe.setUnlocked(true);
                    recipe.setUnseen(true);
                }
            }
        }
        String unlockedRecipe = this.showRecipe && recipeId != null ? recipeId : "";
        activity.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("RECIPE_UNLOCKED", unlockedRecipe).apply();
        // Subscribers may run this on a worker thread; the recipes are republished and the step
        // ends on the main thread.
        activity.runOnUiThread(() -> {
            ((MutableLiveData) repository.recipesLiveData).setValue(recipes);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        });
    }
}
