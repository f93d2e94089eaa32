package com.ralvotro.ytt.bean.ywy;

import com.google.gson.annotations.SerializedName;

/**
 * Check-in payload; @SerializedName writes lon under the key "long".
 */
public class PostDaka {

    public int user_id;
    public String lat;
    @SerializedName("long")
    public String lon;
    public String address;
    public String remark;
}
