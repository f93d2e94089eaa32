/*
 * Builds request descriptions for the app's HTTP backend without sending anything. Each public
 * static method creates a new CommonModel, sets GET or POST, sometimes marks the body as JSON,
 * sets an absolute URL, adds parameters with put, and returns it typed as RequestModel for some
 * other component to execute. The methods share no mutable state and can be called in any order;
 * the only shared value is the CHANNEL_APP constant. Paging varies by endpoint: many methods take
 * a zero-based page and send page + 1, while others pass the page through unchanged. Methods that
 * read fields from a passed bean dereference it, so a null bean throws NullPointerException, and
 * searchGoodsByCondition and its raw variant also write to their argument.
 */
package app.api;

import android.text.TextUtils;

import com.lornelio.xbase.qk.model.CommonModel;
import com.gardevan.live.bean.RedYuData;
import com.ralvotro.ytt.bean.base.PostDiy;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.bean.cart_bean.CartZhInfoBean;
import com.ralvotro.ytt.bean.cart_bean.CheckGoods;
import com.ralvotro.ytt.bean.cart_bean.ChoiceGoods;
import com.ralvotro.ytt.bean.common.FlashGoods;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.place_bean.GiftPost;
import com.ralvotro.ytt.bean.ywy.qual_ywy.QualYwyPost;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import loan.FormData;
import request.RequestModel;

/**
 * 功能： 封装了 API 的入口
 */
public class ApiRequests {

    /**
     * 获取系统消息列表
     * @param index 当前页码(0 开始)
     * @return 通用请求模型
     */
    public static RequestModel getSystemMessages(int index) {
        // Converts the zero-based index to the server's one-based page number, so index 0 is sent
        // as pageNumber 1 and index 3 as 4, with a fixed page size of 40. Unlike the proposal and
        // feedback variants below, the parameters go through put rather than being built into the
        // URL.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/message/systemMessage");
        model.put("pageNumber", index + 1);
        model.put("pageSize", 40);
        return model;
    }

