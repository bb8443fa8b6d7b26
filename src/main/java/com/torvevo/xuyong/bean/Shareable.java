/*
 * Implementers map their own fields onto these getters. Special, for one, reuses its title, image
 * and summary.
 */
package com.torvevo.xuyong.bean;

/** What a share needs from a content: its id and type (for share points), title, picture, link and summary. */
public interface Shareable extends java.io.Serializable {
    int getId();

    int getContentType();

    String getShareTitle();

    String getShareImg();

    String getShareUrl();

    String getShareSubTitle();
}
