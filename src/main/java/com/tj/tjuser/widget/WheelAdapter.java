package com.tj.tjuser.widget;

/**
 * Wheel adapter interface.
 * <p>
 * 这是 WheelView 的一个适配器，实现了该接口的类需要提供项目数量，以及指定索引处的字符串描述
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);
    
    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * If maximum length is not a positive value, wheel will automatically
     * calculate the actual value.
     * @return the maximum length of item texts or a value <= 0 to calculate the value
     */
    int getMaximumLength();
}
