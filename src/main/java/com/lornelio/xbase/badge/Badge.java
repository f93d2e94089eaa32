/*
 * Declares a chainable badge API: every setter returns a Badge, so calls can follow one another,
 * and each size takes a flag saying whether it is in pixels or in sp or dp.
 */
package com.lornelio.xbase.badge;

import android.view.View;

/**
 * 角标：a count shown over the corner of a target view.
 */
public interface Badge {

    /**
     * Shows the number; 0 or less hides the badge, more than 99 shows "99+".
     */
    Badge setBadgeNumber(int number);

    /**
     * @param isSpValue true: the size is in sp, false: in pixels
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    /**
     * @param isDpValue true: the padding is in dp, false: in pixels
     */
    Badge setBadgePadding(float padding, boolean isDpValue);

    /**
     * Moves the badge from the target's top-right corner: offsetX to the left, offsetY down.
     *
     * @param isDpValue true: the offsets are in dp, false: in pixels
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * Draws the badge over the target view.
     */
    Badge bindTarget(View targetView);

    View getTargetView();

    void hide(boolean animate);
}
