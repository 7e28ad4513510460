/*
 * Immutable holder that pairs a title with a Drawable image, set once in the constructor and not
 * Parcelable.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.graphics.drawable.Drawable;

public final class Motivation {
    public final Drawable image;
    public final String title;

    public Motivation(String title, Drawable image) {
        super();
        this.title = title;
        this.image = image;
    }
}
