/*
 * Holds one product's catalogue, price, promotion and order-limit data as a mutable, serializable
 * bean, and exposes part of it through IGood so other code can handle it without knowing the
 * concrete class. Most members are plain accessors over private fields that default to 0, false or
 * null until set. The IGood overrides derive display and quantity values: the per-piece count
 * falls back from piece to packages to 1, a negative maximum becomes a large cap, and the image is
 * the first list entry's thumbnail, which falls back to its watermark. Some IGood methods
 * duplicate ordinary getters and read the same fields, so one setter changes both results, and no
 * call order is needed.
 */
package com.ralvotro.ytt.bean.goods;

import android.text.TextUtils;

import com.ralvotro.ytt.bean.base.LadderPrice;
import com.ralvotro.ytt.bean.home_bean.GoodsZkBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements both IGood and Serializable, so an instance can be passed through code typed on IGood
 * and also written with Java serialization, provided the objects its fields refer to can be
 * serialized too.
 */
public class Goods implements IGood, Serializable{
    /**
     * id backs both getId and the IGood method getGoodsId, so the two always agree.
     */
    private int id;
    private int category;
    private int cartBasketType;
    private int brandId;
    private String manufacturerShortName;
    /**
     * name has a setter in the accessor block, but its getter is the IGood override getName
     * further down.
     */
    private String name;
    private String licenseNumber;
    private String marketingAuthorizationHolder;
    private String specification;
    private String dosageForm;
    private String unit;
    private String brandName;
    private String logo;
    private String origin;
    private String description;
    private String manufacturerName;
    /**
     * retailPrice and couponPrice are boxed Double, so unlike the double price fields they start
     * as null and their getters return null, not 0, when unset; unboxing them into a double would
     * then throw NullPointerException.
     */
    private Double retailPrice;
    private Double couponPrice;//券后价
    private double couponDiscount;//优惠券面值
    private double couponDiscountPercent;//优惠券折扣面值
    private String couponMsg;
    private double giftPrice;
    private double promotionPrice;
    private double promotionMaximum;
    private double promotionMaximumNew;
    private String promotionPreTime;
    /**
     * sellingPrice is kept as text, not a number, and getBuyPrice hands it out as text, so any
     * arithmetic on it needs parsing first.
     */
    private String sellingPrice;
    private int relationId;
    private int goodsStatus;
    /**
     * goodsLabel, goodsTag and label are three separate string lists; none is derived from or kept
     * in step with the others.
     */
    private List<String> goodsLabel;//药品标签
    private List<String> goodsTag;
    private int fixed_buy;
    private String single_reduce_info;
    private int can_change_price;
    /**
     * minimum and maximum feed getMinNum, getMaxNum and getBuyMax; they are doubles, so limits
     * need not be whole numbers.
     */
    private double minimum;//最小起订量
    private double maximum;//最大起订量
    /**
     * Images in list order; only the first entry is read by getImg.
     */
    private List<Img> list;
    private int expired_activity_id;//过期活动
    private int is_zbz;//是否可以整包装
    private int favoriteStatus;
    private double salesman_price;

    public void setIs_zbz(int is_zbz) {
        this.is_zbz = is_zbz;
    }

    private String combinationSaleStatus;
    /**
     * stepValue is returned by both stepValue() for IGood and getStepValue(), so the two always
     * give the same number.
     */
    private double stepValue;
    @Override
    public double stepValue(){
        return  stepValue;
    }

    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    private int hasVideo;

    public int getFixed_buy() {
        return fixed_buy;
    }

