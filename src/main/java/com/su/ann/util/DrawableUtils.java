/*
 * Tints a drawable through DrawableCompat so the same call works across platform versions; a null
 * drawable is ignored.
 */
package com.su.ann.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
    public static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, color);
            DrawableCompat.unwrap(drawable);
        }
    }
}
