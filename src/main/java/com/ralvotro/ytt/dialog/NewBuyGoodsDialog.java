/*
 * Shows a purchase popup for one good. The constructor stores the good and calls bindGood, which
 * fills the header views, the limit hint, the price and the starting quantity. The minus and plus
 * buttons parse the quantity field and replace it with the text that CartNumberCalc returns. The
 * submit button runs submitBuy, which normalizes the quantity and sends it to the add-cart API. On
 * a success code the popup posts an event, notifies the optional BuySuccessListener and closes,
 * and dismissing it hides the soft keyboard for the quantity field.
 */
package com.ralvotro.ytt.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ApiRequests;
import app.event.EventPoster;
import cart.CartNumberCalc;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.IGood;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.KeyboardUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.PriceInputWatcher;

import callback.ResponseCallback;

import toast.ToastUtil;

/**
 * @功能描述: 新的购买商品对话框
 */
public class NewBuyGoodsDialog extends BaseXPopup {
    /**
     * The item being bought; each constructor sets it once, and every click handler and bindGood
     * read it.
     */
    private IGood good;
    /**
     * Optional callback that only the three-argument constructor sets, so submitBuy checks it for
     * null before calling it.
     */
    private NewBuyGoodsDialog.BuySuccessListener buySuccessListener;

