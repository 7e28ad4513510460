/*
 * Model of one recipe ingredient that can be passed through a Parcel. writeToParcel writes
 * quantity and then name as strings, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Parcelable recipe ingredient: a free-text quantity and a name.
 */
@Keep
public class Ingredient implements Parcelable {
    public String quantity;
    public String name;

    /**
     * Leaves both fields null.
     */
    public Ingredient() {
    }

    public Ingredient(String quantity, String name) {
        this.quantity = quantity;
        this.name = name;
    }

    /**
     * Reads in writeToParcel's order; swapping the two reads would put the name into quantity.
     */
    public Ingredient(Parcel in) {
        quantity = in.readString();
        name = in.readString();
    }

    public static final Creator<Ingredient> CREATOR = new Creator<Ingredient>() {
        @Override
        public Ingredient createFromParcel(Parcel in) {
            return new Ingredient(in);
        }

        @Override
        public Ingredient[] newArray(int size) {
            return new Ingredient[size];
        }
    };

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quantity);
        dest.writeString(name);
    }
}
