package com.tj.tjbase.bean;

/**
 * Per-template display switches, under the name the tj modules use. Fields and accessors are those
 * of com.torvevo.xuyong.styletype.TemplateStyle.
 */
public class TemplateStyle extends com.torvevo.xuyong.styletype.TemplateStyle {
}
