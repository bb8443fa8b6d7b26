/*
 * A File subclass that also carries a list item type for a multi-type adapter: getItemType returns
 * the fileType given to every constructor. Span size, sort index, a TextView reference and a
 * result id are extra fields that callers set and read. getFileType(File) classifies any file by
 * its name suffix without touching this object's state.
 */
package com.tj.tjmediasub.bean;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MediaMyFile extends File  implements MultiItemEntity {
    /**
     * Needed because File is Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * When passed in as fileType, these become the view type that getItemType returns.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    // one-span
    public static final int SPAN_SIZE_ONE = 1;
    // three-span
    public static final int SPAN_SIZE_THREE = 2;

    private int spanSize;
    private  int fileType;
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

    public MediaMyFile(@NonNull File parent, @NonNull String child, int fileType) {
        super(parent, child);
        this.fileType=fileType;
          }

    public MediaMyFile(@NonNull String pathname, int fileType) {
        super(pathname);
        this.fileType=fileType;
     }

    public MediaMyFile(@Nullable String parent, @NonNull String child, int fileType) {
        super(parent, child);
        this.fileType=fileType;
     }

    public MediaMyFile(@NonNull URI uri, int fileType) {
        super(uri);
        this.fileType=fileType;
     }
      /**
       * Copies only the absolute path, so a relative source file ends up absolute, and no fields
       * of another MediaMyFile besides the given fileType carry over.
       */
      public MediaMyFile(@NonNull File file, int fileType) {
        super(file.getAbsolutePath());
        this.fileType=fileType;
     }

    /**
     * 判断文件的类型
     */
    public int getFileType(File data) {
        // Returns -1 when no suffix matches. Matching is case-sensitive, so "a.JPG" gives -1, and
        // "a.PNG" gives -1.
        int fileType = -1;
        // Checks only the name of the argument, not its contents or this object's path, and never
        // updates fileType; for example "clip.mp4" gives TYPE_VIDEO (3) and "memo.amr" gives
        // TYPE_AUDIO (2).
        if (data.getName().endsWith(".png")
                || data.getName().endsWith(".jpg")) {
            fileType = MediaMyFile.TYPE_IMAGE;
        } else if (data.getName().endsWith(".mp4")) {
            fileType = MediaMyFile.TYPE_VIDEO;
        } else if (data.getName().endsWith(".amr")) {
            fileType = MediaMyFile.TYPE_AUDIO;
        }
        return fileType;
    }


    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Whatever fileType holds is used as the view type, including values outside the TYPE_
     * constants.
     */
    @Override
    public int getItemType() {
        return fileType;
    }

    /**
     * Plain int with no behavior in this class; 0 until setResultId is called.
     */
    private int resultId;

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }
}
