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
 * recipes; f$2 true ("show recipe") also stores the recipe under SETTINGS/RECIPE_UNLOCKED, which
 * HomeActivity reads to open it, while false clears that entry.
 */
public final class ConfigCacheClient$$ExternalSyntheticLambda0 implements CompletableOnSubscribe {
    public final NameResolver$Args$Builder f$0;
    public final Activity f$1;
    public final boolean f$2;

    public ConfigCacheClient$$ExternalSyntheticLambda0(NameResolver$Args$Builder builder, Activity activity, boolean showRecipe) {
        this.f$0 = builder;
        this.f$1 = activity;
        this.f$2 = showRecipe;
    }

    @Override // io.reactivex.rxjava3.core.CompletableOnSubscribe
    public final void subscribe(CompletableEmitter emitter) {
        NameResolver$Args$Builder builder = this.f$0;
        Activity activity = this.f$1;
        ParsnipUser user = (ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl;
        String recipeId = user.getTargetDish() != null ? user.getTargetDish().getRecipe() : null;
        ArrayList<Recipe> recipes = builder.getRecipes();
        if (recipeId != null && !recipeId.isEmpty()) {
            for (Recipe recipe : recipes) {
                // A newly unlocked recipe stays unseen until it is opened.
                if (recipe.getId().equalsIgnoreCase(recipeId) && !recipe.isUnlocked()) {
                    recipe.setUnlocked(true);
                    recipe.setUnseen(true);
                }
            }
        }
        String unlockedRecipe = this.f$2 && recipeId != null ? recipeId : "";
        activity.getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("RECIPE_UNLOCKED", unlockedRecipe).apply();
        // Subscribers may run this on a worker thread; the recipes are republished and the step
        // ends on the main thread.
        activity.runOnUiThread(() -> {
            ((MutableLiveData) builder.recipesLiveData).setValue(recipes);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        });
    }
}
