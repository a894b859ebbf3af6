/*
 * Shared color ints used across the app, parsed once when the class loads. Six-digit hex values
 * are fully opaque, while eight-digit ones carry their own alpha byte first.
 */
package com.fentarel.james.neverhaveieverkids.colors;

import android.graphics.Color;

public abstract class ColorChoices
{
    public static int color_white = Color.WHITE;
    public static int color_have = Color.parseColor("#14d1d5");
    public static int color_never = Color.parseColor("#ff1403");
    public static int color_light_gray = Color.parseColor("#7b7b7b");
    public static int color_very_light_gray = Color.parseColor("#EAEAEA");
    public static int color_dark_gray = Color.parseColor("#FF282828");
    public static int color_orange = Color.parseColor("#ffff790c");

}
