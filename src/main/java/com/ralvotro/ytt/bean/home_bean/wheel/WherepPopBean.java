package com.ralvotro.ytt.bean.home_bean.wheel;

//点击转盘弹窗
public class WherepPopBean {
}
