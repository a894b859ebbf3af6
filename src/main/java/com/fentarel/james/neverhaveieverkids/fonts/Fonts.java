/*
 * Loads two custom typefaces from the app's asset folder into static fields. The fields stay null
 * until setFonts runs, and setFonts needs MainActivity.activity_main to be set first.
 */
package com.fentarel.james.neverhaveieverkids.fonts;

import android.graphics.Typeface;

import com.fentarel.james.neverhaveieverkids.MainActivity;

public class Fonts
{
    public static Typeface font_domestic_manners;
    public static Typeface font_mr_marcoozie;

    public static void setFonts()
    {
        font_domestic_manners = Typeface.createFromAsset(MainActivity.activity_main.getBaseContext()
                .getAssets(), "fonts/Domestic_Manners.ttf");

        font_mr_marcoozie = Typeface.createFromAsset(MainActivity.activity_main.getBaseContext()
                .getAssets(), "fonts/Mr_Marcoozie_MEDIUM.ttf");

    }
}
