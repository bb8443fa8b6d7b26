package com.tj.tjhuodong.binder.bean;

/**
 * 上传资源的添加按钮
 */
public class HuodongSourceAddBean {
}
