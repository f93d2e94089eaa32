/*
 * Looks up the link under a finger-up touch and offers its URL to the listener. The touch point is
 * converted to layout coordinates, then to a character offset, and the URLSpans covering that
 * offset are examined. Every other case, including a declined link, goes to LinkMovementMethod.
 */
package link;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that hands a tapped link's URL to a listener first; when the listener does not
 * take it, the link opens as usual.
 */
public class LinkClickMovement extends LinkMovementMethod {

    private final OnLinkClickListener listener;

    public LinkClickMovement(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only finger-up is intercepted, so down and move events still reach LinkMovementMethod
        // and keep its link highlighting.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Converts the touch to layout coordinates by removing padding and adding scroll. For
            // example, x 120 with 16 left padding and no scroll gives 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                // A zero-length range returns the spans covering that character; only the first
                // one is offered.
                URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                if (links.length > 0 && listener.onLinkClick(links[0].getURL())) {
                    // The selection is cleared so the handled link is not left highlighted;
                    // returning true stops LinkMovementMethod from opening it.
                    Selection.removeSelection(buffer);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface OnLinkClickListener {

        /**
         * @return true when the link was handled
         */
        boolean onLinkClick(String url);
    }
}
