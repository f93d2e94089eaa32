/*
 * Pins a collapsed cursor to the end of the text by reacting to every selection change.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose cursor always stays after the last character: a tap or a programmatic selection
 * inside the text moves the cursor back to the end.
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (getText() == null) {
            return;
        }
        int length = getText().length();
        // Range selections are left alone so text can still be selected. For "abc", a tap at index
        // 1 moves the cursor to 3, and the resulting call with 3,3 stops here.
        if (selStart == selEnd && selStart != length) {
            setSelection(length);
        }
    }
}
