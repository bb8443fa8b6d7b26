/*
 * Callback that receives an item's id and type string when it is shared.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 综合栏目分享回调接口
 */

public interface IRainbowShare {

    void onShareCallBack(String id, String type);
}
