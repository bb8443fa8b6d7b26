/*
 * Integer codes for list and page layout styles, plus helpers that parse a style string into a
 * code and test a code against fixed groups. The groups are the home codes 1 to 33 (27 is unused)
 * and 271 to 279, and the style codes in the 110s to 190s plus 1111 to 1121. Every constant has a
 * distinct value, because the flag methods compare by number alone; a new code must not reuse an
 * existing value. typeTheme turns text such as "1_5-0" into 150, which is then checked against the
 * composite and home sets.
 */
package com.torvevo.xuyong.styletype;

import android.text.TextUtils;

/**
 * description: 返回父级专题样式
 */
public class StyleType {
    /**
     *
     * 专题横版综合头条
     */
    public static final int HOME_ROCOMMED = 1;
    /**
     * 新闻
     */
    //1.专题横版综合新闻左图右文样式
    public static final int HOME_NEWS_RelImageRight = 2;
    //专题横版综合新闻左文右图样式
    public static final int HOME_NEWS_RelImageLeft = 3;
    /**
     * 视频
     */
    //专题横版综合视频
    public static final int HOME_VIDEO_TILE = 4;
    //视频：专题综合混排
    public static final int HOME_VIDEO_WIDESCREEN = 5;
    /**
     * 图集
     */
    //3.专题横版综合图集左图示
    public static final int HOME_GALLERY_THREE_TILE_Left = 6;
    //3.专题横版综合图集右图示
    public static final int HOME_GALLERY_THREE_TILE_Right = 7;
    //专题横版综合图集
    public static final int HOME_GALLER_TILE = 8;
    /**
     * 直播
     */
    //1.新闻直播样式
    public static final int HOME_LIVE_WIDESCREEN_NORM = 9;
    /**
     * 话题
     */
    //话题普通样式
    public static final int HOME_TOPIC_WIDESCREEN_NORM = 10;
    //话题简约样式
    public static final int HOME_TOPIC_WIDESCREEN_MINIMAL = 11;
    /**
     * 投票
     */
    //投票普通样式
    public static final int HOME_VOTE_WIDESCREEN_NORM = 12;
    /**
     * 广告
     */
    //专题横版综合广告普通样式
    public static final int HOME_AD_NORM = 13;

    //1.新闻活动普通样式
    public static final int HOME_HUODONG_WIDESCREEN_NORM = 14;
    //2.新闻活动刷新样式
    public static final int HOME_HUODONG_WIDESCREEN_REFRESHING = 15;

    /**
     * 图片新闻
     */
    public static final int HOME_COMPISITE_MIXTURE_GALLER_NEWS = 16;

    /**
     * 在线直播:直播中
     */
    public static final int HOME_COMPISITE_MIXTURE_FIRST_LINE = 17;

    /**
     * 刷新
     */
    public static final int HOME_COMPISITE_MIXTURE_REFRSHING = 18;
    /**
     * 圈子管理
     */
    public static final int HOME_COMPISITE_MIXTURE_PinCYCLE = 19;
    /**
     * Values 20 to 23 continue the home sequence after 19.
     */
    public static final int HOME_COMPISITE_MIXTURE_MI_MOUSE = 20;
    public static final int HOME_VIDEO_MOVICE_THREE = 21;

    /**
     * 视频,观察视角
     */
    public static final int HOME_VIDEO_LOOK_INFO = 22;
    public static final int HOME_VIDEO_WideScreen_SUSPEND = 23;
    /**
     * 图集
     */
    public static final int HOME_GALLER_WIDESCREEN = 24;
    //======================简单样式===================================
    /**
     * 新闻
     */
    public static final int HOME_NEWS = 25;
    /**
     * 图集
     */
    public static final int HOME_GALLER_SIMPLE = 26;

    /**
     * 活动
     */
    public static final int HOME_HUODONG_SIMPLE = 28;
    /**
     * 直播
     */
    public static final int HOME_LIVE_WIDESCREEN_SIMPLE = 29;
    /**
     * 投票
     */
    public static final int HOME_VOTE_WIDESCREEN_SIMPLE = 30;
    /**
     * 外链
     */
    public static final int HOME_EXPLICIKLINK_Simple = 31;

    /**
     * 音频简洁样式(横版专辑列表)
     */
    public static final int HOME_AUDIO_Simple = 32;
    /**
     * 音频普通样式(横版专辑列表)
     */
    public static final int HOME_AUDIO_Normal = 33;

    //======================简单样式===================================

    //************************大厂独立标记****************************
    /**
     * 在线直播
     */
    public static final int HOME_LIVE = 274;

    /**
     * 活动
     */
    public static final int HOME_HUODONG = 271;
    /**
     * 投票
     */
    public static final int HOME_VOTE = 273;
    /**
     * 话题
     */
    public static final int HOME_TOPIC = 277;
    /**
     * 群广告(H5)
     */
    public static final int HOME_AD = 278;
    /**
     * 视频
     */
    public static final int HOME_VIDEO = 279;
    //************************大厂独立标记****************************
    //1.奢华广告
    public static final int HOME_AD_LUXURY = 132;
    //专题样式
    //0.新闻(竖版)
    public static final int NEWS_STYLE_0=150;
    //1.新闻(横版)
    public static final int NEWS_STYLE_1=151;
    //2.新闻(左图示横版)
    public static final int NEWS_STYLE_2=152;
    //特殊样式
    //0.综合排版
    public static final int SPECIAL_STYLE_0=170;
    //1.焦点图
    public static final int SPECIAL_STYLE_1=171;
    //2.标题列表
    public static final int SPECIAL_STYLE_2=172;
    //图集样式
    //0.综合排版
    public static final int GALLERY_STYLE_0=160;
    //1.九宫格
    public static final int GALLERY_STYLE_1=161;
    //2.渐变效果
    public static final int GALLERY_STYLE_2=162;
    //3.列表显示
    public static final int GALLERY_STYLE_3=163;
    //4.加载更多(瀑布流)
    public static final int GALLERY_STYLE_4=164;
    //视频样式
    //0.综合排版
    public static final int VIDEO_STYLE_0=190;
    //1.焦点图
    public static final int VIDEO_STYLE_1=191;
    //2.标题列表
    public static final int VIDEO_STYLE_2=192;
    //3.看点样式
    public static final int VIDEO_STYLE_3=193;
    //投票样式
    //0.普通样式
    public static final int VOTE_STYLE_Normal=130;
    //1.投票简洁
    public static final int VOTE_STYLE_1=131;
    //3.直播列表(刷新)
    public static final int VOTE_STYLE_3=133;
    //广告
    //0.广告普通
    public static final int AD_STYLE_S=180;
    //1.广告(简洁)
    public static final int AD_STYLE_N=181;

