/*
 * Turns backend jump data into screen launches. openBanner, openItem and openByType branch on a
 * numeric target type: 1 and 4 open the url as a web page, 2 opens a goods detail (openByType has
 * no such branch), 3 reads the url as JSON list filters, and 5 passes the url to routeUrl.
 * routeUrl decodes the url, tests it against a fixed chain of path fragments and launches the
 * screen of the first match; it returns 1 when a branch ran and 0 on no match or an early return.
 * parseGoodsWords and parseQuery turn the text after the first ? into key/value pairs for the
 * branches that need parameters.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ralvotro.ytt.bean.base.PostDiy;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_home.brand.NewBrandActivity;
import com.ralvotro.ytt.main.page_home.chinese_herb.ChineseHerbActivity;
import com.ralvotro.ytt.main.page_home.combination.ComActivity;
import com.ralvotro.ytt.main.page_home.diy_room.DiyListActivity;
import com.ralvotro.ytt.main.page_home.exchange.ExcListActivity;
import com.ralvotro.ytt.main.page_home.full_list.FullListActivity;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.main.page_home.live.live_list.VideoListActivity;
import com.ralvotro.ytt.main.page_home.new_person.NewPersActivity;
import com.ralvotro.ytt.main.page_home.prom.NewPromActivity;
import com.ralvotro.ytt.main.page_home.read_pack.ReadPackActivity;
import com.ralvotro.ytt.main.page_home.show_goods.ShowGoodsActivity;
import com.ralvotro.ytt.main.page_home.wheel.WheelActivity;
import com.ralvotro.ytt.main.page_home.xiaoqi_list.XiaoqiListActivity;
import com.ralvotro.ytt.main.page_home.zone_all.ZoneAllActivity;
import com.ralvotro.ytt.main.page_home.zone_all.ZoneApartActivity;
import com.ralvotro.ytt.main.page_min.qual.QualAddActivity;
import com.ralvotro.ytt.main.page_min.recharge.RechargeActivity;
import com.ralvotro.ytt.module.activits.DiscountActivity;
import com.ralvotro.ytt.module.activits.LadderActivity;
import com.ralvotro.ytt.module.activits.PromotionsAreaActivity;
import com.ralvotro.ytt.module.activits.SeckillActivity;
import com.ralvotro.ytt.module.columnclinic.ClinicAreaActivity;
import com.ralvotro.ytt.module.coupon.CouponActivity;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.module.increment.DepositActivity;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.module.zqht.PeriodAgreementActivity;
import com.ralvotro.ytt.ui.activits.CartActivity;
import com.ralvotro.ytt.ui.activits.CommonListActivity;
import com.ralvotro.ytt.web.CommonWebActivity;
import app.event.EventPoster;

import java.util.HashMap;

/**
 * 解析后台传递过来的url跳转链接
 */
public class UrlRouter {

    /**
     * target_type wins, and targetType is used only when target_type is 0; a type that matches no
     * branch opens nothing. The decoded url is written back into mData, so the caller's banner
     * keeps the decoded form.
     */
    public static void openBanner(Context act, HomeBanner mData) {
        int toType = mData.target_type;
        if (toType == 0) {
            toType = mData.targetType;
        }
        // Logged before decoding, so the raw backend value is shown.
        Log.e("跳转检查：", "type-" + toType + "; urr-" + mData.url);
        mData.url = Uri.decode(mData.url);
        if (TextUtils.isEmpty(mData.url)) return;
        // Types 1 and 4 both open the decoded url as a web page with an empty title.
        if (toType == 1 || toType == 4) {
            CommonWebActivity.startWithTitle(act, "", mData.url);
        } else if (toType == 2) {
            // A goods_id of 0 is treated as absent, and no screen opens.
            if (mData.goods_id != 0) {
                GoodsDetailActivity.start(act, mData.goods_id);
            }
        } else if (toType == 3) {
            /**
             * 直接从url中解析出筛选条件，跳转到商品列表页
             */
            if (TextUtils.isEmpty(mData.url))
                return;
            // The decoded url itself is read as JSON filter criteria; if parsing throws, no list
            // is opened.
            GoodsWords datas = parseWordsJson(mData.url);
            if (datas != null) GoodsListActivity.start(act, mData.name, datas);

        } else if (toType == 5) {
            // The 0 or 1 that routeUrl returns is not used here.
            routeUrl(act, mData.url, mData.params);
        }
    }

