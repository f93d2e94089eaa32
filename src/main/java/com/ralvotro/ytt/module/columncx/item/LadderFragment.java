/*
 * Shows the tiered-discount single-product promotion as a refreshable list with a search header.
 * The header's keyword box, search button and radio filter each set forceReload and call
 * retryLoad, which leads to loadPage. loadPage fetches from getFlashSaleAds with the trimmed
 * keyword and filterType, or it replays items pushed earlier through setItems when no reload has
 * been forced. Each row holder shows product details plus up to five ladder price slots. A row tap
 * opens the detail screen, and the add button opens a purchase dialog built from the row's item.
 */
package com.ralvotro.ytt.module.columncx.item;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.LadderPrice;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.dialog.BuyLadderGoodsDialog;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import app.api.ApiRequests;

import app.list.BaseListFragment;

import toast.ToastUtil;

/**
 * 单品活动--阶梯折扣
 */
public class LadderFragment extends BaseListFragment {

    /**
     * Set when the first page load starts; it lets setItems show pushed items at once instead of
     * storing them for later.
     */
    private boolean loaded;
    /**
     * Filter code sent with the request: rb_1 gives 0, rb_2 gives 2 and rb_3 gives 1.
     */
    private int filterType;
    /**
     * Items supplied by setItems; they are served instead of a network request until forceReload
     * is set.
     */
    private List items2;
    /**
     * Set by the header controls before retryLoad, so that loadPage queries the server instead of
     * reusing items2.
     */
    private boolean forceReload;
    private EditText etKeyword;

    public LadderFragment() {
    }

    public static LadderFragment newInstance() {
        Bundle bundle = new Bundle();
        LadderFragment fragment = new LadderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        HomeItem item = (HomeItem) getItem(position);
        vh.bind(item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_ladder_unit, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_ladder_top, parent, false);
        // loadPage reads this field's text when it queries the server, so the header must be
        // created before a request is made.
        etKeyword = topView.findViewById(R.id.et_in);
        RadioGroup rg = topView.findViewById(R.id.radio_group);
        rg.setOnCheckedChangeListener((radioGroup, i) -> onFilterChanged(radioGroup, i));
        topView.findViewById(R.id.tv_btn_hunt).setOnClickListener(v -> onSearchClicked(v));
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload and consumes the event; any
                // other action returns false and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    forceReload = true;
                    retryLoad();
                    return true;
                }
                return false;
            }
        });
        return topView;
    }

    /**
     * An unrecognised checkedId leaves filterType unchanged but still forces a reload.
     */
    private void onFilterChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_1) {
            filterType = 0;
        } else if (checkedId == R.id.rb_2) {
            filterType = 2;
        } else if (checkedId == R.id.rb_3) {
            filterType = 1;
        }
        forceReload = true;
        retryLoad();
    }

    private void onSearchClicked(View v) {
        forceReload = true;
        retryLoad();
    }

    @Override
    protected void loadPage(int page) {
        loaded = true;
        // Pushed items are shown as page 0 without a request, unless a header action has forced a
        // reload.
        if (!forceReload && items2 != null) {
            onDataLoaded(0, items2);
            return;
        }
        // The keyword is trimmed, so leading and trailing spaces are never sent.
        ApiRequests.getFlashSaleAds(etKeyword.getText().toString().trim(), filterType).submit(new ResponseCallback<ResponseData<List<HomeItem>>>() {
            @Override
            public void onError(ERR err) {
                // A failure reports null data for page 0, so the list still receives a result.
                onDataLoaded(0, null);
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<List<HomeItem>> data) {
                // Only code 200 counts as success; any other code reports null data and shows the
                // server's message in a toast.
                if (data.getCode() == 200) {
                    onDataLoaded(0, data.getContent());
                } else {
                    onDataLoaded(0, null);
                    ToastUtil.show(getContext(), data.getMessage());
                }
            }
        });
    }

    /**
     * Before the first load the items are only stored; after it they are shown at once as page 0.
     */
    public void setItems(List items) {
        items2 = items;
        if (loaded) {
            onDataLoaded(0, items);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        private HomeItem item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Creates five price slots once per holder. bind reuses them, so a ladder with more
            // than five tiers shows only its first five.
            for (int i = 0; i < 5; i++) {
                View child = LayoutInflater.from(LadderFragment.this.getContext()).inflate(R.layout.item_promotion_ladder_price, llPrice, false);
                llPrice.addView(child);
            }
        }

        public void bind(HomeItem item) {
            this.item = item;
            ImageUtils.loadImageDefault(ivIcon, item.getImg());
            tvName.setText(item.getName());
            tvCompany.setText(item.getManufacturerName());
            tvModel.setText(item.getSpecification());
            tvTime.setText(item.getExpirationDate() + "");
            tvPrice.setText(MoneyFormatter.formatYuanString(item.getSellingPrice()) + "");
            int childC = llPrice.getChildCount();
            List<LadderPrice> list = item.getTieredPricingList();
            if (list == null) {
                list = new ArrayList<>();
            }
            // For example, with two tiers, slots 0 and 1 show quantity and price, and slots 2 to 4
            // are hidden; a null list hides all five slots.
            for (int i = 0; i < childC; i++) {
                View child = llPrice.getChildAt(i);
                if (list.size() > i) {
                    child.setVisibility(View.VISIBLE);
                    TextView tv1 = child.findViewById(R.id.tv_num);
                    TextView tv2 = child.findViewById(R.id.tv_price);
                    tv1.setText("" + list.get(i).getQuantity());
                    tv2.setText(MoneyFormatter.formatYuan(list.get(i).getPrice()));
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A row tap opens the product detail screen for the item from the most recent bind.
         */
        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(getContext(), item.getId());
        }

        @OnClick(R.id.iv_btn_add)
        public void onViewClicked() {
            // Copies the fields the purchase dialog needs from the HomeItem into a new Goods,
            // wrapping the single image URL as a one-entry thumbnail list. Any exception while
            // building or showing the dialog is caught, and the tap then has no effect.
            try {
                Goods scDate = new Goods();
                scDate.setId(item.getId());
                scDate.setName(item.getName());
                List<Goods.Img> imgList = new ArrayList<>();
                Goods.Img img2 = new Goods.Img();
                img2.setThumbnail(item.getImg());
                imgList.add(img2);
                scDate.setList(imgList);
                scDate.setManufacturerName(item.getManufacturerName());
                scDate.setSpecification(item.getSpecification());
                scDate.setCartBasketType(item.getCartBasketType());
                scDate.setSellingPrice(item.getSellingPrice());
                scDate.setTieredPricingList(item.getTieredPricingList());
                scDate.setMinimum(item.getMinimum());
                scDate.setMaximum(item.getMaximum());
                scDate.setQuantity(item.getQuantity());
                scDate.setPiece(item.getPiece());
                scDate.setPackages(item.getPackages());
                BuyLadderGoodsDialog buyDialog = new BuyLadderGoodsDialog(getActivity(), scDate);
                buyDialog.show();
            } catch (Exception e) {
            }
        }
    }
}
