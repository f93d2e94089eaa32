/*
 * Shows the paged goods list of one combination activity and lets the user filter, sort and buy
 * from it. The activity id arrives through the arguments set by newInstance and read in onCreate.
 * loadPage sends that id, the keyword and the sort fields to listCombinationGoods, then passes the
 * goods to handleResult and the sale info to a hosting RelationDetailActivity. setKeyword and
 * setSortOption change those fields and call reload.
 */
package app.relation;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import callback.ResponseCallback;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import toast.ToastUtil;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.new_list.YygListBase;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.RelationDetail;
import com.ralvotro.ytt.dialog.NewBuyGoodsDialog;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.module.relation.RelationDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

public class RelationGoodsFragment extends YygListBase {

    public static RelationGoodsFragment newInstance(String activitId) {
        Bundle args = new Bundle();
        args.putString("activitId", activitId);
        RelationGoodsFragment fragment = new RelationGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        // Opens the buy dialog only for the add button and only when stock is above zero, matching
        // the greyed add icon that bindItem shows for items out of stock.
        getAdapter().setOnItemChildClickListener(new ItemAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_btn_add) {
                    RelationDetail.GoodsListBean item = (RelationDetail.GoodsListBean) getItem(position);
                    if (item.getStockNum() > 0) {
                        new NewBuyGoodsDialog(getActivity(), item).showPopup();
                    }
                }
            }
        });

        // Tapping anywhere else on a row opens the goods detail page for that item's goods id.
        getAdapter().setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                RelationDetail.GoodsListBean item = (RelationDetail.GoodsListBean) getItem(position);
                GoodsDetailActivity.start(getContext(),item.getGoodsId() );
            }
        });
    }

    /**
     * Filled in onCreate from the "activitId" argument written by newInstance.
     */
    private String activityId = "";
    @Override
    protected void loadPage(int mPageIndex) {
        // Each outcome reports back through handleResult with the same mPageIndex; errors and
        // non-200 codes pass null instead of a list.
        ApiRequests.listCombinationGoods(activityId,sortField,sortOrder,keyword,mPageIndex).submit(new ResponseCallback<ResponseData<RelationDetail>>() {
            @Override
            public void onError(ERR err) {
                handleResult(mPageIndex,null);
            }

            @Override
            public void onSuccess(ResponseData<RelationDetail> data) {
                if (data.getCode() == 200) {
                    handleResult(mPageIndex,data.getContent().getGoodsList());
                    FragmentActivity activity = RelationGoodsFragment.this.getActivity();
                    // The sale info goes to the host only when it is a RelationDetailActivity; in
                    // any other host it is dropped.
                    if (activity instanceof RelationDetailActivity) {
                        ((RelationDetailActivity) activity).setCombinationSaleInfo(data.getContent().getCombinationSaleInfo());
                    }
                } else {
                    handleResult(mPageIndex,null);
                    ToastUtil.show(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_goods_relation;
    }

    private String keyword = "";
    /**
     * Each keyword change calls reload, so the next loadPage sends the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    private String sortField = "";
    private String sortOrder = "desc";
    /**
     * sortBy 0, 1 and 2 select no field, SALES_VOLUME and SELLING_PRICE; any other value keeps the
     * previous field. sort 2 means descending and anything else ascending, so setSortOption(2, 1)
     * sorts by SELLING_PRICE asc.
     */
    public void setSortOption(int sortBy, int sort) {
        if(sortBy == 0){
            sortField = "";
        }else if(sortBy == 1){
            sortField = "SALES_VOLUME";
        }else if(sortBy == 2){
            sortField = "SELLING_PRICE";
        }
        if(sort == 2){
            sortOrder = "desc";
        }else {
            sortOrder = "asc";
        }
        reload();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            activityId = bundle.getString("activitId");
        }
    }

    @Override
    public void bindItem(ItemViewHolder binder, int position) {
        // Only the first row shows the v_span spacer; the else branch hides it again on recycled
        // views.
        if (position == 0) {
            binder.getView(R.id.v_span).setVisibility(View.VISIBLE);
        } else {
            binder.getView(R.id.v_span).setVisibility(View.GONE);
        }
        RelationDetail.GoodsListBean item = (RelationDetail.GoodsListBean) getItem(position);
        // The first entry of the item's list supplies the thumbnail; with no entries the image
        // view is left untouched.
        if (item.getList() != null && item.getList().size() > 0) {
            ImageUtils.loadImageNoPlaceholder((ImageView) binder.getView(R.id.iv_icon), item.getList().get(0).getThumbnail());
        }

        if (item.getStockNum() > 0) {
            binder.getView(R.id.tv_stock_tag).setVisibility(View.GONE);
            ((ImageView) binder.getView(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add);
        } else {
            binder.getView(R.id.tv_stock_tag).setVisibility(View.VISIBLE);
            ((ImageView) binder.getView(R.id.iv_btn_add)).setImageResource(R.drawable.icon_list_goods_add_un);
        }

        binder.setText(R.id.tv_name, item.getName());
        // The marketing authorization holder is shown when present, otherwise the manufacturer
        // name.
        if (TextUtils.isEmpty(item.getMarketingAuthorizationHolder())) {
            binder.setText(R.id.tv_company, item.getManufacturerName());
        } else {
            binder.setText(R.id.tv_company, item.getMarketingAuthorizationHolder());
        }
        binder.setText(R.id.tv_model, "规格：" + item.getSpecification());
        // Rows without an expiration date hide the field instead of showing an empty label.
        if(TextUtils.isEmpty(item.getExpirationDate())){
            binder.getView(R.id.tv_time).setVisibility(View.GONE);
        }else {
            binder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            binder.setText(R.id.tv_time, "效期：" + item.getExpirationDate());
        }
        binder.setText(R.id.tv_price, MoneyFormatter.normalizePrice(item.getSellingPrice()));

        double priceActual = 0;
        // An unparsable selling price leaves priceActual at 0, so the retail price then shows
        // whenever it is above 0.009.
        try {
            priceActual = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {
            // 解析失败时保留默认值0
        }
        // Retail 12.0 with selling "9.9" shows the struck-through retail price; retail 9.9 with
        // selling "9.9" hides it.
        if(item.getRetailPrice() >  0.009 && item.getRetailPrice() > priceActual){
            binder.setText(R.id.tv_price_cost, MoneyFormatter.formatYuan(item.getRetailPrice()));
            binder.getView(R.id.tv_price_cost).setVisibility(View.VISIBLE);
            TextView tv_price_cost = (TextView) binder.getView(R.id.tv_price_cost);
            tv_price_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            binder.getView(R.id.tv_price_cost).setVisibility(View.GONE);
        }

        // Registers the add button so its taps reach the child-click listener set in initLoadView.
        binder.addOnClickListener(R.id.iv_btn_add);

    }
}
