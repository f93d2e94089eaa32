/*
 * Models a combination sale together with the goods it includes. RelationDetail holds one
 * CombinationSaleInfoBean and a list of GoodsListBean, and each GoodsListBean holds a list of
 * ListBean image entries. Field names follow the keys in the sample comments. Every setter is a
 * plain assignment with no checks. GoodsListBean also implements IGood, and its overriding methods
 * are where raw values get reshaped: a negative maximum becomes 9999999, a nonpositive package or
 * piece count falls back to another value, the image comes from the first list entry, and the
 * selling price comes back as a string.
 */
package com.ralvotro.ytt.bean.common;

import com.ralvotro.ytt.bean.goods.IGood;

import java.util.List;

/**
 * Both fields stay null until their setters run. The getters hand back the stored references, so a
 * caller that edits the returned goods list edits this object's list directly.
 */
public class RelationDetail {
    /**
     * combinationSaleInfo : {"appAdvertisementPictureUrl":"","appCoverPictureUrl":"","description":"","endDate":0,"id":0,"name":"","startDate":0,"status":0,"systemCurrentTime":0,"type":0,"webAdvertisementPictureUrl":"","webCoverPictureUrl":""}
     * goodsList : [{"activityPrice":0,"akangGoodsId":0,"articleNumber":"","brandId":0,"brandName":"","cartBasketType":0,"category":0,"chineseHerb":0,"couponDiscount":0,"couponDiscountPercent":0,"couponPrice":0,"dosageForm":"","expirationDate":"","favoriteStatus":0,"gift":0,"giftDesc":"","giftPrice":0,"goodsLabel":[0],"hasVideo":0,"id":0,"inVogueCoin":0,"inVogueDesc":"","inVogueQuantity":0,"initializeMinimum":0,"initializeSellingPrice":0,"label":[0],"licenseNumber":"","list":[{"original":"","relationId":0,"thumbnail":"","type":0,"watermark":""}],"manufacturerName":"","manufacturerShortName":"","marketPrice":0,"marketingAuthorizationHolder":"","maximum":0,"minimum":0,"name":"","normalGoodsStatus":0,"packages":0,"piece":0,"pinyin":"","relationId":0,"restriction":0,"retailPrice":0,"sellingPrice":"","serialNumber":"","specialSaleGoodsStatus":0,"specification":"","stepValue":0,"tieredPricingList":[],"type":"","unit":""}]
     */

    private CombinationSaleInfoBean       combinationSaleInfo;
    /**
     * Each element is a GoodsListBean and so can be passed wherever an IGood is expected. The list
     * may be null if it was never set, and callers must check for that before iterating.
     */
    private List<GoodsListBean> goodsList;

