// Stand-in for Material's MaterialCardView: a frame whose background is a rounded card drawn with its background
// colour and stroke; stroke colour and width, background colour and ripple colour are kept for reading back.
package com.google.android.material.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();
    private ColorStateList cardBackgroundColor;
    private ColorStateList strokeColor;
    private int strokeWidth;
    private ColorStateList rippleColor;

    public MaterialCardView(Context context) {
        this(context, null);
    }

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE;
        cardBackgroundColor = ColorStateList.valueOf(color);
        card.setColor(cardBackgroundColor);
        card.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        setBackground(card);
    }

    public void setCardBackgroundColor(int color) {
        cardBackgroundColor = ColorStateList.valueOf(color);
        card.setColor(cardBackgroundColor);
    }

    public void setStrokeColor(int color) {
        setStrokeColor(ColorStateList.valueOf(color));
    }

    public void setStrokeColor(ColorStateList color) {
        strokeColor = color;
        updateStroke();
    }

    /** The stroke colour as last set (the same instance), or null before any. */
    public ColorStateList getStrokeColorStateList() {
        return strokeColor;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updateStroke();
    }

    public void setRippleColor(ColorStateList color) {
        rippleColor = color;
    }

    private void updateStroke() {
        card.setStroke(strokeWidth, strokeColor != null ? strokeColor : ColorStateList.valueOf(Color.TRANSPARENT));
    }
}
