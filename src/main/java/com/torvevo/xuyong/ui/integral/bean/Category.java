/*
 * A serializable category of the points store: id, name, commodity count, and childCg, a list of
 * the same type, so categories nest into a tree. childCg stays null unless it is set, so readers
 * walking the tree must handle null.
 */
package com.torvevo.xuyong.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

public class Category  implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int commodityCount;

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    private List<Category> childCg;

    public List<Category> getChildCg() {
        return childCg;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
