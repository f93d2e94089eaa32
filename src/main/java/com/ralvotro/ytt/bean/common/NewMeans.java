/*
 * Plain data holder for one money record: an id, creation time, user and order ids, an amount, an
 * int type, a remark and an order number. Each field is public and also has a plain getter and
 * setter with no logic, so setting a field directly and calling its setter leave the same state.
 */
package com.ralvotro.ytt.bean.common;

public class NewMeans {
    public   String  id;
    public  String  create_time;
   public String  user_id;
    public  String  order_id;
   public   double  numerical_value;
   /**
    * Nothing here checks this code; any int is stored, and a new instance holds 0, which matches
    * neither listed value.
    */
   public  int     type;//1收入 2支出
    public String  remark;
    public   String orderNumber;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public double getNumerical_value() {
        return numerical_value;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumerical_value(double numerical_value) {
        this.numerical_value = numerical_value;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
