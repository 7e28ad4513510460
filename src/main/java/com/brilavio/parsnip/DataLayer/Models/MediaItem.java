/*
 * Holds a nullable createdAt number and an icon link string and carries both through a Parcel.
 * writeToParcel puts a presence byte before createdAt so that null survives the round trip, then
 * writes the link. The Parcel constructor reads them back in that same order.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class MediaItem implements Parcelable {
    public Long createdAt;
    public String iconLink;

    public MediaItem() {
    }

    public MediaItem(Long createdAt, String iconLink) {
        this.createdAt = createdAt;
        this.iconLink = iconLink;
    }

    public MediaItem(Parcel in) {
        // Byte 0 restores null and reads no long; any other byte means a long value follows.
        createdAt = in.readByte() == 0 ? null : in.readLong();
        iconLink = in.readString();
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a null createdAt with iconLink "x" writes byte 0 and then the string, and
        // reading gives back null and "x".
        if (createdAt == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(createdAt);
        }
        dest.writeString(iconLink);
    }
}
