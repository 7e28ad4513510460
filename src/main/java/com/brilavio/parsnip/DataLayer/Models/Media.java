/*
 * Pairs a media link with a media type string and makes the pair Parcelable. The Parcel
 * constructor reads mediaLink and then mediaType, the same order writeToParcel writes them, and
 * getMediaType turns a null type into an empty string.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Media implements Parcelable {
    public String mediaType;
    public String mediaLink;

    public Media() {
    }

    /**
     * Takes the link first and the type second, the reverse of the order in which the fields are
     * declared.
     */
    public Media(String mediaLink, String mediaType) {
        this.mediaLink = mediaLink;
        this.mediaType = mediaType;
    }

    public Media(Parcel in) {
        mediaLink = in.readString();
        mediaType = in.readString();
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    public String getMediaLink() {
        return mediaLink;
    }

    public void setMediaLink(String mediaLink) {
        this.mediaLink = mediaLink;
    }

    public String getMediaType() {
        // Callers get an empty string instead of null, even when a Parcel carried a null type; the
        // field itself still holds null.
        if (mediaType != null) {
            return mediaType;
        } else {
            return "";
        }
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mediaLink);
        parcel.writeString(mediaType);
    }
}
