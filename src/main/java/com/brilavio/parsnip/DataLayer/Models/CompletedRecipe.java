/*
 * Plain model of a made recipe that can also be passed through a Parcel. The Parcel layout is id,
 * title, a one-byte flag for date, and then the long only when the flag is 1. The Parcel
 * constructor and writeToParcel must keep that order, and CREATOR calls the constructor to rebuild
 * objects.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A recipe the user marked as made, with the time it was marked in epoch milliseconds.
 */
@Keep
public class CompletedRecipe implements Parcelable {
    public String id;
    public String title;
    /**
     * Boxed Long so a missing time can be null; the Parcel code carries that null through the flag
     * byte.
     */
    public Long date;

    /**
     * Leaves all three fields null.
     */
    public CompletedRecipe() {
    }

    public CompletedRecipe(String id, String title, Long date) {
        this.id = id;
        this.title = title;
        this.date = date;
    }

    /**
     * Must read in the same order as writeToParcel.
     */
    public CompletedRecipe(Parcel in) {
        id = in.readString();
        title = in.readString();
        // 0 means date was null; otherwise a long follows.
        if (in.readByte() == 0) {
            date = null;
        } else {
            date = in.readLong();
        }
    }

    public static final Creator<CompletedRecipe> CREATOR = new Creator<CompletedRecipe>() {
        @Override
        public CompletedRecipe createFromParcel(Parcel in) {
            return new CompletedRecipe(in);
        }

        @Override
        public CompletedRecipe[] newArray(int size) {
            return new CompletedRecipe[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        // A Parcel long cannot hold null, so a null date writes only byte 0 and the reader then
        // skips the long.
        if (date == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(date);
        }
    }
}
