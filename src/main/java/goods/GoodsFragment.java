/*
 * Puts PlaceGoods items into the generic PlaceGoodsFragment list and supplies the thumbnail
 * loading, row binding and click handling that the list calls back. Items are handled as plain
 * Objects, so every callback checks for PlaceGoods and ignores anything else. The rows are
 * read-only: the add button and the zp and ck parts are always hidden.
 */
package goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralvotro.ytt.bean.goods.PlaceGoods;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import app.place.PlaceGoodsFragment;

/**
 * Goods of the order confirmation page (OrderSureActivity), as thumbnails or as a list.
 */
public class GoodsFragment extends PlaceGoodsFragment {

    public static GoodsFragment newInstance() {
        Bundle args = new Bundle();
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setGoodsList(List<PlaceGoods> goodsList) {
        // setItems takes a list of Objects, so the goods are copied into one. A null goodsList
        // gives an empty list, which clears the display.
        List<Object> os = new ArrayList<>();
        if (goodsList != null) {
            os.addAll(goodsList);
        }
        setItems(os);
    }

    @Override
    public void loadImage(ImageView imageView, Object param) {
        if (param instanceof PlaceGoods) {
            ImageUtils.loadImageDefault(imageView, ((PlaceGoods) param).getThumbnail());
        }
    }

    @Override
    public void bindHolder(PlaceGoodsHolder holder, Object param) {
        if (param instanceof PlaceGoods) {
            PlaceGoods item = (PlaceGoods) param;
            ImageUtils.loadImageDefault(holder.icon, item.getThumbnail());
            // Confirmation rows cannot change the order, so the add button stays hidden.
            holder.addButton.setVisibility(View.GONE);
            holder.name.setText(item.getName());
            holder.company.setText(item.getManufacturerName());
            // Concatenating with "" turns the value into text, so a number is never taken as a
            // string resource id by setText.
            holder.model.setText("" + item.getSpecification());
            // The info button shows only when a report URL exists, which matches the check in
            // onInfoClick.
            holder.infoButton.setVisibility(TextUtils.isEmpty(item.getReportUrl()) ? View.GONE : View.VISIBLE);
            holder.date.setText(TextUtils.isEmpty(item.getExpirationDate()) ? "" : item.getExpirationDate());
            // A missing production date shows a fixed placeholder text instead of an empty field.
            holder.produceDate.setText(TextUtils.isEmpty(item.getProductionDate()) ? "生产日期：无" : item.getProductionDate());
            holder.money.setText(MoneyFormatter.formatYuan(item.getPrice()));
            holder.num.setText("" + item.getQuantity());
            // Only a positive discount price is shown; 0 or below hides the extra price.
            if (item.getDiscountPrice() > 0) {
                holder.priceDsj.setVisibility(View.VISIBLE);
                holder.priceDsj.setText(MoneyFormatter.formatYuan(item.getDiscountPrice()));
            } else {
                holder.priceDsj.setVisibility(View.GONE);
            }
            // The zp and ck parts of the shared holder are always hidden on this page.
            holder.zpTopLayout.setVisibility(View.GONE);
            holder.zpLayoutLyout.setVisibility(View.GONE);
            holder.ckText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(Object param) {
        if (param instanceof PlaceGoods) {
            GoodsDetailActivity.start(getContext(), ((PlaceGoods) param).getId());
        }
    }

    @Override
    public void onInfoClick(Object param) {
        if (param instanceof PlaceGoods) {
            PlaceGoods item = (PlaceGoods) param;
            // This check still runs if a click arrives for an item without a report, and shows a
            // toast instead of sharing.
            if (TextUtils.isEmpty(item.getReportUrl())) {
                ErrorToast.showErrorText("暂无商品资料");
            } else {
                // The PDF at the report URL is shared under the goods name.
                ShareUtils.sharePdfFromUrlNamed(getActivity(), item.getReportUrl(), item.getName());
            }
        }
    }
}
