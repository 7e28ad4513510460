/*
 * Pairs a level string with a star count and passes them between components as a Parcelable. The
 * star count is a nullable Long and is written behind a presence byte, so null is kept on the way
 * through.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class UserHistory implements Parcelable {
    private String level = "";
    private Long stars = 0L;

    /**
     * There is no no-arg constructor, so every instance comes from this constructor or from a
     * Parcel.
     */
    public UserHistory(String level, Long stars) {
        this.level = level;
        this.stars = stars;
    }

    public UserHistory(Parcel in) {
        level = in.readString();
        // A marker byte of 0 means stars was null; otherwise a long follows.
        if (in.readByte() == 0) {
            stars = null;
        } else {
            stars = in.readLong();
        }
    }

    public String getLevel() {
        return level;
    }

    public Long getStars() {
        return stars;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setStars(Long stars) {
        this.stars = stars;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        // The presence byte stops a null Long from being unboxed, which would throw.
        if (stars == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(stars);
        }
    }

    public static final Creator<UserHistory> CREATOR = new Creator<UserHistory>() {
        @Override
        public UserHistory createFromParcel(Parcel in) {
            return new UserHistory(in);
        }

        @Override
        public UserHistory[] newArray(int size) {
            return new UserHistory[size];
        }
    };
}
