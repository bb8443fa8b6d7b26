/*
 * Callback that hands over the clicked latest-news item for its detail.
 */
package com.tj.tjmediasub.listeners;

import com.tj.tjmediasub.bean.MediaNewestListBean;

/**
 * 新闻详情点击监听
 */
public interface OnClickMediaNewsDetailListener {
    void onItemClickMediaNewsDetail(MediaNewestListBean bean);
}
