/*
 * Shows a bottom-anchored share sheet over an Activity and turns a tap on one of its grid items
 * into a share call or a custom-menu callback. A showDialog overload stores the title, the content
 * and either a URL with a thumbnail or a bitmap in fields. It then builds the AlertDialog, shows
 * it, sizes and dims its window and inflates the grid, and the item listener later reads those
 * fields in shareFromPlatfrom. Each platform tap creates a fresh UMShareUtil kept in umShareUtil,
 * so the host Activity must forward onActivityResult through initActivityResultSsoHandler to reach
 * the most recent one.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

import java.util.ArrayList;
import java.util.List;

public class DialogShare {

    /**
     * Rebuilt by every showDialog call. It is set to null only when dialogDismiss finds it still
     * showing, so after an outside-touch cancel it still refers to the closed dialog.
     */
    private AlertDialog dialog;
    private Activity mActivity;
    /**
     * Holds the UMShareUtil from the most recent platform tap; it stays null until the first tap,
     * which makes initActivityResultSsoHandler do nothing before then.
     */
    private UMShareUtil umShareUtil;
    private ShareUtilCallBack shareUtilCallBack;
    //图片模式
    private Bitmap bitmap;
    //配置分享的属性
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImgUrl = "";

    /**
     * Grid items in display order; a grid position indexes straight into this list.
     */
    private List<ShareEnum> list = new ArrayList<>();

    /**
     * The default menu is news card, QQ, WeChat and WeChat Moments. A null callback is replaced
     * with callBackShare, so shareUtilCallBack is never null after either constructor.
     */
    public DialogShare(Activity mActivity, ShareUtilCallBack shareUtilCallBack) {
        this.mActivity = mActivity;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        shareContent = "示例新闻客户端";
        List<ShareEnum> arrayList = new ArrayList<>();
        arrayList.add(ShareEnum.NEWS_CARD);
        arrayList.add(ShareEnum.QQ);
        arrayList.add(ShareEnum.WECHAT);
        arrayList.add(ShareEnum.WECHAT_CIRCLE);
        list = arrayList;
        if (null == shareUtilCallBack) {
            this.shareUtilCallBack = new callBackShare();
        } else {
            this.shareUtilCallBack = shareUtilCallBack;
        }
    }
    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes to it
     * before a later showDialog show up in the grid.
     */
    public DialogShare(Activity mActivity, List<ShareEnum> list, ShareUtilCallBack shareUtilCallBack) {
        this.mActivity = mActivity;
        this.shareUtilCallBack = shareUtilCallBack;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        shareContent = "示例新闻客户端";
        this.list = list;
        if (null == shareUtilCallBack) {
            this.shareUtilCallBack = new callBackShare();
        } else {
            this.shareUtilCallBack = shareUtilCallBack;
        }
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
        this.shareContent = "示例新闻客户端";
        this.shareUrl = shareUrl;
        // Clearing the bitmap makes shareFromPlatfrom take the URL branch; without this, a bitmap
        // from an earlier image share would win.
        this.bitmap = null;
        this.shareImgUrl = shareImgUrl;
        dialog = generateLoginDialog();
        // show() comes before the window setup because AlertDialog installs its own content when
        // first shown, so a content view set earlier would be replaced.
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    /**
     * 分享图片
     *
     * @param shareTitle   标题
     * @param shareContent 内容
     * @param bitmap       分享图片
     */
    public void showDialog(String shareTitle, String shareContent, Bitmap bitmap) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareContent = "示例新闻客户端";
        // bitmap is cleared only by the URL showDialog. Until then, later shares from this instance
        // take the bitmap branch in shareFromPlatfrom.
        this.bitmap = bitmap;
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
        // Width MATCH_PARENT together with the bottom gravity below makes the dialog a full-width
        // sheet along the bottom edge.
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;  //宽度铺满屏幕
        // Plain assignment replaces every other flag on the dialog window with dim-behind alone;
        // dimAmount 0.5 then darkens what lies beneath by half.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Zeroes the padding of the Activity's own decor view, not that of the dialog window.
        mActivity.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        p.dimAmount = 0.5f; //设置昏暗度为0.5
        dialog.setCanceledOnTouchOutside(true);//设置点击管理外部点击事件
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The edited params take effect only once they are written back here.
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
        // With a null or empty list the grid gets no adapter and no listener, so only the cancel
        // text responds.
        if (null != list && list.size() > 0) {
            gridView.setAdapter(new ShareAdapter(mActivity, list));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Round-trips through the id: position 1 in the default list is QQ, its id is
                    // "QQ", and idValueOf returns QQ again.
                    ShareEnum shareEnum = ShareEnum.idValueOf(list.get(position).getId());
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
                        // NEWS_CARD, FONT_SIZE and COPY_LINK land here. They do anything only when
                        // the callback also implements ShareUtilCustomMeanCallBack; otherwise the
                        // tap just closes the sheet.
                        default:
                            if (shareUtilCallBack != null && shareUtilCallBack instanceof ShareUtilCustomMeanCallBack) {
                                ((ShareUtilCustomMeanCallBack) shareUtilCallBack).customMenu(shareEnum);
                            }
                            break;
                    }
                    // Runs after every item, platform or custom, so the sheet closes as soon as a
                    // share is started.
                    dialogDismiss();
                }
            });
        }
        dialog.getWindow().setContentView(v);
    }

    public void dialogDismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * Returns false both before the first showDialog and after the dialog has closed.
     */
    public boolean isShowing() {
        return null == dialog ? false : dialog.isShowing();
    }

    /**
     * Fallback used when no callback is supplied; it reports success, failure or cancel as a toast
     * on the Activity.
     */
    private class callBackShare implements ShareUtilCallBack {
        @Override
        public void shareSuccess() {
            if (null != mActivity) {
                ToastTools.showToast(mActivity, "分享成功");
            }
        }

        @Override
        public void shareFailed() {
            if (null != mActivity) {
                ToastTools.showToast(mActivity, "分享失败");
            }
        }

        @Override
        public void shareCancel() {
            if (null != mActivity) {
                ToastTools.showToast(mActivity, "取消分享");
            }
        }
    }


    /**
     * A set bitmap takes priority over the URL fields. A new UMShareUtil is built from the current
     * fields on each tap and kept so that result forwarding reaches it.
     */
    private void shareFromPlatfrom(SHARE_MEDIA shareMedia) {
        if (null != bitmap) {
            umShareUtil = new UMShareUtil(shareUtilCallBack, mActivity, shareTitle, shareContent, bitmap);
        } else {
            umShareUtil = new UMShareUtil(shareUtilCallBack, mActivity, shareUrl, shareTitle, shareContent, shareImgUrl);
        }
        umShareUtil.shareDialogClick(shareMedia);
    }

    /**
     * 在onActivityResult回调中调用，该方法用于三方授权和分享回调处理
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any platform tap are dropped.
        if (null != umShareUtil) {
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
