/*
 * A freight line whose getStringTime turns its integer weekday codes into one comma-joined string
 * of Chinese weekday names.
 */
package com.ralvotro.ytt.bean.mod_bean;

import android.text.TextUtils;

import com.ralvotro.ytt.tools.CommonUtils;

import java.util.List;

public class XluLineBean {
    public String name;
    public int type;
    public List<Integer> freight_time_type;

    /**
     * Appends each code's weekday name, with 0 as 星期天 and 1–6 as 星期一 to 星期六, and puts a full-width
     * comma after every entry. For example, [1, 3] builds 星期一，星期三， before the trailing trim. A
     * code outside 0–6 adds only the comma.
     */
    public String getStringTime(){
        String times = "";
        for (int i = 0; i < freight_time_type.size(); i++) {
            int item = freight_time_type.get(i);
            switch (item) {
                case 0:
                    times += "星期天";
                    break;
                case 1:
                    times += "星期一";
                    break;
                case 2:
                    times += "星期二";
                    break;
                case 3:
                    times += "星期三";
                    break;
                case 4:
                    times += "星期四";
                    break;
                case 5:
                    times += "星期五";
                    break;
                case 6:
                    times += "星期六";
                    break;
            }
            times += "，";
        }
        // An empty list leaves times empty, so CommonUtils.removeLastChar is not called and an
        // empty string is returned.
        if (!TextUtils.isEmpty(times)) {
            times = CommonUtils.removeLastChar(times);
        }

        return times;
    }
}