    /**
     * 获取意见记录
     * @param index 当前页码(0 开始)
     * @return 通用请求模型
     */
    public static RequestModel getProposalMessages(int index) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The query string is built into the URL by hand with "&&" separators and a trailing "&&",
        // and nothing is put into the model. Index 2 yields
        // "...proposalMessage?pageNumber=3&&pageSize=20&&". The page size here is fixed at 20, not
        // the 40 used by getSystemMessages.
        model.setUrl("https://www.shop.example/api/user/message/proposalMessage?pageNumber=" + (index + 1) + "&&pageSize=20&&");
        return model;
    }

    /**
     * 获取反馈记录
     * @param index 当前页码(0 开始)
     * @return 通用请求模型
     */
    public static RequestModel getFeedbackMessages(int index) {
        // Same hand-built query as getProposalMessages (one-based page number, size 20, "&&"
        // separators); only the path differs.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/message/feedbackMessage?pageNumber=" + (index + 1) + "&&pageSize=20&&");
        return model;
    }

    /**
     * 读取消息
     * @param type 消息类型：0：系统消息  1：意见消息  其他：反馈消息
     * @param id   消息ID
     * @return 通用请求模型
     */
    public static RequestModel markMessageRead(int type, int id) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        // The type picks one of three endpoints: 0 marks a system message read, 1 a proposal
        // message, and any other value, including negatives, falls through to the feedback
        // endpoint. The id is appended to the query followed by "&", so type 1 with id 7 gives
        // "readProposalMessage?id=7&".
        if (type == 0) {
            model.setUrl("https://www.shop.example/api/user/message/readSystemMessage?id=" + id + "&");
        } else if (type == 1) {
            model.setUrl("https://www.shop.example/api/user/message/readProposalMessage?id=" + id + "&");
        } else {
            model.setUrl("https://www.shop.example/api/user/message/readFeedbackMessage?id=" + id + "&");
        }
        return model;
    }

    public static RequestModel readSystemMessage(String type, String id) {
        // Both strings are concatenated into the query without encoding, and by Java string
        // concatenation a null argument becomes the text "null". Unlike markMessageRead, this
        // overload sends the type to the system-message endpoint and separates parameters with
        // "&&".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/message/readSystemMessage?type=" + type + "&&id=" + id + "&&");
        return model;
    }

    /**
     * 获取支付状态
     * @param orderId     订单 ID
     * @param orderNumber 订单号
     * @param orderType   订单类型
     * @return 通用请求模型
     */
    public static RequestModel getPaymentStatus(String orderId, String orderNumber, int orderType) {
        // Note the argument order: orderId comes before orderNumber here, while payWithFuyou takes
        // orderNumber first. The order type is sent under the snake_case key order_type, matching
        // the payment methods further down.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/paymentStatus");
        model.put("orderNumber", orderNumber);
        model.put("orderId", orderId);
        model.put("order_type", orderType);
        return model;
    }

    /**
     * 获取我的账户余额
     *
     * @return 通用请求模型
     */
    public static RequestModel getAllAmount() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/assets/allAmount");
        return model;
    }

    /**
     * 提现记录
     *
     * @param page 获取数据的页码, 页码总是从 0 开始的
     * @return 通用请求模型
     */
    public static RequestModel getWithdrawalRecords(int page) {
        // Converts the zero-based page to one-based (page 0 is sent as pageNumber 1), with 40
        // records per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/assets/getWithdrawalRecordApp");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 信用余额
     *
     * @return 通用请求模型
     */
    public static RequestModel getCredit() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getCredit");
        return model;
    }

    /**
     * 借记余额
     *
     * @return 通用请求模型
     */
    public static RequestModel getDebit() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getDebit");
        return model;
    }

    /**
     * 借记余额使用日志
     *
     * @param page 获取数据的页码, 页码总是从 0 开始的
     * @return 通用请求模型
     */
    public static RequestModel getDebitUsage(int page) {
        // Uses the same paging as the other account logs: a zero-based page is sent plus one, at
        // 40 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getDebitUse");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 信用余额使用日志
     *
     * @param page 获取数据的页码, 页码总是从 0 开始的
     * @return 通用请求模型
     */
    public static RequestModel getCreditUsage(int page) {
        // Same paging as getDebitUsage; only the path differs.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getCreditUse");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 充值套餐订单
     *
     * @param type 订单类型
     * @param page 获取数据的页码, 页码总是从 0 开始的
     * @return 通用请求模型
     */
    public static RequestModel getRechargePackageOrders(int type, int page) {
        // Sends the order type unchanged alongside the paging; page 1 is sent as pageNumber 2.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/rechargePackageOrder");
        model.put("type", type);
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 金币余额
     *
     * @return 通用请求模型
     */
    public static RequestModel getGoldCoin() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getGoldCoin");
        return model;
    }

    /**
     * 金币余额使用日志
     *
     * @param page 获取数据的页码, 页码总是从 0 开始的
     * @return 通用请求模型
     */
    public static RequestModel getGoldCoinUsage(int page) {
        // Uses the shared account-log paging: page + 1 at 40 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getGoldCoinUse");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 时尚币明细
     *
     * @param page 获取数据的页码, 页码总是从 0 开始的
     * @return 通用请求模型
     */
    public static RequestModel getVogueCoinItems(int page) {
        // Uses the same page + 1 and 40-per-page convention as the other coin logs.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getVogueCoinItem");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * Channel value that submitOrder sends. Other methods write a literal 1, or the string "1",
     * directly instead of using this constant.
     */
    private final static int CHANNEL_APP = 1;

    /**
     * 提交订单
     *
     * @param cartParams            购物车选中的商品信息
     * @param invoice               发票
     * @param invoiceType           同时作为 type 和 paymentMethod 提交
     * @param remark                订单备注
     * @param referrerCode          推荐码
     * @param discountType          使用的优惠
     * @param useAccount            是否使用账户余额
     * @param fullCombinationSelect 满额组合优惠选项
     * @return 通用请求模型
     */
    public static RequestModel submitOrder(List<ChoiceGoods> cartParams, int invoice, int invoiceType, String remark, String referrerCode, int discountType, int useAccount, List<GiftPost> fullCombinationSelect) {
        // The body is marked as JSON because it carries the nested cartParams and
        // fullCombinationSelect lists alongside plain values. The parameter names and the keys
        // differ: referrerCode goes out as referralCode and discountType as activityDiscount.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/user/order/submitOrder");
        model.put("useAccount", useAccount);
        model.put("cartParams", cartParams);
        model.put("invoice", invoice);
        // invoiceType is sent twice, first under "type" here and again under "paymentMethod"
        // below, so both keys always carry the same value.
        model.put("type", invoiceType);
        model.put("remark", remark);
        model.put("referralCode", referrerCode);
        model.put("channel", CHANNEL_APP);
        model.put("paymentMethod", invoiceType);
        model.put("activityDiscount", discountType);
        model.put("full_combination_gift_select", fullCombinationSelect);
        return model;
    }

    /**
     * 购买优惠券
     *
     * @param id 优惠券 ID
     * @return 通用请求模型
     */
    public static RequestModel buyCoupons(int id) {
        // Sends a JSON body whose channel is the string "1", not the integer used by submitOrder
        // through CHANNEL_APP.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api//placeOrder/buyCoupons");
        model.put("id", id);
        model.put("channel", "1");
        return model;
    }

    public static RequestModel submitPrepaid(int id) {
        // Same body shape as buyCoupons (id plus string channel "1"); only the endpoint differs.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api//placeOrder/submitPrepaid");
        model.put("id", id);
        model.put("channel", "1");
        return model;
    }

    /**
     * 兑换金币
     * @param price 金币数量
     * @return 通用请求模型
     */
    public static RequestModel exchangeGoldCoins(int price) {
        // The price argument is sent under the key goldCoins.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api//ExchangeGoldCoins/exchange");
        model.put("goldCoins", price);
        return model;
    }

    /**
     * 资产使用记录
     *
     * @param page 页码 总是从 0 开始的
     * @param type 记录类型
     * @return 通用请求模型
     */
    public static RequestModel getAssetUseLog(int page, List<Integer> type) {
        // This endpoint uses per_page and page as keys instead of pageSize and pageNumber. The
        // zero-based page is still sent plus one, so page 0 becomes page 1. The type list is put
        // as a single value.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/assets/useLog");
        model.put("type", type);
        model.put("per_page", 40);
        model.put("page", page + 1);
        return model;
    }

    /**
     * 优惠券
     *
     * @return 通用请求模型
     */
    public static RequestModel getCouponList() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/Coupon/List");
        return model;
    }

    /**
     * 获取选中商品的优惠券金额
     *
     * @param cartParams 选中的商品
     * @return 通用请求模型
     */
    public static RequestModel getCouponAmount(List<ChoiceGoods> cartParams) {
        // Sends the selected goods under "list", the same key settleAccount and deleteBasketGoods
        // use for a ChoiceGoods list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/cart/getCouponAmount");
        model.put("list", cartParams);
        return model;
    }

    /**
     * 结算
     *
     * @param cartParams                购物车选中的商品
     * @param paymentMethod             支付方式
     * @param activityDiscount          使用的优惠
     * @param useAccount                是否使用账户余额
     * @param fullCombinationGiftSelect 满额组合优惠选项
     * @return 通用请求模型
     */
    public static RequestModel settleAccount(List<ChoiceGoods> cartParams, int paymentMethod, int activityDiscount, int useAccount, List<GiftPost> fullCombinationGiftSelect) {
        // Carries the same selection, discount, account and combination-gift fields as
        // submitOrder, but the goods go under "list" rather than "cartParams". It also omits
        // invoice, remark, referral code and channel, and takes paymentMethod as its own argument
        // instead of reusing an invoice type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/cart/settleAccount");
        model.put("useAccount", useAccount);
        model.put("paymentMethod", paymentMethod);
        model.put("activityDiscount", activityDiscount);
        model.put("list", cartParams);
        model.put("full_combination_gift_select", fullCombinationGiftSelect);
        return model;
    }

    /**
     * 添加组合优惠赠品
     */
    public static RequestModel addDiscountGift(CartZhInfoBean messageBean) {
        // Copies seven public fields of the bean one-to-one into the JSON body, so messageBean
        // must be non-null. The discountType field goes out unchanged here, whereas submitOrder
        // sends its discount as activityDiscount.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/combinations/addDiscountGift");
        model.put("combinationId", messageBean.combinationId);
        model.put("discountId", messageBean.discountId);
        model.put("goodsId", messageBean.goodsId);
        model.put("discountType", messageBean.discountType);
        model.put("name", messageBean.name);
        model.put("number", messageBean.number);
        model.put("giftPrice", messageBean.giftPrice);
        return model;
    }

    /**
     * 我的奖品列表
     *
     * @return 通用请求模型
     */
    public static RequestModel getMyAwards(int page) {
        // The page goes out exactly as the caller passes it, with no +1 conversion, together with
        // channel 1 and 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/draw/my_award");
        model.put("channel", 1);
        model.put("page", page);
        model.put("pageSize", 20);
        return model;
    }

    public static RequestModel exchangeRedPacket(String packetId) {
        // A GET that carries the packet id as the packet_id parameter.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/person/redPacket/exchange");
        model.put("packet_id", packetId);
        return model;
    }

    /**
     * 抽奖
     *
     * @param drawId 抽奖 ID
     * @return 通用请求模型
     */
    public static RequestModel drawPrize(int drawId) {
        // Sends the draw id with channel 1, the same pair that getAwardPublicity uses for its
        // query.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/draw/prize_draw");
        model.put("draw_id", drawId);
        model.put("channel", 1);
        return model;
    }

    /**
     * 获取中奖信息
     *
     * @param drawId 抽奖 ID
     * @return 通用请求模型
     */
    public static RequestModel getAwardPublicity(int drawId) {
        // Same parameter pair as drawPrize (draw_id and channel 1), sent to the publicity
        // endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/draw/award_publicity");
        model.put("draw_id", drawId);
        model.put("channel", 1);
        return model;
    }

    /**
     * 合同-提交内容，配偶相关文件和结婚证为空时不提交
     *
     * @param idCard1      发起人身份证文件
     * @param sign         发起人签名
     * @param idCard2      配偶身份证文件
     * @param spouseSign   配偶签名
     * @param marriageFile 结婚证文件
     * @return 通用请求模型
     */
    public static RequestModel submitContract(String idCard1, String sign, String idCard2, String spouseSign, String marriageFile) {
        // The sponsor's ID card file and signature are always sent. The three spouse and marriage
        // fields are added only when TextUtils.isEmpty is false, which rules out both null and
        // zero length. A single applicant passing null for the last three arguments therefore
        // submits just the two sponsor keys.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//Contract/edit");
        model.put("contract_sponsor_id_card_file", idCard1);
        model.put("contract_sponsor_sign", sign);
        // Each optional field is checked on its own, so a spouse ID card can be sent without a
        // spouse signature or marriage file.
        if (!TextUtils.isEmpty(idCard2)) {
            model.put("contract_sponsor_spouse_id_card_file", idCard2);
        }
        if (!TextUtils.isEmpty(spouseSign)) {
            model.put("contract_sponsor_spouse_sign", spouseSign);
        }
        if (!TextUtils.isEmpty(marriageFile)) {
            model.put("contract_marriage_file", marriageFile);
        }
        return model;
    }

    /**
     * 合同-获取合同接口
     *
     * @return 通用请求模型
     */
    public static RequestModel getContract() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//Contract/getContract");
        return model;
    }

    /**
     * 合同-签署接口
     *
     * @return 通用请求模型
     */
    public static RequestModel signContract() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//Contract/sign");
        return model;
    }

    /**
     * 优质积分及明细
     *
     * @param page 页码, 总是从 0 开始的
     * @return 通用请求模型
     */
    public static RequestModel getHighQualityPoints(int page) {
        // The page goes into the URL path rather than a parameter, converted to one-based: page 0
        // requests ".../highQualityPointsAndItem/1".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//HighQualityPoints/highQualityPointsAndItem/" + (page + 1));
        return model;
    }

    /**
     * 佣金提现
     *
     * @return 通用请求模型
     */
    public static RequestModel cashCommission(double amount, String bankName, String accountNumber, String accountName) {
        // Sends the withdrawal with snake_case keys (commission, bank_name, account_number,
        // account_name). cashWithdrawal uses camelCase keys for the same kind of data on a
        // different endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/salesman/commissionCash");
        model.put("commission", amount);
        model.put("bank_name", bankName);
        model.put("account_number", accountNumber);
        model.put("account_name", accountName);
        return model;
    }

    public static RequestModel getHomePage() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/myHomePage");
        return model;
    }

    public static RequestModel getCouponHomePage(int page) {
        // Page number 1 and page size 1000 are fixed, so a single request asks for up to 1000
        // entries.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/coupon/couponHomePage");
        model.put("pageSize",1000);
        model.put("pageNumber",1);
        return model;
    }

    public static RequestModel getRechargePackages() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/getRechargePackage");
        return model;
    }
    /**
     * 充值首页
     *
     * @return 通用请求模型
     */
    public static RequestModel getRechargeIndex() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/recharge/index");
        return model;
    }

    /**
     * 提交转账
     *
     * @param pictures 打款凭证图片
     * @param orderId  订单 ID
     * @return 通用请求模型
     */
    public static RequestModel submitTransfer(List<String> pictures, String orderId) {
        // The list of voucher image references is sent under the singular key "picture", together
        // with the order id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/transaction/transferAccount");
        model.put("picture", pictures);
        model.put("orderId", orderId);
        return model;
    }

    /**
     * 获取抽奖活动
     *
     * @param type 活动类型
     * @return 通用请求模型
     */
    public static RequestModel getDraws(int type) {
        // Sends the activity type with the fixed channel 1 used by the other draw endpoints.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/draw");
        model.put("type", type);
        model.put("channel", 1);
        return model;
    }

    /**
     * 更多-特价专区
     *
     * @return 通用请求模型
     */
    public static RequestModel getSpecialList(int page, GoodsWords words) {
        // The words bean is dereferenced, so it must be non-null. spwName is sent as SpecialType
        // and keyWords as keyWords only when TextUtils.isEmpty reports them non-empty, so null or
        // empty filters are left out. The page goes out unchanged at 30 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/specialList");

        if (!TextUtils.isEmpty(words.spwName)) {
            model.put("SpecialType", words.spwName);
        }
        model.put("pageSize", 30);
        model.put("pageNumber", page);

        if (!TextUtils.isEmpty(words.keyWords)) {
            model.put("keyWords", words.keyWords);
        }

        return model;
    }

    /**
     * 更多-赠送专区
     *
     * @return 通用请求模型
     */
    public static RequestModel getGiftList(int page, GoodsWords words) {
        // Same structure as getSpecialList, except the category filter goes under GiftType. The
        // filters are still added only when non-empty, and the page is still sent raw at 30 per
        // page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/GiftList");

        if (!TextUtils.isEmpty(words.spwName)) {
            model.put("GiftType", words.spwName);
        }
        model.put("pageSize", 30);
        model.put("pageNumber", page);

        if (!TextUtils.isEmpty(words.keyWords)) {
            model.put("keyWords", words.keyWords);
        }

        return model;
    }

    /**
     * 首页-导航菜单
     *
     * @return 通用请求模型
     */
    public static RequestModel getMenus() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/getMenus");
        return model;
    }

    public static RequestModel getMenusById(String id) {
        // Sends the id under groupId to fetch the menus of one group.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/getMenusById");
        model.put("groupId", id);
        return model;
    }

    /**
     * 根据关键字搜索拼团活动
     *
     * @return 通用请求模型
     */
    public static RequestModel searchGroupActivities(String name) {
        // Sends the search text under the singular key keyword.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/groupPurchase/listActivityNew");
        model.put("keyword", name);
        return model;
    }

    public static RequestModel getRedPacketHomePage() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/person/PointsHomePage/hongbao");
        return model;
    }

    /**
     * 推广广告
     *
     * @return 通用请求模型
     */
    public static RequestModel getAdPromotion() {
        // Asks for promotion ads with client_type fixed at 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/ad/adPromotion");
        model.put("client_type", 1);
        return model;
    }

    /**
     * 首页-秒杀专区
     *
     * @return 通用请求模型
     */
    public static RequestModel getFlashSaleAds(String groupAndGoodsId, int cartType) {
        // A POST that sends the combined group-and-goods id string under "keyword", with the cart
        // type. getFlashSaleGroupGoods sends a similar value under the plural key "keywords".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//ad/extend/flashSale");
        model.put("keyword", groupAndGoodsId);
        model.put("cartType", cartType);
        return model;
    }

    /**
     * 秒杀分组及商品
     *
     * @return 通用请求模型
     */
    public static RequestModel getFlashSaleGroupGoods(String groupAndGoodsId, String guid) {
        // A GET that sends the group-and-goods id under "keywords" and the guid argument under
        // goodsId.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/flashSale/getGroupAndGoods");
        model.put("keywords", groupAndGoodsId);
        model.put("goodsId", guid);
        return model;
    }


    /**
     * 秒杀结果
     *
     * @return 通用请求模型
     */
    public static RequestModel getFlashSaleResult(String guid) {
        // The guid is appended straight onto the path without encoding, so guid "abc" requests
        // ".../flashSale/result/abc".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/flashSale/result/" + guid);
        return model;
    }

    /**
     * 活动背景
     *
     * @return 通用请求模型
     */
    public static RequestModel getBackground() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/background");
        return model;
    }

    /**
     * 商品说明书
     *
     * @param guid 商品id
     * @return 通用请求模型
     */
    public static RequestModel getGoodsInstruction(int guid, GoodsWords words) {
        // Sends only the integer goods id, under the key id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/goodsInfo/instruction");
        model.put("id", guid);
        return model;
    }

    /**
     * 商品模块-商品列表
     *
     * @return 通用请求模型
     */
    public static RequestModel getAutoGoodsList(int page, GoodsWords words) {
        // The words bean must be non-null. customizedLabel is sent as tag_id, and keyWords is sent
        // even when empty, unlike getSpecialList which skips empty keywords. The page goes out raw
        // at 30 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/promotion/autoGoodsList");
        model.put("tag_id", words.customizedLabel);
        model.put("pageSize", 30);
        model.put("pageNumber", page);
        model.put("keyWords", words.keyWords);
        return model;
    }

    /**
     * 满额组合详情
     *
     * @return 通用请求模型
     */
    public static RequestModel getFullCombinationInfo(int id, int page) {
        // Both the combination id and the page go out unchanged (no +1), at 40 entries per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/fullCombinationInfo");
        model.put("id", id);
        model.put("pageNumber", page);
        model.put("pageSize", 40);
        return model;
    }

    /**
     * 满额组合列表
     *
     * @return 通用请求模型
     */
    public static RequestModel getFullCombinationList(int page) {
        // Sends the page raw with a small fixed page size of 5.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/fullCombinationList");
        model.put("pageNumber", page);
        model.put("pageSize", 5);
        return model;
    }

    /**
     * 组合商品列表
     *
     * @return 通用请求模型
     */
    public static RequestModel listCombinationGoods(String id, String property, String type, String encodeKeyword, int page) {
        // The arguments are renamed on the way out: id becomes combinationSaleId, property becomes
        // orderColumn, type becomes orderRule, and encodeKeyword becomes keywords. Keywords are
        // sent as given. clientType is fixed at 3, and the zero-based page is sent plus one at 40
        // per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//api/goods/listCombinationGoods");
        model.put("combinationSaleId", id);
        model.put("orderColumn", property);
        model.put("orderRule", type);
        model.put("keywords", encodeKeyword);
        model.put("pageSize", 40);
        model.put("clientType", 3);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 商品详情
     *
     * @param goodsId 商品ID
     * @return 通用请求模型
     */
    public static RequestModel getGoodsDetail(int goodsId, String encodeKeyword, GoodsWords words) {
        // A POST whose body holds only goodsId.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/goodsInfo/detail");
        model.put("goodsId", goodsId);
        return model;
    }

    /**
     * 验证短信验证码
     *
     * @param phone 手机号
     * @param code  验证码
     * @return 通用请求模型
     */
    public static RequestModel verifyMobile(String phone, String code) {
        // Sends the phone as a plain string with the code. The SMS-sending methods instead wrap
        // the phone in a one-element list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/mobileVerification");
        model.put("phone", phone);
        model.put("code", code);
        return model;
    }

    /**
     * 更改手机号
     *
     * @param oldPhone 原手机号
     * @param newPhone 新手机号
     * @param code     验证码
     * @return 通用请求模型
     */
    public static RequestModel changeMobile(String oldPhone, String newPhone, String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/mobileChange");
        // TextUtils.isEmpty treats null and "" alike, so a user with no phone number on record
        // sends a fixed placeholder literal as oldPhone instead of an empty value.
        if (TextUtils.isEmpty(oldPhone)) {
            oldPhone = "未绑定";
        }
        model.put("oldPhone", oldPhone);
        model.put("newPhone", newPhone);
        model.put("code", code);
        return model;
    }

    /**
     * 发送短信验证码
     *
     * @param phone 手机号
     * @return 通用请求模型
     */
    public static RequestModel sendMobileSmsCode(String phone) {
        // Arrays.asList wraps the single phone into a one-element list, so "phone" carries a list
        // rather than a string. sendMobileSms below builds the identical request.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/mobileSendSms");
        model.put("phone", Arrays.asList(phone));
        return model;
    }

    /**
     * 根据商品 ID 列表获取商品
     *
     * @return 通用请求模型
     */
    public static RequestModel getGoodsInfoList(List<String> data, boolean isInVogue, GoodsWords words) {
        // The goods id list is always sent. When isInVogue is true only inVogue = 1 is added and
        // words is never read, so it may be null in that case. Otherwise columnType and
        // customizedLabel are taken from words, which must then be non-null.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/goodsInfo/list");
        model.put("goodsIdList", data);
        if (isInVogue) {
            model.put("inVogue", 1);
        } else {
            model.put("columnType", words.columnType);
            model.put("customizedLabel", words.customizedLabel);
        }
        return model;
    }

    /**
     * 获取购物车产品总数
     *
     * @return 通用请求模型
     */
    public static RequestModel getBasketCount() {
        // A GET with no parameters that is still marked as JSON content.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/cart/getBasketCount");
        return model;
    }

    /**
     * 微信登录
     *
     * @param code 微信授权码
     * @return 通用请求模型
     */
    public static RequestModel loginWithWechat(String code) {
        // Exchanges the authorisation code passed in for a login by posting it under "code".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/login/wxLogin");
        model.put("code", code);
        return model;
    }

    public static RequestModel invalidateLogin() {
        // A POST with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/login/invalid");
        return model;
    }

    /**
     * Sends the order number under orderNo. getOrderShipping sends the same key to a different
     * path.
     */
    public static RequestModel getLogistics(String orderNo) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.put("orderNo", orderNo);
        model.setUrl("https://www.shop.example/api/user/logistics");
        return model;
    }

    /**
     * 获取常购商品
     *
     * @param page 当前页数（从0开始）
     * @return 通用请求模型
     */
    public static RequestModel getFrequentPurchases(int page) {
        // Zero-based page, sent plus one at 40 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/frequentPurchase");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 获取版本更新信息
     *
     * @return 通用请求模型
     */
    public static RequestModel getAndroidAppInfo() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/common/getAndroidAppInfo");
        return model;
    }

    /**
     * 获取配置
     *
     * @return 通用请求模型
     */
    public static RequestModel getConfig() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/common/getConfig");
        return model;
    }

    /**
     * 获取收货地址
     *
     * @return 通用请求模型
     */
    public static RequestModel getDeliveryAddresses() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/deliveryAddress");
        return model;
    }

    /**
     * 获取订单
     *
     * @param type 订单类型
     * @param page 页码，页码总是从 0 开始
     * @return 通用请求模型
     */
    public static RequestModel getGoodsOrders(int type, int page) {
        // The order type filter goes out unchanged, with the zero-based page converted to
        // one-based at 40 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/getGoodsOrderList");
        model.put("type", type);
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 订单商品
     *
     * @param orderNumber 订单编号
     * @return 通用请求模型
     */
    public static RequestModel getTransactionGoods(String orderNumber) {
        // Looks up the goods of one order by its order number.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/goods");
        model.put("orderNumber", orderNumber);
        return model;
    }

    /**
     * 提交商品更新
     *
     * @param goodsList 购物车商品
     * @param quantity  数量
     * @return 通用请求模型
     */
    public static RequestModel updateCartGoods(CartGoods goodsList, double quantity) {
        // Updates one cart line by posting a JSON body. The basket type from the goods item is
        // sent under both "type" and "oldBasketType", so the two keys always match. The quantity
        // double is sent as is, unlike addCart which passes it through CommonUtils.formatDecimal
        // first.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        // The tag key joins basket type and goods id with an underscore, so basket type 2 and id
        // 15 give "2_15". It is passed to setTag together with 700L, so every update to the same
        // cart line shares one key.
        model.setTag(goodsList.getBasketType() + "_" + goodsList.getId(), 700L);
        model.setUrl("https://www.shop.example/api/goods/cart/updateGoodsCart");
        model.put("type", goodsList.getBasketType());
        model.put("goodsId", goodsList.getId());
        model.put("number", quantity);
        model.put("oldBasketType", goodsList.getBasketType());
        model.put("group_purchase_sale_id", goodsList.getGroup_purchase_sale_id());
        return model;
    }

    /**
     * 批量加入购物车
     *
     * @param goodsIds 商品 ID
     * @return 通用请求模型
     */
    public static RequestModel addGoodsCart(List<Integer> goodsIds) {
        // Posts the whole id list under the single key goodsId.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/cart/addGoodsCart");
        model.put("goodsId", goodsIds);
        return model;
    }

    /**
     * 删除购物车商品
     *
     * @param list 选中的商品
     * @return 通用请求模型
     */
    public static RequestModel deleteBasketGoods(List<ChoiceGoods> list) {
        // Sends the selected goods as a JSON list under "list", the same key the settlement calls
        // use.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/cart/delBasket");
        model.put("list", list);
        return model;
    }

    /**
     * 取消收藏商品
     *
     * @param data 商品 ID
     * @return 通用请求模型
     */
    public static RequestModel removeFavoriteGoods(List<Integer> data) {
        // Always sends type 1 to the removal endpoint, whereas updateFavoriteList lets the caller
        // choose the type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/favorite/delGoods");
        model.put("ids", data);
        model.put("type", 1);
        return model;
    }


    /**
     * 创建充值订单
     * @param amount 充值金额
     * @return 通用请求模型
     */
    public static RequestModel createRechargeOrder(double amount) {
        // The amount is posted as a double under recharge_amount.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/recharge/order");
        model.put("recharge_amount", amount);
        return model;
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNumber 手机号
     * @return 通用请求模型
     */
    public static RequestModel sendMobileSms(String phoneNumber) {
        // Builds the same request as sendMobileSmsCode: the phone is wrapped in a one-element list
        // and posted to mobileSendSms.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/mobileSendSms");
        model.put("phone", Arrays.asList(phoneNumber));
        return model;
    }

    /**
     * 获取修改密码的短信验证码
     *
     * @param phoneNumber 手机号
     * @return 通用请求模型
     */
    public static RequestModel sendModifyPasswordSms(String phoneNumber) {
        // Same one-element phone list as the other SMS senders, posted to the modifySendSms path.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/modifySendSms");
        model.put("phone", Arrays.asList(phoneNumber));
        return model;
    }

    /**
     * 通过手机号码获取用户名
     *
     * @return 通用请求模型
     */
    public static RequestModel findAccountByMobile() {
        // A GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/password/findMobile");
        return model;
    }

    /**
     * 通过验证码修改密码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 新密码
     * @return 通用请求模型
     */
    public static RequestModel modifyPasswordByVerification(String phone, String code, String password) {
        // Unlike the SMS senders, this sends the phone as a plain string, together with the new
        // password and the code.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/password/modifyVerification");
        model.put("phone", phone);
        model.put("password", password);
        model.put("code", code);
        return model;
    }

    /**
     * 绑定微信号
     * @param code 微信授权码
     * @return 通用请求模型
     */
    public static RequestModel bindWxAccount(String code) {
        // Posts to user/info/wxBind with only the code. bindWechatAccount posts to
        // user/login/wxBind with credentials and profile fields.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/info/wxBind");
        model.put("code", code);
        return model;
    }

    /**
     * 取消绑定微信号
     * @return 通用请求模型
     */
    public static RequestModel unbindWechat() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/info/wxUnbind");
        return model;
    }

    /**
     * 账号与微信绑定
     *
     * @param username 用户名
     * @param password 密码
     * @param data     微信用户信息: openid, nickname, profilePicture, unionid
     * @return 通用请求模型
     */
    public static RequestModel bindWechatAccount(String username, String password, Map<String, Object> data) {
        // Username, password and channel 1 are always sent.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/login/wxBind");
        model.put("username", username);
        model.put("password", password);
        // When data is null, the four profile keys are left out entirely. When data is non-null,
        // each key is filled with whatever get returns, which is null for any key the map lacks.
        if (data != null) {
            model.put("openid", data.get("openid"));
            model.put("nickname", data.get("nickname"));
            model.put("profilePicture", data.get("profilePicture"));
            model.put("unionid", data.get("unionid"));
        }
        model.put("channel", 1);
        return model;
    }

    public static RequestModel payWithAlipay(String orderId, String orderNumber, double amount, int channelType) {
        // The channel key is fixed at 2, and the channelType argument is sent as order_type, not
        // as channel. payWithWechat below builds the same body for another path.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/aliPay");
        model.put("orderId", orderId);
        model.put("payableAmount", amount);
        model.put("orderNumber", orderNumber);
        model.put("channel", 2);
        model.put("order_type", channelType);
        return model;
    }

    public static RequestModel payWithWechat(String orderId, String orderNumber, double amount, int channelType) {
        // Same body as payWithAlipay: order id, payable amount, order number, channel 2, and
        // channelType under order_type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/wechatPay");
        model.put("orderId", orderId);
        model.put("payableAmount", amount);
        model.put("orderNumber", orderNumber);
        model.put("channel", 2);
        model.put("order_type", channelType);
        return model;
    }

    public static RequestModel payWithFuyou(String orderNumber, String orderId, double amount, int paymentMethod, int orderType) {
        // Note that the argument order here is orderNumber, then orderId. paymentMethod is sent as
        // "type" and orderType as order_type, and no channel key is added.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/fuYouAppPay");
        model.put("orderNumber", orderNumber);
        model.put("orderId", orderId);
        model.put("payableAmount", amount);
        model.put("type", paymentMethod);
        model.put("order_type", orderType);
        return model;
    }

    public static RequestModel payWithUnionpay(String orderId, int payType) {
        // Sends only the order id and the pay type, the latter under pay_type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/pay/unionpay");
        model.put("orderId", orderId);
        model.put("pay_type", payType);
        return model;
    }

    /**
     * 余额抵扣
     *
     * @param orderNumber 订单号
     * @param amount      抵扣金额
     * @return 通用请求模型
     */
    public static RequestModel deductFromAccount(String orderNumber, double amount) {
        // Posts the order number and the deduction amount as a double.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//DeductionAccount/deduction");
        model.put("orderNumber", orderNumber);
        model.put("amount", amount);
        return model;
    }

    /**
     * 充值支付列表
     *
     * @return 通用请求模型
     */
    public static RequestModel getRechargePayList() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/recharge/pay/list");
        return model;
    }

    /**
     * 查看物流信息
     *
     * @param orderNo 订单号
     * @return 通用请求模型
     */
    public static RequestModel getOrderShipping(String orderNo) {
        // Sends orderNo to the user/orderShipping path. getLogistics sends the same key to
        // user/logistics.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/orderShipping");
        model.put("orderNo", orderNo);
        return model;
    }

    /**
     * 我的意见
     *
     * @param page 页码，页码总是从 0 开始
     * @return 通用请求模型
     */
    public static RequestModel getMyProposals(int page) {
        // Zero-based page, sent plus one at 40 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/myProposal");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 我的收藏
     *
     * @param page 页码，页码总是从 0 开始
     * @return 通用请求模型
     */
    public static RequestModel getCollectionGoods(int page) {
        // Same paging as getMyProposals.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/info/myCollectionGoods");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 信用订单
     *
     * @param page 页码，页码总是从 0 开始
     * @return 通用请求模型
     */
    public static RequestModel getCreditOrders(int page) {
        // Same paging: page + 1 at 40 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getCreditOrders");
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    /**
     * 时尚币余额
     *
     * @return 通用请求模型
     */
    public static RequestModel getVogueCoin() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/account/getVogueCoin");
        return model;
    }

    /**
     * 我的优惠券
     *
     * @param status 优惠券状态
     * @param page   页码，页码总是从 0 开始
     * @return 通用请求模型
     */
    public static RequestModel getMyCoupons(int status, int page) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/assets/getCoupon");
        // A page size of 9999 means one request usually returns every coupon with the given
        // status, so page is normally 0 and sent as 1.
        model.put("pageSize", 9999);
        model.put("pageNumber", page + 1);
        model.put("status", status);
        return model;
    }

    /**
     * 我的红包
     *
     * @param page 页码，页码总是从 0 开始
     * @return 通用请求模型
     */
    public static RequestModel getRedPackets(int page) {
        // Uses per_page and page as keys, like getAssetUseLog, with the zero-based page sent plus
        // one.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/assets/getHongbao");
        model.put("page", page + 1);
        model.put("per_page", 40);
        return model;
    }

    /**
     * 获取用户列表, 有地区时提交省市区
     *
     * @return 通用请求模型
     */
    public static RequestModel getUserList(int page, PostDiy data) {
        // The page goes out raw at 50 per page, and data must be non-null because keyWords is read
        // from it.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/common/userList");
        model.put("page", page);
        model.put("pageSize", 50);
        model.put("keywords", data.keyWords);
        // When the region list is non-empty it must hold at least three entries, read as province
        // at index 0, city at 1 and district at 2. An empty or null list sends no region keys.
        if (!CollectionUtils.isEmpty(data.cties)) {
            model.put("province", data.cties.get(0));
            model.put("city", data.cties.get(1));
            model.put("district", data.cties.get(2));
        }
        return model;
    }

    /**
     * 检验用户资质信息
     *
     * @return 通用请求模型
     */
    public static RequestModel checkQualification() {
        // A POST with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/checkZpxx");
        return model;
    }

    /**
     * 提交客户资质信息
     *
     * @param data 资质信息
     * @return 通用请求模型
     */
    public static RequestModel submitQualification(QualYwyPost data) {
        // Copies four public fields of the post bean into the body, so data must be non-null.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/salesman/center/customer_qualifications_submit");
        model.put("userType", data.userType);
        model.put("applicantInformation", data.applicantInformation);
        model.put("certificates", data.certificates);
        model.put("clientid", data.clientid);
        return model;
    }

    /**
     * 获取客户资质信息
     *
     * @return 通用请求模型
     */
    public static RequestModel getCustomerQualificationInfo(int clientid) {
        // The customer id is sent as an int under clientid.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/salesman/center/customer_qualifications_info");
        model.put("clientid", clientid);
        return model;
    }

    /**
     * 客户资质列表
     *
     * @param filter 筛选条件
     * @param page   页码
     * @return 通用请求模型
     */
    public static RequestModel getCustomerQualifications(FormData filter, int page) {
        // Maps filter fields to short keys: stateId becomes status, typeId becomes up, and the
        // province, city and district ids become p, c and d. filter must be non-null. The page
        // goes out raw at 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/salesman/center/customer_qualifications_list");
        model.put("status", filter.stateId);
        model.put("up", filter.typeId);
        model.put("name", filter.name);
        model.put("p", filter.provinceId);
        model.put("c", filter.cityId);
        model.put("d", filter.districtId);
        model.put("page", page);
        model.put("pageSize", 20);
        return model;
    }

    /**
     * 获取下级分类
     *
     * @param id 分类id
     * @return 通用请求模型
     */
    public static RequestModel getCateLabelChildren(int id, int level) {
        // Sends both the category id and the level unchanged.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goodsCate/cateLabelChild");
        model.put("id", id);
        model.put("level", level);
        return model;
    }

    /**
     * 获取销售员的佣金明细
     * @param page 获取数据的页码
     * @param type 明细类型
     * @return 通用请求模型
     */
    public static RequestModel getCommissionItems(int page, int type) {
        // Unlike most lists here, the page goes out unconverted, with 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//salesman/commissionItem");
        model.put("type", type);
        model.put("pageNumber", page);
        model.put("pageSize", 20);
        return model;
    }

    /**
     * 扫码查产品
     *
     * @param code 扫码字符串
     * @return 通用请求模型
     */
    public static RequestModel getGoodsByBarCode(String code) {
        // Sends the scanned string under barCode.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/goodsInfo/barCode");
        model.put("barCode", code);
        return model;
    }

    /**
     * 未领取优惠券提示
     *
     * @return 通用请求模型
     */
    public static RequestModel getNotReceivedCouponTips() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/coupon/notReceivedTips");
        return model;
    }

    /**
     * 下单时未领取优惠券提示
     *
     * @return 通用请求模型
     */
    public static RequestModel getOrderNotReceivedCouponTips() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/coupon/orderNotReceivedTips");
        return model;
    }

    /**
     * 获取未领用优惠券
     * @return 通用请求模型
     */
    public static RequestModel getNotReceivedCoupons() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/coupon/notReceivedCoupon");
        return model;
    }

    public static RequestModel claimCoupons(List<Integer> ids) {
        // Posts the whole id list under couponId. claimCoupon uses the same endpoint and key but
        // wraps a single id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/promotion/coupon/getCoupon");
        model.put("couponId",ids);
        return model;
    }


    /**
     * 订单详情
     * @param code 订单编号
     * @return 通用请求模型
     */
    public static RequestModel getTransactionOrderItem(String code) {
        // Sends the order number under orderNumber.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/getOrderItem");
        model.put("orderNumber", code);
        return model;
        }

    /**
     * 确认收货
     *
     * @param code 订单 ID
     * @return 通用请求模型
     */
    public static RequestModel confirmReceipt(String code) {
        // Despite its parameter name, the code is sent under order_id, not orderNumber.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/order/comfirmGet");
        model.put("order_id", code);
        return model;
    }

    /**
     * 付款凭证
     *
     * @param code 订单 ID
     * @return 通用请求模型
     */
    public static RequestModel getPayImage(String code) {
        // A GET that sends the order id under order_id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/order/getPayImg");
        model.put("order_id", code);
        return model;
    }

    /**
     * 上传付款凭证
     *
     * @param images  凭证图片
     * @param orderId 订单 ID
     * @param remarks 备注
     * @return 通用请求模型
     */
    public static RequestModel uploadPayImage(List<String> images, String orderId, String remarks) {
        // The image list is sent under img_url, with the order id and free-text remarks.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/order/uploadPayImg");
        model.put("order_id", orderId);
        model.put("remarks", remarks);
        model.put("img_url", images);
        return model;
    }

    /**
     * 取消交易
     * @param code 订单编号
     * @return 通用请求模型
     */
    public static RequestModel cancelTransaction(String code) {
        // Cancels an order through a GET that carries the order number.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/user/transaction/cancel");
        model.put("orderNumber", code);
        return model;
        }

    /**
     * 获取购物车全部商品
     */
    public static RequestModel getAllBaskets() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/cart/getAllBasketApp");
        return model;
    }

    /**
     * 获取优惠券商品列表
     */
    public static RequestModel getCouponGoods(int page) {
        // Sends the page raw at 20 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/CouponGoodsList");
        model.put("pageNumber", page);
        model.put("pageSize", 20);
        return model;
    }

    /**
     * 领取优惠券
     */
    public static RequestModel claimCoupon(String id) {
        // Wraps the single id in a new one-element list, so the body matches what claimCoupons
        // sends for many ids.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/promotion/coupon/getCoupon");
        List<String> couponIds = new ArrayList<>();
        couponIds.add(id);
        model.put("couponId", couponIds);
        return model;
    }

    /**
     * 获取过期的优惠券
     */
    public static RequestModel getExpireList(int page) {
        // Sends the page raw at 30 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/expireList");
        model.put("pageNumber", page);
        model.put("pageSize", 30);
        return model;
    }

    /**
     * 特供专区列表
     */
    public static RequestModel getSpecialDistrictList(int page, PostDiy diy) {
        // The diy bean must be non-null, and its keyWords and specialDistrictId are always sent,
        // even when empty. The page goes out unchanged.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/specialDistrictList");
        model.put("pageSize", 30);//每页数量
        model.put("pageNumber", page);//页码
        model.put("keyWords", diy.keyWords);
        model.put("specialDistrictId", diy.specialDistrictId);
        return model;
    }

    /**
     * 搜索促销活动
     */
    public static RequestModel searchPromotionActivities(String keyWords, int TYPE, int isLimitDiscount, int isGift, int page) {
        // TYPE is sent as drugType and isLimitDiscount as isChoose. The zero-based page is sent
        // plus one, and no page size is given.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/promotion/promotionActivity");
        model.put("keywords", keyWords);
        model.put("drugType", TYPE);
        model.put("isChoose", isLimitDiscount);
        // The isGift key is always sent as 0; the isGift argument controls isActivityPromotion
        // below instead.
        model.put("isGift", 0);
        model.put("pageNumber", page + 1);
        // Only an isGift argument of exactly 1 yields isActivityPromotion 1; 0, 2 or negative
        // values all yield 0.
        model.put("isActivityPromotion", isGift == 1 ? 1 : 0);
        return model;
    }

    /**
     * 特供专区下级列表
     */
    public static RequestModel getSpecialDistrictChildren(PostDiy diy) {
        // The diy bean must be non-null; only its specialDistrictId is sent.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/specialDistrictChildList");
        model.put("specialDistrictId", diy.specialDistrictId);
        return model;
    }

    /**
     * 折扣活动列表
     */
    public static RequestModel getDiscountActivities(int page, int TYPE, int isLimitDiscount) {
        // TYPE goes out as drugType and isLimitDiscount as discount. The zero-based page is sent
        // plus one at 40 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api//promotion/discountActivityList");
        model.put("pageNumber", page + 1);
        model.put("pageSize", 40);
        model.put("drugType", TYPE);
        model.put("discount", isLimitDiscount);
        return model;
    }

    /**
     * 阶梯价商品搜索
     */
    public static RequestModel getLadderPrices(int isChoose, String keyWords, int page) {
        // Sends isChoose and keyWords with the zero-based page converted to one-based, at 40 per
        // page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/ladderPrice/searchList");
        model.put("isChoose", isChoose);
        model.put("keyWords", keyWords);
        model.put("pageSize", 40);
        model.put("pageNumber", page + 1);
        return model;
    }

    //获取优惠券广告商品列表
    public static RequestModel getCouponPurchaseList() {
        // A GET with no parameters.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//CouponCollectionCenter/purchaseList");
        return model;
    }

    /**
     * 加入购物车
     */
    public static RequestModel addCart(int id, double quantity, int type) {
        // The quantity is passed through CommonUtils.formatDecimal before being put, unlike
        // updateCartGoods which sends the raw double. addCartWithPrice and addCartWithActivity
        // post to this same endpoint.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/cart/addCart");
        model.put("goodsId", id);
        model.put("type", type);
        model.put("number", CommonUtils.formatDecimal(quantity));
        return model;
    }

    /**
     * 按指定价格加入购物车
     */
    public static RequestModel addCartWithPrice(int id, double quantity, double price) {
        // The cart type is fixed at 10 here, and both quantity and price go through
        // CommonUtils.formatDecimal.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/cart/addCart");
        model.put("goodsId", id);
        model.put("type", 10);
        model.put("number", CommonUtils.formatDecimal(quantity));
        model.put("price", CommonUtils.formatDecimal(price));
        return model;
    }

    /**
     * 捡漏
     */
    public static RequestModel addCartWithActivity(int id, double quantity, int type, int exp
    ) {
        // Same body as addCart plus the activity id under expired_activity_id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/cart/addCart");
        model.put("goodsId", id);
        model.put("type", type);
        model.put("number", CommonUtils.formatDecimal(quantity));
        model.put("expired_activity_id", exp);
        return model;
    }

    /**
     * 秒杀商品加入购物车
     */
    public static RequestModel addFlashSaleBasket(long goodsId, double number, int flashSaleInfoId) {
        // Uses snake_case keys on a separate endpoint, and sends the quantity double as is,
        // without formatDecimal.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/promotion/flashSale/addFlashSaleBasket");
        model.put("goods_id", goodsId);
        model.put("quantity", number);
        model.put("flash_sale_info_id", flashSaleInfoId);
        return model;
    }

    /**
     * 购物车组合开关
     */
    public static RequestModel openCombination(CartItem mBean) {

        // mBean and the pool returned by getGiftPool are both dereferenced, so neither may be
        // null. The pool's openStatus is sent as status.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/combinations/open");
        model.put("combinationId", mBean.getCombinationId());
        model.put("status", mBean.getGiftPool().openStatus);
        return model;
    }

    /**
     * 选中商品
     */
    public static RequestModel updateCartSelection(List<CheckGoods> combinationList) {
        // Posts the list of selection states as a JSON list under "list".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        model.setUrl("https://www.shop.example/api/goods/cart/updateSelect");
        model.put("list", combinationList);
        return model;
    }

    /**
     * 组合列表
     */
    public static RequestModel getCombinationList(int page) {
        // A POST with the page unchanged and 5 combinations per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/promotion/combinationList");
        model.put("pageNumber", page);
        model.put("pageSize", 5);
        return model;
    }

    /**
     * 套餐列表
     */
    public static RequestModel getGoodsPacks(int page) {
        // Same paging as getCombinationList, but as a GET to the pack list.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/pack/list");
        model.put("pageNumber", page);
        model.put("pageSize", 5);
        return model;
    }

    /**
     * 按订单再次加入购物车
     */
    public static RequestModel addGoodsByOrder(String guid) {
        // Re-adds an order's goods by sending its number under orderNumber.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/cart/addGoods");
        model.put("orderNumber", guid);
        return model;
    }

    /**
     * 获取秒杀商品的数量
     */
    public static RequestModel getFlashSaleQuantity(List<FlashGoods> mitem) {
        // Posts the whole flash-goods list under "data".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/promotion/flashSale/getFlashSaleGoodQuantity");
        model.put("data", mitem);
        return model;
    }

    /**
     * 收藏
     * PS：1：增加，其他：取消
     */
    public static RequestModel updateFavorite(int guid, int option, int send, GoodsWords listModel) {
        // An option of exactly 1 picks the add endpoint, and any other value picks removal. The
        // single id is wrapped into a one-element list so the body has the same "ids" shape as
        // updateFavoriteList.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        if (option == 1) {
            model.setUrl("https://www.shop.example/api/goods/favorite/addGoods");
        } else {
            model.setUrl("https://www.shop.example/api/goods/favorite/delGoods");
        }
        model.put("ids", Arrays.asList(guid));
        model.put("type", send);
        return model;
    }


    /**
     * 收藏
     * PS：1：增加，其他：取消
     */
    public static RequestModel updateFavoriteList(int option, int send, List<Integer> guids, GoodsWords listModel) {
        // Uses the same option rule as updateFavorite (1 adds, anything else removes), but sends
        // the caller's id list directly.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setContentType(CommonModel.ContentType.json);
        if (option == 1) {
            model.setUrl("https://www.shop.example/api/goods/favorite/addGoods");
        } else {
            model.setUrl("https://www.shop.example/api/goods/favorite/delGoods");
        }
        model.put("type", send);
        model.put("ids", guids);
        return model;
    }

    /**
     * 搜索商品，页码从 0 开始
     */
    public static RequestModel searchGoodsByCondition(int page, GoodsWords model) {
        // This writes to the caller's GoodsWords: any positive clinicCategoryId forces columnType
        // to 0, and the change remains on the object after the call returns.
        if (model.clinicCategoryId > 0) {
            model.columnType = 0;
        }
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/search/onCondition");

        commonModel.put("channelType", 2);
        commonModel.put("pageSize", 40);
        // The zero-based page is sent plus one here; searchGoodsByConditionRaw is otherwise
        // identical but sends the page unchanged.
        commonModel.put("pageNumber", page + 1);

        commonModel.put("columnType", model.columnType);
        commonModel.put("searchType", model.searchType);
        commonModel.put("keyWords", model.keyWords);
        commonModel.put("sortType", model.sortType);
        commonModel.put("sortOrder", model.sortOrder);

        commonModel.put("brandId", model.brandId);
        commonModel.put("manufacturer", model.manufacturer);
        commonModel.put("preferential", model.preferential);

        commonModel.put("specification", model.specification);
        commonModel.put("dosageForm", model.dosageForm);

        commonModel.put("containEphedra", model.containEphedra);
        // These two ids are included when zero or greater and left out when negative. For example,
        // pharmaCategoryId -1 is omitted while 0 is sent.
        if (model.pharmaCategoryId >= 0) {
            commonModel.put("pharmaCategoryId", model.pharmaCategoryId);
        }
        if (model.newCategoryLabelId >= 0) {
            commonModel.put("newCategoryLabelId", model.newCategoryLabelId);
        }
        commonModel.put("specialSale", model.specialSale);
        commonModel.put("label", model.label);
        commonModel.put("chineseHerb", model.chineseHerb);
        commonModel.put("categoryLabel", model.categoryLabel);

        // customizedLabel and clinicCategoryId are included only when strictly positive, so 0 is
        // omitted here, unlike the category ids above.
        if (model.customizedLabel > 0) {
            commonModel.put("customizedLabel", model.customizedLabel);
        }
        if (model.clinicCategoryId > 0) {
            commonModel.put("clinicCategoryId", model.clinicCategoryId);
        }
        return commonModel;
    }


    /**
     * 搜索商品，页码原样提交
     */
    public static RequestModel searchGoodsByConditionRaw(int page, GoodsWords model) {
        // Applies the same mutation of the caller's columnType as searchGoodsByCondition.
        if (model.clinicCategoryId > 0) {
            model.columnType = 0;
        }
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/search/onCondition");

        commonModel.put("channelType", 2);
        commonModel.put("pageSize", 40);
        // The page is sent unchanged, the only difference from searchGoodsByCondition.
        commonModel.put("pageNumber", page);

        commonModel.put("columnType", model.columnType);
        commonModel.put("searchType", model.searchType);
        commonModel.put("keyWords", model.keyWords);
        commonModel.put("sortType", model.sortType);
        commonModel.put("sortOrder", model.sortOrder);

        commonModel.put("brandId", model.brandId);
        commonModel.put("manufacturer", model.manufacturer);
        commonModel.put("preferential", model.preferential);

        commonModel.put("specification", model.specification);
        commonModel.put("dosageForm", model.dosageForm);

        commonModel.put("containEphedra", model.containEphedra);
        if (model.pharmaCategoryId >= 0) {
            commonModel.put("pharmaCategoryId", model.pharmaCategoryId);
        }
        if (model.newCategoryLabelId >= 0) {
            commonModel.put("newCategoryLabelId", model.newCategoryLabelId);
        }
        commonModel.put("specialSale", model.specialSale);
        commonModel.put("label", model.label);
        commonModel.put("chineseHerb", model.chineseHerb);
        commonModel.put("categoryLabel", model.categoryLabel);
        if (model.customizedLabel > 0) {
            commonModel.put("customizedLabel", model.customizedLabel);
        }
        if (model.clinicCategoryId > 0) {
            commonModel.put("clinicCategoryId", model.clinicCategoryId);
        }
        return commonModel;
    }

    /**
     * 搜索品牌
     */
    public static RequestModel searchBrands(String keyWords, int page) {
        // Sends the zero-based page plus one with a page size of 1000.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/brandArea/brandByCondition");
        model.put("keyWords", keyWords);
        model.put("pageNumber", page + 1);
        model.put("pageSize", 1000);
        return model;
    }

    /**
     * 热门搜索词
     */
    public static RequestModel getHotWords() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/search/hotWords");
        return model;
    }

    /**
     * 搜索关键字
     */
    public static RequestModel getSearchKeywords() {
        // Sends is_pc fixed at 0.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/getKeyword");
        model.put("is_pc", 0);
        return model;
    }


    /**
     * 筛选-生产厂家
     */
    public static RequestModel searchManufacturers(GoodsWords commonModel) {
        // Sends the same filter set as the goods search, but with no paging and no channelType.
        // customizedLabel is always sent, even when 0. The clinicCategoryId check and its
        // columnType override are not applied here.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/search/manufacturers");

        model.put("columnType", commonModel.columnType);
        model.put("searchType", commonModel.searchType);
        model.put("keyWords", commonModel.keyWords);
        model.put("sortType", commonModel.sortType);
        model.put("sortOrder", commonModel.sortOrder);

        model.put("brandId", commonModel.brandId);
        model.put("manufacturer", commonModel.manufacturer);
        model.put("preferential", commonModel.preferential);

        model.put("specification", commonModel.specification);
        model.put("dosageForm", commonModel.dosageForm);
        model.put("containEphedra", commonModel.containEphedra);
        if (commonModel.pharmaCategoryId >= 0) {
            model.put("pharmaCategoryId", commonModel.pharmaCategoryId);
        }
        if (commonModel.newCategoryLabelId >= 0) {
            model.put("newCategoryLabelId", commonModel.newCategoryLabelId);
        }
        model.put("specialSale", commonModel.specialSale);
        model.put("label", commonModel.label);
        model.put("chineseHerb", commonModel.chineseHerb);
        model.put("categoryLabel", commonModel.categoryLabel);
        model.put("customizedLabel", commonModel.customizedLabel);
        return model;
    }

    /**
     * 筛选-剂型
     */
    public static RequestModel searchDosageForms(GoodsWords model) {
        // Same filters as searchManufacturers plus channelType 2, with customizedLabel always sent
        // and no paging.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/goods/search/dosageForm");

        commonModel.put("channelType", 2);
        commonModel.put("columnType", model.columnType);
        commonModel.put("searchType", model.searchType);
        commonModel.put("keyWords", model.keyWords);
        commonModel.put("sortType", model.sortType);
        commonModel.put("sortOrder", model.sortOrder);

        commonModel.put("brandId", model.brandId);
        commonModel.put("manufacturer", model.manufacturer);
        commonModel.put("preferential", model.preferential);

        commonModel.put("specification", model.specification);
        commonModel.put("dosageForm", model.dosageForm);
        commonModel.put("containEphedra", model.containEphedra);
        if (model.pharmaCategoryId >= 0) {
            commonModel.put("pharmaCategoryId", model.pharmaCategoryId);
        }
        if (model.newCategoryLabelId >= 0) {
            commonModel.put("newCategoryLabelId", model.newCategoryLabelId);
        }
        commonModel.put("specialSale", model.specialSale);
        commonModel.put("label", model.label);
        commonModel.put("chineseHerb", model.chineseHerb);
        commonModel.put("categoryLabel", model.categoryLabel);
        commonModel.put("customizedLabel", model.customizedLabel);
        return commonModel;
    }

    /**
     * 筛选-规格
     */
    public static RequestModel getSpecifications() {
        // Takes no input and always sends channelType 1 and columnType 0.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/search/specification");
        model.put("channelType", 1);
        model.put("columnType", 0);
        return model;
    }

    /**
     * 获取广告的接口
     */
    public static RequestModel getAdsByPage(String page) {
        // The page argument is the page name string, sent as pageName with clientType 1.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api//promotion/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", page);
        return model;
    }

    /**
     * 门诊页广告
     */
    public static RequestModel getClinicAds() {
        // Same request as getAdsByPage with the fixed page name "clinic".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "clinic");
        return model;
    }

    /**
     * 门诊菜单
     */
    public static RequestModel getClinicMenu() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/GoodsCate/clinicMenu");
        return model;
    }

    /**
     * 广告内容
     */
    public static RequestModel getAdContent(int adId) {
        // Fetches a single ad's content by its id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/ad/adContent");
        model.put("adId", adId);
        return model;
    }

    /**
     * 搜索关键字提示
     *
     * @param type 搜索类型
     * @param word 搜索框字符串
     * @return 通用请求模型
     */
    public static RequestModel searchSuggest(int type, String word) {
        // Types 0, 1 and 2 each get their own tag, passed with 600L, so suggestions for different
        // search types do not share a key. Any other type sets no tag, but is still sent as
        // searchType.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        if (type == 0) {
            model.setTag("huntHint0", 600L);
        } else if (type == 1) {
            model.setTag("huntHint1", 600L);
        } else if (type == 2) {
            model.setTag("huntHint2", 600L);
        }
        model.setUrl("https://www.shop.example/api/goods/search/suggest");
        model.put("channelType", 2);
        model.put("searchType", type);
        model.put("keyWords", word);
        return model;
    }


    /**
     * 促销页广告
     *
     * @return 通用请求模型
     */
    public static RequestModel getPromotionalAds() {
        // Uses the goods/ad/byPage path, not promotion/ad/byPage, with the fixed page name
        // "promotional".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "promotional");
        return model;
    }

    /**
     * 详情页广告
     *
     * @return 通用请求模型
     */
    public static RequestModel getDetailAds(int id) {
        // Same path as getPromotionalAds, with the fixed page name "detail".
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/ad/byPage");
        model.put("clientType", 1);
        model.put("pageName", "detail");
        return model;
    }

    /**
     * 新人专享商品
     *
     * @return 通用请求模型
     */
    public static RequestModel getNewPersonGoods() {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/goodsInfo/newPersonList");
        return model;
    }

    /**
     * 活动商品
     *
     * @return 通用请求模型
     */
    public static RequestModel getActivityGoods(int type) {
        // Posts the activity type as its only parameter.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/activityGoodsList");
        model.put("type", type);
        return model;
    }

    /**
     * 记录商品浏览
     *
     * @return 通用请求模型
     */
    public static RequestModel logGoodsView(int goodsId) {
        // Logs a view of one goods item through a GET carrying goodsId.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/goods/viewDetailLog");
        model.put("goodsId", goodsId);
        return model;
    }

    /**
     * 上传图片
     *
     * @return 通用请求模型
     */
    public static RequestModel uploadPicture(File filePath) {
        // Puts the File object under "image[]" with upload type fixed at 4. uploadPictureWithType
        // lets the caller choose the type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/common/uploadPicture");
        model.put("image[]", filePath);
        model.put("type", 4);
        return model;
    }

    /**
     * 上传指定类型的图片
     *
     * @return 通用请求模型
     */
    public static RequestModel uploadPictureWithType(File filePath, int type) {
        // Same upload as uploadPicture, with the caller's type in place of the fixed 4.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/common/uploadPicture");
        model.put("image[]", filePath);
        model.put("type", type);
        return model;
    }


    /**
     * 商品列表
     *
     * @param page       页码
     * @param pageType   页面类型
     * @param columnType 栏目类型
     * @return 通用请求模型
     */
    public static RequestModel getGoodsList(int page, String pageType, int columnType) {
        // Sends the page raw at 40 per page, with the page type and column type as given and
        // keywords fixed to an empty literal.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/goods/goodsInfo/listGoods");
        model.put("pageSize", 40);
        model.put("pageNumber", page);
        model.put("columnType", columnType);
        model.put("pageType", pageType);
        model.put("keywords", "");
        return model;
    }

    /**
     * 拼团商品列表
     *
     * @param page    页码
     * @param id      活动 ID
     * @param keyword 关键字
     */
    public static RequestModel getGroupBuy(int page, int id, String keyword) {
        // Uses page and page_size keys; the page goes out unchanged at 30 per page.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://www.shop.example/api/promotion/groupPurchase/listGoodsNew");
        model.put("page", page);
        model.put("page_size", 30);
        model.put("id", id);
        model.put("keyword", keyword);
        return model;
    }

    /**
     * 参加拼团
     *
     * @param number 商品数量
     */
    public static RequestModel joinGroupBuy(int sale_id, double number) {
        // The sale_id argument is sent as group_purchase_goods_id, and the quantity double is sent
        // as is.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/promotion/groupPurchase/joinGroup");
        model.put("number", number);
        model.put("group_purchase_goods_id", sale_id);
        return model;
    }

    /**
     * Sends camelCase keys to the assets endpoint; bankNumber goes out as accountNumber and
     * holderName as accountName.
     */
    public static RequestModel cashWithdrawal(double amount, String bankName, String bankNumber, String holderName) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://www.shop.example/api/user/assets/withdrawCash");
        model.put("amount", amount);
        model.put("bankName", bankName);
        model.put("accountNumber", bankNumber);
        model.put("accountName", holderName);
        return model;
    }

    /**
     * 获取所有直播
     */
    public static RequestModel getLiveRoomList() {
        // Targets the separate live-streaming host and asks for page 1 with up to 1000 rows in one
        // request.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.stream.example/api/addons/live/live/list");
        model.put("page", 1);
        model.put("rows", 1000);
        return model;
    }

    /**
     * 查询直播间的商品列表
     */
    public static RequestModel getLiveGoodsList(String roomId) {
        // Sends the room id as liveRoomId to the live host.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.stream.example/api/addons/live/goods/list");
        model.put("liveRoomId", roomId);
        return model;
    }

    /**
     * 直播间推荐商品
     */
    public static RequestModel getLiveRecommendGoods(String roomId) {
        // Same room-id parameter as getLiveGoodsList, on the recommend path.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.stream.example/api/addons/live/goods/recommend");
        model.put("liveRoomId", roomId);
        return model;
    }

    /**
     * 直播间商品数量
     */
    public static RequestModel getLiveGoodsQuantity(String roomId, List<String> data) {
        // Posts the room id with the goods id list under goodsId.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.stream.example/api/addons/live/goods/quantity");
        model.put("liveRoomId", roomId);
        model.put("goodsId", data);
        return model;
    }

    /**
     * 添加直播间的商品到购物车
     */
    public static RequestModel addLiveGoodsToCart(String id, String roomId, String num, String goodsId, String number) {
        // All five arguments are strings. num is sent as quantity and number as number, so two
        // count-like keys go out side by side.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.stream.example/api/addons/live/goods/addCart");
        model.put("id", id);
        model.put("liveRoomId", roomId);
        model.put("quantity", num);
        model.put("goodsId", goodsId);
        model.put("number", number);
        return model;
    }

    /**
     * 录播列表
     */
    public static RequestModel getReplayList() {
        // Like getLiveRoomList, asks for page 1 with up to 1000 rows.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.stream.example/api/addons/live/replay/list");
        model.put("page", 1);
        model.put("rows", 1000);
        return model;
    }

    /**
     * 抢红包
     */
    public static RequestModel grabLiveRedPacket(String code, String id) {
        // The code argument is sent as live_packet_id and id as live_id.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.stream.example/api/addons/live/redPacket/grab");
        model.put("live_packet_id", code);
        model.put("live_id", id);
        return model;
    }

    /**
     * 抢红包雨
     */
    public static RequestModel grabRedRain(RedYuData data, String liveId) {
        // data and its redRain field are both dereferenced, so neither may be null. The rain's
        // count is sent as clicks, along with its packet id and type.
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.POST);
        model.setUrl("https://live.stream.example/api/addons/live/redRain/grab");
        model.put("live_packet_id", data.redRain.live_packet_id);
        model.put("live_id", liveId);
        model.put("type", data.redRain.type);
        model.put("clicks", data.redRain.count);
        return model;
    }

    /**
     * Sends the code argument as room_id to the live host.
     */
    public static RequestModel getLiveRoomInfo(String code) {
        CommonModel model = new CommonModel();
        model.setMethod(CommonModel.Method.GET);
        model.setUrl("https://live.stream.example/api/addons/live/live/info");
        model.put("room_id", code);
        return model;
    }

}
