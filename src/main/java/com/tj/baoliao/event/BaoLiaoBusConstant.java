/*
 * One shared key string; static but not final, so reassignable anywhere.
 */
package com.tj.baoliao.event;

public class BaoLiaoBusConstant {

    /**
     * 刷新 我的爆料
     */

    public static String REFRESH_MINE_BAOLIAO_LIST = "mine_baoliao_list";

}
