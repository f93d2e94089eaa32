/*
 * Shows one group-buy tab's goods list and handles each row's quantity controls and join button.
 * newInstance stores the tab bean in the arguments; initData reads it back, and initViews gives
 * its id and keyword to the list. Add, remove and typed-in amounts all change the row's num and
 * pass through clampNum before the list redraws. The join button sends the current num to
 * joinGroupBuy.
 */
package ui.zone;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.zone.ZPtListBean;
import com.ralvotro.ytt.bean.home_bean.zone.ZPtTopListBean;
import com.ralvotro.ytt.bean.home_bean.zone.ZpOkBean;
import com.ralvotro.ytt.main.page_home.zone_all.pop.XInputNumPop;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZonePtListView;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;

import callback.ResponseCallback;

public class ZonePtItemFragment extends BaseFragment {
    private ZonePtListView itemList;
    private ZPtTopListBean topBean;

    /**
     * Sends the goods id and the chosen num. On a 200 response a popup offers two choices: pay
     * now, which opens OrderMangerActivity, or leave it, which does nothing. Any other code shows
     * the server's message, and errors only hide the loading indicator.
     */
    private void groupBuy(ZPtListBean data) {
        showLoading();
        ApiRequests.joinGroupBuy(data.group_purchase_goods_id, data.num).submit(new ResponseCallback<ResponseData<ZpOkBean>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<ZpOkBean> zpOkBeanResponseData) {
                hideLoading();
                if (zpOkBeanResponseData.getCode() == 200) {
                    new XXPopup(getContext(), "拼团成功！是否立即支付?", "立即支付", "暂不支付", new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            OrderMangerActivity.start(getContext(), 0);
                        }
                    }, new DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {

                        }
                    }).showPopup();
                } else {
                    ErrorToast.showErrorText(zpOkBeanResponseData.getMessage());
                }

            }
        });
    }


    public static ZonePtItemFragment newInstance(ZPtTopListBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("titleList", bean);
        ZonePtItemFragment fragment = new ZonePtItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // items sold in multiples step by their minimum amount, others by one
    private void increaseNum(ZPtListBean data) {
        double num = data.is_doubling == 0 ? 1 : data.minimum;
        // Worked example: with is_doubling 1, minimum 3, maximum 10 and num 8, num becomes 11,
        // which clampNum cuts back to 10.
        data.num = data.num + num;
        clampNum(data);
    }


    /**
     * Applies the upper bound first and then the lower one, each with a toast. If minimum exceeded
     * maximum, the result would end at minimum. Example: with minimum 2, maximum 10 and num 0, num
     * becomes 2 with an at-least message.
     */
    private void clampNum(ZPtListBean data) {
        if (data.num > data.maximum) {
            data.num = data.maximum;
            ErrorToast.showErrorText("最多购买" + data.maximum);
        }
        if (data.num < data.minimum) {
            data.num = data.minimum;
            ErrorToast.showErrorText("至少需要购买" + data.minimum);
        }
    }

    /**
     * Steps down by the same amount increaseNum steps up. With is_doubling 1 and minimum 3, num 3
     * would become 0 and is then raised back to 3.
     */
    private void decreaseNum(ZPtListBean data) {
        double num = data.is_doubling == 0 ? 1 : data.minimum;
        data.num = data.num - num;
        clampNum(data);
    }


    @Override
    protected void initData(View view) {
        super.initData(view);

        Bundle rs = getArguments();
        if (rs != null) {
            topBean = (ZPtTopListBean) rs.getSerializable("titleList");
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        itemList.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ZPtListBean data = (ZPtListBean) itemList.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_zpt_add:
                        increaseNum(data);
                        // The row's data object is changed in place, so the adapter only needs a
                        // redraw to show it.
                        itemList.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_remove:
                        decreaseNum(data);
                        itemList.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_edt:
                        // The popup gets the current num and the step (1 or minimum), chosen the
                        // same way as for the buttons.
                        double num = data.is_doubling == 0 ? 1 : data.minimum;
                        BaseXPopup popup = new XInputNumPop(getContext(), data.num, num);
                        popup.setOnViewChangeListener((code, data1) -> {
                            // The popup returns the amount as text. It is parsed as a double and
                            // then bounded like a button change.
                            data.num = Double.parseDouble((String) data1[0]);
                            clampNum(data);
                            itemList.getAdapter().notifyDataSetChanged();
                        });
                        popup.showPopup();
                        break;
                    case R.id.re_zpt_ok:
                        groupBuy(data);
                        break;
                }
            }
        });


    }

    @Override
    protected void initViews() {
        super.initViews();
        itemList = (ZonePtListView) findViewById(R.id.view_zpt_list);
        // topBean must have been read from the arguments in initData. Its keyword is the one
        // ZonePtFragment copied onto it.
        itemList.setZone(topBean.id, topBean.keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt_item;
    }


}
