// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Where one title sits inside the navigator, in pixels.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
