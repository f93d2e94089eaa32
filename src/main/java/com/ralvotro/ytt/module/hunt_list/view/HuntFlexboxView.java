/*
 * Shows saved search history from a local database as tappable chips in a FlexboxLayout, with a
 * hint when there is none and a button that clears it. saveHistory updates or inserts one record
 * per key with a seconds timestamp, and refreshHistory reads the newest 20 and rebuilds the chips.
 * With more than 8 records it shows 8 plus an expand toggle, or all of them plus a collapse
 * toggle. All chips and toggles route through onItemClick, which tells them apart by tag type:
 * chips report their record to the listener, toggles flip expanded and rebuild.
 */
package com.ralvotro.ytt.module.hunt_list.view;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.hunt_bean.HuntHintData;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;

import localdb.LocalDb;
import app.hunt.HuntRecord;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class HuntFlexboxView extends BaseXViewGroup {
    public HuntFlexboxView(Context context) {
        super(context);
    }

    public HuntFlexboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntFlexboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_flexbox;
    }

    private FlexboxLayout historyLayout;
    private TextView hintView;
    private ImageView clearButton;

    private List<HuntRecord> historyList;

    /**
     * Toggle shown while collapsed; its String tag "DOWN" makes onItemClick expand the list.
     */
    private View getDownView() {
        View view = inflate(getContext(), R.layout.item_hunt_updown, null);
        ImageUtils.loadResource(view.findViewById(R.id.hunt_img), R.drawable.icon_down_2);
        view.setTag("DOWN");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onItemClick(v);
            }
        });
        return view;
    }

    /**
     * Toggle shown while expanded; its String tag "UP" makes onItemClick collapse the list.
     */
    private View getUpView() {
        View view = inflate(getContext(), R.layout.item_hunt_updown, null);
        ImageUtils.loadResource(view.findViewById(R.id.hunt_img), R.drawable.icon_up_2);
        view.setTag("UP");
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onItemClick(v);
            }
        });
        return view;
    }

    /**
     * Kept across refreshes, so a save or clear followed by refreshHistory keeps the current
     * expanded or collapsed state.
     */
    private boolean expanded = false;

    private void onItemClick(View view) {
        Object object = view.getTag();
        if (object instanceof HuntRecord) {
            HuntRecord record = (HuntRecord) object;
            // Chip taps send event 100 with the record's type and key to the parent listener.
            getListener().onEvent(100, record.getType(), record.getKey());
            Logger.log(record);
        }

        // Only the two toggles carry String tags, so this branch handles expand and collapse.
        if (object instanceof String) {
            Logger.log(object);
            if (object.equals("DOWN")) {
                expanded = true;
                refreshHistory();
            }
            if (object.equals("UP")) {
                expanded = false;
                refreshHistory();
            }
        }
    }

    private View createHistoryView(HuntRecord record) {
        View view = inflate(getContext(), R.layout.item_hunt_hist, null);

        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText(record.getKey());
        // The tag and listener sit on the TextView rather than the inflated root, so onItemClick
        // receives the view that holds the record.
        textView.setTag(record);
        textView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onItemClick(v);
            }
        });

        return view;
    }



    @Override
    public void initView() {
        historyLayout = findViewById(R.id.flex_history);
        hintView = findViewById(R.id.flex_hint);
        clearButton = findViewById(R.id.iv_dell);
        // History is read as soon as the views are found, so saved entries show without a separate
        // call.
        refreshHistory();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                clearHistory();
                refreshHistory();
            }
        });
    }


    // 插入历史记录
    public void saveHistory(HuntHintData bean) {
        // When the database is not open, nothing is saved.
        if (!LocalDb.getInstance().isOpen()) {
            return;
        }

        // 1. 先更新时间
        ContentValues values = new ContentValues();
        values.put("time", (System.currentTimeMillis()/1000));
        // Tries to refresh the timestamp of a record with the same key; num is the count of
        // updated rows. An existing key only moves to the top of the time ordering, and its stored
        // type is not changed.
        int num = LocalDb.getInstance().update(HuntRecord.class).where("key=?", bean.getHuntMsg().getName()).set(values);

        // No record had this key, so a new one is inserted, which keeps one record per key.
        if (num == 0) {
            HuntRecord record = new HuntRecord();
            record.setType(bean.getType());
            record.setKey(bean.getHuntMsg().getName());
            record.setTime((int) (System.currentTimeMillis() / 1000));
            LocalDb.getInstance().insert().save(record);
        }
    }

    // 清空历史记录
    public void clearHistory() {
        if (!LocalDb.getInstance().isOpen()) {
            return;
        }

        // Removes the records matched by this where clause; refreshHistory is called afterwards by
        // the clear button to rebuild the chips.
        LocalDb.getInstance().delete(HuntRecord.class).where("key!=?", "");
    }

    // 刷新列表
    public void refreshHistory() {

        // Starts empty so that a closed database still gives an empty list and the hint is shown.
        historyList = new ArrayList<>();
        // Removes the old chips and toggle first, so repeated refreshes don't stack duplicates.
        historyLayout.removeAllViews();

        if (LocalDb.getInstance().isOpen()) {
            // Newest first by the seconds timestamp, at most 20 records.
            historyList = LocalDb.getInstance().select().orderBy("time desc").offset(0).limit(20).find(HuntRecord.class);
        }

        historyLayout.setVisibility(CollectionUtils.isEmpty(historyList) ? GONE : VISIBLE);
        hintView.setVisibility(CollectionUtils.isEmpty(historyList) ? VISIBLE : GONE);

        // For example, with 12 records: collapsed shows the first 8 chips plus the expand toggle,
        // expanded shows all 12 plus the collapse toggle; with 8 or fewer, all chips are shown and
        // no toggle is added.
        if (historyList.size() > 8) {
            if (expanded) {
                for (int i=0; i<historyList.size(); i++) {
                    historyLayout.addView(createHistoryView(historyList.get(i)));
                }
                historyLayout.addView(getUpView());
            } else {
                historyList = historyList.subList(0, 8);
                for (int i=0; i<historyList.size(); i++) {
                    historyLayout.addView(createHistoryView(historyList.get(i)));
                }
                historyLayout.addView(getDownView());
            }
        } else {
            for (int i=0; i<historyList.size(); i++) {
                historyLayout.addView(createHistoryView(historyList.get(i)));
            }
        }
    }




}
