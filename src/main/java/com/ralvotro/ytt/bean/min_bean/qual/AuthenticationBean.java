/*
 * Holds a user's identity verification: integer user, verification type and state codes, a refusal
 * reason, and PictureItem lists for each document image.
 */
package com.ralvotro.ytt.bean.min_bean.qual;

import java.util.List;

public class AuthenticationBean {

    public int userType;
    public int authType;
    public int authState;
    public String authRefuseReason;

    //法人头像面
    public List<PictureItem> authLegalHeadFile;
    //法人国徽面
    public List<PictureItem> authLegalBackFile;
    //代理人头像面
    public List<PictureItem> authAgentHeadFile;
    //代理人国徽面
    public List<PictureItem> authAgentBackFile;
    //代理人委托图
    public List<PictureItem> authAgentEntrustFile;

}
