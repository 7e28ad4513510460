/*
 * Model of a recipe's credit that can be passed through a Parcel. writeToParcel writes title and
 * then link as strings, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Parcelable credit for a recipe: the source's title and a link to it.
 */
@Keep
public class RecipeSource implements Parcelable {
    public String title;
    public String link;

    /**
     * Leaves both fields null.
     */
    public RecipeSource() {
    }

    public RecipeSource(String title, String link) {
        this.title = title;
        this.link = link;
    }

    /**
     * Reads in writeToParcel's order; swapping the two reads would put the link into title.
     */
    public RecipeSource(Parcel in) {
        title = in.readString();
        link = in.readString();
    }

    public static final Creator<RecipeSource> CREATOR = new Creator<RecipeSource>() {
        @Override
        public RecipeSource createFromParcel(Parcel in) {
            return new RecipeSource(in);
        }

        @Override
        public RecipeSource[] newArray(int size) {
            return new RecipeSource[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
    }
}
