/*
 * Moves and resizes an avatar ImageView in a CoordinatorLayout as a FrameLayout sibling scrolls.
 * It interpolates between the avatar's first place and size and those of a view inside that
 * FrameLayout. Start and end geometry are captured lazily when the dependency first changes. Each
 * change then maps the FrameLayout's Y offset to a 0 to 1 factor and places the avatar from it.
 */
package com.quavomex.study.helper;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavomex.study.R;

public class UserShowAvatarBehavior extends CoordinatorLayout.Behavior<ImageView> {
    private int mStartXPosition;
    private int mStartYPosition;
    private int mStartHeight;
    private int mFinalYPosition;
    private int mFinalXPosition;
    private int mFinalHeight;
    private float maxScrollDistance;

    /**
     * Only the XML constructor reads this from resources; with the no-argument constructor it
     * stays 0.
     */
    private int toolbar_margin_top;

    public UserShowAvatarBehavior() {
    }

    public UserShowAvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbar_margin_top = context.getResources().getDimensionPixelOffset(R.dimen.toolbar_margin_top);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof FrameLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        shouldInitProperties(child, (FrameLayout) dependency);

        float currentYPosition = dependency.getY() - toolbar_margin_top;
        // The factor is 1 while the FrameLayout is still at the Y it had on the first call, and 0
        // once it has moved up by that same distance.
        float expandedPercentageFactor = currentYPosition / maxScrollDistance;

        float distanceXToSubtract = ((mStartXPosition - mFinalXPosition)
                * (1f - expandedPercentageFactor)) + (child.getWidth() / 2);
        float distanceYToSubtract = ((mStartYPosition - mFinalYPosition)
                * (1f - expandedPercentageFactor)) + (child.getHeight() / 2);

        // Example: start size 100, final size 40 and factor 0.5 give 30 to subtract, so width and
        // height both become 70. The start and final positions are centres, which is why half the
        // current size is also subtracted to get the top-left corner.
        float heightToSubtract = ((mStartHeight - mFinalHeight) * (1f - expandedPercentageFactor));

        child.setY(mStartYPosition - distanceYToSubtract);
        child.setX(mStartXPosition - distanceXToSubtract);

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        lp.width = (int) (mStartHeight - heightToSubtract);
        lp.height = (int) (mStartHeight - heightToSubtract);
        child.setLayoutParams(lp);
        return true;
    }

    /**
     * Zero means a value has not been captured yet, so a value that really measures 0, for example
     * before layout, is captured again on a later call.
     */
    private void shouldInitProperties(ImageView child, FrameLayout dependency) {
        if (maxScrollDistance == 0f) { // 如果未计算
            maxScrollDistance = dependency.getY() - toolbar_margin_top;
        }
        if (mStartHeight == 0) {
            mStartHeight = child.getHeight();
        }
        if (mStartXPosition == 0) {
            mStartXPosition = (int) (child.getX() + (mStartHeight / 2));
        }
        if (mStartYPosition == 0) {
            mStartYPosition = (int) (child.getY() + (mStartHeight / 2));
        }
        // The end target is the first child of the FrameLayout's first child, which must be a
        // LinearLayout or the cast fails.
        View rlyt = ((LinearLayout) dependency.getChildAt(0)).getChildAt(0);
        if (mFinalHeight == 0) {
            mFinalHeight = rlyt.getHeight();
        }
        if (mFinalXPosition == 0) {
            mFinalXPosition = (int) (rlyt.getX() + (mFinalHeight / 2));
        }
        if (mFinalYPosition == 0) {
            mFinalYPosition = (int) (rlyt.getY() + (mFinalHeight / 2)) + toolbar_margin_top;
        }
    }
}
