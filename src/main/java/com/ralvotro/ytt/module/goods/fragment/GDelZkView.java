/*
 * Shows a formatted discount value and hides itself whenever there is no positive discount to
 * show.
 */
package com.ralvotro.ytt.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.GoodsZkBean;
import com.ralvotro.ytt.tools.CommonUtils;

public class GDelZkView extends BaseXViewGroup {

    private TextView discountText;


    public GDelZkView(@NonNull Context context) {
        super(context);
    }

    public GDelZkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_zk;
    }

    @Override
    public void initView() {
        super.initView();
        discountText = findViewById(R.id.view_dzk_txt);
        // Starts hidden so nothing shows before setData is called.
        setVisibility(GONE);
    }

    public void setData(GoodsZkBean goodsZkBean) {
        // A null bean, or a discount of 0 or below, hides the view. A discount of 8.5 is passed to
        // formatDecimal and makes the view visible.
        if (goodsZkBean == null || goodsZkBean.discount <= 0) {
            //设置不可见
            setVisibility(GONE);
        } else {
            discountText.setText(CommonUtils.formatDecimal(goodsZkBean.discount));
            setVisibility(VISIBLE);
        }
    }
}
