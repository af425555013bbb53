package com.ralnebex.emergencyapp.general.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A TextView in the app font from assets.
 */
public class TextViewWithCustomFont extends TextView {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    public TextViewWithCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(font(context, "iransans.ttf"));
    }

    /**
     * Loads a font from assets once and keeps it for every later widget.
     */
    static Typeface font(Context context, String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), name);
            fonts.put(name, typeface);
        }
        return typeface;
    }
}
