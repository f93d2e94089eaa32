/*
 * Shows a dialog that lists payment methods for one order, with one row per PayStateBean, and
 * opens the matching payment screen when a row is tapped. The constructor only stores the order
 * data. initViews binds the container and the close button, and initData then fills the container
 * through refreshPayItems, so initViews must run first or the container is null. Each row is built
 * by createPayItemView, which picks a background and icon from the method's type string. It also
 * attaches a click handler that starts PayActivity with a numeric pay type, or TransferActivity
 * for type "3", and then dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseDialog;
import app.update2.UserCache;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.pay_bean.PayStateBean;
import com.ralvotro.ytt.module.pay.PayActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.ui.activits.TransferActivity;

import java.util.List;

/**
 * 选择支付方式对话框
 */
public class PayTypeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Stores the order and the list of methods to show. No views exist yet, so nothing is built
     * here. amount, orderId, orderSn and bizType are passed unchanged to every PayActivity launch.
     */
    public PayTypeDialog(Activity activity, int bizType, String orderId, String orderSn, double amount, List<Integer> payTypeIds, List<PayStateBean> payStates) {
        super(activity, R.style.dialog_common_down);
        this.activity = activity;
        this.bizType = bizType;
        this.orderId = orderId;
        this.orderSn = orderSn;
        this.amount = amount;
        this.payTypeIds = payTypeIds;
        this.payStates = payStates;
    }

    /**
     * Row container, bound in initViews and null until then. refreshPayItems clears and refills
     * it.
     */
    private LinearLayout payTypeContainer;
    private Activity activity;
    private int bizType = 0;
    private String orderId;
    private String orderSn;
    private List<Integer> payTypeIds;
    /**
     * Source list rendered by initData. Each element becomes at most one row, in list order.
     */
    private List<PayStateBean> payStates;
    private double amount;

    /**
     * Inflates one row and styles it by payState.type. Several type strings share one look: "1",
     * "4", "14", "23" and "6" all get bg_pay_type_1 with icon_pay_type_wx; "2", "5", "7", "12" and
     * "24" get bg_pay_type_2; "20" and "30" share bg_pay_type_4; "3" gets bg_pay_type_3. type must
     * be non-null, because switching on a null String throws NullPointerException.
     */
    private View createPayItemView(PayStateBean payState) {
            View view = View.inflate(getContext(), R.layout.view_dpay_item, null);
            LinearLayout dpay_lyout = view.findViewById(R.id.dpay_lyout);
            ImageView dpay_img = view.findViewById(R.id.dpay_img);
            TextView dpay_name = view.findViewById(R.id.dpay_name);

            dpay_name.setText(payState.name);
            switch (payState.type) {
                case "1"://微信
                case "14":
                case "4":
                case "23":
                    dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                    dpay_img.setImageResource(R.drawable.icon_pay_type_wx);
                    break;
                case "2"://支付宝
                case "5":
                case "12":
                case "24":
                case "7":
                    dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                    dpay_img.setImageResource(R.drawable.icon_pay_type_zfb);
                    break;
                case "20":
                case "30":
                    dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_4);
                    dpay_img.setImageResource(R.drawable.icon_pay_type_dfk);
                    break;
                case "3"://银行卡
                    dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_3);
                    dpay_img.setImageResource(R.drawable.icon_pay_type_atm);
                    break;
                case "6":
                    dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                    dpay_img.setImageResource(R.drawable.icon_pay_type_wx);
                    break;
                // A type with no match still produces a row that is added to the container, but it
                // is GONE, so it takes no space and cannot be tapped.
                default:
                    view.setVisibility(View.GONE);
            }

            // The listener routes taps to onDebouncedClick, which maps the row's type to the pay
            // type handed to PayActivity. Most types pass their own number, but "30" is sent as
            // 20, so a type "30" row starts PayActivity with pay type 20. Every handled case
            // dismisses the dialog after starting the next screen, and an unlisted type does
            // nothing.
            dpay_lyout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    switch (payState.type) {
                        case "1"://微信
                            PayActivity.start(activity, bizType, orderId, orderSn, 1, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "2"://支付宝
                            PayActivity.start(activity, bizType, orderId, orderSn, 2, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "3"://银行卡
                            // Bank card opens TransferActivity instead, which receives only the
                            // activity and no order data or amount.
                            TransferActivity.start(activity);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "6":
                            PayActivity.start(activity, bizType, orderId, orderSn, 6, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "7":
                            PayActivity.start(activity, bizType, orderId, orderSn, 7, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "4":
                            PayActivity.start(activity, bizType, orderId, orderSn, 4, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "5":
                            PayActivity.start(activity, bizType, orderId, orderSn, 5, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "12":
                            PayActivity.start(activity, bizType, orderId, orderSn, 12, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "14":
                            PayActivity.start(activity, bizType, orderId, orderSn, 14, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "20"://代付款
                        case "30"://代付款
                            PayActivity.start(activity, bizType, orderId, orderSn, 20, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "23":
                            PayActivity.start(activity, bizType, orderId, orderSn, 23, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                        case "24":
                            PayActivity.start(activity, bizType, orderId, orderSn, 24, amount);
                            PayTypeDialog.this.dismiss();
                            break;
                    }
                }
            });

        return view;
    }



    /**
     * Rebuilds the container from scratch. removeAllViews runs first so that a repeated call does
     * not duplicate rows.
     */
    private void refreshPayItems(List<PayStateBean> payStates) {
        payTypeContainer.removeAllViews();
        for (int i = 0; i < payStates.size(); i++) {
            //测试账号特殊处理
            if ((payStates.get(i).type.equals("3") && UserCache.getUser().user_info.username.equals("测试账号"))||(payStates.get(i).type.equals("3") && UserCache.getUser().user_info.username.equals("示例用户"))) {
                    continue;
                }
            payTypeContainer.addView(createPayItemView(payStates.get(i)));
        }
    }



    /**
     * 加载支付项
     */
    @Override
    protected void initData() {
        // Relies on payTypeContainer having already been bound by initViews; otherwise
        // refreshPayItems fails on a null container.
        refreshPayItems(payStates);
    }

    @Override
    protected void initViews() {
        // Binds the row container and sends the close button to this dialog's onClick.
        payTypeContainer = findViewById(R.id.dpay_lyout);
        findViewById(R.id.iv_btn_close).setOnClickListener(PayTypeDialog.this);
    }

    @Override
    public void onClick(View view) {
        // Only the close button is registered with this handler; row taps have their own listeners
        // set in createPayItemView.
        switch (view.getId()) {
            case R.id.iv_btn_close: {
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_paytype_choice;
    }
}
