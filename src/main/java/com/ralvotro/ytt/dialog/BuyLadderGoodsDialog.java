/*
 * Shows a purchase dialog for one Goods item: initView fills the image, name, maker, specification
 * and price, adds one row per ladder price tier, and seeds the quantity field with
 * CartNumberCalc's starting number. The cut and add buttons parse the field, let CartNumberCalc
 * step the quantity and write its text back, while the submit button normalizes the typed quantity
 * and sends it to the cart API. Clicks reach onViewClicked through the view binding class, and
 * dismissing the dialog hides the soft keyboard through the stored Activity.
 */
package com.ralvotro.ytt.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.LadderPrice;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.KeyboardUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.PriceInputWatcher;

import base.BaseDialog;

import callback.ResponseCallback;

import app.event.EventPoster;

import app.api.ApiRequests;

import cart.CartNumberCalc;

import toast.ToastUtil;

public class BuyLadderGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;
    @BindView(R.id.et_in)
    EditText etIn;
    @BindView(R.id.tv_price_0)
    TextView tvPrice0;

    /**
     * Holds the Activity given to the constructor; row inflation, toasts, the quantity watcher and
     * the keyboard cast in onDismiss all use it.
     */
    private Context context;
    /**
     * The item being bought; a null value makes initView dismiss the dialog at once.
     */
    private Goods goods;
    private PriceInputWatcher quantityWatcher;

    public BuyLadderGoodsDialog(Activity context, Goods goods) {
        super(context, R.style.dialog_goods_buy);
        this.context = context;
        this.goods = goods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_buy_ladder_goods;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void initView() {
        // Binding runs before the null check, so the fields are set even when the dialog closes
        // right away; ButterKnife binds a Dialog through its window's decor view.
        ButterKnife.bind(this);
        if (goods == null) {
            dismiss();
            return;
        }
        // Only the first entry's thumbnail is shown; an absent or empty list falls back to the
        // bundled default image.
        if (goods.getList() != null && goods.getList().size() > 0) {
            ImageUtils.loadImageDefault(ivImg, goods.getList().get(0).getThumbnail());
        } else {
            ivImg.setImageResource(R.drawable.icon_default_goods);
        }
        tvName.setText(goods.getName());
        tvCompany.setText(goods.getManufacturerName());
        tvModel.setText(goods.getSpecification());
        tvPrice0.setText("" + MoneyFormatter.formatYuanString(goods.getSellingPrice()));

        // One row per tier, in list order: each row is inflated with attachToRoot false and then
        // added by hand, showing that tier's price and quantity.
        for (LadderPrice ladderPrice : goods.getTieredPricingList()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_buy_ladder_price, llLadderPrice, false);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvNum = view.findViewById(R.id.tv_num);
            tvPrice.setText(MoneyFormatter.formatYuan(ladderPrice.getPrice()));
            tvNum.setText("" + ladderPrice.getQuantity());
            llLadderPrice.addView(view);
        }

        // Seeds the field with CartNumberCalc's starting quantity and puts the cursor after the
        // last character, so typing appends to it.
        etIn.setText(CartNumberCalc.getInitialNumber(goods));
        etIn.setSelection(etIn.getText().toString().length());
        etIn.requestFocus();
        // Built after the field has its starting text and focus; the watcher receives the field
        // and the goods together.
        quantityWatcher = new PriceInputWatcher(context,
                etIn, goods);
        // Registers this dialog so onDismiss hides the keyboard however the dialog closes.
        setOnDismissListener(this);
    }

    @Override
    protected void onRelease() {

    }

    @OnClick({R.id.iv_btn_close, R.id.iv_btn_cut, R.id.iv_btn_add, R.id.tv_btn})
    public void onViewClicked(View view) {
        // Dispatch is by view id; the four ids match the listeners set in the view binding class.
        switch (view.getId()) {
            case R.id.iv_btn_close://关闭
                dismiss();
                break;
            // Text that does not parse as a double, such as blank text, shows a toast and leaves
            // the field unchanged; the add branch's break has the same effect as this return.
            case R.id.iv_btn_cut://减
                double num1;
                try {
                    num1 = Double.parseDouble(etIn.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.show(context, "");
                    return;
                }
                // CartNumberCalc works out the new quantity from the current one and the goods;
                // its text replaces the field and the cursor moves to the end.
                CartNumberCalc.NumberResult result =
                        CartNumberCalc.decrease(getContext(), goods, num1);
                etIn.setText(result.getText());
                etIn.setSelection(etIn.getText().toString().length());
                break;
            case R.id.iv_btn_add://加
                double num2;
                try {
                    num2 = Double.parseDouble(etIn.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.show(context, "");
                    break;
                }
                // Same as the decrease branch but stepping upward, with the result written back
                // the same way.
                CartNumberCalc.NumberResult resultAdd =
                        CartNumberCalc.increase(getContext(), goods, num2);
                etIn.setText(resultAdd.getText());
                etIn.setSelection(etIn.getText().toString().length());
                break;
            case R.id.tv_btn:
                submitPurchase();
                break;
        }
    }

    /***
     * 采购
     * */
    public void submitPurchase() {
        // Text that is not a number stops the purchase with a toast before any request is made.
        double buyNum;
        try {
            buyNum = Double.parseDouble(etIn.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.show(context, "");
            return;
        }
        // When normalize returns a value other than the typed number, the field is rewritten so
        // the quantity shown matches the one that will be sent.
        CartNumberCalc.NumberResult result =
                CartNumberCalc.normalize(context, goods, buyNum);
        if (result.value != buyNum) {
            etIn.setText(result.getText());
            etIn.setSelection(etIn.getText().toString().length());
        }
        // This check uses the typed value, not result.value: typing 0 or a negative number stops
        // here whatever normalize returned.
        if (buyNum <= 0) {
            ToastUtil.show(context, "");
            return;
        }
        // The cart request carries the normalized result.value together with the goods id and
        // basket type.
        ApiRequests.addCart(goods.getId(), result.value,
                goods.getCartBasketType())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onFailure(ERR err) {
                        ToastUtil.show(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only code 200 counts as success: it toasts, posts event code 332133 and
                        // closes the dialog, while any other code leaves the dialog open and shows
                        // the server message.
                        if (data.getCode() == 200) {
                            ToastUtil.show(getContext(), "");
                            EventPoster.postCode(332133);
                            dismiss();
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cast holds because the constructor only accepts an Activity as context.
        KeyboardUtils.hideKeyboard((Activity) context);
    }

}
