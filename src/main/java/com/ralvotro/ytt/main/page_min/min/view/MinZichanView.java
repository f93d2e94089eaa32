/*
 * Shows the user's assets as a four-column grid whose items come from INIData and whose values are
 * filled in later from an AssetsBean. initData builds the list and adapter, and initView attaches
 * that adapter to the grid. setZcData then updates the list items in place and hands the same list
 * back to the adapter.
 */
package com.ralvotro.ytt.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.min_bean.AssetsItem;
import com.ralvotro.ytt.bean.min_bean.INIData;
import com.ralvotro.ytt.bean.user_bean.AssetsBean;

import java.util.List;

import menu.ZichanAdapter;

public class MinZichanView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private List<AssetsItem> zcList;
    private ZichanAdapter zcAdapter;

    public MinZichanView(Context context) {
        super(context);
    }

    public MinZichanView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MinZichanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_min_zichan;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        zcList = INIData.getMinZc();
        zcAdapter = new ZichanAdapter(zcList);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.min_zc_re);
        recyclerView.setAdapter(zcAdapter);
        // Four columns per row; nested scrolling is off so the grid moves with the page around it.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setNestedScrollingEnabled(false);
    }

    public ZichanAdapter getZcAdapter() {
        return zcAdapter;
    }

    /**
     * Matches each item by its menuName against four fixed labels and copies the matching field of
     * the bean; for example, the item whose menuName is 余额 gets b.balance. Items with any other
     * name keep their old value. The whole list is then passed to setNewData so the grid redraws.
     */
    public void setZcData( AssetsBean b) {
        for(int i=0;i<zcList.size();i++){
            switch (zcList.get(i).menuName){
                case "余额":
                    zcList.get(i).value=b.balance;
                    break;
                case "优惠券":
                    zcList.get(i).value=b.coupon;
                    break;
                case "积分":
                    zcList.get(i).value=b.point;
                    break;
                case "红包":
                    zcList.get(i).value=b.hongbao;
                    break;
            }
        }
        zcAdapter.setNewData( zcList);

    }


}
