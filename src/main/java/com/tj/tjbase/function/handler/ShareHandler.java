/*
 * Shares a ShareBean's link, title, text and image to one chosen platform through UMShareUtil,
 * which reports to the given callback.
 */
package com.tj.tjbase.function.handler;

import android.app.Activity;

import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.ShareBean;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareHandler {

    public static void handleShare(SHARE_MEDIA shareMedia, Activity activity, ShareBean shareBean, ShareUtilCallBack callBack) {
        // Missing data only shows a toast, and callBack is not invoked.
        if (null == shareBean || null == activity) {
            ToastUtils.showToast("请初始化相关数据");
            return;
        }
        new UMShareUtil(callBack, activity, shareBean.getContentUrl(), shareBean.getTitle(), shareBean.getContent(), shareBean.getShareImgUrl()).shareDialogClick(shareMedia);
    }

}
