/*
 * Lists the layout styles a rainbow list item can take, each pairing a string code with a Chinese
 * label, and offers a lookup from code to constant plus one predicate per content family. Most
 * codes follow the pattern 1_<family>_<variant>, where the middle number groups styles, for
 * example 1_7_x for special topics and 1_8_x for ads. The predicates test that family membership
 * by exact string match. Bean constructors in this package use getType and these predicates to
 * decide which style string an item keeps.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 专区类型
 */

public enum RainbowItemType {
    /**
     * Codes are compared as whole strings, so adding a constant means choosing a code that is
     * unique and then wiring it into typeValueOf and the matching family predicate by hand.
     */
    RECOMMEND_101("1_0_1", "推荐样式1"),
    RECOMMEND_102("1_0_2", "推荐样式2"),
    ACTIVITY_110("1_1_0", "活动信息流单图样式"),
    ACTIVITY_111("1_1_1", "活动信息流大图样式"),
    VOTE_130("1_3_0", "投票信息流单图样式"),
    VOTE_131("1_3_1", "投票信息流大图样式：图片在上标题在下"),
    VOTE_132("1_3_2", "投票信息流大图样式：标题在上图片在下"),
    LIVE_140("1_4_0", "直播信息流单图样式"),
    LIVE_141("1_4_1", "直播信息流大图样式：标题悬浮在图片上"),
    LIVE_142("1_4_2", "直播信息流大图样式：标题图片上下排列"),
    NEWS_150("1_5_0", "图文信息流无图样式"),
    NEWS_151("1_5_1", "图文信息流单图样式"),
    NEWS_152("1_5_2", "图文信息流三图样式"),
    NEWS_153("1_5_3", "图文信息流大图样式"),
    PHOTOLIST_160("1_6_0", "图集信息流三图样式"),
    PHOTOLIST_161("1_6_1", "图集信息流大图样式"),
    SPECIAL_170("1_7_0", "专题信息流单图样式"),
    SPECIAL_171("1_7_1", "专题信息流大图样式"),
    SPECIAL_172("1_7_2", "专题信息流大图长图"),
    SPECIAL_173("1_7_3", "专题信息流左右滚动"),
    SPECIAL_174("1_7_4", "专题信息流轮播"),
    AD_180("1_8_0", "广告信息流大图无标题样式"),
    AD_181("1_8_1", "广告信息流单图样式"),
    AD_182("1_8_2", "广告信息流三图样式"),
    AD_183("1_8_3", "广告信息流大图样式"),
    AD_184("1_8_4", "广告信息流窄图样式"),
    VIDEO_190("1_9_0", "视频信息流单图样式"),
    VIDEO_191("1_9_1", "视频信息流大图样式"),
    QUESTIONNAIRE_1100("1_10_0", "问卷信息流单图样式"),
    QUESTIONNAIRE_1101("1_10_1", "问卷信息流大图样式：图片在上标题在下"),
    QUESTIONNAIRE_1102("1_10_2", "问卷信息流大图样式：标题在上图片在下"),
    AUDIO_1110("1_11_0", "音频信息流单图样式"),
    AUDIO_1111("1_11_1", "音频信息流大图样式"),
    H5_1120("1_12_0", "H5信息流窄图样式"),
    H5_1121("1_12_1", "H5信息流单图样式"),

    /**
     * 1_13_0 has no family predicate and no case in typeValueOf, so RainbowServicesBean compares
     * against it directly with equals.
     */
    SERVICE_1130("1_13_0", "政服务的4:1轮播样式"),

    /**
     * These four codes do not follow the numeric pattern, and typeValueOf never returns them.
     * RainbowItemNewsBean and RecomBaoLiaoItemNewsBean pass RAINBOW_ITEM_NEWS and RECOM_BAO_LIAO
     * as their fixed styles.
     */
    MEDIA_RECOMMEND("media_recommend", "综合栏目推荐媒体号"),
    RAINBOW_ITEM_NEWS("rainbow_item_news", "综合栏目的大家都在看"),
    RECOM_BAO_LIAO("recom_bao_liao", "首页推荐爆料"),

    SERVICE_RECOMMEND("service_recommend", "综合栏目推荐服务号");

    private String label;
    private String type;

    public String getType() {
        return type;
    }

    /**
     * The constructor takes the code first and the label second, the reverse of the field
     * declaration order above, so new constants must list the code first.
     */
    RainbowItemType(String type, String label) {
        this.label = label;
        this.type = type;
    }

