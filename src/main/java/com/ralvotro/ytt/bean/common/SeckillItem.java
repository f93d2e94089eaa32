/*
 * Holds a three-level data model that is filled and read only through plain accessors and public
 * fields. A SeckillItem has time strings, a long now value, status codes and a list of TypeItem
 * entries. Each TypeItem pairs an int type with one TypeResult, and each TypeResult holds its own
 * times, limits and a list of Goods. Callers reach a product by walking typeList, then result,
 * then goodsList. No method here checks or changes a value, so any field never set keeps its Java
 * default: null for strings and lists, 0 for numbers, and -1 for localStatus and goingStatus.
 */
package com.ralvotro.ytt.bean.common;

import com.ralvotro.ytt.bean.base.GoodsImg;

import java.util.List;

/**
 * Top level of the model; its fields are private and change only through the setters below.
 */
public class SeckillItem {
    /**
     * Kept as strings exactly as set; nothing in this class parses them, orders startTime before
     * endTime, or compares them with now.
     */
    private String endTime, startTime, time;
    /**
     * The -1 initializer binds only to localStatus, so status starts at 0 and localStatus at -1; a
     * reader can tell a localStatus that was never set from one set to 0.
     */
    private int status, localStatus = -1;
    /**
     * Each entry wraps one TypeResult; the list may be null until setTypeList is called.
     */
    private List<TypeItem> typeList;
    /**
     * A long kept beside the string times; no code here converts between the two forms.
     */
    private long now;

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns -1 when setLocalStatus was never called, otherwise the last value stored, with no
     * range check.
     */
    public int getLocalStatus() {
        return localStatus;
    }

    public long getNow() {
        return now;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through it changes
     * this object's list as well.
     */
    public List<TypeItem> getTypeList() {
        return typeList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTypeList(List<TypeItem> typeList) {
        this.typeList = typeList;
    }

    /**
     * Its fields are public and also have accessors, so direct field writes and setter calls
     * change the same state.
     */
    public static class TypeItem {
        /**
         * May be null; getResult hands back whatever object was last stored, and the Goods are
         * reached through it.
         */
        public TypeResult result;
        public int type;

        public TypeResult getResult() {
            return result;
        }

        public int getType() {
            return type;
        }

        public void setResult(TypeResult result) {
            this.result = result;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One product entry inside a TypeResult goodsList, holding ids, status codes, text fields,
     * amounts and an image list.
     */
    public static class Goods {
        /**
         * Only goingStatus takes the -1 initializer; the other five ints here, cartBasketStatus,
         * cartBasketType, flashSaleInfoId, legalityStatus and total, start at 0.
         */
        private int cartBasketStatus, cartBasketType, flashSaleInfoId, legalityStatus, total, goingStatus = -1;
        private long id, goodsId;
        /**
         * Public, so it can be changed directly as well as through setIsShowPrice; it is an int,
         * not a boolean, and no value is rejected.
         */
        public int isShowPrice;
        /**
         * All stored as given with no format check; unset ones are null.
         */
        private String sumbitCode, name, expirationTime, expirationDate, url, desc, manufacturerName, specification, picture;
        private long clickTime;
        /**
         * Amounts are doubles, so binary rounding applies; for example 0.1 + 0.2 gives
         * 0.30000000000000004, so round before display or equality tests.
         */
        private double originalPrice, maximum, packages, quantity, price, piece;
        /**
         * Image entries of type GoodsImg; getList returns this same reference, or null if never
         * set.
         */
        private List<GoodsImg> list;

        public int getCartBasketStatus() {
            return cartBasketStatus;
        }

        public int getCartBasketType() {
            return cartBasketType;
        }

        public long getClickTime() {
            return clickTime;
        }

        public String getDesc() {
            return desc;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public int getFlashSaleInfoId() {
            return flashSaleInfoId;
        }

        public int getGoingStatus() {
            return goingStatus;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public long getId() {
            return id;
        }

        public int getIsShowPrice() {
            return isShowPrice;
        }

        public int getLegalityStatus() {
            return legalityStatus;
        }

        public List<GoodsImg> getList() {
            return list;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public double getMaximum() {
            return maximum;
        }

        public String getName() {
            return name;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getPackages() {
            return packages;
        }

        public String getPicture() {
            return picture;
        }

        public double getPiece() {
            return piece;
        }

        public double getPrice() {
            return price;
        }

        public double getQuantity() {
            return quantity;
        }

        public String getSpecification() {
            return specification;
        }

        public String getSumbitCode() {
            return sumbitCode;
        }

        public int getTotal() {
            return total;
        }

        public String getUrl() {
            return url;
        }

        public void setCartBasketStatus(int cartBasketStatus) {
            this.cartBasketStatus = cartBasketStatus;
        }

        public void setCartBasketType(int cartBasketType) {
            this.cartBasketType = cartBasketType;
        }

        public void setClickTime(long clickTime) {
            this.clickTime = clickTime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setFlashSaleInfoId(int flashSaleInfoId) {
            this.flashSaleInfoId = flashSaleInfoId;
        }

        public void setGoingStatus(int goingStatus) {
            this.goingStatus = goingStatus;
        }

        /**
         * The int argument widens to long and lands in the same goodsId field as the long
         * overload, so setGoodsId(7) stores 7L.
         */
        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsShowPrice(int isShowPrice) {
            this.isShowPrice = isShowPrice;
        }

        public void setLegalityStatus(int legalityStatus) {
            this.legalityStatus = legalityStatus;
        }

        public void setList(List<GoodsImg> list) {
            this.list = list;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public void setMaximum(double maximum) {
            this.maximum = maximum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackages(double packages) {
            this.packages = packages;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPiece(double piece) {
            this.piece = piece;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setSumbitCode(String sumbitCode) {
            this.sumbitCode = sumbitCode;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Java picks this overload for long arguments and the int overload for int arguments,
         * since an exact parameter match wins; both write the same field.
         */
        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }
    }

    /**
     * Its times and now belong to this result alone; nothing links them to the outer SeckillItem's
     * fields of the same names.
     */
    public static class TypeResult {
        /**
         * All four start at 0; being public, each can be changed without the setters.
         */
        public int id, limitedQuantity, type, status_;
        /**
         * startTimeDisplay is stored next to startTime with nothing here deriving one from the
         * other.
         */
        public String startTimeDisplay, startTime, endTime, name, desc;
        /**
         * Holds the Goods of this result; it is null until set, and getGoodsList returns the same
         * list object.
         */
        public List<Goods> goodsList;
        public long now;

        public String getDesc() {
            return desc;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public int getId() {
            return id;
        }

        public int getLimitedQuantity() {
            return limitedQuantity;
        }

        public String getName() {
            return name;
        }

        public long getNow() {
            return now;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStartTimeDisplay() {
            return startTimeDisplay;
        }

        public int getStatus_() {
            return status_;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGoodsList(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitedQuantity(int limitedQuantity) {
            this.limitedQuantity = limitedQuantity;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStartTimeDisplay(String startTimeDisplay) {
            this.startTimeDisplay = startTimeDisplay;
        }

        public void setStatus_(int status_) {
            this.status_ = status_;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
