/*
 * Holds one answer option with its explanation text, image references, correctness flags and two
 * optional nested media objects, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same twelve values in the same order, and
 * CREATOR hands incoming parcels to that constructor. Values that only setters fill, such as type,
 * localImage and markedIncorrect, still survive a parcel round trip because both sides include
 * them.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so its
 * fields and members stay reachable by name.
 */
@Keep
public class Answer implements Parcelable {
    public String explainTitle, explainDescription, imageName,answerImage;
    public boolean  isCorrect;
    private String type;
    /**
     * Stored as a plain int and copied through the parcel with writeInt; it stays 0 until
     * setLocalImage is called.
     */
    private int localImage;
    /**
     * Independent of isCorrect: the two flags are stored and parcelled separately, so an answer
     * can carry any combination of them.
     */
    private boolean markedIncorrect = false;

    public String title;
    public String checkAnswerImage;
    public CheckAnswerMedia checkAnswerMedia;
    public Media media;


    /**
     * Leaves every field at its Java default (null, false or 0) for the setters or public fields
     * to fill.
     */
    public Answer(){}

    /**
     * Sets eight fields; imageName and type stay null, localImage stays 0 and markedIncorrect
     * stays false. The Boolean isCorrect is unboxed on assignment, so it must not be null.
     */
    public Answer(String explainTitle, String explainDescription, String answerImage, Boolean isCorrect, String title, String checkAnswerImage,Media media,CheckAnswerMedia checkAnswerMedia) {
        this.explainTitle = explainTitle;
        this.answerImage = answerImage;
        this.isCorrect = isCorrect;
        this.title = title;
        this.explainDescription = explainDescription;
        this.checkAnswerImage = checkAnswerImage;
        this.media = media;
        this.checkAnswerMedia = checkAnswerMedia;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; Parcel values carry no names, so
     * swapping two reads would put one field's value into another or misread the rest of the
     * stream.
     */
    public Answer(Parcel in) {
        explainTitle = in.readString();
        explainDescription = in.readString();
        imageName = in.readString();
        answerImage = in.readString();
        isCorrect = in.readByte() != 0;
        title = in.readString();
        checkAnswerImage = in.readString();
        // The class loader lets the parcel rebuild the nested object from the class name that
        // writeParcelable stored; a null written there reads back as null.
        checkAnswerMedia = in.readParcelable(CheckAnswerMedia.class.getClassLoader());
        media = in.readParcelable(Media.class.getClassLoader());
        markedIncorrect = in.readByte() != 0; //markedIncorrect == true if byte != 0
        localImage = in.readInt();
        type = in.readString();
    }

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

    public boolean getCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCheckAnswerImage() {
        return checkAnswerImage;
    }

    public void setCheckAnswerImage(String checkAnswerImage) {
        this.checkAnswerImage = checkAnswerImage;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public CheckAnswerMedia getCheckAnswerMedia() {
        return checkAnswerMedia;
    }

    public void setCheckAnswerMedia(CheckAnswerMedia checkAnswerMedia) {
        this.checkAnswerMedia = checkAnswerMedia;
    }

    public int getLocalImage() {
        return localImage;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }
    /**
     * Android rebuilds Answer objects and arrays from a Parcel through this public static field,
     * which must be named CREATOR for the framework to find it.
     */
    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    public boolean isMarkedIncorrect() {
        return markedIncorrect;
    }

    public void setMarkedIncorrect(boolean markedIncorrect) {
        this.markedIncorrect = markedIncorrect;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false, which the constructor turns
     * back with a != 0 test.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(explainTitle);
        dest.writeString(explainDescription);
        dest.writeString(imageName);
        dest.writeString(answerImage);
        dest.writeByte((byte) (isCorrect ? 1 : 0));
        dest.writeString(title);
        dest.writeString(checkAnswerImage);
        dest.writeParcelable(checkAnswerMedia, flags);
        dest.writeParcelable(media, flags);
        dest.writeByte((byte) (markedIncorrect ? 1 : 0));
        dest.writeInt(localImage);
        dest.writeString(type);
    }
}
