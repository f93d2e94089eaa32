/*
 * A serializable logistics record: an ERP order string and its ExpListBean tracking steps.
 */
package com.ralvotro.ytt.bean.mod_bean;

import java.io.Serializable;
import java.util.List;

public class ExpBean implements Serializable {
    public String ErpOrder;
    public List<ExpListBean> LogisticsInfo;
}
