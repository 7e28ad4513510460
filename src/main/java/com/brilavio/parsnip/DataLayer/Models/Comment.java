/*
 * Holds a user comment with its text, creation time, hidden flag, author and a list of report
 * strings, and carries it through Android parcels. writeToParcel and the Parcel constructor handle
 * the nullable createdAt with a presence byte, then move id, text, isHidden, the nested
 * UserComment and reports in the same order. getUser never returns null, so callers can read the
 * author without a null check.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Comment implements Parcelable {

    private String id;
    /**
     * A boxed Long so it can be null; parcelling keeps that null through the presence byte.
     */
    private Long createdAt;
    private String text;
    private boolean isHidden = false;
    private UserComment user;
    /**
     * Starts empty so a comment built with the no-arg constructor already has a list to add
     * reports to.
     */
    private ArrayList<String> reports = new ArrayList<>();

    public Comment() {
    }

    /**
     * Starts visible with a fresh empty report list; id stays null until setId is called.
     */
    public Comment(Long createdAt, String text, UserComment user) {
        this.createdAt = createdAt;
        this.text = text;
        this.isHidden = false;
        this.user = user;
        this.reports = new ArrayList<>();
    }

    public Comment(Long createdAt, String text, boolean isHidden, UserComment user, ArrayList<String> reports) {
        this.createdAt = createdAt;
        this.text = text;
        this.isHidden = isHidden;
        this.user = user;
        this.reports = reports;
    }

    public Comment(Parcel in) {
        // A 0 byte means writeToParcel saw a null createdAt and wrote no long after it; any other
        // byte means a long follows.
        if (in.readByte() == 0) {
            createdAt = null;
        } else {
            createdAt = in.readLong();
        }
        id = in.readString();
        text = in.readString();
        isHidden = in.readByte() != 0;
        user = in.readParcelable(UserComment.class.getClassLoader());
        reports = in.createStringArrayList();
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * Falls back to a new empty UserComment when none is set; the fallback is not stored, so each
     * such call gets a fresh object and changes made to it are not kept.
     */
    public UserComment getUser() {
        if (user != null) {
            return user;
        } else return new UserComment();
    }

    public void setUser(UserComment user) {
        this.user = user;
    }

    public ArrayList<String> getReports() {
        return reports;
    }

    public void setReports(ArrayList<String> reports) {
        this.reports = reports;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence byte before the long because writeLong cannot carry null; the
        // constructor reads this byte first.
        if (createdAt == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(createdAt);
        }
        dest.writeString(id);
        dest.writeString(text);
        dest.writeByte((byte) (isHidden ? 1 : 0));
        dest.writeParcelable(user, flags);
        // A null reports list is written as a marker that createStringArrayList reads back as
        // null.
        dest.writeStringList(reports);
    }
}
