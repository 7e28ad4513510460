package io.grpc;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.Comment;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.Repositories.CommentSnapshotListener;
import com.brilavio.parsnip.R;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;

/**
 * The app's recipe repository (Request.getInstance().tags): the recipes, their LiveData, and the
 * comments of the recipe being viewed.
 */
public final class NameResolver$Args$Builder {
    // CollectionReference
    public Object recipesCollection;
    // Query the recipes listener watches
    public Object recipesQuery;
    // ListenerRegistration of the recipes listener
    public Object recipesRegistration;
    // MutableLiveData<ArrayList<Recipe>>
    public Object recipesLiveData = new MutableLiveData<ArrayList<Recipe>>();
    // ArrayList<Comment>: comments on the current recipe
    public Object recipeComments = new ArrayList<Comment>();
    // MutableLiveData<ArrayList<Comment>>
    public Object recipeCommentsLiveData = new MutableLiveData<ArrayList<Comment>>();
    // ListenerRegistration
    public Object recipeCommentsRegistration;

    public NameResolver$Args$Builder() {
        CollectionReference recipes = FirebaseFirestore.getInstance().collection("Recipes");
        recipesCollection = recipes;
        recipesQuery = recipes;
    }

    /**
     * The recipes last published on recipesLiveData; empty before they are loaded.
     */
    public ArrayList<Recipe> getRecipes() {
        ArrayList<Recipe> recipes = ((MutableLiveData<ArrayList<Recipe>>) recipesLiveData).getValue();
        return recipes != null ? recipes : new ArrayList<>();
    }

    /**
     * Listens to the recipe's comments, oldest first; a listener left from another recipe is
     * removed first. CommentSnapshotListener fills recipeComments and recipeCommentsLiveData.
     */
    public void fetchCurrentRecipeComments(Recipe recipe) {
        if (recipeCommentsRegistration != null) {
            ((ListenerRegistration) recipeCommentsRegistration).remove();
        }
        recipeCommentsRegistration = ((CollectionReference) recipesCollection).document(recipe.getId()).collection("Comments")
                .orderBy("createdAt")
                .addSnapshotListener(new CommentSnapshotListener(this, 0));
    }

    /**
     * The step run when the dish-completed screen is left; showRecipe is true for "show recipe".
     */
    public Completable applyStreakActionAfterDish(Activity activity, boolean showRecipe) {
        return Completable.create(new ConfigCacheClient$$ExternalSyntheticLambda0(this, (FragmentActivity) activity, showRecipe));
    }

    /**
     * The picture of a comment's avatar: avatar_1 to avatar_4 by name, answer_type_9 for any other
     * name.
     */
    public static Drawable getUserAvatar(Context context, Comment comment) {
        int drawable;
        switch (comment.getUser().getAvatar().getAvatar()) {
            case "avatar_1":
                drawable = R.drawable.avatar_1;
                break;
            case "avatar_2":
                drawable = R.drawable.avatar_2;
                break;
            case "avatar_3":
                drawable = R.drawable.avatar_3;
                break;
            case "avatar_4":
                drawable = R.drawable.avatar_4;
                break;
            default:
                drawable = R.drawable.answer_type_9;
                break;
        }
        return ResourcesCompat.getDrawable(context.getResources(), drawable, null);
    }
}
