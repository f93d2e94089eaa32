/*
 * Shows a popup that adds one live-room goods item to the cart. onParamsReceived stores the
 * VideoPShopBean from args[0]. onInitFinished needs that bean to fill in the image, name,
 * specification, expiry, stock, order limits and price, and to seed the quantity field with the
 * minimum. initData wires three controls: the minus and plus buttons, which let CartNumberCalc
 * compute the next quantity, and the confirm text, which runs submitPurchase. submitPurchase
 * validates and normalizes the quantity and sends the add-to-cart request. On an accepted reply it
 * marks the goods as in the basket, emits event 102 and closes.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.live_bean.VideoPShopBean;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.PriceInputWatcher;

import app.api.ApiRequests;
import callback.ResponseCallback;
import cart.CartNumberCalc;
import toast.ToastUtil;

/**
 * 这就是简单添加商品到购物车
 */
public class PlayAddPop extends BaseXPopup {
    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_play_add;
    }

    public PlayAddPop(Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    public void onParamsReceived(Object... args) {
        super.onParamsReceived(args);
        // Requires the first argument to be a VideoPShopBean; onInitFinished reads it without a
        // null check.
        goods = (VideoPShopBean) args[0];
    }
    private VideoPShopBean goods;

    @Override
    protected void initData() {
        super.initData();
        //减少
        minButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unparsable or empty text counts as 0, and CartNumberCalc decides what to show
                // from there.
                int inputQuantity = 0;
                try {
                    inputQuantity = Integer.parseInt(numEdit.getText().toString());
                } catch (Exception e) {
                }
                CartNumberCalc.NumberResult result = CartNumberCalc.decrease(getContext(), goods, inputQuantity);
                numEdit.setText(result.getText());
                // Keeps the cursor at the end of the rewritten number.
                numEdit.setSelection(numEdit.getText().toString().length());
            }
        });
        //添加
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int inputQuantity = 0;
                try {
                    inputQuantity = Integer.parseInt(numEdit.getText().toString());
                } catch (Exception e) {
                }
                CartNumberCalc.NumberResult result = CartNumberCalc.increase(getContext(), goods, inputQuantity);
                numEdit.setText(result.getText());
                numEdit.setSelection(numEdit.getText().toString().length());
            }
        });
        okText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitPurchase(goods);
            }
        });

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        indexText = (TextView) super.findViewById(R.id.pop_play_index);
        imageView = (ImageView) super.findViewById(R.id.pop_play_img);
        nameText = (TextView) super.findViewById(R.id.pop_play_name);
        shopText = (TextView) super.findViewById(R.id.pop_play_gs);
        specText = (TextView) super.findViewById(R.id.pop_play_gg);
        expiryText = (TextView) super.findViewById(R.id.pop_play_zzb);
        priceText = (TextView) super.findViewById(R.id.pop_play_price);
        kcText = (TextView) super.findViewById(R.id.pop_play_kc);
        msgText = (TextView) super.findViewById(R.id.pop_play_msg);
        okText = (TextView) super.findViewById(R.id.pop_play_ok);
        numEdit = (EditText) super.findViewById(R.id.pop_play_num);
        minButton = (ImageView) super.findViewById(R.id.pop_play_min);
        addButton = (ImageView) super.findViewById(R.id.pop_play_add);
        ImageUtils.loadImage(imageView, goods.thumbnail);
        nameText.setText(goods.name);
        indexText.setText(goods.sequence);
        shopText.setText(goods.manufacturerName);
        specText.setText("规格:" + goods.specification);
        // A missing expiry date shows a placeholder instead of an empty label.
        expiryText.setText("效期:" + (TextUtils.isEmpty(goods.expirationDate) ? "暂无" : goods.expirationDate));
        //显示库存
        kcText.setText(goods.quantity);
        msgText.setText(goods.minimum + "盒起订，最多购买" + goods.maximum + "盒");
        priceText.setText(MoneyFormatter.formatYuanString(goods.price));
        //最小数量
        minQuantity = goods.minimum;
        //设置初始值
        numEdit.setText(CommonUtils.formatDecimal(minQuantity));
        numEdit.requestFocus();
        // Created last; submitPurchase treats a null watcher as not yet initialized and does
        // nothing.
        quantityWatcher = new PriceInputWatcher(getContext(), numEdit, goods);
    }
    private TextView indexText;
    private ImageView imageView;
    private TextView nameText;
    private TextView shopText;
    private TextView specText;
    private TextView expiryText;
    private TextView priceText;
    private TextView kcText;
    private TextView msgText;
    private TextView okText;
    private EditText numEdit;
    private ImageView minButton;
    private ImageView addButton;
    private PriceInputWatcher quantityWatcher;
    /**
     * Minimum order quantity copied from the goods; it is used only to seed the quantity field.
     */
    private double minQuantity = 0;

    private void submitPurchase(VideoPShopBean goods) {
        // A maximum of 0 is treated as no remaining allowance and blocks the request.
        if (goods.maximum == 0) {
            ToastUtil.show(getContext(), "该商品可购买数量已达上限");
            return;
        }
        double quantityValue = 0;
        try {
            // Unlike the plus and minus buttons, bad text here is not treated as 0. The user gets
            // a toast and nothing is sent.
            quantityValue = Double.parseDouble(numEdit.getText().toString().trim());
        } catch (Exception e) {
            ToastUtil.show(getContext(), "请输入正确的购买数量");
            return;
        }
        if (quantityWatcher == null) return;
        //数量归一化
        CartNumberCalc.NumberResult result = CartNumberCalc.normalize(getContext(), goods, quantityValue);
        if (result.value != quantityValue) {
            numEdit.setText(result.getText());
            numEdit.setSelection(numEdit.getText().toString().length());
        }
        // This check uses the typed value, so a typed 0 is rejected even after normalization has
        // rewritten the field.
        if (quantityValue <= 0) {
            ToastUtil.show(getContext(), "购买数量不能为0");
            return;
        }
        //加入到购物车
        ApiRequests.addLiveGoodsToCart(goods.id, goods.liveRoomId, goods.quantity, goods.goodsId, CommonUtils.formatDecimal(result.value)).submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> result) {
                // Success needs both code 200 and a true content flag. Any other reply shows the
                // server message and keeps the popup open.
                if (result.getCode() == 200) {
                    if (result.getContent()) {
                        // Marks the goods as in the basket before notifying listeners, so handlers
                        // of event 102 see the new status.
                        goods.cartBasketStatus = 1;
                        //通知监听者
                        getViewChangeListener().onEvent(102);
                        ErrorToast.showErrorText("抢购成功");
                        dismissPopup();
                    } else ErrorToast.showErrorText(result.getMessage());
                } else ErrorToast.showErrorText(result.getMessage());
            }

            @Override
            public void onFailure(ERR err) {
                // Request failures show a fixed message and keep the popup open for another try.
                ErrorToast.showErrorText("抢购失败");
            }
        });
    }
}
