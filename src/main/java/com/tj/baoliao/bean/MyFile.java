/*
 * A File subclass that also serves as an entry for a multi-type adapter from the chad library:
 * getItemType returns fileType, so the TYPE_* value given to a constructor picks how the item is
 * shown. Each constructor builds the path through the matching File constructor and then records
 * fileType. spanSize, resultId, imgSort and a TextView reference are extra per-item state, set
 * only through setters.
 */
package com.tj.baoliao.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MyFile extends File implements MultiItemEntity {
    private static final long serialVersionUID = 1L;

    public static final int SPAN_SIZE_ONE = 1;
    public static final int SPAN_SIZE_THREE = 2;

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * SPAN_SIZE_ONE 1
     * SPAN_SIZE_THREE 2
     */
    private int spanSize;
    private int fileType;
    private int resultId;
    private int imgSort;
    private TextView tvBar;

    public int getImgSort() {
        return imgSort;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public MyFile(File dir, String name, int fileType) {
        super(dir, name);
        this.fileType = fileType;
    }

    /**
     * Passes the absolute path, so a relative File is resolved against the current working
     * directory before this object stores it.
     */
    public MyFile(File pathname, int fileType) {
        super(pathname.getAbsolutePath());
        this.fileType = fileType;
    }

    public MyFile(String pathname, int fileType) {
        super(pathname);
        this.fileType = fileType;
    }

    public MyFile(String parent, String child, int fileType) {
        super(parent, child);
        this.fileType = fileType;
    }

    public MyFile(URI uri, int fileType) {
        super(uri);
        this.fileType = fileType;
    }

    /**
     * Returns whatever fileType holds, including values outside the TYPE_* constants such as -1.
     */
    @Override
    public int getItemType() {
        return fileType;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }


    /**
     * Classifies the given file by case-sensitive suffix and ignores this object's own path; e.g.
     * clip.mp4 gives TYPE_VIDEO (3), while photo.PNG or photo.jpeg match no branch and give -1.
     */
    public int getFileType(File file) {
        int fileType = -1;
        if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg")) {
            fileType = MyFile.TYPE_IMAGE;
        } else if (file.getName().endsWith(".mp4")) {
            fileType = MyFile.TYPE_VIDEO;
        } else if (file.getName().endsWith(".amr")) {
            fileType = MyFile.TYPE_AUDIO;
        }
        return fileType;
    }


    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

}
