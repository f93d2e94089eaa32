/*
 * A serializable bean that groups withdrawals by month. The outer object carries the month label
 * and its list of Item rows, and each nested Item holds one withdrawal. Neither level computes
 * anything; they only carry what was parsed.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * The withdrawal records of one month.
 */
public class CashRecd implements Serializable {

    private String createMonth;

    /**
     * recordList stays null until it is set, so callers must check it before they iterate.
     */
    private List<Item> recordList;

    public CashRecd() {
    }

    public String getCreateMonth() {
        return createMonth;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }

    public List<Item> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Item> recordList) {
        this.recordList = recordList;
    }

    /**
     * One withdrawal: the account paid to, the amount, when it was asked for and its status
     * (0, 1 or 2 as the server reports).
     */
    public static class Item implements Serializable {

        private int id;

        private String accountName;

        private String accountNumber;

        /**
         * amount is a double, so a sum of several items can pick up binary rounding and should be
         * formatted before it is shown.
         */
        private double amount;

        /**
         * createTime is kept as the received text; nothing here parses it into a date.
         */
        private String createTime;

        /**
         * No constants are defined here for status. Because it is a primitive, a missing value
         * reads as 0 and looks the same as a real status 0.
         */
        private int status;

        public Item() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
