/*
 * T is the payload type, so one wrapper serves answers that carry a single item in data and paged
 * answers that carry their items in list; no field has a setter.
 */
package com.torvevo.xuyong.ui.find.bean;

import java.util.List;

/**
 * The service calls' answer as Gson reads it: suc (1 = success), message and data; the search
 * (listServiceInfo) answers its page as list and total beside them.
 */
public class AppFindServiceResultBean<T> {
    private int suc;
    private String message;
    private T data;
    private List<T> list;
    private int total;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