    public CombinationSaleInfoBean getCombinationSaleInfo() {
        return combinationSaleInfo;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setCombinationSaleInfo(CombinationSaleInfoBean combinationSaleInfo) {
        this.combinationSaleInfo = combinationSaleInfo;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * A plain holder for the sale's own data, with no derived getters. Numeric fields default to 0
     * and strings to null when nothing assigns them, and every getter returns the field unchanged.
     */
    public static class CombinationSaleInfoBean {
        /**
         * appAdvertisementPictureUrl :
         * appCoverPictureUrl :
         * description :
         * endDate : 0
         * id : 0
         * name :
         * startDate : 0
         * status : 0
         * systemCurrentTime : 0
         * type : 0
         * webAdvertisementPictureUrl :
         * webCoverPictureUrl :
         */

        private String appAdvertisementPictureUrl;
        private String appCoverPictureUrl;
        private String description;
        /**
         * The three time values are kept as long so that values beyond int range still fit.
         * Nothing in this class compares startDate, endDate and systemCurrentTime, so any check on
         * whether the sale is running must be done by the caller from these raw values.
         */
        private long   endDate;
        private int    id;
        private String name;
        private long   startDate;
        /**
         * status and type are raw int codes. This class neither maps nor checks their values, so
         * an unexpected code passes straight through to the caller.
         */
        private int    status;
        private long   systemCurrentTime;
        private int    type;
        private String webAdvertisementPictureUrl;
        private String webCoverPictureUrl;

        public String getAppAdvertisementPictureUrl() {
            return appAdvertisementPictureUrl;
        }

        public String getAppCoverPictureUrl() {
            return appCoverPictureUrl;
        }

        public String getDescription() {
            return description;
        }

        public long getEndDate() {
            return endDate;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getStartDate() {
            return startDate;
        }

        public int getStatus() {
            return status;
        }

        public long getSystemCurrentTime() {
            return systemCurrentTime;
        }

        public int getType() {
            return type;
        }

        public String getWebAdvertisementPictureUrl() {
            return webAdvertisementPictureUrl;
        }

        public String getWebCoverPictureUrl() {
            return webCoverPictureUrl;
        }

        public void setAppAdvertisementPictureUrl(String appAdvertisementPictureUrl) {
            this.appAdvertisementPictureUrl = appAdvertisementPictureUrl;
        }

        public void setAppCoverPictureUrl(String appCoverPictureUrl) {
            this.appCoverPictureUrl = appCoverPictureUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSystemCurrentTime(long systemCurrentTime) {
            this.systemCurrentTime = systemCurrentTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWebAdvertisementPictureUrl(String webAdvertisementPictureUrl) {
            this.webAdvertisementPictureUrl = webAdvertisementPictureUrl;
        }

        public void setWebCoverPictureUrl(String webCoverPictureUrl) {
            this.webCoverPictureUrl = webCoverPictureUrl;
        }
    }

    public static class GoodsListBean implements IGood{
        public List<Integer> getLabel() {
            return label;
        }

        public void setLabel(List<Integer> label) {
            this.label = label;
        }

        /**
         * label and goodsLabel are separate List<Integer> fields with separate accessors, and both
         * keys appear in the sample. Writing one does not change the other, and either can be
         * null.
         */
        private List<Integer>      label;
        /**
         * activityPrice : 0
         * akangGoodsId : 0
         * articleNumber :
         * brandId : 0
         * brandName :
         * cartBasketType : 0
         * category : 0
         * chineseHerb : 0
         * couponDiscount : 0
         * couponDiscountPercent : 0
         * couponPrice : 0
         * dosageForm :
         * expirationDate :
         * favoriteStatus : 0
         * gift : 0
         * giftDesc :
         * giftPrice : 0
         * goodsLabel : [0]
         * hasVideo : 0
         * id : 0
         * inVogueCoin : 0
         * inVogueDesc :
         * inVogueQuantity : 0
         * initializeMinimum : 0
         * initializeSellingPrice : 0
         * label : [0]
         * licenseNumber :
         * list : [{"original":"","relationId":0,"thumbnail":"","type":0,"watermark":""}]
         * manufacturerName :
         * manufacturerShortName :
         * marketPrice : 0
         * marketingAuthorizationHolder :
         * maximum : 0
         * minimum : 0
         * name :
         * normalGoodsStatus : 0
         * packages : 0
         * piece : 0
         * pinyin :
         * relationId : 0
         * restriction : 0
         * retailPrice : 0
         * sellingPrice :
         * serialNumber :
         * specialSaleGoodsStatus : 0
         * specification :
         * stepValue : 0
         * tieredPricingList : []
         * type :
         * unit :
         */

        private int         activityPrice;
        private int         akangGoodsId;
        private String               articleNumber;
        private int                  brandId;
        private String               brandName;
        private int                  cartBasketType;
        private int                  category;
        private int                  chineseHerb;
        private int                  couponDiscount;
        private int                  couponDiscountPercent;
        private int                  couponPrice;
        private String               dosageForm;
        private String               expirationDate;
        private int                  favoriteStatus;
        private int                  gift;
        private String               giftDesc;
        private int                  giftPrice;
        private int                  hasVideo;
        private int                  id;
        private int                  inVogueCoin;
        private String               inVogueDesc;
        private int                  inVogueQuantity;
        /**
         * From here, quantities and several prices are double, while activityPrice, couponPrice
         * and giftPrice are int and sellingPrice is a String. Code that combines prices has to
         * deal with all three representations.
         */
        private double               initializeMinimum;
        private double               initializeSellingPrice;
        private String               licenseNumber;
        private String               manufacturerName;
        private String               manufacturerShortName;
        private double               marketPrice;
        private String               marketingAuthorizationHolder;
        private double               maximum;
        private double               minimum;
        private String               name;
        private int                  normalGoodsStatus;
        private double               packages;
        private double               piece;
        private String               pinyin;
        private int                  relationId;
        private int                  restriction;
        private double               retailPrice;
        /**
         * Kept as a String, unlike retailPrice and marketPrice. getSellingPrice returns it as is,
         * while getBuyPrice goes through string concatenation.
         */
        private String               sellingPrice;
        private String               serialNumber;
        private int                  specialSaleGoodsStatus;
        private String               specification;
        private double               stepValue;
        /**
         * This type is a String, while ListBean.type and CombinationSaleInfoBean.type are int.
         * Code that compares types across these classes cannot reuse one representation.
         */
        private String               type;
        private String               unit;
        private List<Integer>        goodsLabel;
        /**
         * Image entries for this good. getImg reads only the thumbnail of the first element and
         * ignores the rest.
         */
        private List<ListBean>       list;
        /**
         * The element type is a wildcard, so callers reading entries get Object and must cast
         * them. The sample shows the list as empty.
         */
        private List<?>              tieredPricingList;
        /**
         * is_zbz is not among the sample keys. It defaults to 0 until setIs_zbz runs, and IGood
         * reads it through getIs_zbz.
         */
        private int                  is_zbz;

        @Override
        public int getIs_zbz() {
            return is_zbz;
        }

        public void setIs_zbz(int is_zbz) {
            this.is_zbz = is_zbz;
        }
        /**
         * This reads the same restriction field as getRestriction, so the IGood view and the bean
         * view can never disagree.
         */
        @Override
        public int Restriction() {
            return restriction;
        }

        public int getActivityPrice() {
            return activityPrice;
        }

        public int getAkangGoodsId() {
            return akangGoodsId;
        }

        public String getArticleNumber() {
            return articleNumber;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        /**
         * A negative maximum is treated as no cap and replaced by 9999999. For example, -1 gives
         * 9999999, 0 stays 0 and 50 stays 50. getMaxNum and getMaximum repeat the same rule, so
         * changing the replacement value means editing all three methods.
         */
        @Override
        public double getBuyMax() {
            return maximum < 0 ? 9999999 : maximum;
        }

        /**
         * Concatenating with an empty string returns a non-null sellingPrice unchanged. A null
         * sellingPrice becomes the four-character string "null" rather than null, so callers
         * checking for a missing price must test for that text.
         */
        @Override
        public String getBuyPrice() {
            return sellingPrice + "";
        }

        @Override
        public int getCartBasketType() {
            return cartBasketType;
        }

        public int getCategory() {
            return category;
        }

        public int getChineseHerb() {
            return chineseHerb;
        }

        public int getCouponDiscount() {
            return couponDiscount;
        }

        public int getCouponDiscountPercent() {
            return couponDiscountPercent;
        }

        public int getCouponPrice() {
            return couponPrice;
        }
        /**
         * This returns expirationDate, the same value as getExpirationDate. No parsing or
         * formatting is applied.
         */
        @Override
        public String getDateTime() {
            return expirationDate;
        }

        public String getDosageForm() {
            return dosageForm;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public int getFavoriteStatus() {
            return favoriteStatus;
        }

        public int getGift() {
            return gift;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public int getGiftPrice() {
            return giftPrice;
        }

        /**
         * This returns id, the same value as getId. relationId and akangGoodsId are separate
         * fields that the IGood view does not use.
         */
        @Override
        public int getGoodsId() {
            return id;
        }

        public List<Integer> getGoodsLabel() {
            return goodsLabel;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public int getId() {
            return id;
        }

        /**
         * An empty string is returned when the list is null or has no entries. Otherwise the first
         * entry's thumbnail is returned, which can still be null if that entry has no thumbnail
         * set. original and watermark are never consulted.
         */
        @Override
        public String getImg() {
            if (getList()!=null&&getList().size()>0){
                return list.get(0).getThumbnail();
            }
            return "";
        }

        public int getInVogueCoin() {
            return inVogueCoin;
        }

        public String getInVogueDesc() {
            return inVogueDesc;
        }

        public int getInVogueQuantity() {
            return inVogueQuantity;
        }

        public double getInitializeMinimum() {
            return initializeMinimum;
        }

        public double getInitializeSellingPrice() {
            return initializeSellingPrice;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public List<ListBean> getList() {
            return list;
        }

        @Override
        public String getManufacturerName() {
            return manufacturerName;
        }

        public String getManufacturerShortName() {
            return manufacturerShortName;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public String getMarketingAuthorizationHolder() {
            return marketingAuthorizationHolder;
        }

        /**
         * The same rule as getBuyMax: a negative maximum is reported as 9999999.
         */
        @Override
        public double getMaxNum() {
            return maximum < 0 ? 9999999 : maximum;
        }

        /**
         * Unlike most bean getters, this does not return the raw field. After setMaximum(-1),
         * getMaximum() returns 9999999, so the stored value can only be read back through
         * serialization of the field itself.
         */
        public double getMaximum() {
            return maximum < 0 ? 9999999 : maximum;
        }

        /**
         * A zero or negative packages count is replaced by 1. For example, 0 gives 1, -3 gives 1
         * and 12 gives 12. getPieceNum relies on this as its fallback.
         */
        @Override
        public double getMiddleNum() {
            return packages <= 0 ? 1 : packages;
        }

        /**
         * Unlike the maximum getters, this substitutes no default. A zero or negative minimum
         * reaches the caller unchanged.
         */
        @Override
        public double getMinNum() {
            return minimum;
        }

        public double getMinimum() {
            return minimum;
        }

        @Override
        public String getName() {
            return name;
        }

        public int getNormalGoodsStatus() {
            return normalGoodsStatus;
        }

        public double getPackages() {
            return packages;
        }

        public double getPiece() {
            return piece;
        }

        /**
         * This falls back in two steps. If piece is positive it is used. Otherwise getMiddleNum
         * supplies packages, or 1 when packages is also nonpositive. For example, piece 6 gives 6;
         * piece 0 with packages 10 gives 10; piece 0 with packages 0 gives 1.
         */
        @Override
        public double getPieceNum() {
            return piece <= 0 ? getMiddleNum() : piece;
        }

        public String getPinyin() {
            return pinyin;
        }

        public int getRelationId() {
            return relationId;
        }

        public int getRestriction() {
            return restriction;
        }

        public double getRetailPrice() {
            return retailPrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public int getSpecialSaleGoodsStatus() {
            return specialSaleGoodsStatus;
        }

        @Override
        public String getSpecification() {
            return specification;
        }

        public double getStepValue() {
            return stepValue;
        }

        /**
         * Stock comes from quantity, which is not among the sample keys. It reads 0 until
         * setQuantity assigns a value.
         */
        @Override
        public double getStockNum() {
            return quantity;
        }

        /**
         * Declared after the method that reads it, which Java permits for fields. Its default is
         * 0.0.
         */
        private double quantity;

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public List<?> getTieredPricingList() {
            return tieredPricingList;
        }

        public String getType() {
            return type;
        }

        @Override
        public String getUnit() {
            return unit;
        }

        public void setActivityPrice(int activityPrice) {
            this.activityPrice = activityPrice;
        }

        public void setAkangGoodsId(int akangGoodsId) {
            this.akangGoodsId = akangGoodsId;
        }

        public void setArticleNumber(String articleNumber) {
            this.articleNumber = articleNumber;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCartBasketType(int cartBasketType) {
            this.cartBasketType = cartBasketType;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setChineseHerb(int chineseHerb) {
            this.chineseHerb = chineseHerb;
        }

        public void setCouponDiscount(int couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public void setCouponDiscountPercent(int couponDiscountPercent) {
            this.couponDiscountPercent = couponDiscountPercent;
        }

        public void setCouponPrice(int couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setDosageForm(String dosageForm) {
            this.dosageForm = dosageForm;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setFavoriteStatus(int favoriteStatus) {
            this.favoriteStatus = favoriteStatus;
        }

        public void setGift(int gift) {
            this.gift = gift;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public void setGiftPrice(int giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setGoodsLabel(List<Integer> goodsLabel) {
            this.goodsLabel = goodsLabel;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInVogueCoin(int inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public void setInVogueDesc(String inVogueDesc) {
            this.inVogueDesc = inVogueDesc;
        }

        public void setInVogueQuantity(int inVogueQuantity) {
            this.inVogueQuantity = inVogueQuantity;
        }

        public void setInitializeMinimum(double initializeMinimum) {
            this.initializeMinimum = initializeMinimum;
        }

        public void setInitializeSellingPrice(double initializeSellingPrice) {
            this.initializeSellingPrice = initializeSellingPrice;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public void setManufacturerShortName(String manufacturerShortName) {
            this.manufacturerShortName = manufacturerShortName;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
            this.marketingAuthorizationHolder = marketingAuthorizationHolder;
        }

        public void setMaximum(double maximum) {
            this.maximum = maximum;
        }

        public void setMinimum(double minimum) {
            this.minimum = minimum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNormalGoodsStatus(int normalGoodsStatus) {
            this.normalGoodsStatus = normalGoodsStatus;
        }

        public void setPackages(double packages) {
            this.packages = packages;
        }

        public void setPiece(double piece) {
            this.piece = piece;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setRestriction(int restriction) {
            this.restriction = restriction;
        }

        public void setRetailPrice(double retailPrice) {
            this.retailPrice = retailPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setSpecialSaleGoodsStatus(int specialSaleGoodsStatus) {
            this.specialSaleGoodsStatus = specialSaleGoodsStatus;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setStepValue(double stepValue) {
            this.stepValue = stepValue;
        }

        public void setTieredPricingList(List<?> tieredPricingList) {
            this.tieredPricingList = tieredPricingList;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * One image entry of a good. All its getters and setters are plain pass-throughs, and only
         * thumbnail is read elsewhere in this class, by getImg.
         */
        public static class ListBean {
            /**
             * original :
             * relationId : 0
             * thumbnail :
             * type : 0
             * watermark :
             */

            private String original;
            private int    relationId;
            private String thumbnail;
            private int    type;
            private String watermark;

            public String getOriginal() {
                return original;
            }

            public int getRelationId() {
                return relationId;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public int getType() {
                return type;
            }

            public String getWatermark() {
                return watermark;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public void setRelationId(int relationId) {
                this.relationId = relationId;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setWatermark(String watermark) {
                this.watermark = watermark;
            }
        }

        /**
         * This is not among the sample keys. It is false until setPriceEnable(true) runs, and
         * IGood reads it through isPriceEnable.
         */
        private boolean priceEnable;

        @Override
        public boolean isPriceEnable() {
            return priceEnable;
        }

        public void setPriceEnable(boolean priceEnable) {
            this.priceEnable = priceEnable;
        }

        /**
         * This returns the same stepValue as getStepValue with no default substituted, so a step
         * of 0 reaches IGood callers unchanged, unlike the package and piece counts.
         */
        @Override
        public double stepValue() {
            return stepValue;
        }
    }
}
