/*
 * A two-option toggle built from an inflated layout. Tapping either option row marks that row
 * selected, recolors both icons and labels, and reports the chosen value to the listener as event
 * code 100. The selected value is kept in state: 2 means the first row and 1 means the second.
 * setState goes through the same click handlers, so a change made in code also recolors the views
 * and fires the event. Both paths rely on bindViews having found the views first.
 */
package com.ralvotro.ytt.main.page_min.invoice_manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.DebouncedClickListener;

public class InvoStateView extends BaseXViewGroup {
    private LinearLayout oneLayout, twoLayout;
    private ImageView oneImg, twoImg;
    private TextView oneText, twoText;
    /**
     * Starts at 2, matching the first row, but no icon or label is recolored until a click or
     * setState runs.
     */
    private int state = 2;

    public int getState() {
        return state;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        oneLayout = findViewById(R.id.invo_state_one);
        twoLayout = findViewById(R.id.invo_state_two);

        oneImg = findViewById(R.id.invo_state_img1);
        twoImg = findViewById(R.id.invo_state_img2);
        oneText = findViewById(R.id.invo_state_txt1);
        twoText = findViewById(R.id.invo_state_txt2);

    }

    @Override
    protected void setListeners() {
        super.setListeners();

        oneLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // state is set before the listener is notified, so a listener that calls getState
                // inside onEvent sees the new value.
                state = 2;
                oneImg.setColorFilter(getContext().getColor(R.color.C1));
                twoImg.setColorFilter(getContext().getColor(R.color.C3));
                oneText.setTextColor(getContext().getColor(R.color.C1));
                twoText.setTextColor(getContext().getColor(R.color.C3));
                oneImg.setImageResource(R.drawable.icon_invo_check_ok);
                twoImg.setImageResource(R.drawable.icon_invo_check_no);
                // The event fires even when this row was already selected, and getListener() must
                // return non-null or the tap throws.
                getListener().onEvent(100, state);

            }
        });
        twoLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The second row maps to 1, so the value sent to the listener is always either 2
                // or 1.
                state = 1;
                twoImg.setColorFilter(getContext().getColor(R.color.C1));
                oneImg.setColorFilter(getContext().getColor(R.color.C3));
                twoText.setTextColor(getContext().getColor(R.color.C1));
                oneText.setTextColor(getContext().getColor(R.color.C3));
                twoImg.setImageResource(R.drawable.icon_invo_check_ok);
                oneImg.setImageResource(R.drawable.icon_invo_check_no);
                getListener().onEvent(100, state);
            }
        });


    }

    /**
     * Any value other than 2 selects the second row, so setState(0) or setState(3) both end with
     * state 1. Going through performClick reuses the click handler, so colors update and event 100
     * is sent as for a user tap.
     */
    public void setState(int state) {
        if (state == 2)
            oneLayout.performClick();
        else
            twoLayout.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_state_invo;
    }


    public InvoStateView(Context context) {
        super(context);
    }

    public InvoStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
