/*
 * Holds one related good's image, name, id, specification and two prices as public fields, with
 * the prices kept as strings.
 */
package com.ralvotro.ytt.bean.common;

public class RelationGoodList {
    public String img;
    public String name;
    public int id;
    public String retailPrice;
    public String specification;
    public String sellingPrice;
}
