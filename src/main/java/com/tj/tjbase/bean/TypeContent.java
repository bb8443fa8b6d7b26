/*
 * Maps the server's numeric content-type codes to constants. Each constant carries a label, an
 * isUseRealId flag, and a drawable and color resource for its type icon. valueOf(int) turns a raw
 * code into a constant and is what BaseContent uses. Every constant currently points to the same
 * drawable and color. isUseRealId is true only for ACTIVITY, LOTTERY, VOTE, LIVEROOM, AD, SURVEY
 * and EXPLICIKLINK.
 */
package com.tj.tjbase.bean;

import com.tj.tjbase.R;

import java.io.Serializable;

public enum TypeContent implements Serializable {

    /*
     * 1:活动;2:抽奖;3:投票;4:直播间(新);5:新闻;6:图集;7:专题;8:广告;9:视频;10:问卷调查;11:音频;12:外链接;16:爆料;17:电视;18:广播;
     * 19:服务
     */

    ACTIVITY(1, "活动", true,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    LOTTERY(2, "抽奖", true,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    VOTE(3, "投票", true,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    LIVEROOM(4, "直播", true,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    NEWS(5, "新闻", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    GALLERY(6, "图集", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    SPECIAL(7, "专题", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    AD(8, "广告", true,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),

    VIDEO(9, "视频", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    SURVEY(10, "问卷", true,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    AUDIO(11, "音频", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    EXPLICIKLINK(12, "外链", true,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    BAOLIAO(16, "爆料", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    TV(17, "电视", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    BROADCAST(18, "广播", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    SERVICES(19, "服务", false,R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type);

    private int value;
    private String label;
    private int iconResId;
    private int colorResId;

    /**
     * The false default is always overwritten, because the only constructor assigns it.
     */
    private boolean isUseRealId = false;   //是否使用自己本身的contentId

    TypeContent(int value, String label, boolean isUseRealId,int iconResId,int colorResId) {
        this.value = value;
        this.label = label;
        this.isUseRealId = isUseRealId;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }

    /**
     * Returns the server code, for example 16 for BAOLIAO. Codes 13 to 15 have no constant.
     */
    public int value() {
        return value;
    }

    public String label() {
        return label;
    }

    public boolean isUseRealId() {
        return isUseRealId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    /**
     * Overloads the built-in valueOf(String). Any code outside the listed set, such as 0, 13 or
     * 99, falls back to NEWS instead of throwing, so bad data shows as news.
     */
    public static TypeContent valueOf(int type) {
        switch (type) {
            case 1:
                return ACTIVITY;
            case 2:
                return LOTTERY;
            case 3:
                return VOTE;
            case 4:
                return LIVEROOM;
            case 5:
                return NEWS;
            case 6:
                return GALLERY;
            case 7:
                return SPECIAL;
            case 8:
                return AD;
            case 9:
                return VIDEO;
            case 10:
                return SURVEY;
            case 11:
                return AUDIO;
            case 12:
                return EXPLICIKLINK;
            case 16:
                return BAOLIAO;
            case 17:
                return TV;
            case 18:
                return BROADCAST;
            case 19:
                return SERVICES;
            default:
                return NEWS;
        }

    }

    @Override
    public String toString() {
        // Overridden, so printing NEWS gives Type{value=5, label='新闻'} rather than the constant
        // name; use name() when the name is needed.
        return "Type{" +
                "value=" + value +
                ", label='" + label + '\'' +
                '}';
    }
}
