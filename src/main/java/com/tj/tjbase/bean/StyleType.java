/*
 * Defines the integer layout-style codes for home, column and composite list items, a parser that
 * turns a theme string into a number, and boolean helpers that sort a style code into groups such
 * as divider line, single ad, video or audio. The code families overlap: DETAIL_STYLE values 0 to
 * 3 equal home codes 1 to 3, so callers must know which family a number comes from. The helpers
 * compare against these constants only, so adding a style that needs a divider means editing the
 * matching helper.
 */
package com.tj.tjbase.bean;

import android.text.TextUtils;

/**
 * 样式类型
 */
public class StyleType {

    /**
     * Null or empty input gives 0. For example, "1_2" becomes "12" and returns 12, and "3_-4"
     * becomes "34" and returns 34. A hyphen is removed only when an underscore is also present, so
     * "1-2" reaches Integer.valueOf unchanged and throws NumberFormatException, as does any
     * non-digit text.
     */
    public static int typeTheme(String themeStyle) {
        if (TextUtils.isEmpty(themeStyle)) {
            return 0;
        }
        int theme = 0;
        String str = themeStyle;
        if (themeStyle.contains("_")) {
            str = themeStyle.replace("_", "").trim();
            if (str.contains("-")) {
                str = str.replace("-", "").trim();
            }
        }
        theme = Integer.valueOf(str);
        return theme;
    }

    // 首页
    public static final int HOME_ROCOMMED = 1;// 头条模板
    public static final int HOME_NEWS_RelImageRight = 2;// 新闻图片右
    public static final int HOME_NEWS_RelImageLeft = 3;// 新闻图片左
    public static final int HOME_VIDEO_TILE = 4;// 视频列表平铺
    public static final int HOME_VIDEO_WIDESCREEN = 5;// 视频宽屏
    public static final int HOME_GALLERY_THREE_TILE_Left = 6;
    public static final int HOME_GALLERY_THREE_TILE_Right = 7;// 图集列表

    public static final int HOME_GALLER_TILE = 8;// 图集列表
    public static final int HOME_LIVE_WIDESCREEN_NORM = 9;// 直播
    public static final int HOME_TOPIC_WIDESCREEN_NORM = 10;// 专题
    public static final int HOME_TOPIC_WIDESCREEN_MINIMAL = 11; // 专题
    public static final int HOME_VOTE_WIDESCREEN_NORM = 12;// 投票
    public static final int HOME_AD_NORM = 13;// 广告普通样式
    public static final int HOME_HUODONG_WIDESCREEN_NORM = 14;// 活动
    public static final int HOME_HUODONG_WIDESCREEN_REFRESHING = 15;// 活动

    // 首页综合频道
    public static final int HOME_COMPISITE_MIXTURE_GALLER_NEWS = 16;// 图集新闻
    public static final int HOME_COMPISITE_MIXTURE_FIRST_LINE = 17;// 首页综合模板
    public static final int HOME_COMPISITE_MIXTURE_REFRSHING = 18;
    public static final int HOME_COMPISITE_MIXTURE_PinCYCLE = 19;// 水平轮播
    public static final int HOME_COMPISITE_MIXTURE_MI_MOUSE = 20;
    public static final int HOME_VIDEO_MOVICE_THREE = 21;
    public static final int HOME_VIDEO_LOOK_INFO = 22;
    public static final int HOME_VIDEO_WideScreen_SUSPEND = 23;// 视频详情
    public static final int HOME_GALLER_WIDESCREEN = 24;// 图集
    public static final int HOME_NEWS = 25;// 普通新闻模板
    public static final int HOME_GALLER_SIMPLE = 26;// 图集
    public static final int HOME_LIVE_WIDESCREEN_SIMPLE = 29;// 直播
    public static final int HOME_VOTE_WIDESCREEN_SIMPLE = 30;// 投票
    public static final int HOME_EXPLICIKLINK_Simple = 31;// 外链
    public static final int HOME_HUODONG_SIMPLE = 28;// 活动
    public static final int HOME_AUDIO_Simple = 32;// 音频
    public static final int HOME_AUDIO_Normal = 33;// 音频


    // 栏目 直播 ,
    public static final int TSLIVE_Normal = 140; // 直播_滚动_新闻样式1
    public static final int TSLIVE_Widescreen = 141;// 直播_滚动_新闻样式2
    public static final int TSLIVE_Simple = 142;

    // 广告
    public static final int AD_STYLE_S = 180;// 自定义页
    public static final int AD_STYLE_N = 181;// 普通广告

    // 普通组图
    public static final int GALLERY_STYLE_0 = 160;// 普通组图
    public static final int GALLERY_STYLE_1 = 161;
    public static final int GALLERY_STYLE_2 = 162;// 图集样式3
    public static final int GALLERY_STYLE_3 = 163;// 组图_样式1
    public static final int GALLERY_STYLE_4 = 164;// 组图_样式2

