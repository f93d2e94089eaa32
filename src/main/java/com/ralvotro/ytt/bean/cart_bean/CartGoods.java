/*
 * Holds one goods line in the shopping cart, with private fields reached through getters and
 * setters, and implements IGood for stock, limits, pack sizes and names. Several IGood reads are
 * derived rather than stored. Pack sizes fall back to defaults when not positive, and the purchase
 * limit treats a negative restrictBuyNumber as unlimited. getBuyMax, getCartBasketType and
 * getBuyPrice return constants. Tiered pricing works from goodsLadders: getNumPrice sorts the
 * tiers once into orderLadders and picks the price for a quantity, and getNewBasketType reports
 * type 4 once any tier threshold is reached. Gift status is read from the labels in goodsLabels.
 */
package com.ralvotro.ytt.bean.cart_bean;

import com.ralvotro.ytt.bean.base.LadderPrice;
import com.ralvotro.ytt.bean.goods.IGood;
import com.ralvotro.ytt.bean.goods.PlaceGoods;
import com.ralvotro.ytt.bean.home_bean.GoodsZkBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartGoods extends BaseBean implements IGood {

    private int cartGoodsId;
    /**
     * Goods id; getGoodsId returns this field.
     */
    private int id;
    private String thumbnail;
    private String name;
    private String manufacturerName;
    private String specification;
    private String unit;
    private String expirationDate;
    private double cartNumber; //购物车数量
    /**
     * Pending quantity; -1 means none is set, and getCartTempNumber then falls back to cartNumber.
     */
    private double cartTempNumber = -1;
    private VogueRule vogueRule;
    private double discountPrice;//价格
    /**
     * Base price that getNumPrice returns when there are no tiers or the quantity is below every
     * tier threshold.
     */
    private double price; //决戟 和  阶梯
    private int fixed_buy;
    private int isDisplayPreviewPrice;

    private int isUpdateNumber;//OrderItemVO.is_update_number 为1时，手动修改数量弹窗提示：待付款订单包含此商品,请取消后再修改
    private int is_zbz;//是否为政策帮扶商品 1 是 2 否
    private double stepValue;//采购步进值(兼容旧版本,算作中包)
    private double quantity;//库存数量
    private double minimum;//最小购买量
    private double restrictBuyNumber;//限购数量 -1表示不限购
    private double originalPrice;//"original_price": "2.25",
    private int restriction; // 1:满减 2:多买多惠
    private String marketingAuthorizationHolder;//上市许可持有人
    private String productionDate;//生产批号
    private String tag;//零售价提示
    private double packages;//采购级中包
    private double piece;
    private GoodsZkBean ladanInfo;//增加电商省内外标签
    private int selection;
    private boolean priceEnable;


    /*
购物车  控制拼团
拼团商品  0 不是拼团商品 > 0 是拼团商品
 */
    private int group_purchase_sale_id;

    public int getGroup_purchase_sale_id() {
        return group_purchase_sale_id;
    }

    public void setGroup_purchase_sale_id(int group_purchase_sale_id) {
        this.group_purchase_sale_id = group_purchase_sale_id;
    }

    public GoodsZkBean getLadanInfo() {
        return ladanInfo;
    }

    public void setLadanInfo(GoodsZkBean ladanInfo) {
        this.ladanInfo = ladanInfo;
    }

    public double getPackages() {
        return packages;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    public double getPiece() {
        return piece;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    @Override
    public int getIs_zbz() {
        return is_zbz;
    }

    public void setIs_zbz(int is_zbz) {
        this.is_zbz = is_zbz;
    }

    @Override
    public String getDateTime() {
        // The IGood date is the expiration date, the same value getExpirationDate returns.
        return expirationDate;
    }

    public int getIsDisplayPreviewPrice() {
        return isDisplayPreviewPrice;
    }

    public void setIsDisplayPreviewPrice(int isDisplayPreviewPrice) {
        this.isDisplayPreviewPrice = isDisplayPreviewPrice;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public void setCartGoodsId(int cartGoodsId) {
        this.cartGoodsId = cartGoodsId;
    }

    public void setCartNumber(double cartNumber) {
        this.cartNumber = cartNumber;
    }

    public void setCartTempNumber(double cartTempNumber) {
        this.cartTempNumber = cartTempNumber;
    }

    public double getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public void setRestrictBuyNumber(double restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    private int packId;

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    /**
     * Read by isGiftGoods, where any label of type 4 marks the goods as a gift.
     */
    private List<GoodsLabelsBean> goodsLabels;
    private List<PlaceGoods.GiftGoods> giftGoodsViews;//赠品
    private List<MultiPrice> multiPrice;//多包

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    private String fullCombinationId;//组合标志

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }

    public void setMultiPrice(List<MultiPrice> multiPrice) {
        this.multiPrice = multiPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getAfter_coupon_price() {
        return after_coupon_price;
    }

    public void setAfter_coupon_price(String after_coupon_price) {
        this.after_coupon_price = after_coupon_price;
    }

    private String after_coupon_price;

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    private boolean couponEnabled;//优惠券优惠     true 表示 使用优惠券     false 表示 正常
    /**
     * Cache filled by the first getNumPrice call that has tiers; after the in-place sort it is the
     * goodsLadders list itself, not a copy, and later calls reuse it.
     */
    private List<LadderPrice> orderLadders;
    private String basketId;

    public String getBasketId() {
        return basketId;
    }

    public void setBasketId(String basketId) {
        this.basketId = basketId;
    }

    public int getBasketStatus() {
        return basketStatus;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    private int basketStatus;

    public VogueRule getVogueRule() {
        return vogueRule;
    }

    public void setVogueRule(VogueRule vogueRule) {
        this.vogueRule = vogueRule;
    }

    /**
     * Stored type returned by getBasketType, and by getNewBasketType when no tier applies;
     * getCartBasketType does not read it.
     */
    private int basketType;

    private List<LadderPrice> goodsLadders;//阶梯
    private double previewPrice;//批发价

    private boolean checked;

    private List<String> goodsTag;

    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    @Override
    public double stepValue() {
        // IGood view of stepValue, the same value as getStepValue.
        return stepValue;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public List<PlaceGoods.GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public void setGiftGoodsViews(List<PlaceGoods.GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    public double getCartTempNumber() {
        // With cartTempNumber left at -1 and cartNumber 5 the result is 5; after
        // setCartTempNumber(8) it is 8, and a value of 0 is returned as 0.
        return cartTempNumber < 0 ? cartNumber : cartTempNumber;
    }

    /**
     * Raw stored count, without the pending-value fallback that getCartTempNumber applies.
     */
    public double getCartNumber() {
        return cartNumber;
    }

    @Override
    public int Restriction() {
        return restriction;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    /**
     * With a null list the result is false. With a non-empty list it is true only if some label
     * has type 4. With an empty list the result is also false.
     */
    public boolean isGiftGoods() {
        if (goodsLabels == null) {
            return false;
        }
        // Reached only with a non-null list, so this check handles the empty case alone.
        if (CollectionUtils.isEmpty(goodsLabels)) {
            return false;
        } else {
            for (GoodsLabelsBean goodsLable : goodsLabels) {
                // Returns at the first type-4 label; labels of other types are skipped.
                if (goodsLable.type == 4) {
                    return true;
                }
            }

        }
        return false;
    }

    public List<String> getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(List<String> goodsTag) {
        this.goodsTag = goodsTag;
    }

    /**
     * Label attached to goods; isGiftGoods checks its type for the value 4.
     */
    public static class GoodsLabelsBean {
        /**
         * goodsId : 606879
         * id : 1
         * type : 1
         */

        private int goodsId;
        private int id;
        private int type;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Override
    public double getStockNum() {
        // Stock for IGood is the quantity field, also available through getQuantity.
        return quantity;
    }

    public int getCartGoodsId() {
        return cartGoodsId;
    }

    @Override
    public int getGoodsId() {
        // Returns the id field, not cartGoodsId.
        return getId();
    }

    @Override
    public String getImg() {
        return getThumbnail();
    }

    @Override
    public double getMiddleNum() {
        // A zero or negative packages value reads as 1; for example packages 0 gives 1 and
        // packages 10 gives 10.
        return (packages <= 0) ? 1 : packages;
    }

    @Override
    public double getPieceNum() {
        // A non-positive piece falls back to getMiddleNum: piece 0 with packages 0 gives 1, and
        // piece 0 with packages 6 gives 6.
        return piece <= 0 ? getMiddleNum() : piece;
    }


    @Override
    public double getBuyMax() {
        // Always 0, whatever the stored limits; the limit from restrictBuyNumber is read through
        // getMaxNum instead.
        return 0;
    }

    @Override
    public double getMaxNum() {
        // A negative restrictBuyNumber, such as -1, means no limit and becomes 9999999; 0 and
        // positive values pass through unchanged.
        return restrictBuyNumber < 0 ? 9999999 : restrictBuyNumber;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public int getCartBasketType() {
        // Constant 1 for cart goods, independent of the basketType field.
        return 1;
    }

    @Override
    public String getBuyPrice() {
        // Always the empty string for cart goods, unlike the stored price fields.
        return "";
    }

    /**
     * Nested rule data held in vogueRule: an id, a coin amount, a message, an integer quantity and
     * a unit.
     */
    public static class VogueRule {
        private int id;
        private int inVogueCoin;
        private String msg;
        private int quantity;
        private String unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Returns the unit price for buying num units. Without tiers the base price is returned.
     * Otherwise the tiers are sorted once by ascending quantity and scanned from the largest
     * threshold down, so the first threshold not above num wins. Example: tiers 10→5.0 and 50→4.5
     * with base price 6.0 give 6.0 for num 5, 5.0 for num 30 and 4.5 for num 60.
     */
    public double getNumPrice(double num) {
        // A null or empty tier list means flat pricing at the base price.
        if (goodsLadders == null || goodsLadders.size() < 1) {
            return price;
        }
        // Sorting happens only on the first call with tiers; later calls reuse the cached order.
        if (orderLadders == null) {
            orderLadders = getOrderLadder(goodsLadders);
        }

        // Walks from the highest threshold down: with thresholds 10 and 50 and num 30, the
        // threshold 50 fails and 10 matches.
        for (int i = orderLadders.size() - 1; i >= 0; i--) {
            if (num >= orderLadders.get(i).getQuantity()) {
                return orderLadders.get(i).getPrice();
            }
        }
        // Reached when num is below the smallest threshold.
        return price;
    }

    /**
     * Returns 4 when num reaches any tier threshold, otherwise the stored basketType. Because any
     * match returns 4, the scan order does not change the result: tiers 10 and 50 give 4 for num
     * 12 and basketType for num 3.
     */
    public int getNewBasketType(double num) {
        if (goodsLadders == null || goodsLadders.size() < 1) {
            return basketType;
        }
        for (int i = goodsLadders.size() - 1; i >= 0; i--) {
            // Compares only against each tier's threshold; the tier price is not used here.
            if (num >= goodsLadders.get(i).getQuantity()) {
                return 4;
            }
        }
        return basketType;
    }

    /**
     * Sorts the given list in place by ascending tier quantity and returns that same list, so the
     * caller's list is reordered too. A null list would make Collections.sort throw
     * NullPointerException, but getNumPrice only passes a non-null list.
     */
    public List<LadderPrice> getOrderLadder(List<LadderPrice> ladder) {

        Collections.sort(ladder, new Comparator<LadderPrice>() {
            @Override
            public int compare(LadderPrice o1, LadderPrice o2) {
                // The result is negative when o1 has the smaller quantity, so smaller thresholds
                // come first.
                return o1.getQuantity() - o2.getQuantity();
            }
        });

        return ladder;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<LadderPrice> getGoodsLadders() {
        return goodsLadders;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
    }

    public double getPreviewPrice() {
        return previewPrice;
    }

    public void setPreviewPrice(double previewPrice) {
        this.previewPrice = previewPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
