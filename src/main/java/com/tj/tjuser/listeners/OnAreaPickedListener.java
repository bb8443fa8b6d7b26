package com.tj.tjuser.listeners;

/**
 * Callback receiving the province, city and area names picked together.
 */
public interface OnAreaPickedListener {
    /**
     * 获取地址信息
     *
     * @param provinceName 省份
     * @param cityName     城市
     * @param areaName     区
     */
    void getPickedArea(String provinceName, String cityName, String areaName);
}
