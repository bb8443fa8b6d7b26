/*
 * Pairs a file with the upload kind that pushFileList passes on to pushFile.
 */
package com.tj.tjbase.upfile;

import java.io.File;

/**
 * A file to upload and its kind: 1 picture, 3 video (0 when the caller names the kind at
 * PushFileManager.pushFile instead).
 */
public class UpFile {
    private final File file;
    private int type;

    public UpFile(String path) {
        // A path alone gives type 0. Such a file needs its kind from pushFile's type argument or
        // from setType before a batch upload.
        this(new File(path), 0);
    }

    public UpFile(File file, int type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
