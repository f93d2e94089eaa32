/*
 * List screen chosen by an int type in the intent: initPage sets the title and puts the matching
 * fragment into fragment_content, the back button closes the page, and the optional more button
 * opens a shortcut menu. Types 1 and 2 use the nested GoodsFragment. It reads the same KEY_TYPE
 * from its arguments to choose between two paged goods requests and fills BaseListFragment's
 * hooks: its view, its row holders and a loadPage that reports each page through onDataLoaded.
 * Each row opens the goods detail page when tapped.
 */
package com.ralvotro.ytt.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.CollectionGoods;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.ui.fragments.PeriodFragment;

import app.api.ApiRequests;
import app.cashrecord.CashRecordFragment;
import app.cashrecord.MeansRecordFragment;
import app.dialog.ShortcutMenuDialog;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import request.RequestModel;
import toast.ToastUtil;

/**
 * 通用列表页：1 常购清单，2 我的收藏，3 提现记录，4 账期，5 红包使用记录
 */
public class CommonListActivity extends BaseActivity {

    /**
     * Intent extra that holds the list type; it is also used as the argument key in GoodsFragment.
     */
    public static final String KEY_TYPE = "type";
    /**
     * Intent extra that says whether the more button is shown; when absent, the button is hidden.
     */
    public static final String KEY_MORE = "more";

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    /**
     * Created on the first tap and reused afterwards.
     */
    private ShortcutMenuDialog morePopup;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
     */
    public static void start(Context context, int type, boolean showMore) {
        Intent starter = new Intent(context, CommonListActivity.class);
        starter.putExtra(KEY_TYPE, type);
        starter.putExtra(KEY_MORE, showMore);
        context.startActivity(starter);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_list);
        // Binding must come after setContentView so that the annotated views exist.
        ButterKnife.bind(this);

        // A missing type reads as 0 and goes to default, which closes the page.
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        ivBtnMore.setVisibility(getIntent().getBooleanExtra(KEY_MORE, false) ? View.VISIBLE : View.GONE);
        Fragment fragment;
        switch (type) {
            case 1:
                tvTitleCenter.setText("常购清单");
                fragment = GoodsFragment.newInstance(1);
                break;
            case 2:
                tvTitleCenter.setText("我的收藏");
                fragment = GoodsFragment.newInstance(2);
                break;
            case 3:
                tvTitleCenter.setText("提现记录");
                fragment = CashRecordFragment.newInstance();
                break;
            case 4:
                tvTitleCenter.setText("账期");
                fragment = PeriodFragment.newInstance();
                break;
            case 5:
                tvTitleCenter.setText("红包使用记录");
                fragment = MeansRecordFragment.newInstance();
                break;
            default:
                // For an unknown type, finish and return before any fragment transaction, so the
                // page closes empty.
                finish();
                return;
        }
        // replace swaps out whatever is already in fragment_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (morePopup == null) {
                    morePopup = new ShortcutMenuDialog(this);
                }
                morePopup.show();
                break;
        }
    }

    /**
     * 常购(1) / 收藏(2) 商品列表，点击进入商品详情
     */
    public static class GoodsFragment extends BaseListFragment {

        /**
         * The type is stored in the arguments so it survives recreation of the fragment. Create
         * the fragment only through this method, because loadPage reads these arguments without a
         * null check.
         */
        public static GoodsFragment newInstance(int type) {
            Bundle args = new Bundle();
            args.putInt(KEY_TYPE, type);
            GoodsFragment fragment = new GoodsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected View createContentView(ViewGroup parent) {
            // Inflates layout_base_empty and sets its hint text for an empty goods list.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
            TextView hintView = view.findViewById(R.id.tv_hint);
            hintView.setText("暂无相关商品~");
            return view;
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates item_common_goods, and the holder looks up its views once.
            return new GoodsHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_common_goods, parent, false));
        }

        /**
         * Items are cast to CollectionGoods, which is the type loadPage hands to onDataLoaded.
         */
        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((GoodsHolder) holder).bind((CollectionGoods) getItem(position));
        }

        @Override
        protected void loadPage(final int page) {
            // Type 1 loads frequent purchases; any other type, in practice 2, loads the
            // collection.
            RequestModel model = getArguments().getInt(KEY_TYPE) == 1
                    ? ApiRequests.getFrequentPurchases(page) : ApiRequests.getCollectionGoods(page);
            model.submit(new ResponseCallback<ResponseData<PageList<CollectionGoods>>>() {
                @Override
                public void onError(ERR err) {
                    // A network error reports the page with no data and then shows a toast.
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(), "加载失败,请检查网络");
                }

                @Override
                public void onSuccess(ResponseData<PageList<CollectionGoods>> data) {
                    // Only code 200 counts as success. Any other code reports the page with null,
                    // as a network error does, but without a toast.
                    if (data.getCode() == 200) {
                        onDataLoaded(page, data.getContent().getData());
                    } else {
                        onDataLoaded(page, null);
                    }
                }
            });
        }

        @Override
        protected boolean isRefreshEnabled() {
            return true;
        }

        @Override
        protected boolean isLoadMoreEnabled() {
            return true;
        }

        /**
         * An inner (non-static) class so that bind can reach the fragment's getContext.
         */
        class GoodsHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvCompany;
            TextView tvModel;
            TextView tvPrice;

            GoodsHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvCompany = itemView.findViewById(R.id.tv_company);
                tvModel = itemView.findViewById(R.id.tv_model);
                tvPrice = itemView.findViewById(R.id.tv_price);
            }

            void bind(final CollectionGoods goods) {
                tvName.setText(goods.getName());
                tvCompany.setText(goods.getManufacturerName());
                tvModel.setText(goods.getSpecification());
                tvPrice.setText(MoneyFormatter.formatYuan(goods.getSellingPrice()));
                // The listener is set again on every bind so that a recycled row opens the goods
                // it currently shows.
                itemView.setOnClickListener(v -> GoodsDetailActivity.start(getContext(), goods.getId()));
            }
        }
    }
}
