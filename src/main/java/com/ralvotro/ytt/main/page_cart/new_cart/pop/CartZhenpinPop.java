/*
 * Lets a user search products, pick one as a gift, enter its quantity and price, and add it to the
 * cart at that price. onInitFinished looks up the OK button, the search box and the list, and
 * initData attaches listeners to them, so it depends on those lookups having run first. Search
 * text goes into one shared GoodsWords object that reloads the list. A tap on an item's check box
 * makes that item the only selection. OK sends the selected item to the server and posts an event
 * code on success.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.cart_bean.CartZhepBean;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.main.page_cart.new_cart.cart_view.CartZhenpinListView;
import com.ralvotro.ytt.main_ywy.page_view.EdtYwySearchView;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.LastInputEditText;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.event.EventPoster;
import razerdp.util.KeyboardUtils;
import logging.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import toast.ToastUtil;

public class CartZhenpinPop extends BaseXPopup {

    private TextView okButton;
    private CartZhepBean selectedBean;
    private GoodsWords goodsWords;
    private EdtYwySearchView searchView;
    private CartZhenpinListView listView;

    public CartZhenpinPop(Context context) {
        super(context, 1);
    }


    /**
     * 提交赠品
     */
    private void submitZhepin(final CartZhepBean bean) {

        // A zero quantity or a zero price stops here with an error toast, and no request is sent.
        if (bean.zpEdtNum==0) {
            ErrorToast.showErrorText("");
            return;
        }

        if (bean.zpEdtPrice==0) {
            ErrorToast.showErrorText("");
            return;
        }

        // Response code 200 counts as success, shows a success toast and posts event 332133; any
        // other code shows the server's message instead.
        ApiRequests.addCartWithPrice(bean.getGoodsId(), bean.zpEdtNum,bean.zpEdtPrice).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> response) {
                if (response.getCode()==200) {
                    ToastUtil.showSuccess(CartZhenpinPop.this.getContext(), "");
                    EventPoster.postCode(332133);
                } else {
                    ErrorToast.showErrorText(response.getMessage());
                }

            }

            @Override
            public void onError(ERR err) {
            }

        });
    }

    private void selectItem(List<CartZhepBean> list, int position) {
        // Keeps a single selection: every item is unchecked first, then only the tapped one is
        // set. For example, tapping position 2 in a three-item list leaves only index 2 checked
        // and makes it selectedBean.
        for (int i = 0; i < list.size(); i++) {
            CartZhepBean bean = list.get(i);
            bean.isCheck = false;
        }
        CartZhepBean zhepBean = list.get(position);
        zhepBean.isCheck = true;
        selectedBean = zhepBean;
        // Refreshes the whole list so the old check marks are redrawn as unchecked too.
        listView.getAdapter().notifyDataSetChanged();
    }


    private void focusEditText(LastInputEditText editText) {
        // The search field starts with touch focus disabled, so touch focus is enabled here before
        // focus is requested.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.requestFocusFromTouch();

        // Re-anchors the popup to the focused field and applies the change with update().
        showPopupAtAnchor(editText);
        update();

        // The keyboard is opened for this field only when one is already open; otherwise focus
        // moves without raising it.
        boolean keyboard = KeyboardUtils.isOpen();
        if (keyboard) {
            KeyboardUtils.open(editText);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Created once here; every search change overwrites its keyword and passes this same
        // object to the list.
        goodsWords = new GoodsWords();
        setOverlayNavigationBarMode(536870912);
        setKeyboardAdaptive(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Pressing OK with nothing selected only shows an error toast; exceptions thrown while
        // submitting are logged, not propagated.
        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                try {
                    if (selectedBean==null) {
                        ErrorToast.showErrorText("");
                        return;
                    }
                    submitZhepin(selectedBean);
                } catch (Exception e) {
                    Logger.log(e);
                }

            }
        });

        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                // The first event parameter is cast to a String and used as the search text.
                String content = (String) params[0];
                goodsWords.keyWords = content;
                listView.setData(goodsWords);
            }
        });

        searchView.getEdtView().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                focusEditText(searchView.getEdtView());
            }
        });

        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CartZhepBean> list = listView.getAdapter().getData();
                switch (view.getId()) {
                    case R.id.zhp_check:
                        selectItem(list, position);
                        break;
                    case R.id.zhp_num_edt:
                        // Finds the quantity field in the tapped row and focuses it; the price
                        // case does the same for that row's price field.
                        LastInputEditText numEdt = (LastInputEditText) listView.getAdapter().getViewByPosition(position, R.id.zhp_num_edt);
                        focusEditText(numEdt);
                        break;
                    case R.id.zhp_prcie_edt:
                        LastInputEditText priceEdt = (LastInputEditText) listView.getAdapter().getViewByPosition(position, R.id.zhp_prcie_edt);
                        focusEditText(priceEdt);
                        break;

                }
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        okButton = findViewById(R.id.cart_zp_ok);
        searchView = findViewById(R.id.cart_zpsh_view);
        listView = findViewById(R.id.cart_zplist_view);

        searchView.setHint("商品名称/厂家名称");
        searchView.getEdtView().setFocusable(true);
        // Touch focus is off, so a tap reaches the click listener, which then focuses the field
        // through focusEditText.
        searchView.getEdtView().setFocusableInTouchMode(false);

        showPopupAtAnchor(listView);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_cart_zhenpin;
    }

}
