/*
 * AppCompatTextView subclass that adds no behaviour; its three constructors pass straight to the
 * superclass, and the two-argument one is the one layout inflation calls.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView used for text with a compound drawable (set in the layout) beside it.
 */
public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
