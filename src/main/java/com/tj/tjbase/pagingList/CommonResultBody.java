/*
 * Wraps a whole server answer: a status, a message that the loader shows on failure, and a typed
 * payload that the paging loader reads as a CommomResultList.
 */
package com.tj.tjbase.pagingList;

/**
 * Common answer of the list servers: {"suc": 1, "message": "...", "data": {...}}. Gson fills it
 * directly (a numeric suc arrives as the text "1").
 */
public class CommonResultBody<T> {
    private String suc;
    private String message;
    private T data;

    public String getSuc() {
        return suc;
    }

    public void setSuc(String suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only a suc of 1 counts as success, as in BaseJsonParser.
     */
    public boolean isSuccess() {
        // Surrounding spaces are trimmed, so " 1 " passes, but "1.0" or a null suc fails.
        return "1".equals(suc == null ? null : suc.trim());
    }
}
