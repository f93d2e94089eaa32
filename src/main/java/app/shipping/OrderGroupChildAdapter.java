/*
 * Binds each OrderItem to an order card showing creation time, goods count, order number, payable
 * amount passed through MoneyFormatter.formatYuan, up to three goods pictures, a category title
 * and a status label. The payment value together with the status number decides the status text
 * and which action buttons are visible. The invoice status decides the checkbox image and the text
 * of the invoice button. Every button tap is registered as a child click for the hosting screen.
 * After binding, a scroll of the button strip is queued.
 */
package app.shipping;

import android.text.TextUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.OrderItem;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderGroupChildAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public OrderGroupChildAdapter(List<OrderItem> data) {
        super(R.layout.item_order_group_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.tv_time, item.getCreateTime()+"");
        // The goods count is the size of the goods id list, so a null list from getGoodsIds makes
        // this bind throw.
        helper.setText(R.id.tv_num, item.getGoodsIds().size()+"");
        helper.setText(R.id.tv_order, item.getOrderNumber());
        helper.setText(R.id.tv_price, MoneyFormatter.formatYuan(item.getPayableAmount()));

        //=========================点击事件
        helper.addOnClickListener(R.id.tv_btn_0);
        helper.addOnClickListener(R.id.tv_btn_1);
        helper.addOnClickListener(R.id.tv_btn_2);
        helper.addOnClickListener(R.id.tv_btn_3);
        helper.addOnClickListener(R.id.tv_btn_5);
        helper.addOnClickListener(R.id.tv_btn_6);
        helper.addOnClickListener(R.id.tv_btn_7);
        helper.addOnClickListener(R.id.tv_btn_8);
        helper.addOnClickListener(R.id.tv_btn_9);
        helper.addOnClickListener(R.id.v_btn_scan);
        helper.addOnClickListener(R.id.order_check);


        // tv_btn_5 shows only when the electronic invoice collection is non-empty; whether null
        // counts as empty is up to CollectionUtils.isEmpty.
        if (CollectionUtils.isEmpty(item.getElectronicInvoice())) {
            helper.setVisible(R.id.tv_btn_5, false);
        } else
            helper.setVisible(R.id.tv_btn_5, true);

        // Categories 0, 1, 2 and 1000 each set the title; any other value leaves the title as it
        // was, so a reused row keeps the previous order's text.
        switch (item.getCategory()) {
            case 0:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 1:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 2:
                helper.setText(R.id.tv_order_title, "");
                break;
            case 1000:
                helper.setText(R.id.tv_order_title, "");
                break;
            default:
                break;
        }

        // With payment 1 there are branches for status below 0, exactly 0, 1 to 3, 4, and 5;
        // status 3 lands in the third branch since 3 < 4, while status 6 or more sets no text.
        // Payments 0 and -1 split only on negative versus non-negative status, and any other
        // payment leaves the text unchanged.
        if (1 == item.getPayment()) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() == 0) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 4) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 5) {
                helper.setText(R.id.tv_status, "");
            } else if (item.getStatus() < 6){
                helper.setText(R.id.tv_status, "");
            }
        } else if (0 == item.getPayment()) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "");
            } else {
                helper.setText(R.id.tv_status, "");
            }
        } else if (-1 == item.getPayment()) {
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "");
            } else {
                helper.setText(R.id.tv_status, "");
            }
        }

        // Picture slots are filled from the third down to the first, each visible only when the
        // list is long enough: two pictures show iv_img_1 and iv_img_2 and hide iv_img_3.
        if (item.getGoodsPictures().size() > 2) {
            ImageUtils.loadImageDefault((ImageView) helper.getView(R.id.iv_img_3), item.getGoodsPictures().get(2));
            helper.setVisible(R.id.iv_img_3, true);
        } else helper.setVisible(R.id.iv_img_3, false);

        if (item.getGoodsPictures().size() > 1) {
            ImageUtils.loadImageDefault((ImageView) helper.getView(R.id.iv_img_2), item.getGoodsPictures().get(1));
            helper.setVisible(R.id.iv_img_2, true);
        } else helper.setVisible(R.id.iv_img_2, false);

        if (item.getGoodsPictures().size() > 0) {
            ImageUtils.loadImageDefault((ImageView) helper.getView(R.id.iv_img_1), item.getGoodsPictures().get(0));
            helper.setVisible(R.id.iv_img_1, true);
        } else helper.setVisible(R.id.iv_img_1, false);


        helper.setVisible(R.id.tv_btn_0, true);

        // tv_btn_1 shows only for non-negative status with payment 0 and a payment method other
        // than 3 or 4; status 0, payment 0, method 1 shows it, and method 3 hides it.
        if (item.getStatus() > -1 && item.getPayment()==0) {
            if (item.getPaymentMethod()==4||item.getPaymentMethod()==3)
                helper.setVisible(R.id.tv_btn_1, false);
            else
                helper.setVisible(R.id.tv_btn_1, true);
        } else
            helper.setVisible(R.id.tv_btn_1, false);

        if (item.getStatus() > -1 && item.getStatus() < 2 &&
                0== item.getPayment()) {
            if (item.getPaymentMethod()==3||item.getPaymentMethod()==4)
            helper.setVisible(R.id.tv_btn_2, false);
            else
                helper.setVisible(R.id.tv_btn_2, false);
        } else
            helper.setVisible(R.id.tv_btn_2, false);

        // tv_btn_7 appears only when status is exactly 4.
        if (item.getStatus() == 4)
            helper.setVisible(R.id.tv_btn_7, true);
        else
            helper.setVisible(R.id.tv_btn_7, false);


        // TextUtils.isEmpty treats null as empty, so an order with no logistics number hides
        // tv_btn_6.
        if (!TextUtils.isEmpty(item.getLogisticsSn()))
            helper.setVisible(R.id.tv_btn_6, true);
        else
            helper.setVisible(R.id.tv_btn_6, false);


        if (item.getStatus() >= 3)
            helper.setVisible(R.id.tv_btn_8, false);
        else
            helper.setVisible(R.id.tv_btn_8, false);


        // tv_btn_3 shows whenever payment is 0, and isPayImgFlag then chooses its text.
        if (0 == item.getPayment()) {
            helper.setVisible(R.id.tv_btn_3, true);
            if (0 == item.getPayment() && item.isPayImgFlag()) {
                helper.setText(R.id.tv_btn_3, "");
            } else
                helper.setText(R.id.tv_btn_3, "");
        } else
            helper.setVisible(R.id.tv_btn_3, false);

        // Only orders past status 3 with invoice status 0 get a checkbox that reflects isCheck;
        // any other order gets a third image no matter what isCheck holds.
        if (item.getStatus() > 3 && item.getInvoiceStatus() == 0) {
            helper.setImageResource(R.id.order_check, item.isCheck() ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        } else
            helper.setImageResource(R.id.order_check, R.drawable.icon_checkbox_cart_no);

        // tv_btn_9 appears from status 4 upward; invoice statuses 1 and 2 get their own text and
        // any other value falls to the default branch.
        if (item.getStatus() < 4)
            helper.setVisible(R.id.tv_btn_9, false);
        else {
            helper.setVisible(R.id.tv_btn_9, true);
            switch (item.getInvoiceStatus()) {
                case 1:
                    helper.setText(R.id.tv_btn_9, "");
                    break;
                case 2:
                    helper.setText(R.id.tv_btn_9, "");
                    break;
                default:
                    helper.setText(R.id.tv_btn_9, "");
                    break;
            }
        }

        final HorizontalScrollView scrollView = (HorizontalScrollView) helper.getView(R.id.tv_btn_scroll);
        // Posting defers the scroll until after the current layout pass, when the scroll view has
        // measured its content; HorizontalScrollView limits the offset to its scrollable range.
        scrollView.post(new Runnable()
        {
            @Override
            public void run() {
                scrollView.scrollTo(999, 0);
            }
        });

    }
}
