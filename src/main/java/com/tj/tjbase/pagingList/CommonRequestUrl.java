/*
 * Holds the relative request paths that the paging list screens use.
 */
package com.tj.tjbase.pagingList;

public interface CommonRequestUrl {
    String COLUMN_HOME_PAGE_DATA = "v1/getColumnHomePageData";
    String HOME_PAGE_DATA="getHomePageData";
    String LIST_ACTIVITY="listActivity";
    String ANCHOR_LIST="getAnchorList";
}
