package com.tj.tjanchorshow.push.bean;

/**
 * One entry of LiveInformFlowerOptions.options. Nothing reads its fields, so none are declared.
 */
public class LiveInformFlowerOptionBean {
}
