// Stand-in for MarqueeView (com.gongwen.marqueen, not served here): only what the app calls.
package com.gongwen.marqueen.util;

import android.view.View;

/**
 * Told which item of a MarqueeView was tapped.
 */
public interface OnItemClickListener<V extends View, E> {

    void onItemClickListener(V mView, E mData, int mPosition);
}
