/*
 * Ties goodsId and liveRoomId to an int buy and a quantity kept as text.
 */
package com.ralvotro.ytt.bean.live_bean;

import java.io.Serializable;

public class VGoodsQuant implements Serializable {
    public int buy;
    public String goodsId;
    public String liveRoomId;
    public String quantity;
}
