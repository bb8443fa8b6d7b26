package com.tj.tjbase.http.jsonapi;

/**
 * Names of the static JSON files published on TJBase's JSON host, one per data set. Each equals
 * the name of the server method whose answer the file holds.
 */
public interface JsonAddress {
    /** 专栏首页数据 (id = column, paged) */
    String columnHomePageData = "getColumnHomePageData";
    /** 首页数据 */
    String homePageData = "getHomePageData";
    /** 活动列表 (paged) */
    String listActivity = "listActivity";
    /** 精品频道 (essenceCategoryType) */
    String essenceChannel = "getEssenceChannel";
    /** 媒体号分类 */
    String listSelfMediaCategory = "getSelfMediaCategoryList";
    /** 媒体号专栏分类 (id) */
    String listSelfContentCategory = "getSelfContentCategoryList";
    /** 媒体号内容 (id = content category, paged) */
    String listSelfContent = "getSelfContentList";
    /** 曝料频道 */
    String listDiscloseChannel = "listDiscloseChannel";
    /** 全部曝料频道 */
    String listAllDiscloseChannel = "listAllDiscloseChannel";
    /** 问政列表 (paged) */
    String listPublicPolitics = "listAskPolitics";
    /** 直播间列表 (tagsName, paged) */
    String listLiveroom = "listLiveroomsByTags";
    /** 直播间标签 */
    String listLiveroomTags = "listLiveroomTags";
}
