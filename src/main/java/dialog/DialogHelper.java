/*
 * Every public variant calls the private show method and differs only in its texts and whether a
 * negative button is added. Button clicks and cancellation are routed to DialogListener, whose
 * onPositive and onNegative default to onConfirm and onCancel, so callers override whichever pair
 * fits. Each call returns the shown dialog, or null when nothing was shown.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Plain message and confirm dialogs. The positive button reports onPositive (by default
 * onConfirm), the negative button and a dismissal by back or outside touch report onNegative (by
 * default onCancel). Empty button texts fall back to 确定 / 取消. Nothing is shown for a missing or
 * finishing activity.
 */
public class DialogHelper {

    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /**
     * Two buttons: negativeText, then positiveText.
     */
    public static AlertDialog showConfirm(Activity activity, String title, String message, String negativeText,
                                          String positiveText, DialogListener listener) {
        return show(activity, title, message, negativeText, positiveText, true, listener);
    }

    public static AlertDialog showConfirm(Activity activity, String title, String message, DialogListener listener) {
        return show(activity, title, message, CANCEL, OK, true, listener);
    }

    /**
     * Behaves exactly like the four-argument showConfirm, and so does showDialog.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, DialogListener listener) {
        return show(activity, title, message, CANCEL, OK, true, listener);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, DialogListener listener) {
        return show(activity, title, message, CANCEL, OK, true, listener);
    }

    public static AlertDialog showChoiceDialog(Activity activity, String title, String message, String negativeText,
                                               String positiveText, DialogListener listener) {
        return show(activity, title, message, negativeText, positiveText, true, listener);
    }

    public static AlertDialog showTipDialog(Activity activity, String title, String message, String negativeText,
                                           String positiveText, DialogListener listener) {
        return show(activity, title, message, negativeText, positiveText, true, listener);
    }

    /**
     * One button with the message and an optional title.
     */
    public static AlertDialog showAlert(Activity activity, String message, String title, DialogListener listener) {
        // Note the argument order: message comes before title here, but title comes before message
        // in show.
        return show(activity, title, message, null, OK, false, listener);
    }

    /**
     * One button, labelled buttonText.
     */
    public static AlertDialog showMessage(Activity activity, String message, String buttonText, DialogListener listener) {
        // No title is shown, and an empty buttonText falls back to 确定.
        return show(activity, null, message, null, buttonText, false, listener);
    }

    public static AlertDialog showMessage(Activity activity, String message) {
        // With no listener, the single button only dismisses the dialog.
        return show(activity, null, message, null, OK, false, null);
    }

    public static AlertDialog showMessageDialog(Activity activity, String message, String buttonText, DialogListener listener) {
        return show(activity, null, message, null, buttonText, false, listener);
    }

    private static AlertDialog show(Activity activity, String title, String message, String negativeText,
                                    String positiveText, boolean twoButtons, final DialogListener listener) {
        // The null return means callers must check the result before using it.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // A null message shows as empty text.
        builder.setMessage(message == null ? "" : message);
        // The listener receives the dialog so it can act on it; with no listener, the click just
        // dismisses it.
        builder.setPositiveButton(TextUtils.isEmpty(positiveText) ? OK : positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPositive(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        if (twoButtons) {
            builder.setNegativeButton(TextUtils.isEmpty(negativeText) ? CANCEL : negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegative(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        // A back press or an outside touch also reports onNegative, for one-button dialogs too. A
        // listener therefore cannot tell the negative button from a cancel.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onNegative(dialog);
                }
            }
        });
        AlertDialog dialog = builder.create();
        // show runs before returning, so the caller always receives a dialog that is already
        // visible.
        dialog.show();
        return dialog;
    }

    /**
     * Answers of a dialog. Override onConfirm / onCancel, or onPositive / onNegative.
     */
    public abstract static class DialogListener {

        /**
         * Both defaults do nothing, so a listener that overrides neither pair ignores every
         * answer.
         */
        public void onConfirm(DialogInterface dialog) {
        }

        public void onCancel(DialogInterface dialog) {
        }

        public void onPositive(DialogInterface dialog) {
            onConfirm(dialog);
        }

        /**
         * Overriding onNegative instead of onCancel replaces the handling of both the negative
         * button and cancellation.
         */
        public void onNegative(DialogInterface dialog) {
            onCancel(dialog);
        }
    }
}
