package com.ralnebex.emergencyapp.general.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height keeps a given ratio to its measured width.
 */
public class CustomImageView extends ImageView {

    private float widthAndHeightRatio;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ratio is height / width; 0 leaves the normal measuring.
     */
    public void setWidthAndHeightRatio(float ratio) {
        widthAndHeightRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthAndHeightRatio > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * widthAndHeightRatio));
        }
    }
}
