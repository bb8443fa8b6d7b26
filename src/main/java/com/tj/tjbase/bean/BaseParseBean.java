/*
 * Gson fills the private fields by their JSON names. isSuc treats any "suc" other than 1,
 * including a missing one, as failure, and getData returns the typed payload.
 */
package com.tj.tjbase.bean;

/**
 * A whole server response mapped by Gson: {"suc": 1, "message": "...", "data": {...}}.
 */
public class BaseParseBean<T> {
    private int suc;
    private String message;
    private T data;

    /**
     * True when "suc" is 1.
     */
    public boolean isSuc() {
        return suc == Result.SUC;
    }

    public T getData() {
        return data;
    }
}
