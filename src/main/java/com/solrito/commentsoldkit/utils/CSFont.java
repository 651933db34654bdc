/*
 * Each constant holds a font's asset path. apply loads the typeface from assets on every call,
 * with no cache, and sets it on the view. A missing asset makes createFromAsset throw.
 */
package com.solrito.commentsoldkit.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app's fonts, from assets/fonts.
 */
public enum CSFont {
    MONTSERRAT_SEMI_BOLD("fonts/Montserrat-SemiBold.ttf"),
    MONTSERRAT_MEDIUM("fonts/Montserrat-Medium.ttf"),
    LATO_BOLD("fonts/Lato-Bold.ttf"),
    LATO_REGULAR("fonts/Lato-Regular.ttf");

    private final String path;

    CSFont(String path) {
        this.path = path;
    }

    public void apply(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
    }
}
