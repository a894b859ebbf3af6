/*
 * Returns the Android API level of the device the app runs on.
 */
package com.fentarel.james.neverhaveieverkids.util;

import android.os.Build;

public class SDK {

    public static int checkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
