/*
 * Static geometry helpers over RectF values and flat point arrays laid out as x0, y0, x1, y1, and
 * so on. cornerPoints builds such an array clockwise from the top-left corner. sideLengths
 * measures the first two edges of the array, and boundsOf turns any such array back into an
 * axis-aligned rectangle.
 */
package app.ui2;

import android.graphics.RectF;

public class RectUtils {

    public static float[] centerPoint(RectF rect) {
        return new float[]{rect.centerX(), rect.centerY()};
    }

    public static float[] cornerPoints(RectF rect) {
        return new float[]{
                rect.left, rect.top,
                rect.right, rect.top,
                rect.right, rect.bottom,
                rect.left, rect.bottom,
        };
    }


    /**
     * Returns the distances from corner 0 to corner 1 and from corner 1 to corner 2, which are
     * width and height for cornerPoints output; it needs at least six values.
     */
    public static float[] sideLengths(float[] cornerPoints) {
        return new float[]{
                ((float) Math.sqrt(Math.pow(cornerPoints[0] - cornerPoints[2], 2)
                        + Math.pow(cornerPoints[1] - cornerPoints[3], 2))),

                ((float) Math.sqrt(Math.pow(cornerPoints[2] - cornerPoints[4], 2)
                        + Math.pow(cornerPoints[3] - cornerPoints[5], 2)))
        };
    }

    public static RectF boundsOf(float[] points) {
        // Inverted infinities let the first point set all four edges. With fewer than two values
        // the loop never runs, and sort() swaps the edges into a rectangle from negative to
        // positive infinity.
        RectF rect = new RectF(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY);

        // Reads pairs; a trailing unpaired value is ignored.
        for (int i = 1; i < points.length; i += 2) {
            float fx = points[i - 1];
            float fy = points[i];
            // Rounds to one decimal place, so 12.36 becomes Math.round(123.6) = 124, which gives
            // 12.4.
            float x = (float) Math.round(fx * 10) / 10;
            float y = (float) Math.round(fy * 10) / 10;
            rect.left = x < rect.left ? x : rect.left;
            rect.top = y < rect.top ? y : rect.top;
            rect.right = x > rect.right ? x : rect.right;
            rect.bottom = y > rect.bottom ? y : rect.bottom;
        }
        rect.sort();
        return rect;
    }

}
