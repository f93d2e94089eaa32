/*
 * Shows a PlayShopListView restricted to an id string passed in through the arguments, and lets
 * the user add an item from it through a PlayAddPop. onViewCreated reads the ids and initView
 * hands them to the list. initListener then wires the re_play_ok child click of each row. The
 * fragment registers itself as the pop's listener, so the pop's events come back to onEvent, which
 * refreshes the list after a change.
 */
package app.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.live_bean.VideoPShopBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.pop.PlayAddPop;
import com.ralvotro.ytt.main.page_home.live.hv_play.view.PlayShopListView;
import com.ralvotro.ytt.tools.EventListener;

public class HoriShopFragment extends BaseFragment implements EventListener {
    private PlayShopListView shopListView;
    private String shopIds;

    public static HoriShopFragment newInstance(String ids) {
        Bundle args = new Bundle();
        // The "ids" key must match the one read back in onViewCreated.
        args.putString("ids", ids);
        HoriShopFragment fragment = new HoriShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        Bundle args = getArguments();
        if (args != null) {
            shopIds = args.getString("ids");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses shopListView, so initView must have found it before this runs.
        shopListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.re_play_ok){
                    // position indexes the adapter's current data, and the cast assumes every item
                    // in it is a VideoPShopBean.
                    VideoPShopBean videoPShopBean = (VideoPShopBean) shopListView.getAdapter().getData().get(position);
                    // Only items whose cartBasketStatus is 0 open the pop; for any other status
                    // the click does nothing.
                    if(videoPShopBean .cartBasketStatus == 0) {

                        BaseXPopup playAddPop = new PlayAddPop(getContext(), videoPShopBean);
                        // Without this registration the pop's events would not reach onEvent, and
                        // the quantities shown would not update.
                        playAddPop.setOnViewChangeListener(HoriShopFragment.this);
                        playAddPop.showPopup();
                    }
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        shopListView = findView(R.id.view_play_shop);

        // A null or empty id string leaves the list without ids, so setIds is skipped.
        if (!TextUtils.isEmpty(shopIds))
            shopListView.setIds(shopIds);
    }


    public PlayShopListView getShopListView() {
        return shopListView;
    }
    @Override
    public void onEvent(int type, Object... args) {
        // 101 only refreshes quantities; 102 first redraws every row and then refreshes
        // quantities. Any other type is ignored.
        if (type == 101) {
            shopListView.refreshQuantities();
        } else if (type == 102) {
            shopListView.getAdapter().notifyDataSetChanged();
            shopListView.refreshQuantities();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hori_shop;
    }
}
