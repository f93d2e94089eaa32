/*
 * Shows a popup detail card for one ranking entry. The bean arrives through the constructor
 * arguments and is stored in onParamsReceived, and onInitFinished fills the user view and the
 * signature line from it.
 */
package com.ralvotro.ytt.main_ywy.page_ywhome.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.ywy.DorneNixBangBean;
import com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view.MinyUserView;

//二级弹窗, 详情
public class YwyBangListPop extends BaseXPopup {

    private DorneNixBangBean bangBean;

    private LinearLayout layoutBang;

    private MinyUserView userView;
    private TextView tvSign;

    public YwyBangListPop(Context context, Object... objects) {
        super(context,2,objects);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_ywy_bang;
    }

    @Override
    public void onParamsReceived(Object... objects) {
        super.onParamsReceived(objects);
        // The first constructor argument must be a DorneNixBangBean; it is cast here and used in
        // onInitFinished.
        bangBean = (DorneNixBangBean) objects[0];
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();

        layoutBang = (LinearLayout) findViewById(R.id.pop_bang_lyout);
        userView = (MinyUserView) findViewById(R.id.miny_user_view);
        tvSign = (TextView) findViewById(R.id.miny_user_qm);
        // Sizes the content container to a 0.85 ratio through the base popup.
        setWidthRatio(layoutBang, 0.85);

        // bangBean, bangBean.item and item.rank_data must all be non-null here, or these lines
        // throw.
        userView.setData(bangBean.item);
        tvSign.setText("个性签名: " + bangBean.item.rank_data.sign);
        // The text is set before the visibility check, so a null signature leaves "个性签名: null" in
        // the label. TextUtils.isEmpty treats null as empty, so that label is hidden.
        tvSign.setVisibility(
                TextUtils.isEmpty(bangBean.item.rank_data.sign) ? View.GONE : View.VISIBLE
        );
    }
}
