/*
 * Lists the goods of an order in the base class's goods list and fills each `OrderGoods` row with
 * price, dates, gifts and shipped quantity. `setGoods` feeds the rows. The click handlers open the
 * goods detail page, share the item's report as a PDF, or put the same quantity back into the
 * cart. Rows that are not `OrderGoods` only have their add button hidden.
 */
package app.order.group;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.OrderGoods;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.ShareUtils;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.event.EventPoster;
import callback.ResponseCallback;
import app.place.PlaceGoodsFragment;
import toast.ToastUtil;

public class OrderGoodsFragment extends PlaceGoodsFragment {

    private LoadingView loadingView;

    /**
     * Uses an empty arguments bundle, so the fragment needs no arguments to be recreated.
     */
    public static OrderGoodsFragment newInstance() {
        Bundle args = new Bundle();
        OrderGoodsFragment fragment = new OrderGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInfoClick(Object param) {
        if (param instanceof OrderGoods) {
            OrderGoods item = (OrderGoods) param;
            if (TextUtils.isEmpty(item.getReportUrl())) {
                ErrorToast.showErrorText("暂无商品资料");
            } else {
                ShareUtils.sharePdfFromUrlNamed(getActivity(), item.getReportUrl(), item.getName());
            }
        }
    }

    /**
     * Builds one inflated row per gift. The price column is the total for that gift, e.g. unit
     * price 2.5 × 4 gifts = 10.0, which is then formatted as yuan.
     */
    private View createGiftView(OrderGoods.GiveView give) {
        View giftView = View.inflate(getContext(), R.layout.item_cart_goods_zp, null);
        final TextView giftnameView = (TextView) giftView.findViewById(R.id.tv_zp_name);
        final TextView giftcountView = (TextView) giftView.findViewById(R.id.tv_zp_num);
        final TextView giftpriceView = (TextView) giftView.findViewById(R.id.tv_zp_price);
        giftnameView.setText(give.getGiftName());
        giftcountView.setText("" + give.getGiftNumber());
        giftpriceView.setText(MoneyFormatter.formatYuan(give.getGiftPrice() * give.getGiftNumber()));
        return giftView;
    }

    /**
     * Copies into a `List<Object>` because the base list holds untyped items. The argument must
     * not be null, since the for-each loop would throw.
     */
    public void setGoods(List<OrderGoods> goodsList) {
        List<Object> os = new ArrayList<>();
        for (OrderGoods g : goodsList) {
            os.add(g);
        }
        setItems(os);
    }

    @Override
    public void loadImage(ImageView imageView, Object param) {
        if (param instanceof OrderGoods) {
            ImageUtils.loadImageDefault(imageView, ((OrderGoods) param).getPicture());
        }
    }

    @Override
    public void bindHolder(PlaceGoodsHolder holder, Object param) {
        if (param instanceof OrderGoods) {
            OrderGoods item = (OrderGoods) param;

            ImageUtils.loadImageDefault(holder.icon, item.getPicture());
            holder.addButton.setVisibility(View.VISIBLE);
            holder.name.setText(item.getName());
            holder.company.setText(item.getManufacturerName());
            holder.model.setText("" + item.getSpecification());
            // Hides the info button exactly when `onInfoClick` would only show the error toast.
            holder.infoButton.setVisibility(TextUtils.isEmpty(item.getReportUrl()) ? View.GONE : View.VISIBLE);

            // An empty expiration date clears the text instead of leaving the recycled row's date
            // in place.
            if (TextUtils.isEmpty(item.getExpirationTime())) {
                holder.date.setText("");
            } else {
                holder.date.setText("" + TimeUtils.formatDate(item.getExpirationTime()));
            }
            holder.produceDate.setText(TextUtils.isEmpty(item.getProductionDate()) ? "生产日期：无" : ("" + item.getProductionDate()));
            holder.money.setText(MoneyFormatter.formatYuan(item.getSellingPrice()));
            holder.num.setText("" + item.getQuantity());
            // The gift block appears only when the first giveaway has a positive count. All
            // giveaways are then added, including any later ones. Removing the old children first
            // keeps rebinds from stacking duplicate gift rows.
            if (item.getGiveaways() != null && item.getGiveaways().size() > 0 && item.getGiveaways().get(0).getGiftNumber() > 0) {
                holder.zpTopLayout.setVisibility(View.VISIBLE);
                holder.zpLayoutLyout.setVisibility(View.VISIBLE);
                holder.zpLayoutLyout.removeAllViews();
                for (int i = 0; i < item.getGiveaways().size(); i++) {
                    holder.zpLayoutLyout.addView(createGiftView(item.getGiveaways().get(i)));
                }
            } else {
                holder.zpTopLayout.setVisibility(View.GONE);
                holder.zpLayoutLyout.setVisibility(View.GONE);
            }


            // A discount price is shown only when it is above zero; zero or negative hides the
            // field.
            if (item.getDiscountPrice() > 0) {
                holder.priceDsj.setVisibility(View.VISIBLE);
                holder.priceDsj.setText("" + MoneyFormatter.formatYuan(item.getDiscountPrice()));
            } else {
                holder.priceDsj.setVisibility(View.GONE);
            }

            // From order type 4 upward the shipped quantity is shown. If it differs from the
            // ordered quantity it is rendered red through HTML, e.g. ordered 10, shipped 8 shows
            // the 8 in red. If they are equal, the plain number is shown.
            if(item.getOrderType() >= 4) {
                holder.ckText.setVisibility(View.VISIBLE);
                if (item.getQuantity() != item.getDeliveryQuantity()) {
                    String cktext = "实际出库<font color='red'>" + item.getDeliveryQuantity() + "</font>件";
                    holder.ckText.setText(Html.fromHtml(cktext));
                } else {
                    String f = item.getDeliveryQuantity() + "";
                    String back = f + "";
                    holder.ckText.setText(back);
                }
            }else{
                 holder.ckText.setVisibility(View.GONE);
            }
        } else {
            holder.addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(Object param) {
        if (param instanceof OrderGoods) {
            OrderGoods item = (OrderGoods) param;
            GoodsDetailActivity.start(getContext(), item.getId());
        }
    }

    @Override
    public void onAddClick(Object param) {
        if (param instanceof OrderGoods) {
            if(loadingView == null) {
                loadingView = new LoadingView(getContext());
            }
            loadingView.showPopup();
            OrderGoods item = (OrderGoods) param;
            ApiRequests.addCart(item.getId(),item.getQuantity(),1).submit(new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onSuccess(ResponseData<String> data) {
                    // Only code 200 counts as success and posts the event; any other code shows
                    // the server's message.
                    if(data.getCode() == 200){
                        ToastUtil.show(getContext(),"");
                        EventPoster.postCode(332133);
                    }else{
                        ToastUtil.show(getContext(),data.getMessage());
                    }
                    loadingView.dismissPopup();
                }

                @Override
                public void onError(ERR err) {
                    loadingView.dismissPopup();
                    ToastUtil.show(getContext(),"");
                }
            });
        }
    }
}