    /**
     * Any exception from fastjson becomes null, and callers then skip the launch.
     */
    private static GoodsWords parseWordsJson(String url) {
        try {
            GoodsWords words = new GoodsWords();
            words = JSON.parseObject(url, GoodsWords.class);
            return words;
        } catch (Exception e) {
           return null;
        }
    }

    /**
     * Uses the same type dispatch as openBanner, but the url is neither decoded nor written back
     * here. Type 2 opens the item id with no zero check, and type 5 still gets decoding inside
     * routeUrl.
     */
    public static void openItem(Context act, HomeItem mData) {
        Log.e("跳转检查：", "type-" + mData.getTargetType() + "; urr-" + mData.getUrl());
        if (TextUtils.isEmpty(mData.getUrl())) return;
        if (mData.getTargetType() == 1 || mData.getTargetType() == 4) {
            CommonWebActivity.startWithTitle(act, "", mData.getUrl());
        } else if (mData.getTargetType() == 2) {
            GoodsDetailActivity.start(act, mData.getId());
        } else if (mData.getTargetType() == 3) {
            /**
             * 直接从url中解析出筛选条件，跳转到商品列表页
             */
            if (TextUtils.isEmpty(mData.getUrl()))
                return;
            GoodsWords datas = parseWordsJson(mData.getUrl());
            if (datas != null) GoodsListActivity.start(act, mData.getName(), datas);
        }else if(mData.getTargetType()==5){
            routeUrl(act,mData.getUrl(),mData.getParams());
        }
    }

