/*
 * Groups two nested shapes that QualYwyPost uses for a submission. ImgInfo pairs a certificate
 * type id with a picture string. ApplyInfo carries the applicant's ID and authorization files,
 * each as a single string, plus an integer type. The outer class has no members of its own.
 */
package com.ralvotro.ytt.bean.ywy.qual_ywy;

/**
 * Describe: 业务员资质信息提交类
 */
public class PostYwyQualBean {

    /**
     * certificates : [{"typeId":10,"picture":"Array"}]
     * applicantInformation : {"type":1,"legalHeadFile":"xxx,xxx","legalBackFile":"xx,xx","agentHeadFile":"xx,xx","agentBackFile":"xx,xx","agentEntrustFile":"xx"}
     */

    public static class ApplyInfo {
        public String legalHeadFile;//法人身份证正面图片
        public String legalBackFile;//法人身份证反面图片
        public String agentHeadFile;//经办人身份证正面照
        public String agentBackFile;//经办人身份证反面
        public String agentEntrustFile;//经办人授权书
        public int type;
    }

    public static class ImgInfo {
        public int typeId;
        public String picture;
        public ImgInfo(int typeId,String picture){
            this.typeId = typeId;
            this.picture =picture;
        }
    }
}
