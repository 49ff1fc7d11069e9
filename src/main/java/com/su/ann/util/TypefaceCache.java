/*
 * Loads each font from the assets path fonts/ plus the name plus .ttf once and reuses it
 * afterwards. The lock on the map means concurrent first requests for a name create the typeface
 * once.
 */
package com.su.ann.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, String typeface) {
        synchronized (typefaces) {
            if (!typefaces.containsKey(typeface)) {
                // If the asset cannot be loaded, createFromAsset throws and nothing is cached for
                // that name.
                Typeface tf = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + typeface + ".ttf");
                typefaces.put(typeface, tf);
            }

            return typefaces.get(typeface);
        }
    }
}