    /**
     * Maps a code back to its constant through an exact-match switch. Any code not listed falls
     * back to NEWS_150, and that includes 1_13_0, the four non-numeric codes, and unknown or empty
     * strings, so the result alone does not show whether the input really was 1_5_0. For example,
     * "1_7_3" returns SPECIAL_173, while "1_13_0" returns NEWS_150. A null value throws
     * NullPointerException, because a Java switch on a String calls hashCode on it.
     */
    public static RainbowItemType typeValueOf(String value) {
        switch (value) {
            case "1_0_1":
                return RECOMMEND_101;
            case "1_0_2":
                return RECOMMEND_102;
            case "1_5_0":
                return NEWS_150;
            case "1_5_1":
                return NEWS_151;
            case "1_5_2":
                return NEWS_152;
            case "1_5_3":
                return NEWS_153;
            case "1_6_0":
                return PHOTOLIST_160;
            case "1_6_1":
                return PHOTOLIST_161;
            case "1_9_0":
                return VIDEO_190;
            case "1_9_1":
                return VIDEO_191;
            case "1_11_0":
                return AUDIO_1110;
            case "1_11_1":
                return AUDIO_1111;
            case "1_7_0":
                return SPECIAL_170;
            case "1_7_1":
                return SPECIAL_171;
            case "1_7_2":
                return SPECIAL_172;
            case "1_7_3":
                return SPECIAL_173;
            case "1_7_4":
                return SPECIAL_174;
            case "1_8_0":
                return AD_180;
            case "1_8_1":
                return AD_181;
            case "1_8_2":
                return AD_182;
            case "1_8_3":
                return AD_183;
            case "1_8_4":
                return AD_184;
            case "1_12_0":
                return H5_1120;
            case "1_12_1":
                return H5_1121;
            case "1_4_0":
                return LIVE_140;
            case "1_4_1":
                return LIVE_141;
            case "1_4_2":
                return LIVE_142;

            case "1_1_0":
                return ACTIVITY_110;
            case "1_1_1":
                return ACTIVITY_111;
            case "1_3_0":
                return VOTE_130;
            case "1_3_1":
                return VOTE_131;
            case "1_3_2":
                return VOTE_132;
            case "1_10_0":
                return QUESTIONNAIRE_1100;
            case "1_10_1":
                return QUESTIONNAIRE_1101;
            case "1_10_2":
                return QUESTIONNAIRE_1102;
            // This is the fallback for every unmatched code, so a new constant without its own
            // case here will be read back as NEWS_150.
            default:
                return NEWS_150;
        }
    }

    //判断是否是推荐样式
    public static boolean isContainsRecommendItemType(String type) {
        // Like every isContains method below, this matches exact codes only. It returns false for
        // anything else, including empty strings, and throws NullPointerException on null. For
        // example, "1_0_2" gives true and "1_0_3" gives false.
        switch (type) {
            case "1_0_1":
            case "1_0_2":
                return true;
            default:
                return false;
        }
    }

    //判断是否是活动样式
    public static boolean isContainsActivityItemType(String type) {
        switch (type) {
            case "1_1_0":
            case "1_1_1":
                return true;
            default:
                return false;
        }
    }

    //判断是否是投票样式
    public static boolean isContainsVoteItemType(String type) {
        switch (type) {
            case "1_3_0":
            case "1_3_1":
            case "1_3_2":
                return true;
            default:
                return false;
        }
    }

    //判断是否是直播样式
    public static boolean isContainsLiveItemType(String type) {
        switch (type) {
            case "1_4_0":
            case "1_4_1":
            case "1_4_2":
                return true;
            default:
                return false;
        }
    }

    //判断是否是图文样式
    public static boolean isContainsNewsItemType(String type) {
        switch (type) {
            case "1_5_0":
            case "1_5_1":
            case "1_5_2":
            case "1_5_3":
                return true;
            default:
                return false;
        }
    }

    //判断是否是图集样式
    public static boolean isContainsPhotoListItemType(String type) {
        switch (type) {
            case "1_6_0":
            case "1_6_1":
                return true;
            default:
                return false;
        }
    }

    //判断是否是专题样式
    public static boolean isContainsSpecialItemType(String type) {
        // RainbowSpecialBean uses this to accept a caller's style, so any code outside 1_7_0 to
        // 1_7_4 makes that bean fall back to its default style.
        switch (type) {
            case "1_7_0":
            case "1_7_1":
            case "1_7_2":
            case "1_7_3":
            case "1_7_4":
                return true;
            default:
                return false;
        }
    }

    //判断是否是广告样式
    public static boolean isContainsAdItemType(String type) {
        switch (type) {
            case "1_8_0":
            case "1_8_1":
            case "1_8_2":
            case "1_8_3":
            case "1_8_4":
                return true;
            default:
                return false;
        }
    }

    //判断是否是视频样式
    public static boolean isContainsVideoItemType(String type) {
        switch (type) {
            case "1_9_0":
            case "1_9_1":
                return true;
            default:
                return false;
        }
    }

    //判断是否是问卷样式
    public static boolean isContainsQuestionnaireItemType(String type) {
        switch (type) {
            case "1_10_0":
            case "1_10_1":
            case "1_10_2":
                return true;
            default:
                return false;
        }
    }

    //判断是否是音频样式
    public static boolean isContainsAudioItemType(String type) {
        switch (type) {
            case "1_11_0":
            case "1_11_1":
                return true;
            default:
                return false;
        }
    }

    //判断是否是H5样式
    public static boolean isContainsH5ItemType(String type) {
        // No predicate covers 1_13_0 or the non-numeric codes, so those codes return false from
        // every isContains method.
        switch (type) {
            case "1_12_0":
            case "1_12_1":
                return true;
            default:
                return false;
        }
    }
}
