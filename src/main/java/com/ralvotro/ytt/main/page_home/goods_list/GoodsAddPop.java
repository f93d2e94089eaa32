/*
 * Popup that lets the user pick a quantity of one item and add it to the cart. buildBean turns a
 * Goods into the PopAddBean the popup is opened with, and onParamsReceived stores it.
 * onInitFinished looks up the views, and initListeners then fills in prices, stock, limit, info
 * rows and tags, so both of those must run before it. The minus and plus buttons adjust the number
 * through CartNumberCalc. submitCart normalizes the number and sends it to the cart API, then
 * closes the popup and posts events on success.
 */
package com.ralvotro.ytt.main.page_home.goods_list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cart.CartNumberCalc;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.PopAddBean;
import com.ralvotro.ytt.bean.base.PopAddItemBean;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.KeyboardUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsTabsImgView;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import app.api.ApiRequests;

import app.event.EventPoster;

import app.http.JsonUtils;

import callback.ResponseCallback;

import toast.ToastUtil;

public class GoodsAddPop extends BaseXPopup {
    private ImageView imageView;
    /**
     * Created in initListeners; submitCart returns early while it is still null.
     */
    private com.ralvotro.ytt.tools.PriceInputWatcher numberHelper;
    private TextView marketPriceView;
    private TextView msgView;
    private TextView afterDiscountView;
    private TextView priceView;
    private GoodsTabsImgView tabsImgView;
    private ImageView clearButton;
    private ImageView addButton;
    private ImageView minusButton;
    private EditText numberInput;
    private GoodsTabsView tabsView;
    private TextView okButton;
    private TextView limitView;
    private TextView stockView;
    private TextView nameView;
    private LinearLayout itemContainer;
    /**
     * The item being added, taken from the first popup parameter; every handler reads it.
     */
    private PopAddBean bean;

    public GoodsAddPop(Context context, Object... params) {
        super(context, 1, params);
    }

    /**
     * Inflates one info row for a PopAddItemBean, showing its Key and Msg.
     */
    private View buildItemView(PopAddItemBean itemBean) {
        View view = View.inflate(getContext(), R.layout.view_del_other_item, null);
        TextView textName = (TextView) view.findViewById(R.id.other_name);
        TextView textMsg = (TextView) view.findViewById(R.id.other_msg);
        textName.setText(itemBean.Key);
        textMsg.setText(itemBean.Msg);
        return view;
    }

    /**
     * Copies the matching fields from the Goods through JSON conversion, falls back to a new bean
     * if that yields null, and always takes the image from goods.getImg().
     */
    public static PopAddBean buildBean(Goods goods) {
        PopAddBean addBean = JsonUtils.convertObject(goods, PopAddBean.class);
        if (addBean == null) {
            addBean = new PopAddBean();
        }
        addBean.imgUrl = goods.getImg();
        // Adds one info row for each non-empty text field and each non-zero count, in this fixed
        // order. For example, a goods with only a manufacturer name and a unit set, and piece 0,
        // gets two rows.
        if (!TextUtils.isEmpty(addBean.manufacturerName))
            addBean.itemList.add(new PopAddItemBean("", addBean.manufacturerName));
        if (!TextUtils.isEmpty(addBean.specification))
            addBean.itemList.add(new PopAddItemBean("", addBean.specification));
        if (!TextUtils.isEmpty(addBean.expirationDate))
            addBean.itemList.add(new PopAddItemBean("", addBean.expirationDate));
        if (!TextUtils.isEmpty(addBean.licenseNumber))
            addBean.itemList.add(new PopAddItemBean("", addBean.licenseNumber));
        if (!TextUtils.isEmpty(addBean.unit))
            addBean.itemList.add(new PopAddItemBean("", addBean.unit));
        if (addBean.piece != 0) {
            addBean.itemList.add(new PopAddItemBean("", "" + addBean.piece));
        }
        if (addBean.packages != 0) {
            addBean.itemList.add(new PopAddItemBean("", "" + addBean.packages));
        }
        return addBean;
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        // Expects a PopAddBean as the first parameter; any other type fails this cast.
        bean = (PopAddBean) params[0];
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_goods_add;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // When prices are disabled, the price view is cleared instead of formatted.
        if (bean.priceEnable) {
            priceView.setText(MoneyFormatter.buildYuanSpan(bean.sellingPrice, bean.getUnit()));
            marketPriceView.setText("");
        } else {
            priceView.setText("");
            marketPriceView.setText("");
        }

        if (!TextUtils.isEmpty(bean.after_discount_price)) {
            afterDiscountView.setText(MoneyFormatter.formatYuanString(bean.after_discount_price));
            afterDiscountView.setVisibility(View.VISIBLE);
        } else {
            afterDiscountView.setVisibility(View.GONE);
        }

        // The limit text is set only when restriction is 1; otherwise limitView is left untouched.
        if (bean.restriction == 1) {
            limitView.setText("" + CommonUtils.trimTrailingZeros("" + bean.maximum) + "");
        }
        marketPriceView.setText(TextUtils.isEmpty(bean.marketPrice) ? "" : MoneyFormatter.formatYuanString(bean.marketPrice));
        // Above 800, the stock view gets the fixed text instead of the count. At 800 or below, it
        // shows the quantity after passing it through trimTrailingZeros.
        stockView.setText(bean.quantity > 800? "" : CommonUtils.trimTrailingZeros("" + bean.quantity));
        // 初始化数量输入框
        numberInput.setText("" + CartNumberCalc.getInitialNumber(bean));

        // The watcher gets the same input and bean, plus the promotion maxima and msgView for its
        // hints. It is primed with the same initial number that was written into the input above.
        numberHelper = new com.ralvotro.ytt.tools.PriceInputWatcher(activity, numberInput, bean);
        numberHelper.setPriceHints(bean.promotionMaximum, bean.promotionMaximumNew, msgView);
        numberHelper.applyPrice(CartNumberCalc.getInitialNumber(bean));

        ImageUtils.loadImage(imageView, bean.imgUrl);
        nameView.setText(bean.name);
        // Cleared first so the rows are not duplicated if this method runs again on the same
        // popup.
        itemContainer.removeAllViews();
        for (int i = 0; i < bean.itemList.size(); i++) {
            itemContainer.addView(buildItemView(bean.itemList.get(i)));
        }
        tabsView.setTabs(bean.label);
        tabsImgView.setTabImg(bean);
    }

