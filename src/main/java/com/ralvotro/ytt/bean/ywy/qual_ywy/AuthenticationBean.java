/*
 * Holds the identity-verification block that QualYwyBean carries as its authentication field:
 * integer type and state codes, lists of ID and authorization pictures, and a refusal reason.
 */
package com.ralvotro.ytt.bean.ywy.qual_ywy;

import java.util.List;

public class AuthenticationBean {
    public int authType;
    public int userType;
    public int authState;
    public List<PictureYwyItem> authLegalHeadFile;//法人身份证正面图片
    public List<PictureYwyItem> authLegalBackFile;//法人身份证反面图片
    public List<PictureYwyItem> authAgentHeadFile;//经办人身份证正面照
    public List<PictureYwyItem> authAgentBackFile;//经办人身份证反面
    public List<PictureYwyItem> authAgentEntrustFile;//经办人授权书
    public String authRefuseReason;
}
