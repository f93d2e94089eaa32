/*
 * Shows a paged, refreshable list of promotion goods, with a header for keyword search and a
 * choice of three modes. Any change in the header calls retryLoad: a radio change, the search
 * button or the keyboard search action. loadPage then sends the trimmed keyword, selectedMode and
 * an activityType derived from the type argument to searchPromotionActivities, and passes the
 * reply to onDataLoaded. GoodsViewHolder binds each row. A tap on a row opens the goods detail
 * screen. For goods in stock, the add button opens a buy dialog whose completion marks the item as
 * in the cart and refreshes the list.
 */
package app.discount;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.JpfListResult;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.ActivitGoods;
import com.ralvotro.ytt.dialog.NewBuyGoodsDialog;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import app.api.ApiRequests;
import app.list.BaseListFragment;

import toast.ToastUtil;

public class PromotionGoodsFragment extends BaseListFragment {
    public PromotionGoodsFragment() {
    }

    /**
     * Mode sent with the search request: 0, 1 or 2 for rb_1, rb_2 and rb_3; starts at 0.
     */
    private int selectedMode = 0;
    /**
     * Read from the "type" argument in onCreate; loadPage calls equals on it, so it must be
     * non-null before the first load, as it is when built through newInstance with a non-null
     * type.
     */
    private String type;
    private String originalType;
    /**
     * Assigned in createHeaderView; loadPage reads its text, so the header must exist before any
     * page loads.
     */
    private EditText searchInput; // 搜索输入框
    /**
     * Recomputed on every loadPage call rather than fixed once.
     */
    private int activityType = 0;

