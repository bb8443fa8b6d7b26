/*
 * The ids have no setters, so only field-level parsing can fill them; an absent id stays 0.
 */
package com.torvevo.xuyong.ui.huodong.bean;

/** The data of an upload's answer: the picture's id, or the stream's id for a video or audio. */
public class UploadPicBean {
    private int pictureId;
    private int streamId;

    public int getPictureId() {
        return pictureId;
    }

    public int getStreamId() {
        return streamId;
    }
}
