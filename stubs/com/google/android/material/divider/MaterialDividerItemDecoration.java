// Stand-in for Material's MaterialDividerItemDecoration, built as the app calls it (with a context only): a divider
// below each item of a vertical list.
package com.google.android.material.divider;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class MaterialDividerItemDecoration extends DividerItemDecoration {
    public MaterialDividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
