/*
 * Rounds the number typed into an `EditText` up to a multiple of `precision`. Formatting happens
 * once the text has stayed unchanged for 500 ms. The result is written back while the watcher is
 * detached, so it does not trigger itself. The constructor attaches at once and formats the text
 * already present.
 */
package textinput;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.PreciseMath;

public class NumberInputWatcher implements TextWatcher {

    private Context context;
    private EditText editText;
    /**
     * Step to round up to; 0 disables rounding and keeps the parsed value.
     */
    private double precision = 1;

    public NumberInputWatcher(Context context, EditText editText, double precision) {
        this.context = context;
        this.editText = editText;
        this.precision = precision;

        attachWatcher();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence str, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Blank text is never scheduled, so the user can clear the field without it being
        // refilled.
        if (editable.toString().trim().length() > 0) {
            scheduleFormat(editable.toString());
        }
    }

    private Handler handler;
    private FormatTask formatTask;

    public void attachWatcher() {
        // `new Handler()` binds to the constructing thread's looper, so this must run on a looper
        // thread such as the main thread.
        handler = new Handler();
        formatTask = new FormatTask();

        editText.addTextChangedListener(this);
        parseAndFormat(editText.getText().toString());
    }

    /**
     * Debounces edits: each change cancels the pending task and restarts the 500 ms delay.
     */
    public void scheduleFormat(String str) {
        handler.removeCallbacks(formatTask);
        formatTask.setPendingText(str);
        handler.postDelayed(formatTask, 500);
    }

    /**
     * Detaching the listener first keeps `afterTextChanged` from scheduling another format for
     * this programmatic change. The cursor is then moved to the end.
     */
    public void setTextSilently(String text) {
        editText.removeTextChangedListener(this);
        editText.setText(CommonUtils.trimTrailingZeros(text));
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(this);
    }

    public class FormatTask implements Runnable {
        private String pendingText;

        public void setPendingText(String pendingText) {
            this.pendingText = pendingText;
        }

        @Override
        public void run() {
            // Formats only if the field still holds the text seen when the task was scheduled.
            String text = editText.getText().toString();
            if (pendingText.equals(text)) {
                parseAndFormat(text);
            }
        }
    }

    /**
     * Divides, rounds up and multiplies back, e.g. value 7, precision 5: 7/5 = 1.4, ceil gives 2,
     * 2 × 5 = 10, shown as "10". If the divide or multiply throws, the result falls back to "0".
     */
    public String formatNumber(double value, double precision) {
        if (precision == 0) {
            return String.valueOf(value);
        }
        double count = 0;
        String str = "";
        try {
            count = Math.ceil(PreciseMath.divide2(value, precision, 1));
            double bulk = PreciseMath.multiply(count, precision);
            str = String.valueOf(bulk);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            str = "0";
        }
        return CommonUtils.trimTrailingZeros(str);
    }


    public void parseAndFormat(String text) {
        // Text that fails to parse counts as 1 before rounding, e.g. empty text with precision 5
        // becomes "5".
        double count = 1;
        double precision = this.precision;
        try {
            count = Double.parseDouble(text);
        } catch (Exception e) {
        }

        String str = formatNumber(count, precision);
        setTextSilently(str);
    }
}
