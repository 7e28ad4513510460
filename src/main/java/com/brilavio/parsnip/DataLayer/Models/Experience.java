package com.brilavio.parsnip.DataLayer.Models;

import android.graphics.drawable.Drawable;

/**
 * Immutable cooking-experience choice shown in onboarding: title, description and picture.
 */
public final class Experience {
    public final String title;
    public final String description;
    public final Drawable image;

    public Experience(String title, String description, Drawable image) {
        super();
        this.title = title;
        this.description = description;
        this.image = image;
    }
}
