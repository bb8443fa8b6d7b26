/*
 * Callback for a single upload: progress calls, then one success or failure.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

/**
 * Progress and result of one upload. onLoading reports bytes sent of the file's size.
 */
public interface PushFileCallback {
    void onLoading(long total, long current);

    void onSucess(int type, UpFileCallBean bean);

    void onFail(String error);
}