    /**
     * 需要路由操作的url
     *
     * @param mData
     */
    public static int routeUrl(Context act, String mData, String mParam) {
        // res stays 0 for an empty url and for a url that matches no fragment. It also stays 0 for
        // assets, goods detail or wheel links whose number does not parse. Each matching branch
        // sets it to 1 after its launch.
        int res = 0;
        if (TextUtils.isEmpty(mData)) return res;
        // Decoding again means escaped text such as %2F matches the literal paths below.
        String url = Uri.decode(mData);
        // Each test is a substring match anywhere in the url, and only the first match in this
        // chain runs. So a url holding both /skillArea and /ladderArea opens SeckillActivity. A
        // new fragment must go before any shorter fragment it contains.
        if (url.contains("/skillArea")) { //秒杀专区
            SeckillActivity.start(act);
            res = 1;
        } else if (url.contains("/ladderArea")) { //阶梯团购专区
            LadderActivity.start(act);
            res = 1;
        } else if (url.contains("/couponsCenter")) { //领券中心
            CouponActivity.start(act);
            res = 1;
        } else if (url.contains("/discountNormal")) {
            PromotionsAreaActivity.start(act, "discountNormal");
            res = 1;
        } else if (url.contains("/discountActivity")) { //促销专区
            PromotionsAreaActivity.start(act, "discountActivity");
            res = 1;
        } else if (url.contains("/promotionPage")) { //促销
            NewPromActivity.start(act);
            res = 1;
        } else if (url.contains("/rechangePackage")) { //充值
            DepositActivity.start(act);
            res = 1;
        } else if (url.contains("/promotionArea")) { //特惠推荐
            DiscountActivity.start(act);
            res = 1;
        } else if (url.contains("/epidemicArea")) { //抗疫专区
            // Any query on this url is ignored; the title and filters are fixed.
            GoodsListActivity.start(act, "抗疫专区", GoodsWordsFactory.labelSixWords());
            res = 1;
        } else if (url.contains("/nativeApp/couponCenter")) { //领券中心
            MeansActivity.start(act, 8);
            res = 1;
        } else if (url.contains("/nativeApp/cart")) { //购物车
            CartActivity.start(act);
            res = 1;
        } else if (url.contains("/nativeApp/personal")) { //个人
            MainActivity.startAtTab(act, 5);
            res = 1;
        } else if (url.contains("/nativeApp/wallet/redPacket")) { //红包
            MeansActivity.start(act, 5);
            res = 1;
        } else if (url.contains("/nativeApp/order")) { //全部订单
            // 22 is the length of "/nativeApp/order?type=", and everything after it up to the end
            // of the url is parsed. So "type=2" opens with 2, while "type=7", "type=2&x=1" or a
            // url without "?type=" all open with 0.
            int pos = url.indexOf("/nativeApp/order?type=");
            if (pos >= 0) {
                String type = url.substring(pos + 22);
                int t = 0;
                try {
                    t = Integer.parseInt(type);
                } catch (Exception e) {

                }
                if (t >= 0 && t < 4) {
                    OrderMangerActivity.start(act, t);
                } else
                    OrderMangerActivity.start(act, 0);
            } else {
                OrderMangerActivity.start(act, 0);
            }
            res = 1;
        } else if (url.contains("/nativeApp/assets?type=")) { //资产
            // 23 is the length of "/nativeApp/assets?type=". The value ends at the next "&" or at
            // the end of the url. A value that is not a number makes routeUrl return 0 without
            // opening a screen.
            int pos = url.indexOf("/nativeApp/assets?type=");
            if (pos < 0)
                MeansActivity.start(act, 0);
            else {
                // The & search starts at the match, so earlier ampersands are skipped; trim lets
                // "type= 3 " parse as 3.
                int pos2 = url.indexOf("&", pos);
                int a;
                try {
                    if (pos2 > 0) a = Integer.parseInt(url.substring(pos + 23, pos2).trim());
                    else a = Integer.parseInt(url.substring(pos + 23).trim());
                } catch (NumberFormatException e) {
                    return res;
                }
                MeansActivity.start(act, a);
            }
            res = 1;
        } else if (url.contains("/nativeApp/goodsList")) { //商品列表
            // The title and filters come from the query; a url with no ? opens with a fixed title
            // and empty filters. A query that lacks title leaves words.title at its default.
            GoodsWords words = parseGoodsWords(url);
            if (words != null)
                GoodsListActivity.start(act, words.title, words);
            else
                GoodsListActivity.start(act, "商品列表", new GoodsWords());
            res = 1;
        } else if (url.contains("/nativeApp/electronicContract")) { //周期协议
            PeriodAgreementActivity.start(act);
            res = 1;
        } else if (url.contains("/nativeApp/qualificationToUpload")) { //上传资质
            QualAddActivity.launch(act);
            res = 1;
        } else if (url.contains("/nativeApp/collectPaymentDays")) { //账期
            CommonListActivity.start(act, 4, false);
            res = 1;
        } else if (url.contains("/brandArea")) { //品牌专区
            NewBrandActivity.start(act);
            res = 1;
        } else if (url.contains("/clinicArea")) { //诊所专区
            ClinicAreaActivity.start(act);
            res = 1;
        } else if (url.contains("/replacement")) {
            ExcListActivity.start(act);
            res = 1;
        } else if (url.contains("/nativeApp/search")) { //搜索
            HuntNewActivity.start(act);
            res = 1;
        } else if (url.contains("/nativeApp/goodsDetails?id=")) { //商品详情
            // 27 is the length of "/nativeApp/goodsDetails?id=". As with assets, a value that is
            // not a number returns 0 without opening a screen.
            int pos = url.indexOf("/nativeApp/goodsDetails?id=");
            if (pos < 0) return res;
            // Example: "/nativeApp/goodsDetails?id=123&from=home" cuts out "123" between the
            // prefix and the &, which opens goods 123.
            int pos2 = url.indexOf("&", pos);
            int a;
            try {
                if (pos2 > 0) a = Integer.parseInt(url.substring(pos + 27, pos2).trim());
                else a = Integer.parseInt(url.substring(pos + 27).trim());
            } catch (NumberFormatException e) {
                return res;
            }
            GoodsDetailActivity.start(act, a);
            res = 1;
        } else if (url.contains("/nativeApp/web?url=")) {  //H5网页
            try {
                int pos = url.indexOf("/nativeApp/web?url=");
                if (pos < 0) return res;
                int pos2 = url.indexOf("&", pos);
                String a;
                // 19 is the length of "/nativeApp/web?url=". Because the url was already decoded,
                // an embedded page address keeps only its text up to the first &, so a target
                // ending in ?a=1&b=2 opens with just ?a=1.
                if (pos2 > 0) a = url.substring(pos + 19, pos2);
                else a = url.substring(pos + 19);
                CommonWebActivity.start(act, a);
            } catch (Exception e) {

            }
            // res becomes 1 even when the launch above threw and the exception was swallowed.
            res = 1;
        } else if (url.contains("/nativeApp/home")) { //首页
            try {
                // index selects the main tab; a missing or non-numeric value opens tab 0, and any
                // other failure also falls back to tab 0.
                HashMap<String, String> map = parseQuery(url);
                int type = 0;
                if (map != null && !TextUtils.isEmpty(map.get("index"))) {
                    try {
                        type = Integer.parseInt(map.get("index"));
                    } catch (Exception e) {
                    }
                }
                MainActivity.startAtTab(act, type);
            } catch (Exception e) {
                MainActivity.startAtTab(act, 0);
            }
            res = 1;
        } else if (url.contains("/nativeApp/search")) { //搜索
            HuntNewActivity.start(act);
            res = 1;
        } else if (url.contains("/refreshShopCar")) { //刷新购物车
            // Posts an event code instead of opening a screen; act is not used on this branch.
            EventPoster.postCode(332133);
            res = 1;
        } else if (url.contains("/videoList")) { //视频列表页
            VideoListActivity.start(act);
            res = 1;
        } else if (url.contains("/commPack")) { //组合包
            ComActivity.start(act);
            res = 1;
        } else if (url.contains("/borderGoods")) { //跨境专区
            ShowGoodsActivity.start(act);
            res = 1;
        } else if (url.contains("/myCollect")) { //我的收藏
            CommonListActivity.start(act, 2, false);
            res = 1;
        } else if (url.contains("/oftenToBuy")) { //常购
            CommonListActivity.start(act, 1, false);
            res = 1;
        } else if (url.contains("/newPerson")) { //新人专享
            NewPersActivity.start(act);
            res = 1;
        } else if (url.contains("/chineseHerb")) { //中药专区
            ChineseHerbActivity.start(act);
            res = 1;
        } else if (url.contains("/newPromotion")) {
            // A missing or non-numeric id opens zone 0.
            HashMap<String, String> map = parseQuery(url);
            int zoneId = 0;
            if (map != null && !TextUtils.isEmpty(map.get("id"))) {
                try {
                    zoneId = Integer.parseInt(map.get("id"));
                } catch (Exception e) {
                }
            }
            ZoneAllActivity.start(act, zoneId);
            res = 1;
        } else if (url.contains("/diyZone")) {  //自定义二级专区
            // groupId becomes bean.id when it parses, and title is copied as given. bean.url is
            // set to this branch's own key, not to the incoming url.
            HashMap<String, String> map = parseQuery(url);
            ZoneTitleBean bean = new ZoneTitleBean();
            if (map != null && !TextUtils.isEmpty(map.get("groupId"))) {
                try {
                    bean.id = Integer.parseInt(map.get("groupId"));
                } catch (Exception e) {
                }
            }
            if (map != null && !TextUtils.isEmpty(map.get("title"))) {
                try {
                    bean.title = map.get("title");
                } catch (Exception e) {
                }
            }
            bean.url = "diyZone";
            ZoneApartActivity.start(act, bean);
            res = 1;
        } else if (url.contains("/specialZone")) {  //特价专区二级专区
            // Handles groupId the same way as diyZone, but the title is fixed and any title in the
            // query is ignored.
            HashMap<String, String> map = parseQuery(url);
            ZoneTitleBean bean = new ZoneTitleBean();
            if (map != null && !TextUtils.isEmpty(map.get("groupId"))) {
                try {
                    bean.id = Integer.parseInt(map.get("groupId"));
                } catch (Exception e) {
                }
            }
            bean.url = "specialZone";
            bean.title = "特价专区";
            ZoneApartActivity.start(act, bean);
            res = 1;
        } else if (url.contains("/mzZone")) {  //买赠专区
            // Same handling as the specialZone branch, with its own key and title.
            HashMap<String, String> map = parseQuery(url);
            ZoneTitleBean bean = new ZoneTitleBean();
            if (map != null && !TextUtils.isEmpty(map.get("groupId"))) {
                try {
                    bean.id = Integer.parseInt(map.get("groupId"));
                } catch (Exception e) {
                }
            }
            bean.url = "mzZone";
            bean.title = "买赠专区";
            ZoneApartActivity.start(act, bean);
            res = 1;
        } else if (url.contains("/useCoupon")) {  //使用优惠券
            // No query is read; only the fixed key and title reach the screen.
            ZoneTitleBean bean = new ZoneTitleBean();
            bean.url = "useCoupon";
            bean.title = "用券专区";
            ZoneApartActivity.start(act, bean);
            res = 1;
        } else if (url.contains("/groupZone")) {  //拼团专区
            HashMap<String, String> map = parseQuery(url);
            ZoneTitleBean bean = new ZoneTitleBean();
            bean.url = "groupZone";
            bean.title = "拼团专区";
            // This branch reads the lowercase "keywords" key, unlike the "keyWords" key that
            // parseGoodsWords reads.
            if (map != null && !TextUtils.isEmpty(map.get("keywords"))) {
                try {
                    bean.keyword = map.get("keywords");
                } catch (Exception e) {
                }
            }
            ZoneApartActivity.start(act, bean);
            res = 1;
        } else if (url.contains("/combZone")) {  //组合购专区
            ZoneTitleBean bean = new ZoneTitleBean();
            bean.url = "combZone";
            bean.title = "组合购专区";
            ZoneApartActivity.start(act, bean);
            res = 1;
        } else if (url.contains("/specialDistrictList")) {  //DIY专区
            // id goes to specialDistrictId when it is numeric; otherwise the bean is passed with
            // its default.
            HashMap<String, String> map = parseQuery(url);
            PostDiy bean = new PostDiy();
            if (map != null && !TextUtils.isEmpty(map.get("id"))) {
                try {
                    bean.specialDistrictId = Integer.parseInt(map.get("id"));
                } catch (Exception e) {
                }
            }
            DiyListActivity.start(act, bean);
            res = 1;
        } else if (url.contains("/points2bonus")) {
            ReadPackActivity.start(act);
            res = 1;
        } else if (url.contains("/recharge")) {  // 充值
            RechargeActivity.start(act);
            res = 1;
        }else if (url.contains("/fullGift")) {  // 赠品专区
            FullListActivity.start(act);
            res = 1;
        } else if (url.contains("/wheel?type=")) {  // 转盘
            // 12 is the length of "/wheel?type=". The value is cut at the next &, and a non-number
            // returns 0 with nothing opened. "/turntable" below always uses type 3.
            int pos = url.indexOf("/wheel?type=");
            if (pos < 0) return res;
            int pos2 = url.indexOf("&", pos);
            int a;
            try {
                if (pos2 > 0) a = Integer.parseInt(url.substring(pos + 12, pos2).trim());
                else a = Integer.parseInt(url.substring(pos + 12).trim());
            } catch (NumberFormatException e) {
                return res;
            }
            WheelActivity.start(act,a);
            res = 1;
        } else if (url.contains("/turntable")) {  // 转盘
            WheelActivity.start(act,3);
            res = 1;
        }else if (url.contains("/validArea")) {  // 效期查看
            XiaoqiListActivity.start(act);
            res = 1;
        }

        return res;
    }

