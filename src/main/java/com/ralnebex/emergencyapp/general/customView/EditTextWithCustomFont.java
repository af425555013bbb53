/*
 * Applies the shared font cache to an EditText at inflation, so every instance reuses one loaded
 * typeface.
 */
package com.ralnebex.emergencyapp.general.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A EditText in the app font from assets.
 */
public class EditTextWithCustomFont extends EditText {

    public EditTextWithCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextViewWithCustomFont.font(context, "iransans.ttf"));
    }
}
