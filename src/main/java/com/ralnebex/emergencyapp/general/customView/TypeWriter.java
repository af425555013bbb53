/*
 * Drives the reveal with a Handler on the thread that created the view: animateText resets the
 * state and schedules a runnable that shows one more character per step, reposting itself until
 * the whole text shows.
 */
package com.ralnebex.emergencyapp.general.customView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * Types a text out letter by letter over a given time, then tells its AnimationText.
 */
public class TypeWriter extends TextViewWithCustomFont {

    private CharSequence text;
    private int index;
    private long delay;
    private AnimationText animationInterface;
    private final Handler handler = new Handler();

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // index rises before slicing, so the first step already shows one character.
            setText(text.subSequence(0, ++index));
            if (index < text.length()) {
                handler.postDelayed(characterAdder, delay);
            } else if (animationInterface != null) {
                animationInterface.animationEnd();
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationInterface(AnimationText animationInterface) {
        this.animationInterface = animationInterface;
    }

    /**
     * duration is the time in milliseconds the whole text takes.
     */
    public void animateText(CharSequence text, long duration) {
        this.text = text;
        index = 0;
        // The pause per character is the duration split evenly: 1000 ms over 4 characters gives
        // 250 ms; max keeps the divisor above zero.
        delay = duration / Math.max(1, text.length());
        setText("");
        // Removing any pending step first stops an earlier animation from typing over the new
        // text.
        handler.removeCallbacks(characterAdder);
        handler.postDelayed(characterAdder, delay);
    }
}