    /**
     * 判断跳转类型
     *
     * @param mData 跳转链接
     * @param type  跳转类型
     */
    public static void openByType(Context act, int type, String mData) {
        // mData is decoded here and then again inside routeUrl. Type 2 has no branch, and any type
        // other than 1, 3, 4 or 5 opens nothing.
        String url = Uri.decode(mData);
        if (TextUtils.isEmpty(url))
            return;
        if (type == 1 || type==4) {
            CommonWebActivity.startWithTitle(act, "", url);
        } else if (type == 5) {
            routeUrl(act, url, null);
        } else if (type == 3) {
            /**
             * 直接从url中解析出筛选条件，跳转到商品列表页
             */
            if (TextUtils.isEmpty(url))
                return;
            // Unlike openBanner, the list title comes from the parsed JSON's own title field.
            GoodsWords datas = parseWordsJson(url);
            if (datas != null)
                GoodsListActivity.start(act, datas.title, datas);

        }
    }

    /**
     * 解析商品列表页参数
     *
     * @param mData 跳转链接
     * @return 筛选条件，链接中没有参数时为null
     */
    public static GoodsWords parseGoodsWords(String mData) {
        // Only a ? after the first character counts, so "?a=1" or a url with no ? returns null.
        // "list?" returns a GoodsWords with every field at its default.
        int pos = mData.indexOf("?");
        if (pos > 0) {
            GoodsWords words = new GoodsWords();
            String seconds = mData.substring(pos + 1);
            // Pairs are split on &, and each pair at its first =, so "k=a=b" maps k to "a=b".
            // Pieces with no = or with = first are dropped, keys and values are trimmed, and a
            // repeated key keeps its last value.
            String[] ms = seconds.split("&");
            HashMap<String, String> map = new HashMap<>();
            for (int i = 0; ms != null && i < ms.length; i++) {
                int p = ms[i].indexOf("=");
                if (p > 0) {
                    map.put(ms[i].substring(0, p).trim(), ms[i].substring(p + 1).trim());
                }
            }
            Log.e("解析后的参数", map.toString());

            // Each known key is copied only when its value is non-empty. String fields take the
            // raw value, while numeric fields are parsed and stay at their default if the text is
            // not a whole number. Keys are case-sensitive.
            if (!TextUtils.isEmpty(map.get("title"))) {
                try {
                    words.title = map.get("title");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("columnType"))) {
                try {
                    words.columnType = Integer.parseInt(map.get("columnType"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("searchType"))) {
                try {
                    words.searchType = Integer.parseInt(map.get("searchType"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("keyWords"))) {
                try {
                    words.keyWords = map.get("keyWords");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("brandId"))) {
                try {
                    words.brandId = map.get("brandId");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("manufacturer"))) {
                try {
                    // Manufacturer is the one field set through a setter rather than directly.
                    words.setManufacturer(map.get("manufacturer"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("preferential"))) {
                try {
                    words.preferential = Integer.parseInt(map.get("preferential"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("containEphedra"))) {
                try {
                    words.containEphedra = Integer.parseInt(map.get("containEphedra"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("pharmaCategoryId"))) {
                try {
                    words.pharmaCategoryId = Integer.parseInt(map.get("pharmaCategoryId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("newCategoryLabelId"))) {
                try {
                    words.newCategoryLabelId = Integer.parseInt(map.get("newCategoryLabelId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("specialSale"))) {
                try {
                    words.specialSale = Integer.parseInt(map.get("specialSale"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("label"))) {
                try {
                    words.label = Integer.parseInt(map.get("label"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("chineseHerb"))) {
                try {
                    words.chineseHerb = Integer.parseInt(map.get("chineseHerb"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("categoryLabel"))) {
                try {
                    words.categoryLabel = map.get("categoryLabel");
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("customizedLabel"))) {
                try {
                    words.customizedLabel = Integer.parseInt(map.get("customizedLabel"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("clinicCategoryId"))) {
                try {
                    words.clinicCategoryId = Integer.parseInt(map.get("clinicCategoryId"));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(map.get("medicDevCatalogId"))) {
                try {
                    words.medicDevCatalogId = Integer.parseInt(map.get("medicDevCatalogId"));
                } catch (Exception e) {
                }
            }
            // Example: "x?title=Flu&label=6&brandId=" gives title "Flu" and label 6, while the
            // empty brandId is left unset.
            return words;
        }
        return null;
    }

    /**
     * Splits the query after the first ? exactly as parseGoodsWords does and returns the raw
     * trimmed map. It returns null when there is no ? beyond index 0, which is why routeUrl checks
     * map for null. Example: "/diyZone?groupId=12&title=Flu" gives groupId=12 and title=Flu.
     */
    public static HashMap<String, String> parseQuery(String mData) {
        int pos = mData.indexOf("?");
        if (pos > 0) {
            String seconds = mData.substring(pos + 1);
            String[] ms = seconds.split("&");
            HashMap<String, String> map = new HashMap<>();
            for (int i = 0; ms != null && i < ms.length; i++) {
                int p = ms[i].indexOf("=");
                if (p > 0) {
                    map.put(ms[i].substring(0, p).trim(), ms[i].substring(p + 1).trim());
                }
            }
            return map;
        }
        return null;
    }
}
