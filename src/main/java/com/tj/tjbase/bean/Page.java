/*
 * One Page object belongs to one list and is changed in place by the refresh and load-more paths,
 * so the value sent is always the current field. pageSize is never checked, so a caller passing 0
 * or a negative number sends it unchanged.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * Paging state of a list request: the page number to request (counting from 0, as the lists and the server count) and the page size.
 * Load-more calls nextPage before the request and rollBackPage when it fails; refresh calls
 * setFirstPage.
 */
public class Page implements Serializable {
    public static final int FIRST_PAGE = 0;
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Starts at FIRST_PAGE (0), so a new Page requests page 0 before any call.
     */
    private int currentPage = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public Page() {
    }

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFirstPage() {
        currentPage = FIRST_PAGE;
    }

    /**
     * Example: from 0, load-more moves to 1 and requests page 1. If that request fails,
     * rollBackPage goes back to 0, so the next load-more asks for page 1 again.
     */
    public void nextPage() {
        currentPage++;
    }

    /**
     * Steps back one page after a failed load, never below the first page.
     */
    public void rollBackPage() {
        // The guard keeps a rollback after a failed first-page load at 0 instead of -1.
        if (currentPage > FIRST_PAGE) {
            currentPage--;
        }
    }

    public boolean isFirstPage() {
        return currentPage == FIRST_PAGE;
    }

    /**
     * The page number sent as "pageNo"; the same value as getCurrentPage.
     */
    public int getPageNo() {
        return currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Sets the page directly with no range check, unlike rollBackPage.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
