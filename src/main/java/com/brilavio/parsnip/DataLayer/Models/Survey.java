/*
 * Holds survey settings: an enabled flag, a link and a level number. These are passed between
 * components as a Parcelable. There is no Parcel constructor, so CREATOR builds the object itself,
 * reading the fields in the order writeToParcel writes them.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

public final class Survey implements Parcelable {
    public boolean isEnabled;
    public String link;
    public int levelToTrigger;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The flag is sent as 1 or 0.
        parcel.writeByte(isEnabled ? (byte) 1 : (byte) 0);
        parcel.writeString(link);
        parcel.writeInt(levelToTrigger);
    }

    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel in) {
            // Uses the implicit no-arg constructor, then fills each public field straight from the
            // Parcel.
            Survey survey = new Survey();
            survey.isEnabled = in.readByte() != 0;
            survey.link = in.readString();
            survey.levelToTrigger = in.readInt();
            return survey;
        }

        @Override
        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };
}
