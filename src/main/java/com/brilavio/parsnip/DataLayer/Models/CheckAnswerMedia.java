/*
 * Describes one media item by id, link and type strings, with public fields plus matching getters
 * and setters, and lets it be nested inside a Parcel. Answer writes it with writeParcelable and
 * reads it back through this class's CREATOR, which calls the Parcel constructor.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CheckAnswerMedia implements Parcelable {
    public String mediaItemId,mediaLink,mediaType;

    /**
     * Leaves all three strings null; callers fill them through the public fields or the setters.
     */
    public CheckAnswerMedia(){}

    public CheckAnswerMedia(String mediaItemId, String mediaLink, String mediaType) {
        this.mediaItemId = mediaItemId;
        this.mediaLink = mediaLink;
        this.mediaType = mediaType;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: id, link, then type; Parcel
     * stores values by position only.
     */
    public CheckAnswerMedia(Parcel parcel) {
        mediaItemId = parcel.readString();
        mediaLink = parcel.readString();
        mediaType = parcel.readString();
    }

    public static final Creator<CheckAnswerMedia> CREATOR = new Creator<CheckAnswerMedia>() {
        @Override
        public CheckAnswerMedia createFromParcel(Parcel parcel) { return new CheckAnswerMedia(parcel);}

        @Override
        public CheckAnswerMedia[] newArray(int size) { return new CheckAnswerMedia[size];}
    };

    public String getMediaItemId() {
        return mediaItemId;
    }

    public void setMediaItemId(String mediaItemId) {
        this.mediaItemId = mediaItemId;
    }

    public String getMediaLink() {
        return mediaLink;
    }

    public void setMediaLink(String mediaLink) {
        this.mediaLink = mediaLink;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(mediaItemId);
        parcel.writeString(mediaLink);
        parcel.writeString(mediaType);
    }
}
