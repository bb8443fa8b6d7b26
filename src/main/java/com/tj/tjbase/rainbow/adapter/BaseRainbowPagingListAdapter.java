/*
 * Combines the paging adapter's forwarding to the screen with storage for a GSYVideoHelper pair.
 * It adds no row logic, so rows and spans behave exactly as in PagingListAdapter.
 */
package com.tj.tjbase.rainbow.adapter;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.pagingList.PagingListAdapter;
import com.tj.tjbase.pagingList.PagingListViewInterface;

/**
 * Rainbow adapter of the paging list screens: rows are created, bound and counted by the screen
 * (see PagingListAdapter); this adapter also keeps the list's small-video helper and builder,
 * which the screen hands to each BaseRainbowViewHolder it binds.
 */
public class BaseRainbowPagingListAdapter extends PagingListAdapter {

    /**
     * Null until setVideoHelper is called; each call replaces both together.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public BaseRainbowPagingListAdapter(PagingListViewInterface pagingListViewInterface) {
        // The screen passed here becomes the source of every row.
        super(pagingListViewInterface);
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }
}
