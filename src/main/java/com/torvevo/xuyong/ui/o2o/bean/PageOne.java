/*
 * Shifts Page's page number up by one.
 */
package com.torvevo.xuyong.ui.o2o.bean;

import com.tj.tjbase.bean.Page;

/**
 * Paging state for the requests whose pages count from 1 (the name says so): Page's calls, with
 * the page number sent one higher.
 */
public class PageOne extends Page {

    @Override
    public int getPageNo() {
        // Example: with a current page of 0, the request asks for page 1.
        return getCurrentPage() + 1;
    }
}
