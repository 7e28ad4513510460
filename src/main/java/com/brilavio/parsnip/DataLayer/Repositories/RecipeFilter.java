/*
 * Predicate whose test depends on classId. With 0 it keeps a Recipe only when no dish in the
 * DishRepository's list uses its id. With any other value it keeps a String id only when that id
 * is not already in the ExchangeFinder's loadedQuestionIds.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Recipe;

import io.grpc.NameResolver$Args$Builder;

import java.util.ArrayList;
import java.util.function.Predicate;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

public final class RecipeFilter
implements Predicate {
    public final int classId;
    public final Object captured;

    public RecipeFilter(Object captured, int classId) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.classId) {
            default: {
                return !((ArrayList)((ExchangeFinder)this.captured).loadedQuestionIds).contains((String)value);
            }
            case 0: 
        }
        NameResolver$Args$Builder builder = (NameResolver$Args$Builder)this.captured;
        Recipe recipe = (Recipe)value;
        builder.getClass();
        // Keeps only recipes that no dish refers to yet
        ArrayList recipeIds = new ArrayList();
        // The dish recipe ids are collected again on every call, so the list reflects the dishes
        // present at the moment of the test.
        for (Dish dish : (ArrayList<Dish>)((DishRepository)Request.getInstance().headers).dishes) {
            recipeIds.add(dish.getRecipe());
        }
        // Example: if the dishes use recipes a and b, recipe b is rejected and recipe c passes.
        return !recipeIds.contains(recipe.getId());
    }
}
