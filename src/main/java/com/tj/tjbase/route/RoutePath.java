/*
 * Route path constants, one per feature module, each written as two slash-separated segments,
 * which is the shape ARouter paths take; in ARouter the first segment names the group a path is
 * registered under.
 */
package com.tj.tjbase.route;

public class RoutePath {


    /**
     * ARouter matches paths as exact strings, so each value here must equal, character for
     * character, the path its target is registered with, or the lookup finds nothing.
     */
    public static final String TJ_AUDIO = "/tjaudio/audio";
    public static final String TJ_VIDEO = "/tjvideo/video";
    public static final String TJ_BAO_LIAO = "/tjbaoliao/baoliao";
    public static final String TJ_SHARE = "/tjshare/share";
    public static final String TJ_APP = "/tjapp/app";
    public static final String TJ_LIVE = "/tjlive/live";
    public static final String TJ_INTEGRAL_SHOP = "/tjintegralshop/integralshop";
    public static final String TJ_SCAN = "/tjscan/san";
    public static final String TJ_WEATHER = "/tjweather/weather";
    public static final String TJ_SHAKE = "/tjshake/tjshake";
    public static final String TJ_AD = "/tjad/ad";
    public static final String TJ_USER = "/tjuser/user";
    public static final String TJ_REPORT = "/tjreport/tjreport";
    public static final String TJ_POLITICS = "/tjpolitics/politics";
    public static final String TJ_MEDIASUB = "/tjmediasub/meidasub";
    public static final String TJ_ACTIVITY = "/tjhuodong/tjhuodong";
    public static final String TJ_VOTE = "/tjvote/vote";
    public static final String TJ_SURVEY = "/tjsurvey/tjsurvey";
    public static final String TJ_ANCHOR_SHOW = "/tjAnchorShow/anchorShow";
    public static final String TJ_WEB = "/tjweb/web";


}
