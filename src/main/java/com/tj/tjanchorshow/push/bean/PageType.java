/*
 * Integer codes telling a page whether it adds a new entry or shows an existing one's detail.
 */
package com.tj.tjanchorshow.push.bean;

/**
 * 页面类型
 */
public class PageType {
    /**
     * Static but not final, so the values can be reassigned at runtime.
     */
    public static int ADD=1;
    public static int DETIAL=2;
}
