/*
 * Holds a user's streak numbers: total, last date, whether it is active and the longest run. These
 * travel between components as a Parcelable. All fields are primitives, so nothing can be null.
 * The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class Streak implements Parcelable {
    public int total;
    public long lastDate;
    public boolean activeStreak;
    public int longestStreak;

    public Streak() {
    }

    public Streak(int total, long lastDate, boolean activeStreak, int longestStreak) {
        this.total = total;
        this.lastDate = lastDate;
        this.activeStreak = activeStreak;
        this.longestStreak = longestStreak;
    }

    /**
     * Read order must match writeToParcel: int, long, byte, int. A mismatch shifts every value
     * after it.
     */
    public Streak(Parcel in) {
        total = in.readInt();
        lastDate = in.readLong();
        // Any nonzero byte means true; writeToParcel sends 1 or 0.
        activeStreak = in.readByte() != 0;
        longestStreak = in.readInt();
    }

    public boolean getActiveStreak() {
        return activeStreak;
    }

    public long getLastDate() {
        return lastDate;
    }

    public int getLongestStreak() {
        return longestStreak;
    }

    public int getTotal() {
        return total;
    }

    public void setActiveStreak(boolean activeStreak) {
        this.activeStreak = activeStreak;
    }

    public void setLastDate(long lastDate) {
        this.lastDate = lastDate;
    }

    public void setLongestStreak(int longestStreak) {
        this.longestStreak = longestStreak;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes out as a single byte, since it is written with writeByte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeLong(lastDate);
        dest.writeByte((byte) (activeStreak ? 1 : 0));
        dest.writeInt(longestStreak);
    }

    public static final Creator<Streak> CREATOR = new Creator<Streak>() {
        @Override
        public Streak createFromParcel(Parcel in) {
            return new Streak(in);
        }

        @Override
        public Streak[] newArray(int size) {
            return new Streak[size];
        }
    };
}
