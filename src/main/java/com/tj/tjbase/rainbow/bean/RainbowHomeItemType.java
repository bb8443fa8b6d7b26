/*
 * Lists the home-page column layouts, each pairing a style code with a label, and resolves a code
 * string to its constant with a linear scan over values(). RainbowHomeContentTypeFactory treats a
 * null result as "pick by item style alone". COMMON_022, COMMON_024 and COMMON_025 fix the layout
 * for a whole column. COLUMN_ITEM produces a heading row, and every other constant leaves the item
 * style in charge.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 首页栏目样式. Column style codes follow "0_<group>_<variant>", as the recommend columns "0_1_0"
 * and "0_1_1" do. The parser turns each column style into one of these per item
 * (setItemColumnType), and RainbowHomeContentTypeFactory picks the holder from it.
 */
public enum RainbowHomeItemType {
    COMMON_021("0_2_1", "通用：首条大图，其余左文右图"),
    COMMON_022("0_2_2", "通用：大图"),
    COMMON_023("0_2_3", "通用：首条大图，其余三图"),
    COMMON_024("0_2_4", "通用：左文右图"),
    COMMON_025("0_2_5", "通用：三图"),
    VIDEO_030("0_3_0", "视频单图样式"),
    VIDEO_031("0_3_1", "视频大图样式"),
    AUDIO_040("0_4_0", "音频单图样式"),
    AUDIO_041("0_4_1", "音频大图样式"),
    SPECIAL_050("0_5_0", "专题单图样式"),
    SPECIAL_051("0_5_1", "专题大图样式"),
    AD_060("0_6_0", "广告大图无标题样式"),
    AD_061("0_6_1", "广告单图样式"),
    AD_062("0_6_2", "广告三图样式"),
    AD_063("0_6_3", "广告大图样式"),
    AD_064("0_6_4", "广告窄图样式"),
    ACTIVITY_070("0_7_0", "活动单图样式"),
    ACTIVITY_071("0_7_1", "活动大图样式"),
    LIVE_080("0_8_0", "直播大图样式：标题悬浮在图片上"),
    LIVE_081("0_8_1", "直播单图样式"),
    LIVE_082("0_8_2", "直播大图样式：标题图片上下排列"),
    VOTE_090("0_9_0", "投票单图样式"),
    VOTE_091("0_9_1", "投票大图样式：图片在上标题在下"),
    VOTE_092("0_9_2", "投票大图样式：标题在上图片在下"),
    QUESTIONNAIRE_0100("0_10_0", "问卷单图样式"),
    QUESTIONNAIRE_0101("0_10_1", "问卷大图样式：图片在上标题在下"),
    QUESTIONNAIRE_0102("0_10_2", "问卷大图样式：标题在上图片在下"),

    /**
     * Not a server style: set on the column title bean that heads each column's items.
     */
    COLUMN_ITEM("column_item", "栏目标题");

    private String label;
    private String type;

    /**
     * The code comes first and the label second, the reverse of the field order; a new constant
     * with the two arguments swapped would never be found by typeValueOf.
     */
    RainbowHomeItemType(String type, String label) {
        this.label = label;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Maps a column style code to its constant; null, empty and unknown codes (for example the
     * recommend columns "0_1_0" and "0_1_1") give null.
     */
    public static RainbowHomeItemType typeValueOf(String value) {
        if (value != null) {
            for (RainbowHomeItemType itemType : values()) {
                // Matching is exact and case-sensitive through String.equals, so a code such as
                // "0_2_1 " with a trailing space is not found; the scan returns the first equal
                // code, so codes must stay unique.
                if (itemType.type.equals(value)) {
                    return itemType;
                }
            }
        }
        return null;
    }
}
