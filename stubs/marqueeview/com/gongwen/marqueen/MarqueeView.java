// Stand-in for MarqueeView (com.gongwen.marqueen, not served here): only what the app calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * Cycles through the item views of a MarqueeFactory, one at a time, with in/out animations.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getFlipInterval() <= 0) {
            setFlipInterval(3000);
        }
    }

    public void setAnimInAndOut(int animInId, int animOutId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), animInId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), animOutId));
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attachedToMarqueeView(this);
        refreshViews();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void refreshViews() {
        boolean flipping = isFlipping();
        if (flipping) {
            stopFlipping();
        }
        removeAllViews();
        if (factory == null) {
            return;
        }
        List<T> views = factory.getMarqueeViews();
        final List<E> data = factory.getData();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, position < data.size() ? data.get(position) : null, position);
                    }
                }
            });
            if (view.getParent() == null) {
                addView(view);
            }
        }
        if (flipping) {
            startFlipping();
        }
    }
}