    @Override
    protected void initData() {
        super.initData();
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero stock, neither button changes the number; the user only gets a toast.
                if (bean.quantity == 0) {
                    ToastUtil.show(getContext(), "");
                    return;
                }
                // Empty or non-numeric input counts as 0 before decrease is applied.
                double current = 0;
                try {
                    current = Double.parseDouble(numberInput.getText().toString());
                } catch (Exception ignore) {}
                CartNumberCalc.NumberResult result = CartNumberCalc.decrease(getContext(), bean, current);
                numberInput.setText(result.getText());
                // Puts the cursor after the last character of the replaced text.
                numberInput.setSelection(numberInput.getText().toString().length());
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.quantity == 0) {
                    ToastUtil.show(getContext(), "");
                    return;
                }
                double current = 0;
                try {
                    current = Double.parseDouble(numberInput.getText().toString());
                } catch (Exception ignore) {}
                // increase works on the same parsed value, and its result's text replaces the
                // input just as on the minus button.
                CartNumberCalc.NumberResult result = CartNumberCalc.increase(getContext(), bean, current);
                numberInput.setText(result.getText());
                numberInput.setSelection(numberInput.getText().toString().length());
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCart();
            }
        });

        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // These views are used by initListeners and initData, so this lookup must have run before
        // them.
        itemContainer = (LinearLayout) findViewById(R.id.adp_lyout);
        nameView = (TextView) findViewById(R.id.adp_name);
        priceView = (TextView) findViewById(R.id.adp_prcie);
        marketPriceView = (TextView) findViewById(R.id.adp_jyprice);
        stockView = (TextView) findViewById(R.id.adp_kc);
        limitView = (TextView) findViewById(R.id.adp_xg);
        imageView = (ImageView) findViewById(R.id.adp_img);
        okButton = (TextView) findViewById(R.id.adp_ok);
        tabsView = (GoodsTabsView) findViewById(R.id.adp_tabs);
        tabsImgView = (GoodsTabsImgView) findViewById(R.id.adp_img_tabs);
        afterDiscountView = (TextView) findViewById(R.id.adp_cprice);
        msgView = (TextView) findViewById(R.id.adp_msg);
        minusButton = (ImageView) findViewById(R.id.adp_min);
        numberInput = (EditText) findViewById(R.id.adp_num);
        addButton = (ImageView) findViewById(R.id.adp_add);
        clearButton = (ImageView) findViewById(R.id.adp_clear);
    }

    /**
     * Checks run in this order: zero stock, zero maximum, unparseable input, then the watcher not
     * yet created. Each one stops the submit, and the first three also show a toast.
     */
    public void submitCart() {
        if (bean.quantity == 0) {
            ToastUtil.show(getContext(), "");
            return;
        }
        if (bean.maximum == 0) {
            ToastUtil.show(getContext(), "");
            return;
        }
        double current = 0;
        try {
            current = Double.parseDouble(numberInput.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.show(getContext(), "");
            return;
        }
        if(numberHelper == null) {
            return;
        }
        // The input is rewritten only when normalize changes the value, so the field shows the
        // number that will actually be sent.
        CartNumberCalc.NumberResult result = CartNumberCalc.normalize(getContext(), bean, current);
        if (result.value != current) {
            numberInput.setText(result.getText());
            numberInput.setSelection(numberInput.getText().toString().length());
        }
        // This test uses the typed value, not the normalized one, so an entry of 0 or less is
        // refused whatever normalize returned.
        if (current <= 0) {
            ToastUtil.show(getContext(), "");
            return;
        }
        // Sends the normalized value together with the bean's cart basket type and expired
        // activity id.
        ApiRequests.addCartWithActivity(bean.id, result.value, bean.getCartBasketType(),bean.expired_activity_id).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> content) {
                // On a 200 reply, the popup closes, the event code is posted and the view-change
                // listener receives event 100. Any other code shows the server message and leaves
                // the popup open.
                if (content.getCode() == 200) {
                    dismissPopup();
                    ToastUtil.show(getContext(), "");
                    EventPoster.postCode(332133);
                    getViewChangeListener().onEvent(100);
                } else {
                    ToastUtil.show(getContext(), content.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // Network failures show a toast and leave the popup open.
                ToastUtil.show(getContext(), "");
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hides the soft keyboard for the number input when the popup goes away.
        KeyboardUtils.hideKeyboardIfActive(activity, numberInput);
    }
}
