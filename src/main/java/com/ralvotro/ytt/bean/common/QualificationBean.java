/*
 * Holds a user's qualification data: a type string, an authentication record with picture lists
 * and state codes, a submit flag, and four lists of qualification items. A fastjson annotation
 * sets the JSON key each of these lists is read from. Each ItemBean describes one qualification
 * kind with count limits and two picture lists: PictureItem entries as received, and ImgItem
 * entries that can also carry a LocalMedia. No method validates counts or states; all accessors
 * just store or return values.
 */
package com.ralvotro.ytt.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 证照
 */

public class QualificationBean {

    /**
     * type is a String, so the codes in the comment arrive and compare as text, not ints.
     */
    private String type;//1 个人用户, 2企业用户
    /**
     * authentication is public and also has accessors, so either way of setting it gives the same
     * result.
     */
    public AuthenticationBean authentication;
    private boolean submitButton;
    @JSONField(name = "商业公司")
    private List<ItemBean> business;
    @JSONField(name = "连锁公司")
    private List<ItemBean> chain;
    @JSONField(name = "诊所")
    private List<ItemBean> clinic;
    @JSONField(name = "药店")
    private List<ItemBean> pharmacy;

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public List<ItemBean> getBusiness() {
        return business;
    }

    public List<ItemBean> getChain() {
        return chain;
    }

    public List<ItemBean> getClinic() {
        return clinic;
    }

    public List<ItemBean> getPharmacy() {
        return pharmacy;
    }

    /**
     * This boolean getter uses the get prefix; together with setSubmitButton the property name is
     * still submitButton.
     */
    public boolean getSubmitButton() {
        return submitButton;
    }

    public String getType() {
        return type;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public void setBusiness(List<ItemBean> business) {
        this.business = business;
    }

    public void setChain(List<ItemBean> chain) {
        this.chain = chain;
    }

    public void setClinic(List<ItemBean> clinic) {
        this.clinic = clinic;
    }

    public void setPharmacy(List<ItemBean> pharmacy) {
        this.pharmacy = pharmacy;
    }

    public void setSubmitButton(boolean submitButton) {
        this.submitButton = submitButton;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Authentication data: int codes for type, state and user type, a refusal reason, and five
     * PictureItem lists, one per file field.
     */
    public static class AuthenticationBean {
        private int authType;
        private int authState;
        private int userType;
        private String authRefuseReason;
        private List<PictureItem> authLegalHeadFile;
        private List<PictureItem> authLegalBackFile;
        private List<PictureItem> authAgentHeadFile;
        private List<PictureItem> authAgentBackFile;
        private List<PictureItem> authAgentEntrustFile;

        public List<PictureItem> getAuthAgentBackFile() {
            return authAgentBackFile;
        }

        public List<PictureItem> getAuthAgentEntrustFile() {
            return authAgentEntrustFile;
        }

        public List<PictureItem> getAuthAgentHeadFile() {
            return authAgentHeadFile;
        }

        public List<PictureItem> getAuthLegalBackFile() {
            return authLegalBackFile;
        }

        public List<PictureItem> getAuthLegalHeadFile() {
            return authLegalHeadFile;
        }

        public String getAuthRefuseReason() {
            return authRefuseReason;
        }

        public int getAuthState() {
            return authState;
        }

        public int getAuthType() {
            return authType;
        }

        public int getUserType() {
            return userType;
        }

        public void setAuthAgentBackFile(List<PictureItem> authAgentBackFile) {
            this.authAgentBackFile = authAgentBackFile;
        }

        public void setAuthAgentEntrustFile(List<PictureItem> authAgentEntrustFile) {
            this.authAgentEntrustFile = authAgentEntrustFile;
        }

        public void setAuthAgentHeadFile(List<PictureItem> authAgentHeadFile) {
            this.authAgentHeadFile = authAgentHeadFile;
        }

        public void setAuthLegalBackFile(List<PictureItem> authLegalBackFile) {
            this.authLegalBackFile = authLegalBackFile;
        }

        public void setAuthLegalHeadFile(List<PictureItem> authLegalHeadFile) {
            this.authLegalHeadFile = authLegalHeadFile;
        }

        public void setAuthRefuseReason(String authRefuseReason) {
            this.authRefuseReason = authRefuseReason;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    /**
     * One qualification kind: its name and id, the number, atLeast and atMost ints, and pictures.
     * Nothing here checks that atLeast is no more than atMost or that list sizes fall between
     * them; any such limit is left to the code using these values.
     */
    public static class ItemBean {
        private String qualifyTypeName;
        private int qualifyTypeId;
        private int number;
        private int atLeast;
        private int atMost;
        private List<PictureItem> qualifyPicture;

        /**
         * Starts as an empty ArrayList, so a new ItemBean returns a usable list; it becomes null
         * only if setImgItems is given null.
         */
        private List<ImgItem> imgItems = new ArrayList<>();

        public int getAtLeast() {
            return atLeast;
        }

        public int getAtMost() {
            return atMost;
        }

        public List<ImgItem> getImgItems() {
            return imgItems;
        }

        public int getNumber() {
            return number;
        }

        public List<PictureItem> getQualifyPicture() {
            return qualifyPicture;
        }

        public int getQualifyTypeId() {
            return qualifyTypeId;
        }

        public String getQualifyTypeName() {
            return qualifyTypeName;
        }

        public void setAtLeast(int atLeast) {
            this.atLeast = atLeast;
        }

        public void setAtMost(int atMost) {
            this.atMost = atMost;
        }

        public void setImgItems(List<ImgItem> imgItems) {
            this.imgItems = imgItems;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setQualifyPicture(List<PictureItem> qualifyPicture) {
            this.qualifyPicture = qualifyPicture;
        }

        public void setQualifyTypeId(int qualifyTypeId) {
            this.qualifyTypeId = qualifyTypeId;
        }

        public void setQualifyTypeName(String qualifyTypeName) {
            this.qualifyTypeName = qualifyTypeName;
        }
    }

    /**
     * A picture as a url plus a watermark string, both public fields with no accessors.
     */
    public static class PictureItem {

        public String url;
        public String watermark;
    }

    public static class ImgItem {
        /**
         * status : 0  //0:无, 1:证照,2:图片
         */

        public String url;
        public String water;
        /**
         * typeId and status are plain ints; status 0 is also what a new ImgItem holds.
         */
        public int typeId;
        public int status;
        /**
         * Holds a LocalMedia from the picture library, so an ImgItem can carry a device-side media
         * object next to its url.
         */
        public LocalMedia localMedia;
    }
}
