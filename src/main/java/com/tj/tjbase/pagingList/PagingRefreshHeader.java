/*
 * Carries an optional custom refresh header and its sizing values to PagingListViewWrap. Any float
 * left at 0 is replaced with that class's default when the header is applied.
 */
package com.tj.tjbase.pagingList;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class PagingRefreshHeader {
    private RefreshHeader refreshHeader;
    /**
     * A value of 0 means unset, and PagingListViewWrap then uses 2.
     */
    private float headerMaxDragRate;
    /**
     * A value of 0 means unset, and PagingListViewWrap then uses -2.
     */
    private float headerHeight;
    /**
     * A value of 0 means unset, and PagingListViewWrap then uses 1.
     */
    private float headerTriggerRate;

    /**
     * Only the header is set here; the three rates stay at 0 unless their setters are called.
     */
    public PagingRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public float getHeaderMaxDragRate() {
        return headerMaxDragRate;
    }

    public void setHeaderMaxDragRate(float headerMaxDragRate) {
        this.headerMaxDragRate = headerMaxDragRate;
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(float headerHeight) {
        this.headerHeight = headerHeight;
    }

    public float getHeaderTriggerRate() {
        return headerTriggerRate;
    }

    public void setHeaderTriggerRate(float headerTriggerRate) {
        this.headerTriggerRate = headerTriggerRate;
    }
}
