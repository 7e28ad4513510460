/*
 * Holds one recipe: ingredients, steps, servings, time, title, image and source. It also carries
 * two per-user flags, unlocked and unseen. Recipes sort by title through compareTo and are passed
 * between components as Parcelables. The Parcel constructor and writeToParcel handle the same
 * fields in the same order, including both flags, which the full constructor does not take.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Recipe implements Comparable<Recipe>, Parcelable {
    public ArrayList<Ingredient> ingredients;
    public Long createdAt;
    public String image;
    public String mediaItemId;
    public String servings;
    public ArrayList<String> steps;
    public String id;
    public String time;
    public String title;
    public RecipeSource recipeSource;
    /**
     * Not set by either data constructor; it changes only through setUnlocked or a Parcel, and is
     * false otherwise.
     */
    private boolean isUnlocked = false;
    /**
     * Like isUnlocked, this starts false and changes only through its setter or a Parcel.
     */
    private boolean isUnseen = false;

    public Recipe() {
    }

    /**
     * Lists are kept by reference, so changes the caller later makes to ingredients or steps show
     * through this recipe.
     */
    public Recipe(Long createdAt, String id, String image, ArrayList<Ingredient> ingredients, String mediaItemId, String servings, ArrayList<String> steps, String time, String title, RecipeSource recipeSource) {
        this.createdAt = createdAt;
        this.id = id;
        this.image = image;
        this.ingredients = ingredients;
        this.mediaItemId = mediaItemId;
        this.servings = servings;
        this.steps = steps;
        this.time = time;
        this.title = title;
        this.recipeSource = recipeSource;
    }


    /**
     * Orders recipes by String.compareTo on titles, which compares UTF-16 code units and is
     * case-sensitive. Every uppercase ASCII letter sorts before every lowercase one, so "Zest"
     * comes before "apple". A null title on either recipe throws NullPointerException.
     */
    @Override
    public int compareTo(Recipe o) {
        return this.getTitle().compareTo(o.getTitle());
    }

    /**
     * Must read fields in the same order writeToParcel writes them, or every later field is
     * misread.
     */
    public Recipe(Parcel in) {
        // A marker byte of 0 means createdAt was null; otherwise a long follows.
        if (in.readByte() == 0) {
            createdAt = null;
        } else {
            createdAt = in.readLong();
        }
        id = in.readString();
        image = in.readString();
        ingredients = in.createTypedArrayList(Ingredient.CREATOR);
        mediaItemId = in.readString();
        servings = in.readString();
        steps = in.createStringArrayList();
        time = in.readString();
        title = in.readString();
        // Any nonzero byte reads as true; writeToParcel sends 1 or 0.
        isUnlocked = in.readByte() != 0;
        isUnseen = in.readByte() != 0;
        // The source is read last, matching its place at the end of writeToParcel.
        recipeSource = in.readParcelable(RecipeSource.class.getClassLoader());
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Ingredient> getIngredients() {
        return ingredients;
    }

    public String getMediaItemId() {
        return mediaItemId;
    }

    public RecipeSource getRecipeSource() {
        return recipeSource;
    }

    public String getServings() {
        return servings;
    }

    public ArrayList<String> getSteps() {
        return steps;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public boolean isUnseen() {
        return isUnseen;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIngredients(ArrayList<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setMediaItemId(String mediaItemId) {
        this.mediaItemId = mediaItemId;
    }

    public void setRecipeSource(RecipeSource recipeSource) {
        this.recipeSource = recipeSource;
    }

    public void setServings(String servings) {
        this.servings = servings;
    }

    public void setSteps(ArrayList<String> steps) {
        this.steps = steps;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }

    public void setUnseen(boolean unseen) {
        isUnseen = unseen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte lets a null createdAt survive the round trip instead of becoming 0.
        if (createdAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(createdAt);
        }
        dest.writeString(id);
        dest.writeString(image);
        dest.writeTypedList(ingredients);
        dest.writeString(mediaItemId);
        dest.writeString(servings);
        // steps is written as a string list, which the reader restores with createStringArrayList.
        dest.writeStringList(steps);
        dest.writeString(time);
        dest.writeString(title);
        // Both flags are sent even though the full constructor leaves them out, so they survive
        // passing between components.
        dest.writeByte((byte) (isUnlocked ? 1 : 0));
        dest.writeByte((byte) (isUnseen ? 1 : 0));
        dest.writeParcelable(recipeSource, flags);
    }

    /**
     * Android uses this to rebuild a Recipe from a Parcel and to size arrays of them.
     */
    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel in) {
            return new Recipe(in);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };
}
