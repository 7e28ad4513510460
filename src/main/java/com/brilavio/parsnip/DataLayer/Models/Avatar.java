/*
 * Pairs a color string with an avatar string and carries them through Android parcels.
 * writeToParcel writes hexColor then avatar, and CREATOR passes incoming parcels to the Parcel
 * constructor, which reads them back in that same order.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Avatar implements Parcelable {

    private String hexColor, avatar;


    public Avatar() {
    }

    /**
     * Stores both strings as given; either may be null, and a null string still round-trips
     * through the parcel as null.
     */
    public Avatar(String hexColor, String avatar) {
        this.hexColor = hexColor;
        this.avatar = avatar;
    }

    /**
     * Read order must match writeToParcel: hexColor first, then avatar.
     */
    public Avatar(Parcel in) {
        hexColor = in.readString();
        avatar = in.readString();
    }

    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel in) {
            return new Avatar(in);
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };

    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hexColor);
        dest.writeString(avatar);
    }
}
