/*
 * Supplies the height-to-width ratio of a drawable resource, used to size images to their natural
 * proportions.
 */
package com.ralnebex.emergencyapp.general.classes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class IntrinsicHeightWidth {

    /**
     * The drawable's height divided by its width.
     */
    public static float getIntrinsicHeightWidth(int drawableId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // The cast before dividing keeps the fraction: 200 high and 400 wide gives 0.5, not the
        // integer 0.
        return (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
    }
}
