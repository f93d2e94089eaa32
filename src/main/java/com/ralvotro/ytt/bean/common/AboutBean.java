/*
 * Groups account information into three nested static beans for customer service contacts, asset
 * amounts and personal basic info, plus a short code, a process receipt string and a list of
 * NameVal licence entries. Each setter stores the reference it is given and each getter returns
 * that same reference, so a list passed to setMyLicence is the same list that getMyLicence later
 * returns. The nested classes are static, so they can be created without an AboutBean instance.
 */
package com.ralvotro.ytt.bean.common;

import com.ralvotro.ytt.bean.base.NameVal;

import java.util.List;

public class AboutBean {

    private CustomerServiceBean customerService;
    private MyAssetsBean myAssets;
    /**
     * Unlike the other fields, this name starts with a capital letter, and the accessors still use
     * the usual getPersonalBasicInfo and setPersonalBasicInfo form.
     */
    private PersonalBasicInfoBean PersonalBasicInfo;
    private String shortCode;
    private String processReceipt;
    /**
     * Null until setMyLicence is called; the stored list is the caller's own list.
     */
    private List<NameVal> myLicence;

    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public MyAssetsBean getMyAssets() {
        return myAssets;
    }

    public void setMyAssets(MyAssetsBean myAssets) {
        this.myAssets = myAssets;
    }

    public PersonalBasicInfoBean getPersonalBasicInfo() {
        return PersonalBasicInfo;
    }

    /**
     * The parameter shares the field's capitalised name, so the assignment needs this. to reach
     * the field.
     */
    public void setPersonalBasicInfo(PersonalBasicInfoBean PersonalBasicInfo) {
        this.PersonalBasicInfo = PersonalBasicInfo;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getProcessReceipt() {
        return processReceipt;
    }

    public void setProcessReceipt(String processReceipt) {
        this.processReceipt = processReceipt;
    }

    public List<NameVal> getMyLicence() {
        return myLicence;
    }

    public void setMyLicence(List<NameVal> myLicence) {
        this.myLicence = myLicence;
    }

    /**
     * Holds contact details as strings; every field starts null and changes only through the
     * setters.
     */
    public static class CustomerServiceBean {

        private String telephone;
        private String wechat;
        private String qq;
        /**
         * username and mobile here are separate from the fields with the same names in
         * PersonalBasicInfoBean.
         */
        private String username;
        private String mobile;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Mixes double amounts with int counters. availableCredit, recharge, inVogueCoin, redPacket
     * and balance are doubles; memberPoints, contact, qualityPoints, point, userCoupon,
     * rechargeDisplay, type, id and goldCoin are ints, so fractional values fit only the double
     * fields.
     */
    public static class MyAssetsBean {

        private double availableCredit;
        private double recharge;
        private int memberPoints;
        private int contact;
        private int qualityPoints;
        private double inVogueCoin;
        private double redPacket;
        private int point;
        private int userCoupon;
        private double balance;
        /**
         * An int, not a boolean, so it can carry more than two states.
         */
        private int rechargeDisplay;
        private int type;
        private int id;
        private int goldCoin;

        public double getAvailableCredit() {
            return availableCredit;
        }

        public void setAvailableCredit(double availableCredit) {
            this.availableCredit = availableCredit;
        }

        public double getRecharge() {
            return recharge;
        }

        public void setRecharge(double recharge) {
            this.recharge = recharge;
        }

        public int getMemberPoints() {
            return memberPoints;
        }

        public void setMemberPoints(int memberPoints) {
            this.memberPoints = memberPoints;
        }

        public int getContact() {
            return contact;
        }

        public void setContact(int contact) {
            this.contact = contact;
        }

        public int getQualityPoints() {
            return qualityPoints;
        }

        public void setQualityPoints(int qualityPoints) {
            this.qualityPoints = qualityPoints;
        }

        public double getInVogueCoin() {
            return inVogueCoin;
        }

        public void setInVogueCoin(double inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public double getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(double redPacket) {
            this.redPacket = redPacket;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getUserCoupon() {
            return userCoupon;
        }

        public void setUserCoupon(int userCoupon) {
            this.userCoupon = userCoupon;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getRechargeDisplay() {
            return rechargeDisplay;
        }

        public void setRechargeDisplay(int rechargeDisplay) {
            this.rechargeDisplay = rechargeDisplay;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }
    }

    /**
     * Keeps review, franchise, type and vip as ints, and mobile, merchantName and username as
     * strings, all changed only through the setters.
     */
    public static class PersonalBasicInfoBean {

        private int review;
        private int franchise;
        private String mobile;
        private String merchantName;
        private int type;
        private String username;
        private int vip;

        public int getReview() {
            return review;
        }

        public void setReview(int review) {
            this.review = review;
        }

        public int getFranchise() {
            return franchise;
        }

        public void setFranchise(int franchise) {
            this.franchise = franchise;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
