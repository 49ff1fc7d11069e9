/*
 * Reports whether the device runs API level 21 (Lollipop) or higher.
 */
package com.su.ann.util;

import android.os.Build;

public final class VersionUtils {
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