    // 新闻
    public static final int NEWS_STYLE_0 = 150;// 普通新闻样式2
    public static final int NEWS_STYLE_1 = 151;// 普通新闻样式3
    public static final int NEWS_STYLE_2 = 152;// 新闻频道列表
    // 专题
    public static final int SPECIAL_STYLE_0 = 170;
    public static final int SPECIAL_STYLE_1 = 171;
    public static final int SPECIAL_STYLE_2 = 172;
    // 活动
    public static final int HUODONG_Simple = 110;// 活动
    public static final int HUODONG_Norm = 111; // 活动_样式2
    public static final int HUODONG_Minimal = 112; // 活动_政务模板样式
    public static final int HUODONG_Templ = 113; // 活动,判断模板url解析成blockid
    // 投票
    public static final int VOTE_STYLE_Normal = 130; // 投票模板
    public static final int VOTE_STYLE_1 = 131;
    /**
     * This is a home ad style even though its number sits in the vote block; flagSingle pairs it
     * with HOME_AD_NORM.
     */
    public static final int HOME_AD_LUXURY = 132;
    public static final int VOTE_STYLE_3 = 133; // 投票

    /**
     * 视频
     */
    public static final int VIDEO_STYLE_0 = 190;//横版单个视频,播放支持原生
    public static final int VIDEO_STYLE_1 = 191;//竖版单个视频,播放支持原生
    public static final int VIDEO_STYLE_2 = 192;// 视频_样式2
    public static final int VIDEO_STYLE_3 = 193;// 视频_样式4

    /*
     * 二级详情
     */
    public static final int DETAIL_STYLE_0 = 0;
    public static final int DETAIL_STYLE_1 = 1;
    public static final int DETAIL_STYLE_2 = 2;
    public static final int DETAIL_STYLE_3 = 3;

    /**
     * 音频及外链 样式类型
     */
    public static final int AUDIO_Simple = 1111;
    public static final int AUDIO_Three_Pul = 1112;
    public static final int AUDIO_Two_Pul = 1113;
    public static final int AUDIO_Normal = 1114;
    public static final int EXPLICIKLINK_Simple = 1121;

    /**
     * A second set of home codes in the 270s. flagHomeHasLine accepts these alongside the low home
     * codes.
     */
    public static final int HOME_VOTE = 273;
    public static final int HOME_LIVE = 274;
    public static final int HOME_TOPIC = 277;
    public static final int HOME_AD = 278;
    public static final int HOME_VIDEO = 279;
    public static final int HOME_HUODONG = 271;

    // 首页广告样式
    public static boolean flagSingle(int styletype) {
        // True only for 132 and 13; every other code, including HOME_AD (278), returns false.
        if (styletype == HOME_AD_LUXURY || styletype == HOME_AD_NORM) {
            return true;
        }
        return false;
    }

    /*
     * 带分割线的首页模块
     */
    public static boolean flagHomeHasLine(int _type) {
        // Mixes both home code sets. For example, 25 (HOME_NEWS) and 279 (HOME_VIDEO) return true,
        // while 4 (HOME_VIDEO_TILE) returns false.
        if (_type == HOME_NEWS || _type == HOME_NEWS_RelImageRight || _type == HOME_NEWS_RelImageLeft
                || _type == HOME_VIDEO
                || _type == HOME_LIVE
                || _type == HOME_TOPIC || _type == HOME_VOTE || _type == HOME_AD
                || _type == HOME_HUODONG || _type == HOME_GALLER_SIMPLE
                || _type == HOME_LIVE_WIDESCREEN_SIMPLE
                || _type == HOME_COMPISITE_MIXTURE_GALLER_NEWS) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 带分割线的综合模块
     */
    public static boolean flagCompositeHasLine(int _type) {
        // Among the video codes only 193 gets a line; 190 and 191 do not, and flagCompositeVideo
        // handles those two instead.
        if (_type == NEWS_STYLE_0 || _type == NEWS_STYLE_1 || _type == NEWS_STYLE_2 || _type == VIDEO_STYLE_3
                || _type == SPECIAL_STYLE_0 || _type == VOTE_STYLE_3
                || _type == TSLIVE_Simple || _type == TSLIVE_Normal
                || _type == HUODONG_Templ || _type == AD_STYLE_S // 自定义广告
                || _type == GALLERY_STYLE_0
                || _type == AUDIO_Simple // 音频
                || _type == AUDIO_Normal
                || _type == EXPLICIKLINK_Simple // 外链
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是视频
     */
    public static boolean flagCompositeVideo(int _type) {
        // Checks only the composite codes 190 and 191; the home video codes such as 4, 5 and 279
        // return false.
        if (_type == VIDEO_STYLE_1 || _type == VIDEO_STYLE_0) {//横版和竖板视频
            return true;
        } else {
            return false;
        }
    }

    /*
     * 是音频
     */
    public static boolean flagCompositeAudio(int _type) {
        // Matches 1114 and 1111 only, so the home audio codes 32 and 33 return false.
        if (_type == AUDIO_Normal || _type == AUDIO_Simple) {
            return true;
        } else {
            return false;
        }
    }
}
