/*
 * Start result: position number plus nested GetBean and ResidueBean objects.
 */
package com.ralvotro.ytt.bean.home_bean.wheel;

//开始
public class WheStartBean{
    public int position; // 位置
    public GetBean get;// 获得信息
    public ResidueBean residue;
}
