/*
 * Shows a bottom share sheet for sharing a URL; besides platforms, its grid can carry copy-link,
 * font-size and news-card items, which go to a ShareAndFontSizeUtilCallBack. showDialog stores the
 * title, content, thumbnail URL and link in fields, shows the AlertDialog, and then sizes its
 * window and inflates the grid. A platform tap builds a UMShareUtil from those fields and keeps it
 * so the Activity's onActivityResult can be passed on through initActivityResultSsoHandler. Every
 * item tap and the cancel text close the dialog.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class DialogShareAndFontSize {

    private AlertDialog dialog;
    private Activity mActivity;
    private UMShareUtil umShareUtil;
    /**
     * Not defaulted, so it may stay null; in that case the copy-link, font-size and news-card taps
     * only close the sheet.
     */
    private ShareAndFontSizeUtilCallBack shareUtilCallBack;

    //配置分享的属性
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImgUrl = "";

    /**
     * Held by reference and read by both the adapter and the click listener, so grid positions
     * line up with list indexes.
     */
    private List<ShareEnum> list;

    /**
     * Title and content fall back to the app name until showDialog overwrites them.
     */
    public DialogShareAndFontSize(Activity mActivity, List<ShareEnum> arrayList, ShareAndFontSizeUtilCallBack shareUtilCallBack) {
        this.mActivity = mActivity;
        this.shareUtilCallBack = shareUtilCallBack;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        list = arrayList;
    }

    /**
     * 分享网址
     *
     * @param shareTitle   标题
     * @param shareContent 内容
     * @param shareImgUrl  分享缩略图片网址
     * @param shareUrl     网址
     */
    public void showDialog(String shareTitle, String shareContent, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImgUrl = shareImgUrl;
        // Order matters: the window is configured and the grid view installed only after show(),
        // because AlertDialog sets up its own content on first show.
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }


    private AlertDialog generateLoginDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle).create();
        return alertDialog;
    }

    private void setDialoglayout() {
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;  //宽度铺满屏幕
        // Overwrites all window flags with dim-behind. With dimAmount 0.5 the screen below is
        // darkened by half, and full width plus bottom gravity make a bottom sheet.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Affects the Activity's decor view, not the dialog window.
        mActivity.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        p.dimAmount = 0.5f; //设置昏暗度为0.5
        dialog.setCanceledOnTouchOutside(true);//设置点击管理外部点击事件
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setWindowAnimations(R.style.bottomPopupAnimation);
    }

    private void setDialogContentView() {
        View v = View.inflate(mActivity, R.layout.dialog_share_layout, null);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                dialogDismiss();
            }
        });
        GridView gridView = (GridView) v.findViewById(R.id.gridview);
        // With a null or empty list only the cancel text responds.
        if (null != list && list.size() > 0) {
            gridView.setAdapter(new ShareAdapter(mActivity, list));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShareEnum shareEnum = ShareEnum.idValueOf(list.get(position).getId());
                    // Each of the eight ShareEnum constants has its own case here; the three
                    // non-platform items delegate to the callback.
                    switch (shareEnum) {
                        case QQ:
                            shareFromPlatfrom(SHARE_MEDIA.QQ);
                            break;
                        case QZONE:
                            shareFromPlatfrom(SHARE_MEDIA.QZONE);
                            break;
                        case WECHAT:
                            shareFromPlatfrom(SHARE_MEDIA.WEIXIN);
                            break;
                        case WECHAT_CIRCLE:
                            shareFromPlatfrom(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case SINA:
                            shareFromPlatfrom(SHARE_MEDIA.SINA);
                            break;
                        case COPY_LINK:
                            if (shareUtilCallBack != null) {
                                shareUtilCallBack.copyLink();
                            }
                            break;
                        case FONT_SIZE:
                            if (shareUtilCallBack != null) {
                                shareUtilCallBack.fontSizeChange();
                            }
                            break;
                        case NEWS_CARD:
                            if (shareUtilCallBack != null) {
                                shareUtilCallBack.newsCard();
                            }
                            break;
                    }
                    // Closes the sheet after any item, including the callback-driven ones.
                    dialogDismiss();
                }
            });
        }
        dialog.getWindow().setContentView(v);
    }

    /**
     * Nulls the dialog only while it is still showing; after an outside-touch cancel the closed
     * dialog stays referenced.
     */
    public void dialogDismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public boolean isShowing() {
        return null == dialog ? false : dialog.isShowing();
    }

    /**
     * Always uses the URL form, since this class has no bitmap mode. A new instance is built per
     * tap and kept in umShareUtil for result forwarding.
     */
    private void shareFromPlatfrom(SHARE_MEDIA shareMedia) {
        umShareUtil = new UMShareUtil(shareUtilCallBack, mActivity, shareUrl, shareTitle, shareContent, shareImgUrl);
        umShareUtil.shareDialogClick(shareMedia);
    }

    /**
     * 在onActivityResult回调中调用，该方法用于三方授权和分享回调处理
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Does nothing until the first platform tap.
        if (null != umShareUtil) {
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
