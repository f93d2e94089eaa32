package com.ralvotro.ytt.bean.ywy.qual_ywy;

/**
 * Describe: 提示文字 对象
 */
public class QualYwyMsg {
    /**
     * name : 执业许可证
     * value : 2022-10-09到期(已过期)
     * licenceTime : 2022-10-10 00:01
     */

    public String name;
    /**
     * Display text that already contains the date and status, such as "2022-10-09到期(已过期)".
     */
    public String value;
    public String licenceTime;
}
