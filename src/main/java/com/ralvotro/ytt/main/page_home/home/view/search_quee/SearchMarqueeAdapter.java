/*
 * Marquee factory that turns each SearchKeyword into a row inflated from the keyword item layout,
 * with its text set to the keyword.
 */
package com.ralvotro.ytt.main.page_home.home.view.search_quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.ralvotro.ytt.R;

public class SearchMarqueeAdapter extends MarqueeFactory<LinearLayout, SearchKeyword> {

    private LayoutInflater inflater;

    public SearchMarqueeAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LinearLayout generateMarqueeItemView(SearchKeyword data) {
        // Inflated without a parent, so each keyword gets its own detached row.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_search_quee_item, null);
        TextView textView = mView.findViewById(R.id.qu_txt);
        textView.setText(data.keyword);
        return mView;
    }
}
