/*
 * Holds one level's data (title, ids, category, an ordering number, question ids and question
 * objects, a star count and live and tutorial flags), lets it cross Android component boundaries
 * as a Parcelable, and sorts levels by title. The Parcel constructor reads fields in exactly the
 * sequence writeToParcel writes them, so a field added or moved must change in both at the same
 * position, or every later field is read from the wrong bytes. Nullable numbers go out as a
 * presence byte followed by the value, and the nullable Boolean isLive goes out as one three-state
 * byte.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Level implements Parcelable, Comparable<Level> {
    public Long createdAt;
    public String title;
    public String levelId;
    public String category;
    public Boolean isLive;
    public Double order;
    public ArrayList<String> questionIds;
    /**
     * levelQuestions is neither written to nor read from the Parcel, so a Level rebuilt from one
     * has it null; questionIds is the list that travels.
     */
    public ArrayList<Question> levelQuestions;
    /**
     * No constructor except the Parcel one assigns stars, so it stays null until setStars is
     * called or a Parcel supplies it.
     */
    private Long stars;
    public Boolean isTutorialLevel = false;
    public String unitId;

    /**
     * Leaves every field null except isTutorialLevel, which keeps its initializer value false.
     */
    public Level() {
    }

    public Level(Long createdAt, ArrayList<Question> levelQuestions, Double order, ArrayList<String> questionIds, String title, String unitId, String category, Boolean isLive, String levelId) {
        this.createdAt = createdAt;
        this.levelQuestions = levelQuestions;
        this.order = order;
        this.questionIds = questionIds;
        this.title = title;
        this.unitId = unitId;
        this.category = category;
        this.isLive = isLive;
        this.levelId = levelId;
    }

    public Level(Parcel in) {
        createdAt = in.readByte() == 0 ? null : in.readLong();
        order = in.readByte() == 0 ? null : in.readDouble();
        questionIds = in.createStringArrayList();
        title = in.readString();
        unitId = in.readString();
        category = in.readString();
        byte tmpIsLive = in.readByte();
        // Decodes the three-state byte written by writeToParcel: 0 gives null, 1 gives true, and
        // any other byte, normally 2, gives false.
        isLive = tmpIsLive == 0 ? null : tmpIsLive == 1;
        stars = in.readByte() == 0 ? null : in.readLong();
        levelId = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for this flag.
        isTutorialLevel = in.readByte() != 0;
    }

    public static final Creator<Level> CREATOR = new Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel in) {
            return new Level(in);
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Boolean isTutorialLevel() {
        return isTutorialLevel;
    }

    public void setTutorialLevel(Boolean tutorialLevel) {
        isTutorialLevel = tutorialLevel;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public Double getOrder() {
        return order;
    }

    public void setOrder(Double order) {
        this.order = order;
    }

    public ArrayList<String> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(ArrayList<String> questionIds) {
        this.questionIds = questionIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public ArrayList<Question> getLevelQuestions() {
        return levelQuestions;
    }

    public void setLevelQuestions(ArrayList<Question> levelQuestions) {
        this.levelQuestions = levelQuestions;
    }

    public Long getStars() {
        return stars;
    }

    public void setStars(Long stars) {
        this.stars = stars;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getLive() {
        return isLive;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    @Override
    public int compareTo(Level level) {
        // Orders by title alone using case-sensitive String.compareTo, so two levels with equal
        // titles compare as 0. For example, "Bread" sorts before "apple" because 'B' (66) is below
        // 'a' (97). Both titles must be non-null, or a NullPointerException is thrown.
        return this.title.compareTo(level.getTitle());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a createdAt of 1500 writes byte 1 and then the long 1500, while null writes
        // only the byte 0.
        if (createdAt == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(createdAt);
        }
        if (order == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(order);
        }
        dest.writeStringList(questionIds);
        dest.writeString(title);
        dest.writeString(unitId);
        dest.writeString(category);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isLive == null ? 0 : isLive ? 1 : 2));
        if (stars == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(stars);
        }
        dest.writeString(levelId);
        // Written as 1 or 0 with no null marker, unlike isLive.
        dest.writeByte((byte) (isTutorialLevel ? 1 : 0));
    }
}
