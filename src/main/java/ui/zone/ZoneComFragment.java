/*
 * Combination zone page. initArgs reads the ZoneTitleBean and its color from the arguments, and
 * initView uses that color for the background, so initArgs must run first. Child clicks on list
 * rows edit that row's ComBean quantity, keeping it between the item's minimum and maximum, or
 * send the item to the cart through submitCom.
 */
package ui.zone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.ComBean;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;
import com.ralvotro.ytt.main.page_home.zone_all.pop.XInputNumPop;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZoneComListView;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 组合分区
 */
public class ZoneComFragment extends BaseZoneFragment {
    private LinearLayout container;
    private ZoneComListView comList;

    private ZoneTitleBean zone;
    private String color;

    /**
     * Adds the combination to the cart with its current quantity, showing loading until the
     * request ends. On failure or on code 200 it shows a fixed toast. Any other code shows the
     * server's message.
     */
    private void submitCom(ComBean bean) {
        showLoading();
        ApiRequests.addCart(bean.id, bean.num, 9)
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        ToastUtil.show(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        hideLoading();
                        if (stringResponseData.getCode() == 200) {
                            ToastUtil.show(getContext(), "");
                        } else {
                            ToastUtil.show(getContext(), stringResponseData.getMessage());
                        }
                    }
                });
    }

    /**
     * Stores the zone under the same key that initArgs reads back.
     */
    public static ZoneComFragment newInstance(ZoneTitleBean ZoneTitleBean) {
        Bundle args = new Bundle();
        args.putSerializable("", ZoneTitleBean);
        ZoneComFragment fragment = new ZoneComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArgs(View v) {
        super.initArgs(v);

        Bundle arguments = getArguments();
        if (arguments != null) {
            zone = (ZoneTitleBean) arguments.getSerializable("");
            // The color is copied here because initView reads it when setting the background.
            color = zone.color;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        comList.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the clicked position, so
                // edits below change the row's bean in place.
                ComBean item = (ComBean) comList.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_zcom_edt:
                        // 输入商品个数
                        BaseXPopup editNumPop = new XInputNumPop(getContext(), item.num, 1);
                        // The popup's first event argument must be a String. Double.parseDouble
                        // throws NumberFormatException on text that is not a number.
                        editNumPop.setOnViewChangeListener(new EventListener() {
                            @Override
                            public void onEvent(int what, Object... args) {
                                double num = Double.parseDouble((String) args[0]);
                                // Out-of-range input is clamped, with a toast. With minimum 1 and
                                // maximum 10, an entry of 0.5 becomes 1 and an entry of 12 becomes
                                // 10.
                                if (num < item.minimum) {
                                    num = item.minimum;
                                    ErrorToast.showErrorText("" + item.minimum + "");
                                }
                                if (num > item.maximum) {
                                    num = item.maximum;
                                    ErrorToast.showErrorText("" + item.maximum + "");
                                }
                                item.num = num;
                                comList.getAdapter().notifyDataSetChanged();
                            }
                        });
                        editNumPop.showPopup();
                        break;
                    case R.id.re_zcom_remove:
                        // 每次-1
                        if (item.num > item.minimum) {
                            item.num = item.num - 1;
                        } else {
                            item.num = item.minimum;
                            ErrorToast.showErrorText("" + item.minimum + "");
                        }
                        comList.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zcom_add:
                        // 每次+1
                        if (item.num >= item.maximum) {
                            item.num = item.maximum;
                            ErrorToast.showErrorText("" + item.maximum + "");
                        } else {
                            item.num = item.num + 1;
                        }
                        // The whole list is redrawn so the row shows the new quantity.
                        comList.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zcom_ok:
                        submitCom(item);
                        break;

                }
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        container = this.findViewById(R.id.view_zcom_lyout);
        comList = this.findViewById(R.id.view_zcom_list);
        comList.reload();

        // Color.parseColor throws on text it cannot parse.
        if (!TextUtils.isEmpty(color)) {
            container.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_zone_com;
    }
}
