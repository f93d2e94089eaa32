/*
 * Builds the row views for a marquee of HomeBanner items: one inflated view_quee_item per banner,
 * showing that banner's name.
 */
package com.ralvotro.ytt.main.page_home.home.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;

public class HomeBannerMarqueeFactory extends MarqueeFactory<LinearLayout, HomeBanner> {
    private LayoutInflater inflater;

    public HomeBannerMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(HomeBanner data) {
        // Inflated without a parent, so the root element's XML layout params are not applied.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_quee_item, null);
        if (data != null) {
            LinearLayout ly_item = (LinearLayout) mView.findViewById(R.id.qu_one);
            ly_item.setVisibility(View.VISIBLE);
            TextView tv_name1 = (TextView) mView.findViewById(R.id.qu_name1);
            tv_name1.setText(data.name);

        } else {
            // A null banner hides the row with INVISIBLE rather than GONE, so the item keeps its
            // size and the marquee shows a blank slot.
            LinearLayout ly_item = (LinearLayout) mView.findViewById(R.id.qu_one);
            ly_item.setVisibility(View.INVISIBLE);
        }
        return mView;
    }
}
