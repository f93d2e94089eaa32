/*
 * A message pop-up whose content is set after construction. The setters write the message, the
 * button text and the listeners into fields and views, and the click handlers from initListeners
 * read those fields at tap time. The cancel button and its divider appear only after the
 * setMessage overload that takes two listeners; every other setter hides them again and drops the
 * cancel listener.
 */
package com.ralvotro.ytt.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.EventListener;

/**
 * 消息对话框
 * <p>
 * Built empty and filled by one of the setters, which return this pop-up so the call can end with
 * showPopup(), showDialog() or show(). A button first dismisses the pop-up, then calls its
 * listener with event 0.
 */
public class XXDialogPop extends BaseXPopup {
    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;
    private View dividerView;
    /**
     * Read when a button is tapped, so the last setter called before the tap decides what runs.
     */
    private EventListener confirmListener;
    private EventListener cancelListener;

    public XXDialogPop(Context context) {
        super(context, 2);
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
        // The dialog starts with a single button until setMessage with two listeners is called.
        setCancelVisible(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up closes even when no listener is set; this is how setContentText gives
                // a button that only closes.
                dismissPopup();
                if (confirmListener != null) {
                    // The listener receives event 0 and no further arguments.
                    confirmListener.onEvent(0);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                if (cancelListener != null) {
                    cancelListener.onEvent(0);
                }
            }
        });
    }

    private void setCancelVisible(boolean visible) {
        cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 提示内容，单个"确定"按钮
     */
    public XXDialogPop setContentText(String message) {
        // Passes a null listener through withButton, so the button only closes the pop-up.
        return setContentText(message, "确定");
    }

    public XXDialogPop setContentText(String message, String buttonText) {
        return withButton(message, buttonText, null);
    }

    /**
     * 确认对话框：取消 + 确定
     */
    public XXDialogPop setMessage(String message, EventListener cancelListener, EventListener confirmListener) {
        // The confirm button keeps whatever text it already had, from the layout or an earlier
        // setter; only the message changes.
        messageView.setText(message);
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        setCancelVisible(true);
        return this;
    }

    public XXDialogPop setMessage(String message, String buttonText, EventListener confirmListener) {
        return withButton(message, buttonText, confirmListener);
    }

    public XXDialogPop withConfirm(String message, String buttonText, EventListener confirmListener) {
        return withButton(message, buttonText, confirmListener);
    }

    /**
     * 单按钮对话框
     */
    public XXDialogPop withButton(String message, String buttonText, EventListener confirmListener) {
        messageView.setText(message);
        confirmView.setText(buttonText);
        this.confirmListener = confirmListener;
        // Cleared, so a listener left by an earlier two-button setMessage does not linger.
        this.cancelListener = null;
        setCancelVisible(false);
        return this;
    }

    public void showDialog() {
        showPopup();
    }

    public void show() {
        showPopup();
    }
}
