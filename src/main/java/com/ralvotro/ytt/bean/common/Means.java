/*
 * Holds account figures and their histories: money and credit figures as doubles, coin, point and
 * total counts as ints, a list of LogItem entries and a list of RepaymentItem entries. Accessors
 * read and write fields directly and store given lists without copying. Both lists stay null until
 * set. RepaymentItem is a static nested class while LogItem is an inner class, which changes how
 * each can be created.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

/**
 * 交易卡币类
 */
public class Means {
    /**
     * Held as doubles, so displaying sums may need rounding: 0.1 + 0.2 evaluates to
     * 0.30000000000000004.
     */
    private double amount, creditAmount, creditLine;
    /**
     * Whole-number counts; total is not computed from the other fields here.
     */
    private int inVogueCoin, points, total;
    /**
     * Null until setUseLogs is called, so callers must check before iterating.
     */
    private List<LogItem> useLogs;
    /**
     * Also null until set; entries keep the order of the list supplied.
     */
    private List<RepaymentItem> creditRepaymentList;

    public Means() {
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public double getCreditLine() {
        return creditLine;
    }

    public void setCreditLine(double creditLine) {
        this.creditLine = creditLine;
    }

    public List<RepaymentItem> getCreditRepaymentList() {
        return creditRepaymentList;
    }

    public void setCreditRepaymentList(List<RepaymentItem> creditRepaymentList) {
        this.creditRepaymentList = creditRepaymentList;
    }

    public int getInVogueCoin() {
        return inVogueCoin;
    }

    public void setInVogueCoin(int inVogueCoin) {
        this.inVogueCoin = inVogueCoin;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LogItem> getUseLogs() {
        return useLogs;
    }

    public void setUseLogs(List<LogItem> useLogs) {
        this.useLogs = useLogs;
    }

    /**
     * Static nested, so it can be created without a Means instance.
     */
    public static class RepaymentItem {
        private double repaymentAmount;
        /**
         * The date is kept as text; no parsing or format check happens here.
         */
        private String repaymentDate;

        public double getRepaymentAmount() {
            return repaymentAmount;
        }

        public void setRepaymentAmount(double repaymentAmount) {
            this.repaymentAmount = repaymentAmount;
        }

        public String getRepaymentDate() {
            return repaymentDate;
        }

        public void setRepaymentDate(String repaymentDate) {
            this.repaymentDate = repaymentDate;
        }
    }

    /**
     * Inner class, so an instance needs an enclosing Means, created as someMeans.new LogItem()
     * outside the class.
     */
    public class LogItem {
        /**
         * Two separate double amounts, set independently; neither is derived from the other.
         */
        private double amount, numericalValue;
        private int point, type;
        /**
         * createTime is text, so ordering log entries by time depends on its string format.
         */
        private String createTime, remark, orderId;
        /**
         * 交易码
         */
        public String orderNumber;

        public LogItem() {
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

        public double getNumericalValue() {
            return numericalValue;
        }

        public void setNumericalValue(double numericalValue) {
            this.numericalValue = numericalValue;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * orderNumber is public and also has accessors, unlike the other LogItem fields, which are
         * private.
         */
        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
