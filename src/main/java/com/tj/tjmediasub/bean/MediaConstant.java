/*
 * Two separate pairs of int type codes; both pairs use 1 and 2, so values from different pairs
 * compare equal.
 */
package com.tj.tjmediasub.bean;

public class MediaConstant {

    //新号中心首页--头部滑动显示类型
    public static final int ColunmMedia_New=1;
    public static final int ColunmMedia_SubMy=2;

    //订阅首页--头部滑动显示类型
    public static final int Media_Recommend=1;
    public static final int Media_SubscribeFreChannel=2;

}