    public NewBuyGoodsDialog(Activity activity, IGood good) {
        super(activity, 2);
        this.good = good;
        // bindGood dereferences the view fields assigned in onInitFinished, so those must already
        // be set when this call runs.
        bindGood();
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.iv_btn_close)
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        dismissPopup();
                    }
                });
        //数量减按钮的事件
        findViewById(R.id.iv_btn_cut).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                double num;
                try {
                    // A blank or non-numeric field throws here, and the handler then shows a toast
                    // and leaves the field unchanged.
                    num = Double.parseDouble(numInput.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.show(activity, "");
                    return;
                }
                // CartNumberCalc decides the new value and its display text from the good's rules;
                // this handler only writes that text back.
                CartNumberCalc.NumberResult result =
                        CartNumberCalc.decrease(activity, good, num);
                numInput.setText(result.getText());
                // Moves the cursor to the end so further typing appends to the new number.
                numInput.setSelection(numInput.getText().toString().length());
            }
        });
        //数量增按钮的事件
        findViewById(R.id.iv_btn_add).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                double num;
                try {
                    num = Double.parseDouble(numInput.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.show(activity, "");
                    return;
                }
                // Same flow as the minus button, except that CartNumberCalc.increase computes the
                // new value.
                CartNumberCalc.NumberResult result =
                        CartNumberCalc.increase(activity, good, num);
                numInput.setText(result.getText());
                numInput.setSelection(numInput.getText().toString().length());
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitBuy();
            }
        });
    }

    private ImageView goodsImage;
    private TextView nameView;
    private TextView companyView;
    private TextView modelView;
    private TextView timeView;
    private TextView priceView;
    private TextView infoView;
    /**
     * The quantity field's text is the only source of the number used by both buttons and by
     * submitBuy.
     */
    private EditText numInput;
    /**
     * Holds the PriceInputWatcher built in bindGood from the activity, the quantity field and the
     * good; each bindGood call replaces it.
     */
    private PriceInputWatcher numWatcher;
    private ConstraintLayout buyDialogLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_layout_buy_goods;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        goodsImage = findViewById(R.id.iv_img);
        nameView = findViewById(R.id.tv_name);
        companyView = findViewById(R.id.tv_company);
        modelView = findViewById(R.id.tv_model);
        timeView = findViewById(R.id.tv_time);
        priceView = findViewById(R.id.tv_price);
        infoView = findViewById(R.id.tv_info);
        numInput = findViewById(R.id.et_in);
        buyDialogLayout = findViewById(R.id.buy_dialog_layout);
        setSoftInputMode();
    }

    /**
     * 提交购买
     */
    public void submitBuy() {
        double num;
        try {
            num = Double.parseDouble(numInput.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.show(activity, "");
            return;
        }
        // Normalizes the typed amount against the good's rules, and the request below sends this
        // normalized value rather than the raw one.
        CartNumberCalc.NumberResult result =
                CartNumberCalc.normalize(activity, good, num);
        // Rewrites the field only when normalizing changed the number, so the field shows what is
        // actually submitted.
        if (result.value != num) {
            numInput.setText(result.getText());
            numInput.setSelection(numInput.getText().toString().length());
        }
        // This check uses the typed number, not the normalized one, so zero or negative input
        // stops here even if the field was just rewritten.
        if (num <= 0) {
            ToastUtil.show(activity, "");
            return;
        }

        //提交购买信息给网络请求接口
        ApiRequests.addCart(good.getGoodsId(), result.value,
                good.getCartBasketType())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR e) {
                        // On an error callback the popup only shows a toast and stays open.
                        ToastUtil.show(activity,
                                "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        // A delivered response still fails unless its body code is 200; any other
                        // code shows the server's message and keeps the popup open.
                        if (result.getCode() == 200) {
                            ToastUtil.show(activity, "");
                            // Posts a fixed event code through EventPoster once the add succeeds,
                            // before notifying the listener and closing.
                            EventPoster.postCode(332133);
                            if (buySuccessListener != null) {
                                buySuccessListener.onBuySuccess(true);
                            }
                            dismissPopup();
                        } else {
                            ToastUtil.show(activity, result.getMessage());
                        }
                    }
                });
    }


    /**
     * Public and callable more than once: each call rewrites every view from the current good and
     * builds a new PriceInputWatcher, and it needs the view fields from onInitFinished.
     */
    public void bindGood() {
        ImageUtils.loadImageDefault(goodsImage, good.getImg());
        nameView.setText(good.getName());
        companyView.setText(good.getManufacturerName());
        modelView.setText(good.getSpecification());
        //起批数和限购数
        String hint = "";
        // The hint gets up to two parts. One is the minimum order when minNum is positive; the
        // other is the cap when buyMax is positive and Restriction() returns 1. For example,
        // minNum 0 with a cap of 5 yields only the cap part.
        if (good.getMinNum() > 0) {
            hint += CommonUtils.formatDecimal(good.getMinNum())
                    + good.getUnit() + "";
        }
        if (good.getBuyMax() > 0 && good.Restriction() == 1) {
            hint += ""
                    + CommonUtils.formatDecimal(good.getBuyMax())
                    + good.getUnit();
        }
        // When neither part was added the hint is empty and the info line is hidden instead of
        // left blank.
        if (hint != null && hint.length() > 0) {
            infoView.setText(hint);
            infoView.setVisibility(View.VISIBLE);
        } else {
            infoView.setVisibility(View.GONE);
        }
        //时间
        if (TextUtils.isEmpty(good.getDateTime())) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText("" + good.getDateTime());
        }
        // When prices are disabled for this good, the price view gets fixed text instead of the
        // formatted amount.
        if (good.isPriceEnable()) {
            priceView.setText(MoneyFormatter.formatYuanString(good.getBuyPrice()));
        } else {
            priceView.setText("");
        }
        // The starting quantity comes from CartNumberCalc, and focus moves to the field so it is
        // ready for typing.
        numInput.setText(CartNumberCalc.getInitialNumber(good));
        numInput.setSelection(numInput.getText().toString().length());
        numInput.requestFocus();
        //数量输入监听
        numWatcher = new PriceInputWatcher(activity, numInput, good);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hides any keyboard opened for the quantity field so it does not stay up after the popup
        // closes.
        KeyboardUtils.hideKeyboardIfActive(activity,
                numInput);
    }

    /**
     * Same as the two-argument constructor, but also registers the listener notified after a
     * successful add.
     */
    public NewBuyGoodsDialog(Activity context, IGood good, BuySuccessListener buySuccessListener) {
        super(context, 2);
        this.good = good;
        this.buySuccessListener = buySuccessListener;
        bindGood();
    }

    /**
     * Callback for a successful add to cart; submitBuy passes true.
     */
    public interface BuySuccessListener {
        void onBuySuccess(boolean isSuccess);
    }
}