    /**
     * Maps the checked radio button to selectedMode and reloads; an id outside the three cases
     * keeps the previous mode but still reloads.
     */
    private void onModeChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                selectedMode = 0;
                break;
            case R.id.rb_2:
                selectedMode = 1;
                break;
            case R.id.rb_3:
                selectedMode = 2;
                break;
        }
        retryLoad();
    }

    private void onSearchClick(View view) {
        retryLoad();
    }

    /**
     * Stores the promotion type under "type" in the arguments, where onCreate reads it back.
     */
    public static PromotionGoodsFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        PromotionGoodsFragment fragment = new PromotionGoodsFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, viewGroup, false);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((GoodsViewHolder) holder).bind(i);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new GoodsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_goods_activit_promotion, viewGroup, false));
    }

    @Override
    protected View createHeaderView(ViewGroup viewGroup) {
        // All three ways of starting a new search end in retryLoad, so each reload picks up the
        // current keyword and mode together.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_activit_promotion_top_item, viewGroup, false);
        searchInput = view.findViewById(R.id.et_in);
        RadioGroup modeRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        modeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onModeChecked(group, checkedId));
        View searchButton = view.findViewById(R.id.tv_btn_hunt);
        searchButton.setOnClickListener(v -> onSearchClick(v));
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a load, and it is consumed by returning
                // true; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    retryLoad();
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    /**
     * 加载活动商品数据
     */
    @Override
    protected void loadPage(int page) {
        // For example, newInstance("discountNormal") gives activityType 1, and any other type
        // gives 0.
        if (type.equals("discountNormal")) {
            activityType = 1;
        } else {
            activityType = 0;

        }

        // The keyword is trimmed, so whitespace-only input searches with an empty string; the
        // second argument is always 0.
        ApiRequests.searchPromotionActivities(searchInput.getText().toString().trim(), 0, selectedMode, activityType, page).submit(new ResponseCallback<ResponseData<JpfListResult<ActivitGoods>>>() {
            @Override
            public void onFailure(ERR err) {
                // On failure the list is told page 0 with no items, then the toast is shown.
                onDataLoaded(0, null);
                ToastUtil.show(getContext(), "查询失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<JpfListResult<ActivitGoods>> data) {

                // Code 900008 shows the server message and closes the host activity without
                // calling onDataLoaded.
                if (data.getCode() == 900008) {
                    ToastUtil.show(getContext(),data.getMessage());
                    // getActivity() is null if the fragment was detached before the reply arrived.
                    if (getActivity() != null) getActivity().finish();
                }else if (data.getCode() == 200) {
                    // A 200 reply with no content is treated as the goods being outside this
                    // activity: a toast, then the host activity is closed.
                    if(data.getContent()!=null){
                        onDataLoaded(page, data.getContent().getList());
                    }else {
                        ToastUtil.show(getContext(),"不在该活动范围内");
                        if (getActivity() != null) getActivity().finish();
                    }
                } else {

                    // Any other code ends this page's load with no items and shows the server
                    // message.
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(), data.getMessage());
                }


            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
        }
        originalType = type;
    }

    /**
     * Binds one ActivitGoods row and handles its clicks; goods holds the item from the last bind,
     * so onClick and markInCart act on the row as currently shown.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        ImageView videoTag;
        TextView stockTag;
        TextView cartStatus;
        TextView nameView;
        TextView companyView;
        TextView modelView;
        TextView timeView;

        LinearLayout couponLayout;
        TextView couponPrice;

        TextView price;
        TextView costPrice;

        // 标签
        TextView tag1;
        TextView tag2;
        TextView tag3;
        TextView tag4;
        TextView tag5;
        TextView tag6;
        TextView tag7;
        TextView tag8;
        TextView tag9;
        TextView tag10;
        TextView tag11;
        TextView tag12;
        TextView tag13;
        TextView tag14;
        TextView tag16;
        TextView tag17;
        TextView tag18;

        ImageView addButton;
        View spanView;
        ActivitGoods goods;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            spanView = itemView.findViewById(R.id.v_span);
            tag1 = itemView.findViewById(R.id.tv_tag_1);
            tag2 = itemView.findViewById(R.id.tv_tag_2);
            tag3 = itemView.findViewById(R.id.tv_tag_3);
            tag4 = itemView.findViewById(R.id.tv_tag_4);
            tag5 = itemView.findViewById(R.id.tv_tag_5);
            tag6 = itemView.findViewById(R.id.tv_tag_6);
            tag7 = itemView.findViewById(R.id.tv_tag_7);
            tag8 = itemView.findViewById(R.id.tv_tag_8);
            tag9 = itemView.findViewById(R.id.tv_tag_9);
            tag10 = itemView.findViewById(R.id.tv_tag_10);
            tag11 = itemView.findViewById(R.id.tv_tag_11);
            tag12 = itemView.findViewById(R.id.tv_tag_12);
            tag13 = itemView.findViewById(R.id.tv_tag_13);
            tag14 = itemView.findViewById(R.id.tv_tag_14);

            tag16 = itemView.findViewById(R.id.tv_tag_16);
            tag17 = itemView.findViewById(R.id.tv_tag_17);
            tag18 = itemView.findViewById(R.id.tv_tag_18);

            icon = itemView.findViewById(R.id.iv_icon);
            videoTag = itemView.findViewById(R.id.iv_video_tag);
            stockTag = (TextView) itemView.findViewById(R.id.tv_stock_tag);
            cartStatus = (TextView) itemView.findViewById(R.id.tv_cart_status);

            nameView = itemView.findViewById(R.id.tv_name);
            companyView = itemView.findViewById(R.id.tv_company);
            modelView = itemView.findViewById(R.id.tv_model);
            timeView = itemView.findViewById(R.id.tv_time);

            couponLayout = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
            couponPrice = (TextView) itemView.findViewById(R.id.tv_price_coupon);

            price = itemView.findViewById(R.id.tv_price);
            costPrice = itemView.findViewById(R.id.tv_price_cost);
            // Strike-through is set once here, so each bind only changes the text and visibility
            // of the reference price.
            costPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            addButton = (ImageView) itemView.findViewById(R.id.iv_btn_add);
            addButton.setOnClickListener(this);

            // The whole-row view and the add button share this listener; onClick tells them apart
            // by view id.
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
        }

        /**
         * Callback from the buy dialog: only a completed purchase flags the goods as in the cart
         * and refreshes the list, so the next bind shows cartStatus.
         */
        private void markInCart(boolean completed) {
            if (completed) {
                goods.setIsInCart(1);
                notifyDataChanged();
            }
        }

        public void bind(int position) {
            // The spacer is shown only above the first row.
            if (position == 0) {
                spanView.setVisibility(View.VISIBLE);
            } else {
                spanView.setVisibility(View.GONE);
            }
            goods = (ActivitGoods) getItem(position);
            ImageUtils.loadImageDefault(icon, goods.getImg());
            videoTag.setVisibility(View.GONE);
            nameView.setText(goods.getName());
            companyView.setText(goods.getManufacturerName());
            modelView.setText("规格：" + goods.getSpecification());

            if (goods.getIsInCart() == 1) {
                cartStatus.setVisibility(View.VISIBLE);
            } else {
                cartStatus.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText("效期：" + goods.getExpirationDate());
            }

            // Goods with stockNum 0 or below show the out-of-stock tag and the greyed add icon,
            // and onClick then opens no dialog.
            if (goods.getStockNum() > 0) {
                stockTag.setVisibility(View.GONE);
                addButton.setImageResource(R.drawable.icon_list_goods_add);
            } else {
                stockTag.setVisibility(View.VISIBLE);
                addButton.setImageResource(R.drawable.icon_list_goods_add_un);
            }

            // 商品标签
            List<String> tagList = new ArrayList<>();
            // tagList is created empty just above, so each contains check here is false and every
            // one of these tags is hidden.
            tag1.setVisibility(tagList.contains("1") ? View.VISIBLE : View.GONE);
            tag2.setVisibility(tagList.contains("2") ? View.VISIBLE : View.GONE);
            tag3.setVisibility(tagList.contains("3") ? View.VISIBLE : View.GONE);
            tag4.setVisibility(tagList.contains("4") ? View.VISIBLE : View.GONE);
            tag5.setVisibility(tagList.contains("5") ? View.VISIBLE : View.GONE);
            tag6.setVisibility(tagList.contains("6") ? View.VISIBLE : View.GONE);
            tag7.setVisibility(tagList.contains("7") ? View.VISIBLE : View.GONE);
            tag8.setVisibility(tagList.contains("8") ? View.VISIBLE : View.GONE);
            tag9.setVisibility(tagList.contains("9") ? View.VISIBLE : View.GONE);
            tag10.setVisibility(tagList.contains("10") ? View.VISIBLE : View.GONE);
            tag11.setVisibility(tagList.contains("11") ? View.VISIBLE : View.GONE);
            tag12.setVisibility(tagList.contains("12") ? View.VISIBLE : View.GONE);
            tag13.setVisibility(tagList.contains("13") ? View.VISIBLE : View.GONE);
            tag14.setVisibility(tagList.contains("14") ? View.VISIBLE : View.GONE);
            tag16.setVisibility(tagList.contains("16") ? View.VISIBLE : View.GONE);
            tag17.setVisibility(tagList.contains("17") ? View.VISIBLE : View.GONE);
            tag18.setVisibility(tagList.contains("18") ? View.VISIBLE : View.GONE);

            // 隐藏优惠券信息
            couponLayout.setVisibility(View.GONE);
            // The coupon block is reset to hidden first so a recycled view keeps no coupon from an
            // earlier row when prices are disabled; tag10 is then shown for every row whatever the
            // checks above gave.
            tag10.setVisibility(View.VISIBLE);

            if (goods.isPriceEnable()) {
                price.setText(MoneyFormatter.formatYuan(goods.getSellingPrice()));

                // 参考价格
                if (goods.getRetailPrice() > goods.getSellingPrice()) {
                    costPrice.setVisibility(View.VISIBLE);
                    costPrice.setText(MoneyFormatter.formatYuan(goods.getRetailPrice()));
                } else {
                    costPrice.setVisibility(View.GONE);
                }

                // 显示优惠券信息
                if (goods.getCouponAfterPrice() > 0) {
                    couponLayout.setVisibility(View.VISIBLE);
                    couponPrice.setText(MoneyFormatter.formatYuan(goods.getCouponAfterPrice()));
                }else {
                    couponLayout.setVisibility(View.GONE);
                }
            } else {
                // Without price access the row shows the review text and no reference price; the
                // coupon block stays hidden from the earlier reset.
                price.setText("审核中");
                costPrice.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Any click other than the add button opens the detail screen for the bound goods id.
            if (v.getId() != R.id.iv_btn_add) {
                GoodsDetailActivity.start(getContext(), goods.getId());
            } else {
                if (goods.getStockNum() > 0)
                    new NewBuyGoodsDialog(getActivity(), goods, completed -> markInCart(completed)).showPopup();
            }
        }
    }
}
