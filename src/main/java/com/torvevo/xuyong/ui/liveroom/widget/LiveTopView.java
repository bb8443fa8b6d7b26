/*
 * Declares an empty class with no fields or behavior.
 */
package com.torvevo.xuyong.ui.liveroom.widget;

public class LiveTopView {
}
