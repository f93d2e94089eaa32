/*
 * Configured entirely through its constructors. Each public constructor forwards to the private
 * one with a withCancel flag, and the private one writes the listeners, texts and cancel
 * visibility once the base constructor has built the views. The click handlers set in
 * initListeners read the listener fields only at tap time. So even though the base constructor
 * runs before the fields are assigned, each button still reaches its listener.
 */
package com.ralvotro.ytt.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;

/**
 * 提示/确认弹窗
 * <p>
 * A centred pop-up with a message and one or two buttons. Without a cancel listener or cancel
 * text it has a single button. Either button first dismisses the pop-up and then runs its
 * listener, if any.
 */
public class XXPopup extends BaseXPopup {
    /**
     * The four view fields have no initializers, so the values initViews assigns during the base
     * constructor are still present when the private constructor uses them.
     */
    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;
    private View dividerView;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    /**
     * 提示：a message with a single 确定 button that only closes the pop-up.
     */
    public XXPopup(Context context, String message) {
        // Null texts keep the button labels from the pop_xx_tip layout.
        this(context, message, null, null, null, null, false);
    }

    public XXPopup(Context context, String message, View.OnClickListener confirmListener) {
        this(context, message, null, null, confirmListener, null, false);
    }

    public XXPopup(Context context, String message, String confirmText, View.OnClickListener confirmListener) {
        this(context, message, confirmText, null, confirmListener, null, false);
    }

    /**
     * Shows two buttons even when cancelListener is null; the cancel button then only closes the
     * pop-up.
     */
    public XXPopup(Context context, String message, View.OnClickListener confirmListener,
                   View.OnClickListener cancelListener) {
        this(context, message, null, null, confirmListener, cancelListener, true);
    }

    public XXPopup(Context context, String message, String confirmText, String cancelText,
                   View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this(context, message, confirmText, cancelText, confirmListener, cancelListener, true);
    }

    private XXPopup(Context context, String message, String confirmText, String cancelText,
                    View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                    boolean withCancel) {
        // The views exist once the super constructor returns: BaseXPopup builds its content
        // inside the constructor, so the texts can be set right away.
        super(context, 2);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        messageView.setText(message);
        // Null leaves the layout's label in place.
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
        if (cancelText != null) {
            cancelView.setText(cancelText);
        }
        // The divider is shown or hidden together with the cancel button.
        cancelView.setVisibility(withCancel ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(withCancel ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_xx_tip;
    }

    @Override
    protected void initViews() {
        super.initViews();
        messageView = findViewById(R.id.xx_pop_message);
        confirmView = findViewById(R.id.xx_pop_confirm);
        cancelView = findViewById(R.id.xx_pop_cancel);
        dividerView = findViewById(R.id.xx_pop_divider);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before running the listener, which receives the tapped button as v.
                dismissPopup();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }

    /**
     * 显示弹窗，同 showPopup()
     */
    public void show() {
        showPopup();
    }
}