    public void setFixed_buy(int fixed_buy) {
        this.fixed_buy = fixed_buy;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getPromotionPreTime() {
        return promotionPreTime;
    }

    public void setPromotionPreTime(String promotionPreTime) {
        this.promotionPreTime = promotionPreTime;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public double getCouponDiscountPercent() {
        return couponDiscountPercent;
    }

    public void setCouponDiscountPercent(double couponDiscountPercent) {
        this.couponDiscountPercent = couponDiscountPercent;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Double retailPrice) {
        this.retailPrice = retailPrice;
    }

    private double franchisePrice;

    /**
     * packages and piece drive getMiddleNum and getPieceNum, where a zero or negative value is
     * replaced by a fallback rather than used.
     */
    private double packages;
    private double piece;
    /**
     * quantity is the value getStockNum reports; no check ties it to minimum or maximum.
     */
    private double quantity;
    /**
     * Both dates are kept as unparsed strings; expirationDate is the one getDateTime returns.
     */
    private String expirationDate;
    private String productionDate;

    public int getPt_people_number_actual() {
        return pt_people_number_actual;
    }

    public void setPt_people_number_actual(int pt_people_number_actual) {
        this.pt_people_number_actual = pt_people_number_actual;
    }

    public int getPt_maximum() {
        return pt_maximum;
    }

    public void setPt_maximum(int pt_maximum) {
        this.pt_maximum = pt_maximum;
    }

    public int getPt_minimum() {
        return pt_minimum;
    }

    public void setPt_minimum(int pt_minimum) {
        this.pt_minimum = pt_minimum;
    }

    public int getPt_people_number() {
        return pt_people_number;
    }

    public void setPt_people_number(int pt_people_number) {
        this.pt_people_number = pt_people_number;
    }

    public int getPt_buy_number_actual() {
        return pt_buy_number_actual;
    }

    public void setPt_buy_number_actual(int pt_buy_number_actual) {
        this.pt_buy_number_actual = pt_buy_number_actual;
    }

    /**
     * Plain counters with no relation enforced between them; each getter returns whatever was last
     * set, 0 by default.
     */
    private int ms_number;
    private int ms_quantity;
    private int pt_people_number;
    private int pt_people_number_actual;
    private int pt_maximum;
    private int pt_minimum;
    private int pt_buy_number_actual;

    private double ac_price;
    /**
     * ladanInfo and tieredPricingList are stored by reference and returned as set, null when never
     * set.
     */
    private GoodsZkBean ladanInfo;
    private List<LadderPrice> tieredPricingList;
    public int getExpired_activity_id() {
        return expired_activity_id;
    }

    public void setExpired_activity_id(int expired_activity_id) {
        this.expired_activity_id = expired_activity_id;
    }

    public double getPiece() {
        return piece;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public double getPackages() {
        return packages;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }
    public String getProductionDate() {
        return productionDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }
    public double getInitializeMinimum() {
        return initializeMinimum;
    }

    public void setInitializeMinimum(double initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    /**
     * initializeMinimum is separate from minimum: getMinNum reads only minimum, so changing this
     * field leaves the IGood minimum unchanged.
     */
    private double initializeMinimum;

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    private List<String> label;
    private String giftRule;
    private String combinationSaleDescription;
    private String giftDesc;
    /**
     * priceEnable backs IGood.isPriceEnable and is false for a new instance until set.
     */
    private boolean priceEnable;
    private String combinationSaleName;

    public int getPt_quantity_virtual() {
        return pt_quantity_virtual;
    }

    public void setPt_quantity_virtual(int pt_quantity_virtual) {
        this.pt_quantity_virtual = pt_quantity_virtual;
    }

    public int getPt_people_number_virtual() {
        return pt_people_number_virtual;
    }

    public void setPt_people_number_virtual(int pt_people_number_virtual) {
        this.pt_people_number_virtual = pt_people_number_virtual;
    }

    private int pt_quantity_virtual;
    private int pt_people_number_virtual;

    public int getItemSize() {
        return itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    private int itemSize;

    public double getAc_price() {
        return ac_price;
    }

    public void setAc_price(double ac_price) {
        this.ac_price = ac_price;
    }

    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public GoodsZkBean getLadanInfo() {
        return ladanInfo;
    }

    public void setLadanInfo(GoodsZkBean ladanInfo) {
        this.ladanInfo = ladanInfo;
    }

    public int getMs_quantity() {
        return ms_quantity;
    }

    public void setMs_quantity(int ms_quantity) {
        this.ms_quantity = ms_quantity;
    }

    public int getMs_number() {
        return ms_number;
    }

    public void setMs_number(int ms_number) {
        this.ms_number = ms_number;
    }


    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public String getCombinationSaleDescription() {
        return combinationSaleDescription;
    }

    public void setCombinationSaleDescription(String combinationSaleDescription) {
        this.combinationSaleDescription = combinationSaleDescription;
    }

    public String getCombinationSaleName() {
        return combinationSaleName;
    }

    public void setCombinationSaleName(String combinationSaleName) {
        this.combinationSaleName = combinationSaleName;
    }

    public String getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(String giftDesc) {
        this.giftDesc = giftDesc;
    }

    public String getFullCombinationId() {
        return fullCombinationId;
    }

    public void setFullCombinationId(String fullCombinationId) {
        this.fullCombinationId = fullCombinationId;
    }

    private String fullCombinationId;

    public String getCombinationSaleStatus() {
        return combinationSaleStatus;
    }

    public void setCombinationSaleStatus(String combinationSaleStatus) {
        this.combinationSaleStatus = combinationSaleStatus;
    }

    public int getCombinationSaleId() {
        return combinationSaleId;
    }

    public void setCombinationSaleId(int combinationSaleId) {
        this.combinationSaleId = combinationSaleId;
    }

    private int combinationSaleId;

    public int getAc_type() {
        return ac_type;
    }

    public void setAc_type(int ac_type) {
        this.ac_type = ac_type;
    }

    private int ac_type;

    public String getGiftRule() {
        return giftRule;
    }

    public void setGiftRule(String giftRule) {
        this.giftRule = giftRule;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }


    public List<Img> getList() {
        return list;
    }

    public void setList(List<Img> list) {
        this.list = list;
    }

    public int getInVogueQuantity() {
        return inVogueQuantity;
    }

    public void setInVogueQuantity(int inVogueQuantity) {
        this.inVogueQuantity = inVogueQuantity;
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public String getInVogueDesc() {
        return inVogueDesc;
    }

    public void setInVogueDesc(String inVogueDesc) {
        this.inVogueDesc = inVogueDesc;
    }

    private int inVogueQuantity;
    private int inVogueCoin;
    private String inVogueDesc;
    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }
    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }
    public List<String> getGoodsLabel() {
        return goodsLabel;
    }
    public void setGoodsLabel(List<String> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public String getAfter_discount_price() {
        return after_discount_price;
    }

    public void setAfter_discount_price(String after_discount_price) {
        this.after_discount_price = after_discount_price;
    }

    /**
     * after_discount_price is text, like sellingPrice, and is never computed from the coupon or
     * promotion fields.
     */
    private String after_discount_price;

    public String getSingle_reduce_info() {
        return single_reduce_info;
    }

    public void setSingle_reduce_info(String single_reduce_info) {
        this.single_reduce_info = single_reduce_info;
    }

    public List<String> getGoodsTag() {
        return goodsTag;
    }

    public void setGoodsTag(List<String> goodsTag) {
        this.goodsTag = goodsTag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public double getPromotionMaximum() {
        return promotionMaximum;
    }

    public void setPromotionMaximum(double promotionMaximum) {
        this.promotionMaximum = promotionMaximum;
    }

    public double getPromotionMaximumNew() {
        return promotionMaximumNew;
    }

    public void setPromotionMaximumNew(double promotionMaximumNew) {
        this.promotionMaximumNew = promotionMaximumNew;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public int getCan_change_price() {
        return can_change_price;
    }

    public void setCan_change_price(int can_change_price) {
        this.can_change_price = can_change_price;
    }

    public double getFranchisePrice() {
        return franchisePrice;
    }

    public void setFranchisePrice(double franchisePrice) {
        this.franchisePrice = franchisePrice;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public double getSalesman_price() {
        return salesman_price;
    }

    public void setSalesman_price(double salesman_price) {
        this.salesman_price = salesman_price;
    }


    @Override
    public String getBuyPrice() {
        // Concatenation with an empty string returns the stored text: "12.50" comes back as
        // "12.50", and a null sellingPrice becomes the text "null" instead of throwing.
        return sellingPrice+"";
    }

    @Override
    public double getPieceNum() {
        // Uses piece when it is positive, otherwise the pack size from getMiddleNum: piece 5 gives
        // 5; piece 0 with packages 10 gives 10; piece 0 with packages 0 gives 1.
        return piece<=0?getMiddleNum():piece;
    }

    @Override
    public double getBuyMax() {
        // Returns maximum unchanged, so a negative value comes through as is; getMaxNum is the
        // variant that maps negatives to a large cap.
        return maximum;
    }

    // A negative maximum is treated as no limit.
    @Override
    public double getMaxNum() {
        // Zero is not negative, so maximum 0 returns 0; maximum -1 returns 9999999.0 and maximum
        // 50 returns 50.
        return maximum<0?9999999.0:maximum;
    }

    @Override
    public double getMinNum() {
        // No floor is applied here, so a negative or zero minimum passes straight through to IGood
        // callers.
        return minimum;
    }

    @Override
    public double getMiddleNum() {
        // A non-positive packages value is replaced by 1, so the result is never zero: packages 12
        // gives 12, while 0 or -3 gives 1.
        return packages<=0?1:packages;
    }

    @Override
    public double getStockNum() {
        return quantity;
    }

    @Override
    public int Restriction() {
        // Reads the same field as getRestriction, under the capitalized name IGood declares.
        return restriction;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    /**
     * Serializable image entry nested in Goods; each getter falls back to the other field when its
     * own is null or empty, so setting only one of the two makes both getters return it.
     */
    public static class Img implements Serializable {
        private String thumbnail;

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        private String watermark;

        public String getThumbnail() {
            // TextUtils.isEmpty treats null and "" alike: thumbnail "" with watermark "w.png"
            // returns "w.png", and when both are empty the stored watermark is returned, which may
            // be null.
            if(TextUtils.isEmpty(thumbnail)) return watermark;
            else return thumbnail;
        }

        public String getWatermark() {
            // Mirror of getThumbnail: an empty watermark yields thumbnail, which may itself be
            // null or empty.
            if(TextUtils.isEmpty(watermark)) return thumbnail;
            else return watermark;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }

    }
    @Override
    public String getDateTime() {
        // The date IGood exposes is the expiration date, not productionDate.
        return expirationDate;
    }

    @Override
    public String getImg() {
        // Returns "" when list is null or has no entries, otherwise the first image's
        // getThumbnail, which already falls back to its watermark.
        return (list==null||list.size()<=0)?"":list.get(0).getThumbnail();
    }

    @Override
    public int getGoodsId() {
        return id;
    }
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getManufacturerName() {
        return  manufacturerName;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public int getCartBasketType() {
        // cartBasketType has only a setter in the accessor block; this override is its sole
        // getter.
        return cartBasketType;
    }

    @Override
    public int getIs_zbz() {
        return is_zbz;
    }

    /**
     * Declared last but used earlier, which Java allows; it backs both Restriction() and
     * getRestriction() and is 0 until set.
     */
    private int restriction;
}
