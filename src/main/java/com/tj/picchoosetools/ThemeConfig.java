/*
 * Exposes the library's default picker style resource as a constant for callers.
 */
package com.tj.picchoosetools;

/**
 * The picker themes that PictureSelectorUtils can use (styles of the PictureSelector library).
 */
public class ThemeConfig {

    public static final int STYLE_DEFAULT = com.luck.picture.lib.R.style.picture_default_style;
}
