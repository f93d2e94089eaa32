/*
 * A serializable payment response that carries a single code_url string.
 */
package com.ralvotro.ytt.bean.pay_bean;

import java.io.Serializable;

public class CMBAliPayBean implements Serializable {
    public String code_url;
}
