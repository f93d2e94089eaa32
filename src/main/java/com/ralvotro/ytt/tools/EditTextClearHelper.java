/*
 * Ties a clear button to an EditText: a single ClearWatcher acts as text watcher, focus listener
 * and click listener for the pair. It shows the button while the field has text and focus, hides
 * it otherwise, and empties the field when the button is tapped.
 */
package com.ralvotro.ytt.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditTextClearHelper  {

    public static void bindClearButton(EditText editText, View clearView) {
        ClearWatcher clearWatcher = new ClearWatcher(editText, clearView);
        editText.addTextChangedListener(clearWatcher);
        // setOnFocusChangeListener replaces any focus listener already set on the field.
        editText.setOnFocusChangeListener(clearWatcher);
        clearView.setOnClickListener(clearWatcher);
    }

    static class ClearWatcher implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {
        private EditText editText;
        private View clearView;

        public ClearWatcher(EditText editText, View clearView) {
            this.editText = editText;
            this.clearView = clearView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift as
            // text comes and goes; text set while the field is unfocused also hides it.
            if (TextUtils.isEmpty(s.toString()) || !editText.isFocused()) {
                clearView.setVisibility(View.INVISIBLE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Emptying the field fires afterTextChanged, which then hides the button.
            editText.setText("");
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                clearView.setVisibility(View.INVISIBLE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }
        }
    }
}
