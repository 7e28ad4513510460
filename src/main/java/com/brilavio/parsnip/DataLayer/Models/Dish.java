/*
 * Holds one dish with its level ids, full Level objects, completed levels, filters, recipe, image
 * and status flags, and makes it both sortable and parcelable. compareTo orders dishes by
 * createdAt, so sorting puts the smallest createdAt first and needs every createdAt set.
 * writeToParcel and the Parcel constructor move the same fields in the same order, using presence
 * bytes for the nullable createdAt and order and a three-value byte for isLive. Several getters
 * substitute defaults for null: the Level list getters return a new empty list, and getOrder
 * stores 0.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Dish implements Comparable<Dish>, Parcelable {

    /**
     * Full Level objects, while levels holds strings; the two lists are set and parcelled
     * independently of each other.
     */
    public ArrayList<Level> levelContents;
    /**
     * Stays null after the no-arg constructor, and addCompletedLevel requires it to be non-null.
     */
    public ArrayList<Level> completedLevels;
    public ArrayList<String> levels;
    public ArrayList<String> filters = new ArrayList<>();
    public String recipe;
    /**
     * Starts as an empty string rather than null.
     */
    public String id = "";
    public String image;
    public Boolean isLive;
    public String mediaItemId;
    public Long createdAt;
    public String title;
    public Integer order;
    private boolean isCompletedAndMade = false;
    /**
     * All three flags default to false; only isSeasonal has an explicit initializer, and the other
     * two take Java's default.
     */
    private boolean isCompleted,isNewDish,isSeasonal = false;

    public Dish() {

    }

    /**
     * Reads in the order writeToParcel writes; a 0 byte before createdAt or order means null, and
     * no value follows it.
     */
    public Dish(Parcel parcel) {
        if (parcel.readByte() == 0) {
            createdAt = null;
        } else {
            createdAt = parcel.readLong();
        }
        image = parcel.readString();
        // isLive is a three-state Boolean: byte 0 reads as null, 1 as true and 2 as false,
        // matching the encoding in writeToParcel.
        byte tmpIsLive = parcel.readByte();
        isLive = tmpIsLive == 0 ? null : tmpIsLive == 1;
        levels = parcel.createStringArrayList();
        filters = parcel.createStringArrayList();
        mediaItemId = parcel.readString();
        title = parcel.readString();
        if (parcel.readByte() == 0) {
            order = null;
        } else {
            order = parcel.readInt();
        }
        id = parcel.readString();
        // createTypedArrayList builds each Level through Level.CREATOR and returns null when a
        // null list was written.
        levelContents = parcel.createTypedArrayList(Level.CREATOR);
        recipe = parcel.readString();
        completedLevels = parcel.createTypedArrayList(Level.CREATOR);
        isCompletedAndMade = parcel.readByte() != 0;
        isCompleted = parcel.readByte() != 0;
        isNewDish = parcel.readByte() != 0;
        isSeasonal = parcel.readByte() != 0;
    }

    public static final Parcelable.Creator<Dish> CREATOR = new Parcelable.Creator<Dish>() {
        @Override
        public Dish createFromParcel(Parcel in) {
            return new Dish(in);
        }

        @Override
        public Dish[] newArray(int size) {
            return new Dish[size];
        }
    };

    /**
     * Appends to the field directly rather than through getCompletedLevels, so completedLevels
     * must already be non-null or a NullPointerException is thrown.
     */
    public void addCompletedLevel(Level level) {
        completedLevels.add(level);
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public boolean isSeasonal() {
        return isSeasonal;
    }

    public void setSeasonal(boolean isSeasonal) {
        this.isSeasonal = isSeasonal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<String> filters) {
        this.filters = filters;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRecipe() {
        return this.recipe;
    }

    public void setRecipe(String recipe) {
        this.recipe = recipe;
    }

    public String getMediaItemId() {
        return this.mediaItemId;
    }

    public void setMediaItemId(String mediaItemId) {
        this.mediaItemId = mediaItemId;
    }

    public Boolean getLive() {
        return isLive ;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    public ArrayList<String> getLevels() {
        return levels;
    }

    public void setLevels(ArrayList<String> levels) {
        this.levels = levels;
    }

    /**
     * When the field is null this returns a new empty list that is not stored, so items added to
     * it are not kept; use setLevelContents to keep a list.
     */
    public ArrayList<Level> getLevelContents() {
        if (this.levelContents != null)
            return this.levelContents;
        else return new ArrayList<>();
    }

    public void setLevelContents(ArrayList<Level> levelContents) {
        this.levelContents = levelContents;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public boolean isCompletedAndMade() {
        return isCompletedAndMade;
    }

    public void setCompletedAndMade(boolean completedAndMade) {
        isCompletedAndMade = completedAndMade;
    }

    /**
     * Same fallback as getLevelContents: a null field yields a fresh empty list that is not
     * stored.
     */
    public ArrayList<Level> getCompletedLevels() {
        if (completedLevels != null)
            return completedLevels;
        else return new ArrayList<>();
    }

    /**
     * Unboxes the Long into a long, so createdAt must be non-null or a NullPointerException is
     * thrown.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Replaces a null order with 0 and stores it, so reading the order also changes the object;
     * the next writeToParcel then writes presence byte 1 followed by the int 0.
     */
    public Integer getOrder() {
        if (order == null) {
            setOrder(0);
        }
        return order;
    }

    @Override
    public int compareTo(Dish dish) {
        return this.createdAt.compareTo(dish.createdAt);
    }

    public boolean isNewDish() {
        return isNewDish;
    }

    public void setNewDish(boolean newDish) {
        isNewDish = newDish;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (createdAt == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(createdAt);
        }
        dest.writeString(image);
        // Encodes the Boolean in one byte, null as 0, true as 1 and false as 2, so the reader can
        // tell null apart from false.
        dest.writeByte((byte) (isLive == null ? 0 : isLive ? 1 : 2));
        dest.writeStringList(levels);
        dest.writeStringList(filters);
        dest.writeString(mediaItemId);
        dest.writeString(title);
        if (order == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(order);
        }
        dest.writeString(id);
        // writeTypedList writes a count, then each Level through its own writeToParcel; the
        // constructor reads them back at the same position.
        dest.writeTypedList(levelContents);
        dest.writeString(recipe);
        dest.writeTypedList(completedLevels);
        dest.writeByte((byte) (isCompletedAndMade ? 1 : 0));
        dest.writeByte((byte) (isCompleted ? 1 : 0));
        // Same order as the Parcel constructor reads them
        dest.writeByte((byte) (isNewDish? 1 : 0));
        dest.writeByte((byte) (isSeasonal ? 1 : 0));
    }
}
