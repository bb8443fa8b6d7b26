/*
 * Names two resource types with integer codes 1 and 2 and converts a code back to its constant.
 */
package com.torvevo.xuyong.ui.video.bean;

public enum ResourceType {

    IMG(1),
    VIDEO(2);
    private int value;


    private ResourceType(int value) {
        this.value = value;

    }

    /**
     * @return 类型对应的值
     */
    public int getValue() {
        return value;
    }


    /**
     * Overloads the enum's generated valueOf(String). Any code other than 1 or 2, including 0 and
     * negatives, gives IMG.
     */
    public static ResourceType valueOf(int flag) {
        switch (flag) {

            case 1:
                return IMG;
            case 2:
                return VIDEO;

            default:
                return IMG;
        }
    }
}
