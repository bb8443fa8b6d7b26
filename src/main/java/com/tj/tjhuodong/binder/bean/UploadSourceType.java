package com.tj.tjhuodong.binder.bean;

/**
 * 上传资源的类型
 */
public enum UploadSourceType {

    //照片
    PHOTO,
    //视频
    VIDEO,
    /**
     * Constants carry no value, so they are identified only by name and declaration order.
     */
    PIC
}
