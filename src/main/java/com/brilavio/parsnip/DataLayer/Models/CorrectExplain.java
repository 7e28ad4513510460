/*
 * Holds an explanation title, description and image name as public strings, with getters, setters
 * and Parcelable support. CREATOR routes incoming parcels to the Parcel constructor, which reads
 * the three strings in the order writeToParcel writes them. Its three fields match the explanation
 * fields that Answer keeps alongside its other data.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CorrectExplain implements Parcelable {
    public  String explainTitle,explainDescription,imageName;

    /**
     * Leaves all three strings null for the setters or public fields to fill.
     */
    public CorrectExplain(){}

    public CorrectExplain(String explainTitle, String explainDescription, String imageName) {
        this.explainTitle = explainTitle;
        this.explainDescription = explainDescription;
        this.imageName = imageName;
    }

    /**
     * Order must follow writeToParcel: title, description, then image name, because Parcel stores
     * values by position only.
     */
    public CorrectExplain(Parcel in) {
        explainTitle = in.readString();
        explainDescription = in.readString();
        imageName = in.readString();
    }

    public static final Creator<CorrectExplain> CREATOR = new Creator<CorrectExplain>() {
        @Override
        public CorrectExplain createFromParcel(Parcel in) {
            return new CorrectExplain(in);
        }

        @Override
        public CorrectExplain[] newArray(int size) {
            return new CorrectExplain[size];
        }
    };

    public String getExplainTitle() {
        return explainTitle;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }

    public String getExplainDescription() {
        return explainDescription;
    }

    public void setExplainDescription(String explainDescription) {
        this.explainDescription = explainDescription;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each string is written as given, so a null field reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(explainTitle);
        dest.writeString(explainDescription);
        dest.writeString(imageName);
    }
}