    //直播
    //0.直播普通
    public static final int TSLIVE_Normal=140;
    //1.左图直播
    public static final int TSLIVE_Widescreen=141;
    //2.横版直播
    public static final int TSLIVE_Simple=142;
    //活动样式
    //0.活动普通
    public static final int HUODONG_Norm = 111;
    //1.活动简洁
    public static final int HUODONG_Simple = 110;
    //3.活动无图
    public static final int HUODONG_Minimal = 112;
    //4.模版化需求
    public static final int HUODONG_Templ = 113;
    //音频
    //0.普通样式
    public static final int AUDIO_Normal=1114;
    //1.栏目列表
    public static final int AUDIO_Three_Pul=1112;
    //2.三排栏目列表
    public static final int AUDIO_Two_Pul=1113;
    //3.单排紧凑列表
    public static final int AUDIO_Simple=1111;
    //外链
    //0.综合列表
    public static final int EXPLICIKLINK_Simple=1121;

    /**
     * 区分横版竖版
     */
    public static int typeTheme(String typeTheme) {
        // A null or empty string gives 0, which matches no constant here, so every flag method
        // returns false for it.
        if (TextUtils.isEmpty(typeTheme))
            return 0;
        // Hyphens are stripped only inside this branch, so only when an underscore is also
        // present. For example, "1_5-0" becomes "15-0" and then "150" (NEWS_STYLE_0), while "15-0"
        // is left as it is.
        if (typeTheme.contains("_")) {
            typeTheme = typeTheme.replace("_", "").trim();
            if (typeTheme.contains("-"))
                typeTheme = typeTheme.replace("-", "").trim();
        }
        // Anything that is still not a plain integer, such as "15-0" or " 150" with a leading
        // space, makes Integer.valueOf throw NumberFormatException, which this method does not
        // catch.
        return Integer.valueOf(typeTheme);
    }

    public static boolean flagCompositeAudio(int typeTheme){
        // True only for 1114 and 1111; the other two audio codes, 1112 and 1113, return false.
        return (typeTheme == StyleType.AUDIO_Normal ||typeTheme==StyleType.AUDIO_Simple);
    }

    public static boolean flagCompositeVideo(int typeTheme){
        // True only for the video codes 190 and 191; 192 and 193 return false.
        return (typeTheme == StyleType.VIDEO_STYLE_1 ||typeTheme==StyleType.VIDEO_STYLE_0);
    }
    public static boolean flagCompositeHasLine(int typeTheme) {
        // True for exactly these 14 style codes. TSLIVE_Widescreen (141) is absent, so among the
        // live codes only 140 and 142 qualify.
        return (typeTheme == StyleType.NEWS_STYLE_0 ||typeTheme == StyleType.NEWS_STYLE_1
                ||typeTheme == StyleType.NEWS_STYLE_2 ||typeTheme==StyleType.VIDEO_STYLE_3
                ||typeTheme==StyleType.SPECIAL_STYLE_0 ||typeTheme==StyleType.VOTE_STYLE_3
                ||typeTheme==StyleType.TSLIVE_Simple ||typeTheme==StyleType.TSLIVE_Normal
                ||typeTheme==StyleType.HUODONG_Templ||typeTheme==StyleType.AD_STYLE_S
                ||typeTheme == StyleType.GALLERY_STYLE_0||typeTheme==StyleType.AUDIO_Simple
                ||typeTheme==StyleType.AUDIO_Normal
                ||typeTheme==StyleType.EXPLICIKLINK_Simple);
    }

    public static boolean flagSingle(int typeTheme) {
        // True only for the two ad codes 132 and 13.
        return (typeTheme == StyleType.HOME_AD_LUXURY || typeTheme == StyleType.HOME_AD_NORM);
    }

    public static boolean flagHomeHasLine(int typeTheme) {
        // True for 12 home codes (25, 2, 3, 279, 274, 277, 273, 278, 271, 26, 29 and 16), which
        // mix the simple, composite and 27x groups.
        return (typeTheme == StyleType.HOME_NEWS || typeTheme == StyleType.HOME_NEWS_RelImageRight
                || typeTheme == StyleType.HOME_NEWS_RelImageLeft || typeTheme == StyleType.HOME_VIDEO
                || typeTheme == StyleType.HOME_LIVE || typeTheme == StyleType.HOME_TOPIC
                || typeTheme == StyleType.HOME_VOTE || typeTheme == StyleType.HOME_AD
                || typeTheme == StyleType.HOME_HUODONG || typeTheme == StyleType.HOME_GALLER_SIMPLE
                || typeTheme == StyleType.HOME_LIVE_WIDESCREEN_SIMPLE
                || typeTheme == StyleType.HOME_COMPISITE_MIXTURE_GALLER_NEWS);
    }

}
