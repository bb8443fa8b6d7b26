package com.torvevo.xuyong.bean;

/** What a share needs from a content: its title, picture, link and summary. */
public interface Shareable extends java.io.Serializable {
    String getShareTitle();

    String getShareImg();

    String getShareUrl();

    String getShareSubTitle();
}
