/*
 * Groups a titled list of Level objects with a completed-level count and an int icon value, and
 * makes the group parcelable. The Parcel constructor and writeToParcel move title, the level list,
 * completedLevels and categoryIcon in the same order, with each Level rebuilt through
 * Level.CREATOR. The two-argument constructor sets only the title and list, so the count and icon
 * start at 0 until their setters run.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Category implements Parcelable {

    private String title;
    private List<Level> levelsList;
    private int completedLevels;
    private int categoryIcon;

    public Category(String title, List<Level> levelsList) {
        this.title = title;
        this.levelsList = levelsList;
    }

    public Category(Parcel in) {
        title = in.readString();
        // createTypedArrayList pairs with writeTypedList: it reads the element count, then builds
        // each Level with Level.CREATOR; a null list written there reads back as null.
        levelsList = in.createTypedArrayList(Level.CREATOR);
        completedLevels = in.readInt();
        categoryIcon = in.readInt();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public int getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(int categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public int getCompletedLevels() {
        return completedLevels;
    }

    public void setCompletedLevels(int completedLevels) {
        this.completedLevels = completedLevels;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this category.
     */
    public List<Level> getLevelsList() {
        return levelsList;
    }

    public void setLevelsList(List<Level> levelsList) {
        this.levelsList = levelsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(levelsList);
        dest.writeInt(completedLevels);
        dest.writeInt(categoryIcon);
    }
}
