/*
 * Shows a start time and an end time, each filled from a picker opened by clicking its label. The
 * getters read the labels back as trimmed strings, returning "" when a label is empty or cannot be
 * read. The two labels are independent, and each click opens its own picker.
 */
package com.ralvotro.ytt.main_ywy.page_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.TimeUtils;

public class TimeYwyStateView extends BaseXViewGroup {

    private TextView tvStartTime;
    private TextView tvEndTime;

    public TimeYwyStateView(Context context) {
        super(context);
    }

    public TimeYwyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeYwyStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_time_ywy_state;
    }

    /**
     * Returns the trimmed end-time text. Blank text, or any exception while reading it, yields "".
     */
    public String getETimeString() {
        try {
            if (!TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                return tvEndTime.getText().toString().trim();
            }
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * The start-time counterpart of getETimeString, with the same trimming and "" fallback.
     */
    public String getSTimeString() {
        try {
            if (!TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
                return tvStartTime.getText().toString().trim();
            }
        } catch (Exception e) {
        }
        return "";
    }


    @Override
    public void initView() {
        super.initView();
        tvStartTime = (TextView) findViewById(R.id.tiywy_stime);
        tvEndTime = (TextView) findViewById(R.id.tiywy_etime);
    }

    @Override
    protected void initListener() {
        super.initListener();

        tvStartTime.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                TimeUtils.showTimePicker(getContext(), new EventListener() {
                    @Override
                    public void onEvent(int type, Object... objects) {
                        // Only element 1 of the picker result is used, and it must be a
                        // CharSequence; it becomes the label text as given.
                        tvStartTime.setText((CharSequence) objects[1]);
                    }
                });
            }


        });
        tvEndTime.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                TimeUtils.showTimePicker(getContext(), new EventListener() {
                    @Override
                    public void onEvent(int type, Object... objects) {
                        // The end label is filled the same way from element 1, with no comparison
                        // against the start time.
                        tvEndTime.setText((CharSequence) objects[1]);
                    }
                });
            }


        });
    }
}
