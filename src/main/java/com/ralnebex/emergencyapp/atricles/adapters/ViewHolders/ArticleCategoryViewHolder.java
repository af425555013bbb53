/*
 * Shows one article category row in an expandable list, with the category name and an arrow that
 * tracks whether the row is open. setExpanded sets the arrow straight to its final angle and
 * drawable without animation. onExpansionToggled plays a 200 ms spin about the arrow's centre when
 * the user toggles the row. Both methods change the arrow only from Honeycomb up; on older
 * versions the arrow stays as laid out.
 */
package com.ralnebex.emergencyapp.atricles.adapters.ViewHolders;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.atricles.classes.ArticleCategory;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

public class ArticleCategoryViewHolder extends ParentViewHolder {


    /**
     * Arrow angles in degrees: 0 when the row is collapsed and 180 when it is expanded.
     */
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;
    private final ImageView mArrowExpandImageView;
    //region control
    private TextViewWithCustomFont txtTitle;

    public ArticleCategoryViewHolder(View itemView) {
        super(itemView);

        txtTitle = (TextViewWithCustomFont) itemView.findViewById(R.id.articlecategory_textview);
        mArrowExpandImageView=(ImageView) itemView.findViewById(R.id.arrow_expand_imageview);

    }
    //endregion


    public void bind(ArticleCategory articleCategory) {
        //set fields
        txtTitle.setText(articleCategory.getArticleCategoryName());

    }

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // View.setRotation exists only from API 11, which is why this check and the NewApi
        // suppression are both needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (expanded) {
                mArrowExpandImageView.setRotation(ROTATED_POSITION);
                // The drawable is swapped as well as rotated, so the expanded look comes from both
                // the 180 degree turn and the down-arrow selector.
                mArrowExpandImageView.setImageResource(R.drawable.selector_arrow_down);
            } else {
                mArrowExpandImageView.setRotation(INITIAL_POSITION);
                mArrowExpandImageView.setImageResource(R.drawable.selector_arrow_right);
            }
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            // When true the spin runs from 180 to 0, and otherwise from -180 to 0, so the arrow
            // turns in opposite directions for the two cases. In both cases the animation ends at
            // 0 on top of whatever rotation the view already has.
            if (expanded) {
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            // Keeps the end transform after the animation finishes, so the arrow does not jump
            // back to its start angle.
            rotateAnimation.setFillAfter(true);
            mArrowExpandImageView.startAnimation(rotateAnimation);
        }
    }


}
