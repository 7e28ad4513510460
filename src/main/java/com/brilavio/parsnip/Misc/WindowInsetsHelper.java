/*
 * Returns the display's top-right or top-left rounded-corner description from window insets, which
 * is null when no rounded corner is reported there.
 */
package com.brilavio.parsnip.Misc;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper{

    public static RoundedCorner topRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static RoundedCorner topLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }
}
