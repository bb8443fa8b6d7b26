/*
 * Holds only the title text of the upload form's header row.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * The title row of the upload form, shown by HuodongUploadBinder.
 */
public class HuodongUploadBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
