package com.brilavio.parsnip.DataLayer.Models;

import androidx.annotation.Keep;

/**
 * Badge read from the badges collection. unlocked is not stored with the badge: the badge
 * repository sets it from the user's badge ids after loading.
 */
@Keep
public class Badge {
    public String id;
    public String title;
    public String description;
    public String image;
    public String type;
    private boolean isUnlocked = false;

    public Badge() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }
}
