/*
 * Holds a category, its product count and child categories of the same type, forming a tree as
 * deep as the answer makes it.
 */
package com.tj.integralshop.bean;

import java.util.List;

/**
 * 商品分类 with its child categories (getCommodityCate).
 */
public class Category {
    private int id;
    private String name;
    private int commodityCount;
    /**
     * Recursive and possibly null at any level, so walking the tree needs a null check on each
     * childCg.
     */
    private List<Category> childCg;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCommodityCount() { return commodityCount; }
    public void setCommodityCount(int commodityCount) { this.commodityCount = commodityCount; }
    public List<Category> getChildCg() { return childCg; }
    public void setChildCg(List<Category> childCg) { this.childCg = childCg; }
}
