/*
 * Pairs a media kind, fixed at construction, with a local path and a server id that are filled in
 * later through setters.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * One picked photo or video: its local path, and the id the upload server gave it.
 */
public class HuodongSourceBean {

    /**
     * There is no setter, so a photo bean can never turn into a video bean.
     */
    private UploadSourceType sourceType;

    private String sourcePath;

    /**
     * This stays 0 until setUploadId is called.
     */
    private int uploadId;

    public HuodongSourceBean(UploadSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public UploadSourceType getSourceType() {
        return sourceType;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public int getUploadId() {
        return uploadId;
    }

    public void setUploadId(int uploadId) {
        this.uploadId = uploadId;
    }
}
