/*
 * Callback for a batch upload: progress calls, then the list of results or the first failure's
 * message.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

import java.util.List;

/**
 * Progress and result of a batch upload. onLoading reports bytes sent of the whole batch;
 * onSucess gets one result per file, in the order given.
 */
public interface PushFilesCallback {
    void onLoading(long total, long current);

    void onSucess(List<UpFileCallBean> upFileList);

    void onFail(String errorMessage);
}
