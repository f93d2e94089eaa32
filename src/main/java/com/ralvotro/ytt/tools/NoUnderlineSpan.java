/*
 * Clickable span that changes only how the text is drawn: updateDrawState turns off the underline
 * and skips ClickableSpan's own version, so the paint keeps the text's colour.
 */
package com.ralvotro.ytt.tools;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable text span that keeps the text colour and draws no underline; subclasses handle the
 * click.
 */
public abstract class NoUnderlineSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
