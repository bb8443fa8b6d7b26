/*
 * Lists the items a share sheet can show, each with a string id, a Chinese display label and an
 * icon resource, and maps an id back to its constant.
 */
package com.tj.basesharelibrary;

public enum ShareEnum {

    QQ("QQ", "QQ", R.mipmap.ic_share_qq),
    QZONE("QZONE", "QQ空间", R.mipmap.ic_share_qzone),
    WECHAT("WECHAT", "微信", R.mipmap.ic_share_wechat),
    WECHAT_CIRCLE("WECHAT_CIRCLE", "朋友圈", R.mipmap.ic_share_wechat_circle),
    SINA("SINA", "微博", R.mipmap.ic_share_weibo),
    FONT_SIZE("FONT_SIZE", "字号调整", R.mipmap.ic_font_size),
    COPY_LINK("COPY_LINK", "复制链接", R.mipmap.ic_share_link),
    NEWS_CARD("NEWS_CARD", "新闻卡片", R.mipmap.ic_news_cardred),
    ;


    /**
     * Same text as the constant's name; the dialogs read it back through idValueOf.
     */
    private String id;
    private String name;
    private int resId;


    ShareEnum(String id, String name, int resId) {
        this.name = name;
        this.resId = resId;
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Each id equals its constant's name, so idValueOf("SINA") returns SINA. An unknown id gives
     * null rather than an exception, and a new constant needs its own case here or its lookup
     * returns null.
     */
    public static ShareEnum idValueOf(String value) {
        // 根据id的内容来进行switch判断执行方法
        switch (value) {
            case "QQ":
                return QQ;
            case "QZONE":
                return QZONE;
            case "WECHAT":
                return WECHAT;
            case "WECHAT_CIRCLE":
                return WECHAT_CIRCLE;
            case "SINA":
                return SINA;
            case "FONT_SIZE":
                return FONT_SIZE;
            case "COPY_LINK":
                return COPY_LINK;
            case "NEWS_CARD":
                return NEWS_CARD;
            default:
                break;
        }
        return null;
    }


}
