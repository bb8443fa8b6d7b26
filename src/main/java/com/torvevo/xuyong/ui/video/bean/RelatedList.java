package com.torvevo.xuyong.ui.video.bean;

/**
 * One related video of a video's detail (getVideoContentById's relatedList, read by Gson): a
 * content of the same channel, with the fields of an essence channel's list entry.
 */
public class RelatedList extends ListContentByEssenceChannelContentList {
}
