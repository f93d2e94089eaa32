/*
 * Shows a popup with the user's current VIP rank: its icon, its name and an HTML remarks view.
 * When a higher rank exists, it also shows a coloured line with the amount still needed and a
 * progress bar. onInitFinished binds the views, initListeners fills them from the cached VipBean,
 * and initData wires the close button. The filling step needs the views to be bound first, or
 * every view field is still null.
 */
package com.ralvotro.ytt.main.page_min.vip;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.vip_bean.VipBean;
import com.ralvotro.ytt.module.goods.fragment.GDelHtmlView;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import app.update2.UserCache;

import logging.Logger;

public class VipQuanyiPop extends BaseXPopup {

    public VipQuanyiPop(Context context) {
        super(context, 2);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Reads the cached VIP data; current_rank_info is dereferenced without checks, so it must
        // be present when the popup is built.
        VipBean vipBean = UserCache.getVip();
        ImageUtils.loadImage(iconImageView, vipBean.current_rank_info.icon_url);
        levelTextView.setText(vipBean.current_rank_info.name);
        gDelHtmlView.setUrl(vipBean.current_rank_info.remarks);

        // At the top rank there is nothing to progress toward, so the bar and the hint line are
        // hidden and the method stops here.
        if (vipBean.next_rank_info == null) {
            progressBar.setVisibility(View.GONE);
            contextTextView.setVisibility(View.GONE);
            return;
        }

        // Both views are shown explicitly, so their state does not depend on the layout defaults.
        progressBar.setVisibility(View.VISIBLE);
        contextTextView.setVisibility(View.VISIBLE);

        // Builds one HTML string of brown text segments around the next rank's name, followed by
        // the red amount formatted by MoneyFormatter.formatYuan; Html.fromHtml turns the font tags
        // into coloured spans.
        String nextLevel = "<font color='#864F28'>“" + vipBean.next_rank_info.name + "”</font>";
        String currentMoney = "<font color='#E92222'>" + MoneyFormatter.formatYuan(vipBean.next_amount) + "</font>";
        String finalContext = "<font color='#864F28'>距离下一个段位</font>" + nextLevel + "<font color='#864F28'>还差进货额：</font>" + currentMoney;
        contextTextView.setText(Html.fromHtml(finalContext));

        // Percent of the way to the next rank: current_amount divided by the next rank's
        // total_amount, scaled by 100, with the int cast dropping any fraction.
        int progress = (int) (vipBean.current_amount / vipBean.next_rank_info.total_amount * 100.0);
        Logger.log(progress);
        progressBar.setProgress(progress);
    }

    @Override
    protected void initData() {
        super.initData();
        hideImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Closes the popup; the debounced listener keeps quick repeated taps from acting
                // on it more than once.
                dismissPopup();
            }
        });
    }

    private TextView contextTextView;
    private RelativeLayout lyout;
    private ImageView hideImageView;
    private TextView levelTextView;
    private ImageView iconImageView;
    private GDelHtmlView gDelHtmlView;
    private ProgressBar progressBar;

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        contextTextView = (TextView) findViewById(R.id.pop_qy_contxt);
        lyout = (RelativeLayout) findViewById(R.id.pop_qy_lyout);
        hideImageView = (ImageView) findViewById(R.id.pop_qy_hide);
        levelTextView = (TextView) findViewById(R.id.pop_qy_level);
        iconImageView = (ImageView) findViewById(R.id.pop_qy_icon);
        gDelHtmlView = (GDelHtmlView) findViewById(R.id.view_qy_html);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Passes the container and 0.85 to setWidthRatio, which sizes the popup from that ratio.
        setWidthRatio(lyout, 0.85);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_vip_quanyi;
    }
}
