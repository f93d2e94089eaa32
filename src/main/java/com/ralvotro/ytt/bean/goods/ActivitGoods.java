/*
 * Holds the data of one product inside a promotional activity and exposes it through IGood, so
 * code written against IGood can treat activity goods like other goods. Values arrive only through
 * the setters and are stored as given, with no checks. Most IGood methods return a field
 * unchanged, often one that also has its own plain getter under another name. Three of them adjust
 * the value on the way out: pack size and piece count are raised to at least 1, and a negative
 * purchase limit becomes a very large cap. The price is returned as text.
 */
package com.ralvotro.ytt.bean.goods;

/**
 * 描述：活动中包含的商品
 */
public class ActivitGoods implements IGood {

    private int id;
    private int status;
    private String unit;// 单位
    private int restrictNumber;
    private double couponAfterPrice;

    private String articleNumber;
    private String dosageForm;
    private String img;
    private int is_zbz;
    private String licenseNumber;
    private String manufacturerName;
    private String marketingAuthorizationHolder;
    /**
     * Raw purchase limit: getBuyMax and getMaxBuyNumber return it unchanged, while getMaxNum
     * treats a negative value as no limit.
     */
    private double maxBuyNumber;
    private double minimum;
    private String name;
    /**
     * Pack size as stored; getMiddleNum reports 1 in its place when it is zero or negative.
     */
    private int packages;
    private double retailPrice;
    private double sellingPrice;
    private String serialNumber;
    private String specification;


    private double stepValue;// 步进值

    /**
     * 是否还能加入购物车
     */
    private int isInCart;
    private String msg;//错误提示信息

    /**
     * 保存购物车传过来的采购篮状态，只做传值不做持久化
     */
    private int cartBasketType;
    /**
     * 是否可以加入购物车
     */
    private boolean priceEnable;

    /**
     * 库存
     */
    private double quantity;

    /**
     * 药品的活动信息
     */
    private String expirationDate;
    private int maxDiscount;
    /**
     * Piece count as stored; getPieceNum reports 1 in its place when it is below 1.
     */
    private double piece;
    private double preferentialPercent;
    private int restriction;


    public String getArticleNumber() {
        return articleNumber;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public int getIs_zbz() {
        return is_zbz;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    /**
     * Returns the minimum as stored, with none of the clamping that getMiddleNum and getPieceNum
     * apply, so a 0 here stays 0.
     */
    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getMiddleNum() {
        // A pack size of 0 or -3 gives 1.0, and 10 gives 10.0. This keeps callers that divide or
        // step by the pack size from getting zero or a negative value.
        return (packages <= 0) ? 1 : packages;
    }

    @Override
    public double getPieceNum() {
        // Values below 1 are lifted to 1, so 0 or 0.5 both give 1.0; 2.5 stays 2.5 because nothing
        // is rounded.
        return piece < 1 ? 1 : piece;
    }

    @Override
    public String getBuyPrice() {
        // The double goes through Java's default double-to-text conversion with no rounding or
        // currency format, so 12.5 gives "12.5", 10 gives "10.0", and 10000000 or more comes out
        // in exponent form such as "1.0E7".
        return "" + sellingPrice;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getDateTime() {
        // The date for the IGood contract is the expiration date, the same field that
        // getExpirationDate returns.
        return expirationDate;
    }

    @Override
    public double getStockNum() {
        // Stock for IGood is the quantity field, also returned by getQuantity.
        return quantity;
    }

    @Override
    public double getBuyMax() {
        // Returns the limit without the negative-means-unlimited mapping, so callers that need the
        // effective cap should use getMaxNum.
        return maxBuyNumber;
    }

    /*限购为负数时视为不限购*/
    @Override
    public double getMaxNum() {
        // -1 becomes 999999999, 50 stays 50, and 0 stays 0, so only a negative value means no
        // limit and a zero limit still blocks buying.
        return maxBuyNumber < 0 ? 999999999 : maxBuyNumber;
    }

    @Override
    public int Restriction() {
        // Reads the restriction field, not restrictNumber; the two are separate values with
        // separate setters.
        return restriction;
    }

    @Override
    public double stepValue() {
        // Same stored step value as getStepValue; no default is applied, so an unset step is 0.
        return stepValue;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public int getGoodsId() {
        // IGood's goods id is this bean's id, the same value getId returns.
        return id;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getRestrictNumber() {
        return restrictNumber;
    }

    public void setRestrictNumber(int restrictNumber) {
        this.restrictNumber = restrictNumber;
    }

    public double getCouponAfterPrice() {
        return couponAfterPrice;
    }

    public void setCouponAfterPrice(double couponAfterPrice) {
        this.couponAfterPrice = couponAfterPrice;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(int isInCart) {
        this.isInCart = isInCart;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int getCartBasketType() {
        // Passes back the basket type that was set on this object; setCartBasketType is the only
        // way it changes.
        return cartBasketType;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    /**
     * Feeds isPriceEnable directly; the default is false until this is called.
     */
    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public void setIs_zbz(int is_zbz) {
        this.is_zbz = is_zbz;
    }

    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }


    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public double getMaxBuyNumber() {
        return maxBuyNumber;
    }

    public void setMaxBuyNumber(double maxBuyNumber) {
        this.maxBuyNumber = maxBuyNumber;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPackages() {
        return packages;
    }

    public void setPackages(int packages) {
        this.packages = packages;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public double getPiece() {
        return piece;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public double getPreferentialPercent() {
        return preferentialPercent;
    }

    public void setPreferentialPercent(double preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }


    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }


}
