/*
 * Holds one quiz question: its text, titles, answer list, media references and explanation blocks,
 * plus two pieces of per-question state, the answers first shown and the count of wrong attempts.
 * It travels between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order. Nullable Double and Boolean fields are written
 * with a leading marker byte so that null survives the round trip. The getters and setters only
 * read and assign fields.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Question implements Parcelable {
    public String id;
    public String type;
    public ArrayList<Answer> answers;
    public String image;
    public String mediaItemId;
    /**
     * Nullable; writeToParcel sends a presence byte before it, so null is kept rather than turned
     * into 0.0.
     */
    public Double order;
    public String question;
    /**
     * Nullable tri-state: the parcel code keeps null, true and false apart.
     */
    public Boolean randomize;
    public CorrectExplain correctExplain;
    public WrongExplain wrongExplain;
    public String explainTitle;
    public String explainDescription;
    public String imageName;
    public Boolean isLive;
    public Media media;
    public String topTitle;
    public String bottomTitle;
    /**
     * Neither data constructor sets this list, so it stays null unless setFirstShownAnswers is
     * called or it arrives through a Parcel.
     */
    private ArrayList<Answer> firstShownAnswers;
    /**
     * Every constructor starts this at 0; only the setter and the Parcel constructor change it.
     */
    private int wrongAttempts;

    public Question() {
        wrongAttempts = 0;
    }

    /**
     * Takes every public field except firstShownAnswers, which stays null. The answers list is
     * stored as the same reference the caller passed, so later changes to that list show through
     * this object.
     */
    public Question(String id,
                    String type,
                    ArrayList<Answer> answers,
                    String image,
                    String mediaItemId,
                    Double order,
                    String question,
                    Boolean randomize,
                    CorrectExplain correctExplain,
                    WrongExplain wrongExplain,
                    String explainTitle,
                    String explainDescription,
                    String imageName,
                    Boolean isLive,
                    Media media,
                    String topTitle,
                    String bottomTitle) {
        this.wrongAttempts = 0;
        this.id = id;
        this.type = type;
        this.answers = answers;
        this.image = image;
        this.mediaItemId = mediaItemId;
        this.order = order;
        this.question = question;
        this.randomize = randomize;
        this.correctExplain = correctExplain;
        this.wrongExplain = wrongExplain;
        this.explainTitle = explainTitle;
        this.explainDescription = explainDescription;
        this.imageName = imageName;
        this.isLive = isLive;
        this.media = media;
        this.topTitle = topTitle;
        this.bottomTitle = bottomTitle;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side without the other shifts every later read and garbles the object.
     */
    public Question(Parcel in) {
        this.wrongAttempts = 0;
        id = in.readString();
        type = in.readString();
        topTitle = in.readString();
        bottomTitle = in.readString();
        // If the list was written as null, createTypedArrayList gives back null, not an empty
        // list.
        answers = in.createTypedArrayList(Answer.CREATOR);
        firstShownAnswers = in.createTypedArrayList(Answer.CREATOR);
        image = in.readString();
        imageName = in.readString();
        mediaItemId = in.readString();
        // A marker byte of 0 means order was null; any other value means a double follows.
        if (in.readByte() == 0) {
            order = null;
        } else {
            order = in.readDouble();
        }
        question = in.readString();
        byte tmpRandomize = in.readByte();
        // Tri-state decode: 0 gives null, 1 gives true, and any other byte (2 from writeToParcel)
        // gives false.
        randomize = tmpRandomize == 0 ? null : tmpRandomize == 1;
        correctExplain = in.readParcelable(CorrectExplain.class.getClassLoader());
        wrongExplain = in.readParcelable(CorrectExplain.class.getClassLoader());
        explainTitle = in.readString();
        explainDescription = in.readString();
        byte tmpIsLive = in.readByte();
        isLive = tmpIsLive == 0 ? null : tmpIsLive == 1;
        media = in.readParcelable(Media.class.getClassLoader());
        // Replaces the 0 set at the top of this constructor with the count sent by the writer.
        wrongAttempts = in.readInt();
    }

    /**
     * Android uses this to rebuild a Question from a Parcel, for example from an Intent extra, and
     * to size arrays of them.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public CorrectExplain getCorrectExplain() {
        return correctExplain;
    }

    public String getExplainDescription() {
        return explainDescription;
    }

    public String getExplainTitle() {
        return explainTitle;
    }

    /**
     * Null unless set through setFirstShownAnswers or read from a Parcel.
     */
    public ArrayList<Answer> getFirstShownAnswers() {
        return firstShownAnswers;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageName() {
        return imageName;
    }

    public Boolean getLive() {
        return isLive;
    }

    public Media getMedia() {
        return media;
    }

    public String getMediaItemId() {
        return mediaItemId;
    }

    public Double getOrder() {
        return order;
    }

    public String getQuestion() {
        return question;
    }

    public Boolean getRandomize() {
        return randomize;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getType() {
        return type;
    }

    public int getWrongAttempts() {
        return wrongAttempts;
    }

    public WrongExplain getWrongExplain() {
        return wrongExplain;
    }

    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public void setCorrectExplain(CorrectExplain correctExplain) {
        this.correctExplain = correctExplain;
    }

    public void setExplainDescription(String explainDescription) {
        this.explainDescription = explainDescription;
    }

    public void setExplainTitle(String explainTitle) {
        this.explainTitle = explainTitle;
    }

    public void setFirstShownAnswers(ArrayList<Answer> firstShownAnswers) {
        this.firstShownAnswers = firstShownAnswers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setMediaItemId(String mediaItemId) {
        this.mediaItemId = mediaItemId;
    }

    public void setOrder(Double order) {
        this.order = order;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRandomize(Boolean randomize) {
        this.randomize = randomize;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setWrongAttempts(int wrongAttempts) {
        this.wrongAttempts = wrongAttempts;
    }

    public void setWrongExplain(WrongExplain wrongExplain) {
        this.wrongExplain = wrongExplain;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to the field order here must be made in the Parcel constructor too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(topTitle);
        dest.writeString(bottomTitle);
        dest.writeTypedList(answers);
        dest.writeTypedList(firstShownAnswers);
        dest.writeString(image);
        dest.writeString(imageName);
        dest.writeString(mediaItemId);
        // Writes a presence byte first so the reader knows whether a double follows.
        if (order == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeDouble(order);
        }
        dest.writeString(question);
        // Encodes a nullable Boolean in one byte: null becomes 0, true becomes 1 and false becomes
        // 2.
        dest.writeByte((byte)(randomize == null ? 0 : randomize ? 1 : 2));
        dest.writeParcelable(correctExplain, flags);
        dest.writeParcelable(wrongExplain, flags);
        dest.writeString(explainTitle);
        dest.writeString(explainDescription);
        dest.writeByte((byte)(isLive == null ? 0 : isLive ? 1 : 2));
        dest.writeParcelable(media, flags);
        // Written last, so it is read last by the Parcel constructor.
        dest.writeInt(wrongAttempts);
    }
}
