/*
 * Shows one product's detail page inside a fragment and handles the shopper's actions on it.
 * onCreateView inflates and binds the layout once, then loadAll starts four independent requests:
 * detail, recommendations, the HTML description and a config image. A successful detail response
 * goes through setGoods into renderGoods, which fills the banner, price and promotion rows,
 * attribute table, quantity box and favorite icon from the shared goods field. Click handlers for
 * quantity, cart, brand, combination purchase and favorite all read that field, so they expect the
 * detail to have loaded first.
 */
package com.ralvotro.ytt.module.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.LadderPrice;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsMedia;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.goods.GoodsDetailDesc;
import com.ralvotro.ytt.bean.home_bean.GoodsDetail;
import com.ralvotro.ytt.bean.mod_bean.GdelConfigBean;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.module.relation.RelationDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.PriceInputWatcher;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.TimeUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.item.GoodsTabsImgView;
import com.ralvotro.ytt.tools.item.GoodsTabsView;
import com.ralvotro.ytt.ui.activits.CartActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import app.goods2.GoodsBannerAdapter;
import app.goods2.RecommendAdapter;

import app.api.ApiRequests;
import cart.CartNumberCalc;
import dialog.DialogHelper;
import callback.ResponseCallback;
import toast.ToastUtil;
import logging.Logger;
import app.event.EventPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodFragment extends Fragment {

    @BindView(R.id.v_banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_sell)
    TextView tvPriceSell;
    @BindView(R.id.tv_price_cost)
    TextView tvPriceCost;
    @BindView(R.id.tv_price_info)
    TextView tvPriceInfo;
    @BindView(R.id.gdel_xq_img)
    ImageView gdel_xq_img;
    @BindView(R.id.tv_price_shop)
    TextView tvPriceShop;
    @BindView(R.id.detail_cprice)
    TextView detail_cprice;
    @BindView(R.id.ll_price_shop)
    LinearLayout llPriceShop;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_xg)
    TextView tvXG;
    @BindView(R.id.ll_activit_info)
    LinearLayout llActivitInfo;
    @BindView(R.id.ll_activit_cx)
    LinearLayout llActivitCx;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_ladder_price)
    LinearLayout llLadderPrice;
    @BindView(R.id.tv_ladder_price_cost)
    TextView tvLadderPriceCost;
    @BindView(R.id.ll_ladder_price_cost)
    LinearLayout llLadderPriceCost;

    @BindView(R.id.ll_buyspe)
    LinearLayout llbuySpe;
    @BindView(R.id.tvbuyspe_text)
    TextView tvbuySpetext;
    @BindView(R.id.tvbuyeff_text)
    TextView tvbuyEfftext;

    @BindView(R.id.tv_activit_cx_title)
    TextView tvActivitCxTitle;
    @BindView(R.id.tbv_activit_cx)
    TextView tbvActivitCx;
    @BindView(R.id.ll_activit_bpj)
    LinearLayout llActivitBpj;
    @BindView(R.id.tbv_activit_bpj)
    TextView tbvActivitBpj;

    @BindView(R.id.ll_activit_zhg)
    LinearLayout llActivitZhg;
    @BindView(R.id.tv_activit_zhg)
    TextView tvActivitZhg;

    @BindView(R.id.ll_activit_pp)
    LinearLayout llActivitPP;
    @BindView(R.id.img_activit_pp)
    ImageView imgActivitPP;
    @BindView(R.id.tv_activit_pp)
    TextView tvActivitPPtext;
    @BindView(R.id.ll_activit_pp_lyout)
    LinearLayout llactivitPPlyout;
    /*满减*/
    @BindView(R.id.ll_activit_mj)
    LinearLayout ll_activit_mj;
    @BindView(R.id.tv_activit_mj)
    TextView tv_activit_mj;


    @BindView(R.id.del_zk)
    GDelZkView del_zk;

    @BindView(R.id.ll_buy_fixed)
    LinearLayout llBuyFixed;
    @BindView(R.id.tv_buy_fixed)
    TextView tvBuyFixed;
    @BindView(R.id.et_num)
    EditText etNumIn;

    @BindView(R.id.tv_btn_addcart)
    TextView tvBtnAddCart;

    @BindView(R.id.tv_collect)
    TextView tvCollect;

    @BindView(R.id.tv_cart)
    TextView tvCart;

    @BindView(R.id.goods_tab_view)
    GoodsTabsView goods_tab_view;

    @BindView(R.id.goods_tabimg_view)
    GoodsTabsImgView goods_tabimg_view;

    @BindView(R.id.del_zuhe_view)
    GDelZuheView del_zuhe_view;

    @BindView(R.id.tl_content)
    TableLayout tlContent;

    @BindView(R.id.del_web)
    GDelHtmlView del_web;

    @BindView(R.id.detail_infolyout)
    LinearLayout detailLyout;
    @BindView(R.id.detail_config_lyout)
    LinearLayout detailConfigLyout;
    @BindView(R.id.detail_config_img)
    ImageView detailConfigImg;

    @BindView(R.id.goods_del_msg)
    TextView goods_del_msg;

    @BindView(R.id.view_gdel_numlyout)
    LinearLayout view_gdel_numlyout;
    @BindView(R.id.view_gdel_num)
    TextView view_gdel_num;

    @BindView(R.id.ll_coupon_info)
    LinearLayout llCouponInfo;

    /**
     * Inflated once and kept, so when the fragment's view is recreated onCreateView returns the
     * same view without rebinding or reloading.
     */
    private View rootView;
    private GoodsBannerAdapter bannerAdapter;

    private DefaultLoadView loadView;

    /**
     * Created only in bindStockAndNum, so it stays null until a product has been rendered;
     * addToCart uses that to skip adding before the detail has loaded.
     */
    private PriceInputWatcher numberHelper;

    //轮播的数据
    private List<GoodsMedia> mediaList = new ArrayList<>();

    //推荐商品
    private RecommendAdapter recommendAdapter;
    //商品对象
    private GoodsDetail goods;

    /**
     * Set from the fragment arguments in onCreate and used by every request that identifies the
     * product.
     */
    private int goodsId;
    /**
     * 1 while a favorite request is in flight and 0 otherwise, so repeated taps cannot start
     * overlapping toggles.
     */
    private int favoriteBusy = 0;

    /**
     * Builds the banner entries in display order: one type 1 entry for the video (URL plus cover)
     * when hasVideo is 1, then one type 2 entry per picture using its watermark URL. A product
     * with a video and three pictures gives four entries, with the video at position 0.
     */
    private List<GoodsMedia> buildMediaList(GoodsDetail detail) {
        List<GoodsMedia> list = new ArrayList<>();
        //添加视频
        if (detail.getHasVideo() == 1) {
            list.add(new GoodsMedia(1, "", detail.getVideo(), detail.getCover()));
        }
        //添加图片
        for (Goods.Img img : detail.getPictures()) {
            list.add(new GoodsMedia(2, "", img.getWatermark(), ""));
        }
        return list;
    }

    /**
     * Shows the config image section only when the response carries a non-empty image URL; errors
     * are ignored, so the section keeps its layout visibility.
     */
    private void loadDetailConfig() {
        ApiRequests.getConfig().submit(new ResponseCallback<ResponseData<GdelConfigBean>>() {
            @Override
            public void onSuccess(ResponseData<GdelConfigBean> gdelConfigBeanResponseData) {
                if (!TextUtils.isEmpty(gdelConfigBeanResponseData.getContent().buy_after_imageurl)) {
                    detailConfigLyout.setVisibility(View.VISIBLE);
                    ImageUtils.loadBanner(detailConfigImg, gdelConfigBeanResponseData.getContent().buy_after_imageurl);
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    /**
     * The four requests run independently with no order between their callbacks, and each one
     * updates only its own section of the page.
     */
    private void loadAll() {
        loadGoodsDetail();
        loadRecommend();
        loadDetailWeb();
        loadDetailConfig();
    }

    /**
     * The banner listeners index mediaList by page position, so they depend on mediaList matching
     * the entries last passed to the banner.
     */
    private void bindListeners() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Type 1 entries are the video, so a tap on the video page does nothing here,
                // while a tap on an image opens it in ImageFdPop.
                if (mediaList.get(position).getType() != 1) {
                    new ImageFdPop(getContext(), mediaList.get(position).getUrl()).showPopup();
                }
            }
        });
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.log(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero based, so the first page is reported as 1.
                view_gdel_num.setText((position + 1) + "" + mediaList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.log(state);
            }
        });
        // The refresh action on the error state only retries the detail request, not the other
        // three loads.
        loadView.setLoadRefresh(() -> {
            reloadDetail();
        });
    }

    /**
     * Must run after ButterKnife.bind and before bindListeners, because the bound views are used
     * here and bindListeners needs loadView, which is looked up by hand here.
     */
    private void initViews() {
        loadView = rootView.findViewById(R.id.v_load);
        tvPriceCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // banner
        bannerAdapter = new GoodsBannerAdapter(getContext(), view_gdel_numlyout, mediaList);
        banner.setAdapter(bannerAdapter);
        // Auto loop is turned off, so the 3000 ms loop time set next has no effect unless looping
        // is enabled elsewhere.
        banner.isAutoLoop(false);
        banner.setLoopTime(3000);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommend.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(getContext());
        rvRecommend.setAdapter(recommendAdapter);
    }

    /**
     * Reloads only the detail; recommendations, description and config are not requested again.
     */
    private void reloadDetail() {
        loadGoodsDetail();
    }

    /**
     * Stores the id under the "goodsId" key that onCreate reads back.
     */
    public static GoodFragment newInstance(int goodsId) {
        Bundle args = new Bundle();
        GoodFragment fragment = new GoodFragment();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载商品详情
     */
    private void loadGoodsDetail() {
        // The loading state is replaced by content on a 200 response, or by the error state on
        // failure. A non-200 response closes the host activity, or shows the error state when the
        // fragment is no longer attached.
        loadView.showLoading();
        ApiRequests.getGoodsDetail(goodsId, null, null).submit(new ResponseCallback<ResponseData<GoodsDetail>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show(getContext(), "");
                loadView.showError();
            }

            @Override
            public void onSuccess(ResponseData<GoodsDetail> responseData) {
                if (responseData.getCode() == 200) {
                    loadView.showContent();
                    setGoods(responseData.getContent());
                } else {
                    ToastUtil.show(getContext(), responseData.getMessage());
                    Activity activity = getActivity();
                    if (activity == null) {
                        loadView.showError();
                    } else {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * Fills the name, price and promotion rows from goods. Each row is shown or hidden on its own
     * condition, so the method can run again for a new product without clearing those rows first.
     */
    private void bindGoodsInfo(Context ctx) {
        //商品名称
        tvName.setText(goods.getName());
        // When tiered pricing exists, the tier list replaces the normal price block and the
        // selling price moves to the ladder cost row.
        if (goods.getTieredPricingList() != null && goods.getTieredPricingList().size() > 0) {
            //阶梯价格
            llLadderPrice.setVisibility(View.VISIBLE);
            llLadderPriceCost.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.GONE);
            Iterator<LadderPrice> it;
            //清除之前显示
            int n = llLadderPrice.getChildCount() - 1;
            // Removes children from the last one down to index 1, keeping child 0 and keeping the
            // remaining indices valid while removing. With four children, n is 3 and indices 3, 2
            // and 1 are removed, leaving one child before the tiers are added again.
            for (int i = n; i > 0; i--)
                llLadderPrice.removeViewAt(i);

            // Each tier adds one inflated row showing its formatted price and its quantity.
            it = goods.getTieredPricingList().iterator();
            //显示阶梯规则
            LadderPrice ladderPrice;
            View itemLadderPrice;
            TextView tvPrice, tvNum;
            while (it.hasNext()) {
                ladderPrice = it.next();
                itemLadderPrice = LayoutInflater.from(ctx).inflate(R.layout.item_goods_detail_ladder_price, llLadderPrice, false);
                tvPrice = itemLadderPrice.findViewById(R.id.tv_price);
                tvNum = itemLadderPrice.findViewById(R.id.tv_num);
                tvPrice.setText(MoneyFormatter.formatYuan(ladderPrice.getPrice()));
                tvNum.setText(ladderPrice.getQuantity() + "");
                llLadderPrice.addView(itemLadderPrice);
            }
            tvLadderPriceCost.setText(MoneyFormatter.formatYuanString(goods.getSellingPrice()));
        } else {
            llLadderPrice.setVisibility(View.GONE);
            llLadderPriceCost.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            //销售价格
            if (goods.isPriceEnable()) {
                tvPriceSell.setText(MoneyFormatter.buildYuanSpanWithUnit(goods.getSellingPrice(), goods.getUnit(), 14));
            } else
                tvPriceSell.setText("");

            // An unparseable selling price leaves sellPrice at 0, which hides the struck-through
            // retail price. For example, selling "12.50" and retail 15.0 shows the retail price,
            // while retail 12.0 or a selling price of "abc" hides it.
            double sellPrice = 0;
            try {
                sellPrice = Double.parseDouble(goods.getSellingPrice());
            } catch (Exception ignored) {

            }
            //成本价格
            if (goods.getRetailPrice() != null && sellPrice > 0.009 && goods.getRetailPrice() > sellPrice) {
                tvPriceCost.setVisibility(View.VISIBLE);
                tvPriceCost.setText(MoneyFormatter.formatYuan(goods.getRetailPrice()));
            } else {
                tvPriceCost.setVisibility(View.GONE);
            }
        }
        //活动商品
        if (!TextUtils.isEmpty(goods.getAfter_discount_price())) {
            // Shown only when the after-discount price string is non-empty.
            llCouponInfo.setVisibility(View.VISIBLE);
            detail_cprice.setText(MoneyFormatter.formatYuanString(goods.getAfter_discount_price()));
        } else {
            llCouponInfo.setVisibility(View.GONE);
        }

        //市场价格
        if (goods.getMarketPrice() != null && goods.getMarketPrice() > 0) {
            llPriceShop.setVisibility(View.VISIBLE);
            tvPriceShop.setText(MoneyFormatter.formatYuan(goods.getMarketPrice()));
        } else {
            llPriceShop.setVisibility(View.GONE);
        }

        //角标
        CommonUtils.setLabelVisibility(goods, gdel_xq_img);
        //规格（生产厂商） 有效期
        if (goods.getExpirationDate() == null || goods.getSpecification() == null) {
            // The spec and expiry row needs both values to be non-null; an empty expiry string
            // still shows the row with blank text.
            llbuySpe.setVisibility(View.GONE);
        } else {
            llbuySpe.setVisibility(View.VISIBLE);
            tvbuySpetext.setText(goods.getSpecification() + "");
            tvbuyEfftext.setText("" + (TextUtils.isEmpty(goods.getExpirationDate()) ? "" : goods.getExpirationDate()));
            // Expiring-soon dates are colored C1; the color is not reset in the other case, so it
            // stays on the view.
            if (TimeUtils.isExpiringSoon(goods.getExpirationDate())) {
                tvbuyEfftext.setTextColor(ctx.getResources().getColor(R.color.C1));
            }
        }
        //限购
        llBuyFixed.setVisibility(View.GONE);
        // The promotion row is hidden only when the label is null; otherwise the first matching
        // branch sets its title and the gift rule text.
        if (goods.getLabel() != null) {
            if (goods.getLabel().contains("") && goods.getLabel().contains("")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("");
                tbvActivitCx.setText(goods.getGiftRule());
            } else if (goods.getLabel().contains("")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("");
                tbvActivitCx.setText(goods.getGiftRule());
            } else if (goods.getLabel().contains("")) {
                llActivitCx.setVisibility(View.VISIBLE);
                tvActivitCxTitle.setText("");
                tbvActivitCx.setText(goods.getGiftRule());
            }
        } else {
            llActivitCx.setVisibility(View.GONE);
        }

        // The full-reduction row needs a non-null label match and a non-empty reduction text.
        if (goods.getLabel() != null && goods.getLabel().contains("") && !TextUtils.isEmpty(goods.getSingle_reduce_info())) {
            //满减活动
            ll_activit_mj.setVisibility(View.VISIBLE);
            tv_activit_mj.setText(goods.getSingle_reduce_info());
        } else {
            ll_activit_mj.setVisibility(View.GONE);
        }
        //美丽币
        if (goods.getInVogueCoin() > 0 && !TextUtils.isEmpty(goods.getInVogueDesc())) {
            // Shown only when the coin amount is positive and its description is non-empty.
            llActivitBpj.setVisibility(View.VISIBLE);
            tbvActivitBpj.setText(goods.getInVogueDesc());
        } else {
            llActivitBpj.setVisibility(View.GONE);
        }
        //组合购
        if (goods.getLabel() != null && goods.getLabel().contains("") && !TextUtils.isEmpty(goods.getDescription())) {
            llActivitZhg.setVisibility(View.VISIBLE);
            tvActivitZhg.setText(goods.getDescription());
        } else {
            llActivitZhg.setVisibility(View.GONE);
        }
        //展示品牌
        if (!TextUtils.isEmpty(goods.getBrandName()) && goods.getBrandId() > 0) {
            llActivitPP.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(imgActivitPP, goods.getLogo());
            tvActivitPPtext.setText(goods.getBrandName());
        } else {
            llActivitPP.setVisibility(View.GONE);
        }

        /**
         *级别展示
         */
        del_zk.setData(goods.getLadanInfo());
        // The tier info view, the combination view and the two tab views each receive their data
        // directly from goods.
        del_zuhe_view.setData(goods);
        /** 展示tab */
        goods_tab_view.setTabsWithSize(goods, 13);
        /** 属性*/
        goods_tabimg_view.setTabImg(goods);
    }

    /**
     * Does nothing until both goods and a context exist, so a detail response that arrives after
     * the fragment detaches leaves the views untouched.
     */
    private void renderGoods() {
        final Context ctx = getContext();
        // The status check uses this local copy, while the rest of the method reads the field
        // directly.
        Goods current = goods;
        if (current == null)
            return;
        if (ctx == null)
            return;
        //商品状态
        if (current.getGoodsStatus() != 1) {
            // A status other than 1 queues a confirm dialog after 300 ms. Confirming calls
            // onBackPressed on the context cast to an Activity, and cancelling only closes the
            // dialog. The page keeps rendering in either case.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showConfirm(getActivity(), "很遗憾，商品已经下架了", "", new DialogHelper.DialogListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            ((Activity) ctx).onBackPressed();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }, 300);
        }
        // 图片列表
        mediaList.clear();
        // Cleared and refilled in place, so the listeners that index mediaList by page position
        // see the new entries under the same list object.
        mediaList.addAll(buildMediaList(goods));
        view_gdel_num.setText(mediaList.size() + "");
        // The counter just above shows the total entry count until a page change replaces it.
        banner.setDatas(mediaList);
        banner.start();
        //商品信息
        bindGoodsInfo(ctx);
        //加载库存和数量
        bindStockAndNum(ctx);
        //商品属性
        if (CollectionUtils.isEmpty(goods.getDesc_r())) {
            // When desc_r is empty, the attribute table is built from the list of maps, with one
            // row per key of each map. Otherwise each desc_r entry gives one name and value row.
            // Rows are appended to tlContent without removing earlier ones.
            View itemDesc;
            for (Map<String/*属性名称*/, String/*属性值*/> map : goods.getDesc()) {
                for (String s : map.keySet()) {
                    //设置详情属性
                    itemDesc = LayoutInflater.from(ctx).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                    TextView tvKey = itemDesc.findViewById(R.id.tv_key);
                    TextView tvVal = itemDesc.findViewById(R.id.tv_val);
                    tvKey.setText(s);
                    tvVal.setText(map.get(s));
                    tlContent.addView(itemDesc);
                }
            }
        } else {
            // Each desc_r entry supplies the name and value of one table row.
            View itemDesc;
            for (GoodsDetailDesc desc : goods.getDesc_r()) {
                //设置详情属性
                itemDesc = LayoutInflater.from(ctx).inflate(R.layout.item_goods_detail_attr, tlContent, false);
                TextView tvKey = itemDesc.findViewById(R.id.tv_key);
                TextView tvVal = itemDesc.findViewById(R.id.tv_val);
                tvKey.setText(desc.name);
                tvVal.setText(desc.value);
                tlContent.addView(itemDesc);
            }
        }
        //收藏
        updateCollectIcon(ctx, goods.getFavoriteStatus());
    }

    public GoodsDetail getGoods() {
        return goods;
    }

    /**
     * Shows the recommendation strip only on a 200 response whose "detailRecommendFor" unit has at
     * least one item. Otherwise the strip keeps its layout visibility.
     */
    public void loadRecommend() {
        //查询推荐商品
        ApiRequests.getDetailAds(goodsId).submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> unitResponseData) {
                if (unitResponseData.getCode() == 200) {
                    HomeUnit unit = unitResponseData.getContent().get("detailRecommendFor");
                    if (unit.getItems().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setItems(unit.getItems());
                    }
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    /**
     * 商品介绍
     */
    public void loadDetailWeb() {
        ApiRequests.getGoodsInstruction(goodsId, null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> htmlUrl) {
                // The description is loaded only when the content is neither empty nor a single
                // space; then the URL goes to del_web and its section is shown.
                if (htmlUrl.getCode() == 200&&!TextUtils.isEmpty(htmlUrl.getContent())&&!htmlUrl.getContent().equals(" ")) {
                    del_web.setUrl(htmlUrl.getContent());
                    detailLyout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    /**
     * Every rendered view reads from this field, so a new product must be set before renderGoods
     * runs.
     */
    public void setGoods(GoodsDetail goods) {
        this.goods = goods;
        renderGoods();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments goodsId stays 0; with arguments but no "goodsId" key it becomes -1.
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getInt("goodsId", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, view setup and loading happen only on the first call, because later calls reuse
        // the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_goods, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            bindListeners();
            loadAll();
        }
        return rootView;
    }

    @OnClick({R.id.tv_btn_addcart, R.id.tv_cart, R.id.ll_activit_zhg, R.id.ll_activit_pp_lyout, R.id.iv_btn_add, R.id.iv_btn_cut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_add:   // +
                // Text that cannot be parsed counts as 0. CartNumberCalc then decides the next
                // value from the goods rules, and the cursor is moved to the end of the new text.
                double numFoAdd = 0;
                try {
                    numFoAdd = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception ex) {

                }
                // The step and limits come from CartNumberCalc, not from this method.
                CartNumberCalc.NumberResult resultAdd = CartNumberCalc.increase(getContext(), goods, numFoAdd);
                etNumIn.setText(resultAdd.getText());
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.iv_btn_cut://   -
                double numForCut = 0;
                try {
                    numForCut = Double.parseDouble(etNumIn.getText().toString());
                } catch (Exception ex) {

                }
                CartNumberCalc.NumberResult resultCut = CartNumberCalc.decrease(getContext(), goods, numForCut);
                etNumIn.setText(resultCut.getText());
                etNumIn.setSelection(etNumIn.getText().toString().length());
                break;
            case R.id.tv_cart:
                //购物车
                CartActivity.start(getContext());
                break;
            case R.id.tv_btn_addcart:
                //加入购物车
                addToCart();
                break;
            // Opens the product list filtered by brand id, titled with the brand name. It requires
            // a name and an id other than 0, while the brand row itself is shown only for ids
            // above 0.
            case R.id.ll_activit_pp_lyout:
                //跳转到品牌详情
                if (!TextUtils.isEmpty(goods.getBrandName()) && goods.getBrandId() != 0) {
                    GoodsWords words = new GoodsWords();
                    words.brandId = "" + goods.getBrandId();
                    GoodsListActivity.start(getContext(), goods.getBrandName(), words);
                }
                break;
            // Opens the combination purchase only when both its id and its name are present.
            case R.id.ll_activit_zhg:
                //跳转到组合购
                if (goods.getCombinationSaleId() != 0 && !TextUtils.isEmpty(goods.getCombinationSaleName()))
                    RelationDetailActivity.start(getContext(), goods.getCombinationSaleId() + "", goods.getCombinationSaleName());
                break;
        }
    }

    /**
     * Updates the icon right away, then asks the server to set the opposite of the stored status.
     * The stored status changes only on a 200 response. On error or a non-200 code the icon is
     * redrawn from the unchanged stored status. Example: stored 0, the icon switches to collected,
     * the request sends 1, and a 200 response stores 1.
     */
    @OnClick({R.id.tv_collect})
    public void updateChangeCollect() {
        if (favoriteBusy == 1)
            return;
        // Cleared in both callbacks, so another tap is accepted only after the current request
        // finishes.
        favoriteBusy = 1;
        //收藏/取消收藏
        updateCollectIcon(getContext(), goods.getFavoriteStatus() == 1 ? 0 : 1);
        // The request reads the stored status, which has not changed yet, so the value sent
        // matches the icon just drawn.
        ApiRequests.updateFavorite(goodsId, goods.getFavoriteStatus() != 1 ? 1 : 0, 1, null).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                updateCollectIcon(getContext(), goods.getFavoriteStatus());
                if (goods.getFavoriteStatus() == 1)
                    ToastUtil.show(getContext(), "");
                else
                    ToastUtil.show(getContext(), "");
                favoriteBusy = 0;
            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                // On success the stored status is flipped, which brings it in line with the icon
                // drawn before the request.
                if (stringResponseData.getCode() == 200)
                    goods.setFavoriteStatus(goods.getFavoriteStatus() == 1 ? 0 : 1);
                else {
                    updateCollectIcon(getContext(), goods.getFavoriteStatus());
                    ToastUtil.show(getContext(), stringResponseData.getMessage());
                }
                favoriteBusy = 0;
            }
        });
    }

    /**
     * Status 1 draws the collected icon; any other value, including 0, draws the uncollected one.
     * The method returns early when the fragment has no context.
     */
    public void updateCollectIcon(Context ctx, int status) {
        if (ctx == null)
            return;
        if (status != 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                    ctx.getResources().getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            tvCollect.setText("");
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                    ctx.getResources().getDrawable(R.drawable.icon_good_detail_collect), null, null);
            tvCollect.setText("");
        }
    }

    /**
     * 初始化库存和数量
     */
    public void bindStockAndNum(Context ctx) {
        //库存绑定
        tvStock.setText("" + CommonUtils.trimTrailingZeros(goods.getQuantity() > 800 ? "" : CommonUtils.trimTrailingZeros(goods.getQuantity() + "")));
        //限购
        if (goods.Restriction() == 1) {
            // Stock above 800 is displayed as empty text; otherwise it is shown with trailing
            // zeros trimmed. The purchase limit is shown only when the restriction flag is 1.
            tvXG.setText(CommonUtils.trimTrailingZeros(goods.getMaximum() + "") + "");
        } else
            tvXG.setText("");

        //数量绑定
        etNumIn.setText("" + CartNumberCalc.getInitialNumber(goods));
        // The input starts at CartNumberCalc's initial number for this product. The watcher then
        // gets the promotion limits and the message view, and computes the item price for that
        // same initial number.
        numberHelper = new PriceInputWatcher(ctx, etNumIn, goods);
        ///限购当前价格
        numberHelper.setPriceHints(goods.getPromotionMaximum(), goods.getPromotionMaximumNew(), goods_del_msg);
        // 自动计算单品金额
        numberHelper.applyPrice(CartNumberCalc.getInitialNumber(goods));
    }

    /**
     * 加入购物车
     */
    public void addToCart() {
        // Text that is not a number shows a toast and stops before any request is sent.
        double num = 0;
        try {
            num = Double.parseDouble(etNumIn.getText().toString().trim());
        } catch (Exception ex) {
            ToastUtil.show(getContext(), "");
            return;
        }
        // A null watcher means bindStockAndNum has not run, so no product is ready to add.
        if (numberHelper == null)
            return;
        //限购校验
        CartNumberCalc.NumberResult result = CartNumberCalc.normalize(getContext(), goods, num);
        // When normalization changes the typed number, the field is rewritten to the allowed
        // value. For example, typing 7 with a normalized result of 5 shows 5 and sends 5.
        if (result.value != num) {
            etNumIn.setText(result.getText());
            etNumIn.setSelection(etNumIn.getText().toString().length());
        }
        // The check against zero uses the typed number, while the request sends the normalized
        // value.
        if (num <= 0) {
            ToastUtil.show(getContext(), "");
            return;
        }
        // Sends the product id, normalized quantity, basket type and expired activity id.
        ApiRequests.addCartWithActivity(goods.getId(), result.value,
                goods.getCartBasketType(), goods.getExpired_activity_id()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> entityResponseData) {
                if (entityResponseData.getCode() == 200) {
                    ToastUtil.show(getContext(), "");
                    // On a 200 response, a fixed event code is posted through EventPoster after
                    // the toast.
                    EventPoster.postCode(332133);
                } else {
                    ToastUtil.show(getContext(), entityResponseData.getMessage());
                }
            }
        });
    }

}
