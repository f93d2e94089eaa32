/*
 * Holds one message as int type and owner, plus name, msg and goods_name text.
 */
package com.ralvotro.ytt.bean.live_bean;

//回放发送弹幕bean
public class XMsgBean {
    public int type;
    public int owner;
    /**
     * 昵称
     */
    public String name;
    /**
     * 消息内容
     */
    public String msg;
    /**
     * 货品名称
     */
    public String goods_name;
}
