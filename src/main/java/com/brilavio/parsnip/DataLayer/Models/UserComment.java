/*
 * Holds the commenting user's id, display name and avatar, and passes them between components as a
 * Parcelable. The Parcel constructor reads the two strings and then the avatar, in the order
 * writeToParcel writes them.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class UserComment implements Parcelable {
    private String userId;
    private String name;
    private Avatar avatar;

    public UserComment() {
    }

    public UserComment(String userId, String name, Avatar avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * Reads userId, then name, then avatar, which must stay in step with writeToParcel.
     */
    public UserComment(Parcel in) {
        userId = in.readString();
        name = in.readString();
        // The Avatar class loader lets the nested Parcelable be rebuilt; a null avatar written by
        // writeParcelable reads back as null.
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        // The avatar is written with its class name so the reader can rebuild it.
        dest.writeParcelable(avatar, flags);
    }

    public static final Creator<UserComment> CREATOR = new Creator<UserComment>() {
        @Override
        public UserComment createFromParcel(Parcel in) {
            return new UserComment(in);
        }

        @Override
        public UserComment[] newArray(int size) {
            return new UserComment[size];
        }
    };
}
