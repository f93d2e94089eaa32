/*
 * Tracks two-finger rotation from a MotionEvent stream. The down events record start positions and
 * pointer indices. Each ACTION_MOVE with both pointers present computes the signed angle change of
 * the line between them since the previous move, stores it in rotation and notifies the listener,
 * which reads it through getRotation. The value is a per-event delta in degrees, not a cumulative
 * angle.
 */
package app.ui2;

import android.view.MotionEvent;

public class RotationDetector {

    /**
     * The returned boolean is ignored by onTouchEvent.
     */
    public interface OnRotationListener {
        boolean onRotation(RotationDetector detector);
    }

    /**
     * No-op base for overriding.
     */
    public static class SimpleOnRotationListener implements OnRotationListener {
        @Override
        public boolean onRotation(RotationDetector detector) {
            return false;
        }
    }

    private OnRotationListener listener;

    /**
     * Pointer indices captured at the down events and reused on every move; -1 means the pointer
     * is not down.
     */
    private int firstPointerIndex;
    private int secondPointerIndex;
    private float lastFirstX, lastFirstY;
    private float lastSecondX, lastSecondY;
    private float rotation;
    /**
     * The down events store getX()/getY(), which read pointer 0, so the first move reseeds both
     * positions from real data and reports 0 instead of a spurious jump.
     */
    private boolean justStarted;

    public RotationDetector(OnRotationListener listener) {
        this.listener = listener;
        firstPointerIndex = -1;
        secondPointerIndex = -1;
    }

    // Change in degrees of the line joining both pointers between the last and the new positions
    private float angleBetween(
            float secondLastX, float secondLastY,
            float firstLastX, float firstLastY,
            float secondNewX, float secondNewY,
            float firstNewX, float firstNewY
    ) {
        // atan2 of second minus first gives the direction of the joining line, in the range -180
        // to 180 degrees.
        float angle1 = (float) Math.toDegrees((float) Math.atan2(
                secondLastY - firstLastY,
                secondLastX - firstLastX));

        float angle2 = (float) Math.toDegrees((float) Math.atan2(
                secondNewY - firstNewY,
                secondNewX - firstNewX));

        return normalizeDelta(angle1, angle2);
    }

    /**
     * Also writes the rotation field, which is how onTouchEvent receives the result.
     */
    private float normalizeDelta(float angle1, float angle2) {
        // Example: angle1 = 170 and angle2 = -170 give -340, and adding 360 yields 20, a small
        // turn across the ±180 seam.
        rotation = angle2 % 360.0f - angle1 % 360.0f;
        if (rotation < -180.0f) {
            rotation += 360.0f;
        } else if (rotation > 180.0f) {
            rotation -= 360.0f;
        }
        return rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastFirstX = event.getX();
                lastFirstY = event.getY();
                firstPointerIndex = event.findPointerIndex(event.getPointerId(0));
                rotation = 0;
                justStarted = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                lastSecondX = event.getX();
                lastSecondY = event.getY();
                secondPointerIndex = event.findPointerIndex(
                        event.getPointerId(event.getActionIndex()));
                rotation = 0;
                justStarted = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // The pointer-count check keeps getX(secondPointerIndex) within this event's
                // pointers.
                if (firstPointerIndex != -1 && secondPointerIndex != -1
                        && event.getPointerCount() > secondPointerIndex) {

                    float firstNewX = event.getX(firstPointerIndex);
                    float firstNewY = event.getY(firstPointerIndex);
                    float secondNewX = event.getX(secondPointerIndex);
                    float secondNewY = event.getY(secondPointerIndex);

                    if (justStarted) {
                        rotation = 0;
                        justStarted = false;
                    } else {
                        // The return value is unused because angleBetween already stored the delta
                        // in rotation.
                        angleBetween(
                                lastSecondX, lastSecondY,
                                lastFirstX, lastFirstY,
                                secondNewX, secondNewY,
                                firstNewX, firstNewY);
                    }

                    if (listener != null) listener.onRotation(this);

                    // Positions are saved after notifying the listener, so the next move measures
                    // from here and each report stays incremental.
                    lastFirstX = firstNewX;
                    lastFirstY = firstNewY;
                    lastSecondX = secondNewX;
                    lastSecondY = secondNewY;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Any non-final pointer lifting stops updates until another pointer goes down.
                secondPointerIndex = -1;
                break;

            case MotionEvent.ACTION_UP:
                firstPointerIndex = -1;
                break;
        }
        // Every event is consumed.
        return true;
    }

}
