/*
 * Groups two nested payload types for submitting qualifications. ApplyInfo carries a type code and
 * one string per identity document image, and ImgInfo pairs a qualification type id with one
 * picture string.
 */
package com.ralvotro.ytt.bean.min_bean.qual;

public class PostQualBean {

    public static class ApplyInfo {
        public int type;
        //法人头像面
        public String legalHeadFile;
        //法人国徽面
        public String legalBackFile;
        //代理人头像面
        public String agentHeadFile;
        //代理人国徽面
        public String agentBackFile;
        //代理人委托图
        public String agentEntrustFile;
    }

    public static class ImgInfo {
        public int typeId;
        public String picture;

        public ImgInfo(int typeId, String picture) {
            this.typeId = typeId;
            this.picture = picture;
        }
    }
}
