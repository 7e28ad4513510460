/*
 * Records completion of five tutorial steps as nullable Boolean flags and passes them between
 * components as a Parcelable. Each flag is written as one byte that keeps null, true and false
 * apart. The Parcel constructor decodes the five bytes in the same order writeToParcel writes
 * them.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TutorialProgress implements Parcelable {
    /**
     * All five flags start false, but the full constructor and the setters accept null, and a null
     * value survives parceling.
     */
    private Boolean stepOne = false;
    private Boolean stepTwo = false;
    private Boolean stepThree = false;
    private Boolean stepFour = false;
    private Boolean stepFive = false;

    public TutorialProgress() {
    }

    /**
     * Assigns each argument as given, including null.
     */
    public TutorialProgress(Boolean stepOne, Boolean stepTwo, Boolean stepThree, Boolean stepFour, Boolean stepFive) {
        this.stepOne = stepOne;
        this.stepTwo = stepTwo;
        this.stepThree = stepThree;
        this.stepFour = stepFour;
        this.stepFive = stepFive;
    }

    /**
     * Reads the five bytes in writing order: one, two, three, four, five.
     */
    public TutorialProgress(Parcel in) {
        byte tmpStepOne = in.readByte();
        // Decode rule used for each step: 0 gives null, 1 gives true, and any other byte gives
        // false.
        stepOne = tmpStepOne == 0 ? null : tmpStepOne == 1;
        byte tmpStepTwo = in.readByte();
        stepTwo = tmpStepTwo == 0 ? null : tmpStepTwo == 1;
        byte tmpStepThree = in.readByte();
        stepThree = tmpStepThree == 0 ? null : tmpStepThree == 1;
        byte tmpStepFour = in.readByte();
        stepFour = tmpStepFour == 0 ? null : tmpStepFour == 1;
        byte tmpStepFive = in.readByte();
        stepFive = tmpStepFive == 0 ? null : tmpStepFive == 1;
    }

    public Boolean getStepFive() {
        return stepFive;
    }

    public Boolean getStepFour() {
        return stepFour;
    }

    public Boolean getStepOne() {
        return stepOne;
    }

    public Boolean getStepThree() {
        return stepThree;
    }

    public Boolean getStepTwo() {
        return stepTwo;
    }

    public void setStepFive(Boolean stepFive) {
        this.stepFive = stepFive;
    }

    public void setStepFour(Boolean stepFour) {
        this.stepFour = stepFour;
    }

    public void setStepOne(Boolean stepOne) {
        this.stepOne = stepOne;
    }

    public void setStepThree(Boolean stepThree) {
        this.stepThree = stepThree;
    }

    public void setStepTwo(Boolean stepTwo) {
        this.stepTwo = stepTwo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each step is written as 0 for null, 1 for true and 2 for false. For example, true, false,
     * null, false, true gives bytes 1, 2, 0, 2, 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte)(stepOne == null ? 0 : stepOne ? 1 : 2));
        dest.writeByte((byte)(stepTwo == null ? 0 : stepTwo ? 1 : 2));
        dest.writeByte((byte)(stepThree == null ? 0 : stepThree ? 1 : 2));
        dest.writeByte((byte)(stepFour == null ? 0 : stepFour ? 1 : 2));
        dest.writeByte((byte)(stepFive == null ? 0 : stepFive ? 1 : 2));
    }

    public static final Creator<TutorialProgress> CREATOR = new Creator<TutorialProgress>() {
        @Override
        public TutorialProgress createFromParcel(Parcel in) {
            return new TutorialProgress(in);
        }

        @Override
        public TutorialProgress[] newArray(int size) {
            return new TutorialProgress[size];
        }
    };
}
