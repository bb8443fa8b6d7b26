/*
 * Holds one page of rows and the server's overall row count for the paging loader, which reads
 * getList and getTotal from the data part of a CommonResultBody.
 */
package com.tj.tjbase.pagingList;

import java.util.List;

/**
 * One page of a list answer: {"list": [...], "total": 42}. total counts the rows on the server,
 * across all pages; it is kept as text the way the parsers hand it over.
 */
public class CommomResultList<T> {
    private List<T> list;
    private String total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
