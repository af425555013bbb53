package com.ralnebex.emergencyapp.general.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button in the app font from assets.
 */
public class ButtonWithCustomFont extends Button {

    public ButtonWithCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TextViewWithCustomFont.font(context, "iransans.ttf"));
    }
}
