package com.brilavio.parsnip.Misc;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for lists that sit inside scrolling screens and size to their content
 * (answer lists, result lists, recipe steps, comments).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(int orientation) {
        super(null);
        setOrientation(orientation);
    }
}
