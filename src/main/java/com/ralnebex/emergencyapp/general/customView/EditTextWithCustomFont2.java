package com.ralnebex.emergencyapp.general.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A EditText in the bold message font from assets.
 */
public class EditTextWithCustomFont2 extends EditText {

    public EditTextWithCustomFont2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextViewWithCustomFont.font(context, "B Roya Bold_0.ttf"));
    }
}
