/*
 * Holds the title, description and image name shown for a wrong answer, and passes them between
 * components as a Parcelable. All three fields are strings, and any of them may be null. The
 * Parcel constructor reads them in the same order writeToParcel writes them.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class WrongExplain implements Parcelable {
    public String explainTitle;
    public String explainDescription;
    public String imageName;
    public WrongExplain() {
    }

    public WrongExplain(String explainTitle, String explainDescription, String imageName) {
        this.explainTitle = explainTitle;
        this.explainDescription = explainDescription;
        this.imageName = imageName;
    }

    /**
     * Reads title, description and image name in that order. Reordering this side or writeToParcel
     * alone would swap the values.
     */
    public WrongExplain(Parcel in) {
        explainTitle = in.readString();
        explainDescription = in.readString();
        imageName = in.readString();
    }

    public String getExplainDescription() {
        return explainDescription;
    }

    public String getExplainTitle() {
        return explainTitle;
    }

    public String getImageName() {
        return imageName;
    }

    public void setExplainDescription(String explainDescription) {
        this.explainDescription = explainDescription;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the order the Parcel constructor expects them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(explainTitle);
        dest.writeString(explainDescription);
        dest.writeString(imageName);
    }

    public static final Creator<WrongExplain> CREATOR = new Creator<WrongExplain>() {
        @Override
        public WrongExplain createFromParcel(Parcel in) {
            return new WrongExplain(in);
        }

        @Override
        public WrongExplain[] newArray(int size) {
            return new WrongExplain[size];
        }
    };
}
