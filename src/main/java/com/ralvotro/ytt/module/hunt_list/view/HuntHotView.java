/*
 * Loads hot search words from the server and shows each as a tappable chip in a FlexboxLayout, or
 * a hint when the list is empty. initView starts the request; tapping a chip sends event 100 to
 * the parent listener with a numeric type and the word's keywords.
 */
package com.ralvotro.ytt.module.hunt_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.flexbox.FlexboxLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.HotWord;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.api.ApiRequests;
import callback.ResponseCallback;

import java.util.List;

public class HuntHotView extends BaseXViewGroup {
    public HuntHotView(Context context) {
        super(context);
    }

    public HuntHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_hot;
    }

    private FlexboxLayout hotLayout;
    private TextView hotHint;

    /**
     * Holds the last successful response content; each chip also carries its own HotWord as a tag.
     */
    private List<HotWord> hotWords;

    private void onWordClick(View view) {
        Object object = view.getTag();
        if (object instanceof HotWord) {
            HotWord record = (HotWord) object;
            // A type string of "1" maps to 1 and anything else, null included, maps to 0. The
            // keywords are sent, while the chip shows getHotWords.
            getListener().onEvent(100, "1".equals(record.getType()) ? 1 : 0, record.getKeywords());
        }
    }

    private View createHotView(HotWord record) {
        // Reuses the history chip layout, so hot words look the same as history entries.
        View view = inflate(getContext(), R.layout.item_hunt_hist, null);

        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText(record.getHotWords());
        // The tag is on the TextView that gets the click, so onWordClick can read the HotWord
        // back.
        textView.setTag(record);
        textView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onWordClick(v);
            }
        });

        return view;
    }

    @Override
    public void initView() {
        super.initView();
        this.hotLayout = findViewById(R.id.flex_hot_history);
        hotHint = findViewById(R.id.flex_hot_hint);

        // Hot words are requested as soon as the views are found.
        loadHotWords();
    }

    public void loadHotWords() {
        ApiRequests.getHotWords().submit(new ResponseCallback<ResponseData<List<HotWord>>>() {
            @Override
            public void onSuccess(ResponseData<List<HotWord>> data) {
                // Responses with other codes leave the current chips and visibility as they are.
                if (data.getCode() == 200) {
                    // Clears old chips first, so calling loadHotWords again does not duplicate
                    // them.
                    hotLayout.removeAllViews();
                    hotWords = data.getContent();
                    hotLayout.setVisibility(CollectionUtils.isEmpty(hotWords) ? GONE : VISIBLE);
                    hotHint.setVisibility(CollectionUtils.isEmpty(hotWords) ? VISIBLE : GONE);
                    for (int i=0; i<hotWords.size(); i++) {
                        hotLayout.addView(createHotView(hotWords.get(i)));
                    }
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

}
