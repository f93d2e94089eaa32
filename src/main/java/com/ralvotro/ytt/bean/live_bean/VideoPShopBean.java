/*
 * A Serializable goods row for a live room that also implements IGood, so code written against
 * IGood can read its quantities. Numbers arrive in two forms: quantity is text parsed by
 * getStockNum, while piece, minimum, maximum and packages are doubles returned directly or with
 * defaults.
 */
package com.ralvotro.ytt.bean.live_bean;

import com.ralvotro.ytt.bean.goods.IGood;

import java.io.Serializable;

//直播货品列表bean
public class VideoPShopBean implements Serializable, IGood {
    public String id;
    /**
     * Position of the goods in the live room's list, shown as text.
     */
    public String sequence;
    /**
     * 品名
     */
    public String name;
    /**
     * 直播间id
     */
    public String liveRoomId;
    /**
     * 货品id
     */
    public String goodsId;
    /**
     * 价格
     */
    public String price;
    /**
     * 库存
     */
    public String quantity;
    /**
     * 规格
     */
    public String specification;
    /**
     * 转换规格
     */
    public double num;
    /**
     * 包装
     */
    public double packages;
    /**
     * 厂家
     */
    public String manufacturerName;
    /**
     * 主图图片
     */
    public String thumbnail;
    /**
     * 到期时间
     */
    public String expirationDate;
    /**
     * 货品到期_预设文本
     */
    public String expirationTime;
    public double piece;
    public double minimum;
    /**
     * 限购多少
     */
    public double maximum;

    public int is_zbz;
    public int cartBasketStatus;

    @Override
    public double getStockNum() {
        // Parses quantity as a decimal number; a missing or empty value counts as no stock.
        if (quantity == null || quantity.trim().isEmpty()) {
            return 0;
        }
        // Surrounding spaces are trimmed first, so " 12 " gives 12.0, but text that is not a
        // number makes Double.parseDouble throw NumberFormatException to the caller.
        return Double.parseDouble(quantity.trim());
    }

    @Override
    public boolean isPriceEnable() {
        return false;
    }

    @Override
    public String getBuyPrice() {
        return null;
    }

    @Override
    public int getCartBasketType() {
        return 0;
    }

    @Override
    public int Restriction() {
        return 0;
    }

    @Override
    public double stepValue() {
        return 0;
    }

    @Override
    public int getGoodsId() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getImg() {
        return null;
    }

    @Override
    public double getPieceNum() {
        return piece;
    }

    @Override
    public double getMaxNum() {
        return maximum;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getMiddleNum() {
        // A packages value of zero or below falls back to 1, so this never returns a non-positive
        // size: 0 or -2 gives 1, while 12 gives 12.
        return packages <= 0 ? 1 : packages;
    }

    @Override
    public String getSpecification() {
        return null;
    }

    @Override
    public String getManufacturerName() {
        return null;
    }

    @Override
    public String getUnit() {
        return null;
    }

    @Override
    public double getBuyMax() {
        // A negative maximum reads as 9999999, but zero is not negative and is returned as is, so
        // -1 gives 9999999 while 0 gives 0.
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public String getDateTime() {
        return null;
    }

    @Override
    public int getIs_zbz() {
        return is_zbz;
    }

    public void setIs_zbz(int is_zbz) {
        this.is_zbz = is_zbz;
    }
}
