/*
 * Shows one news item in a WebView. onCreate reads the item id, count id and source flag from the
 * intent, sets up the WebView and its JavaScript bridge, then asks the server for the content. On
 * success the parsed Content is stored, the collect icon is refreshed and a local HTML template is
 * loaded. When that page finishes, the WebViewClient hands the content to the bridge, which
 * records a history entry and calls the page's setBody. Taps inside the page reach the bridge's
 * annotated methods, toolbar taps reach the @Event methods, and both do nothing useful until
 * content is non-null.
 */
package com.torvevo.xuyong.ui.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Ad;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.base.ZanCallbackInterface;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.handler.TopCommentHandler;
import com.torvevo.xuyong.utils.JSONObject;
import com.torvevo.xuyong.utils.JSTool;
import com.torvevo.xuyong.utils.L;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_news_detail)
public class NewsDetailActivity extends BaseActivity {
    /**
     * Local asset page that renders the item; it is reloaded after every successful request, and
     * each load ends in onPageFinished, which passes the content to the bridge.
     */
    public static final String news_template_uri = "file:///android_asset/detail.html";
    private static final String TAG = NewsDetailActivity.class.getSimpleName();

    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.btn_reload)
    private TextView reload;

    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn;

    private WebSettings settings;
    /**
     * Registered with the WebView under the name "java"; it holds its own Content reference, which
     * is set only when a page finishes loading.
     */
    private JSBridgeInterface bridge;

    /**
     * Item id from the intent; together with countId and fromFlag it is sent unchanged to the
     * content request.
     */
    private int cid;
    /**
     * Null until the first successful response, so every action that reads it checks for null
     * first.
     */
    private Content content;

    /**
     * The share dialog and share helper are built on first use and then reused for later shares.
     */
    private DialogShare dialogShare;
    private UMShareUtil shareUtil;
    private int countId;
    private int fromFlag;


    /**
     * Intent extra keys; callers put int values, and a missing key reads as 0.
     */
    public static final String EXTRA_CID = "Id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = getIntent().getIntExtra(EXTRA_CID, 0);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_FROMFLAG, 0);
        // The WebView clients and the bridge are registered before requestData, so the first
        // template load already reports to MyWebViewClient and can reach the bridge.
        initWebView();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng analytics session is opened here and closed in onPause, so the two calls stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private void initWebView() {
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // JavaScript is required for the template to render the item and to call the "java"
        // bridge.
        settings.setJavaScriptEnabled(true);
        //不显示webview缩放按钮
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // A wide viewport with overview mode fits the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
    }

    @Event(R.id.btn_left)
    private void onClickBack(View view) {
        finish();
    }

    private void setTextSize() {
        // Reads the stored text zoom percent, using 100 when none is saved; for example, 120 draws
        // the text 20 percent larger than the default.
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    @Event(R.id.btn_font_size)
    private void onClickFontSize(View view) {
        // The listener ignores the progress value and re-reads the stored zoom, so the WebView
        // shows whatever value ConfigKeep now holds.
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int progress) {
                setTextSize();
            }
        });
    }

    @Event(R.id.btn_publish_comment)
    private void onClickPublishComment(View view) {
        if (content == null) {
            return;
        }
        int contentId = content.getContentId();
        int imgSetId = content.getRealId();
        // The comment target is built from the content id, the real id and the content type.
        CommentBean info = new CommentBean(contentId, imgSetId, content.getContentType());
        info.setTitle(content.getTitle());
        info.setSupportEmo(true);
        OpenHandler.openCommentPublish(this, info);
    }

    @Event(R.id.btn_comment)
    private void onClickComment(View view) {
        if (content == null) {
            return;
        }
    }


    @Event(R.id.btn_collect)
    private void onClickCollect(View view) {
        if (content == null) {
            return;
        }
        try {
            // Toggles the item: if no saved collection exists it is saved, otherwise it is
            // deleted. The icon is then re-read from the store rather than flipped locally.
            UserHistory data = new HistoryDao().getOneUserCollection(content.getId());
            if (data == null) {
                // saveData is called with false here, while addHistory passes true with the same
                // fields.
                new HistoryDao().saveData(false, new UserHistory(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getTitle(),
                        content.getPublishTime(),content.getImgUrl(),content.getFromFlag()));
                ToastUtils.showToast("收藏成功");
            } else {
                new HistoryDao().deleteCollection(content.getId());
                ToastUtils.showToast("取消收藏");
            }
            initCollectState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires content to be non-null; both callers meet this, because one checks for null and the
     * other runs right after content is assigned.
     */
    private void initCollectState() {
        try {
            UserHistory data = new HistoryDao().getOneUserCollection(content.getId());
            if (data == null) {
                favoriteBtn.setImageResource(R.mipmap.btn_collect);
            } else {
                favoriteBtn.setImageResource(R.mipmap.btn_collected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Event(R.id.btn_share)
    private void onClickShare(View view) {
        if (content == null) {
            return;
        }
        OpenHandler.openShareDialog(this, content, 0);
    }


    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    private void requestData() {
        // Shows the centre loader and hides the reload button. onFinished hides the loader again
        // after either success or error, and an error brings the reload button back.
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                content = JsonParser.getImageTextContentById(result);
                // Copies the intent's source flag onto the parsed content, so history and
                // collection records made from it carry the flag.
                content.setFromFlag(fromFlag);
                initCollectState();
                // Content must be assigned before this load, because the resulting onPageFinished
                // passes the content field to the bridge.
                web.loadUrl(news_template_uri);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reload.setVisibility(View.VISIBLE);
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
                progressBarMiddle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The annotated methods are called by the page's scripts. The plain public methods at the end
     * push data back to the page through invokeJs.
     */
    class JSBridgeInterface extends JSTool {
        private Content content;

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }


        /**
         * Storing the content immediately triggers setData, so each finished page load writes
         * history and calls setBody.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            OpenHandler.openVideoPlayer(NewsDetailActivity.this, "", url);
        }

        /**
         * On a successful like, the local count is raised by one and the new total is sent to the
         * page through setTop.
         */
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) {
                    return;
                }
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean success) {
                        if (success) {
                            // 显示状态操作
                            content.setTopCount(content.getTopCount() + 1);
                            setTop(content.getTopCount());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onClickMoreComment() {
            if (content == null) {
                return;
            }
        }


        /**
         * Sends directly to the WEIXIN_CIRCLE platform, while onClickShareToMoments sends to
         * WEIXIN; both go through the reusable showShare helper.
         */
        @JavascriptInterface
        public void onClickShareToWeiXin() {
            showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        @JavascriptInterface
        public void onClickShareToMoments() {
            showShare(SHARE_MEDIA.WEIXIN);
        }

        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null) {
                return;
            }
            // The page calls in on its own thread; the dialog is made on the main one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            });
        }

        /**
         * Prefers the ad's link and opens it in a web screen. Otherwise it shows the ad text in a
         * web box with the ad title. If both are empty, nothing happens.
         */
        @JavascriptInterface
        public void onClickAd() {
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailActivity.this, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    TJWebProviderImplWrap.getInstance().launchWebBox(context, ad.getTitle(), ad.getAdText());
                }
            }
        }


        @JavascriptInterface
        public void onClickImage(String imgs, String current) {
            ArrayList<String> imgList = JsonParser.parseImgsArray(imgs);
            OpenHandler.openImagesActivity(context, imgList, Integer.parseInt(current));
        }

        @JavascriptInterface
        public void submitVote(final String ballotId, String checkedIds) {
            if (User.isAlreadyLogined()) {
                Api.addBallotData(User.getInstance().getUserId(), ballotId, checkedIds, new CallBack<String>() {
                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        showDialog("正在投票...");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JsonParser.addBallotData(result);
                            // The filtered response supplies the toast message and is passed whole
                            // to the page as the vote result. Parse errors are only printed.
                            JSONObject data = JsonParser.filterData(result);
                            showToast(data.getString("message"));
                            setVoteResult(data.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });
            } else {
                OpenHandler.openUserLoginActivity(context);
            }
        }

        /**
         * The comment is looked up in the loaded content by its id, and unknown ids are ignored.
         * Unlike onClickTop, the count sent to the page comes from the callback, not from a local
         * increment.
         */
        @JavascriptInterface
        public void onClickTopComment(final String commentId) {
            if (content == null) {
                return;
            }
            final Comment comment = content.getCommentById(commentId);
            if (comment == null) {
                return;
            }
            com.torvevo.xuyong.ui.handler.TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean success, int count) {
                    if (success) {
                        Log.i("AAA","点赞！");
                        setCommentTop(commentId, count);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onClickRelatedContent(String id) {
            if (content == null) {
                return;
            }
            // The id arrives from the page as a string and is parsed to an int before the related
            // item is looked up.
            Content related = content.getRelatedContentById(Integer.valueOf(id));
            OpenHandler.openContent(context, related);
        }


        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        /**
         * Skips everything while content is null. Otherwise it records a history entry before
         * calling the page function setBody.
         */
        public void setData() {
            if (content == null) {
                return;
            }
            addHistory(content);
            invokeJs("setBody");
        }

        /**
         * These helpers forward their arguments to the page functions of the same name through
         * invokeJs.
         */
        public void setCommentTop(String commentId, int count) {
            invokeJs("setCommentTop", commentId, count);
        }

        public void setTop(int count) {
            invokeJs("setTop", count);
        }

        public void setVoteResult(String countInfo) {
            invokeJs("setVoteResult", countInfo);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            // The top progress bar fades in over 300 ms when loading starts and fades out over 500
            // ms when it finishes.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);

            // Hands the activity's current content to the bridge, which records history and fills
            // the page.
            bridge.setContent(content);

            // Text zoom is reapplied after every page load.
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(NewsDetailActivity.this, url);
            }
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView progress runs from 0 to 100 and drives the top bar directly.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            // The alert is logged, then default handling takes over.
            return super.onJsAlert(view, url, message, result);
        }
    }

    private void addHistory(Content content) {
        // Errors are only printed, so a failed history write does not stop setData from calling
        // setBody.
        try {
            new HistoryDao().saveData(true, new UserHistory(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getTitle(),
                    content.getPublishTime(),content.getImgUrl(),content.getFromFlag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShare(SHARE_MEDIA share_media) {
        // The helper is built from the content's share url, title, subtitle and image on the first
        // share and reused afterwards. Each result is shown as a toast.
        if (shareUtil == null) {
            ShareUtilCallBack callBack = new ShareUtilCallBack() {

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }
            };
            shareUtil = new UMShareUtil(callBack, this,content.getShareUrl(), content.getShareTitle(),content.getShareSubTitle(),content.getShareImg());
        }
        shareUtil.shareDialogClick(share_media);
    }

    private void showShareDialog() {
        if (dialogShare == null) {
            // Four entries are offered. Selecting NEWS_CARD arrives through customMenu, which
            // ignores the id and always launches the news card screen with the content's share
            // fields.
            List<ShareEnum> items = new ArrayList<ShareEnum>();
            items.add(ShareEnum.NEWS_CARD);
            items.add(ShareEnum.QQ);
            items.add(ShareEnum.WECHAT);
            items.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, items, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum id) {
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(NewsDetailActivity.this,
                            new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(),
                                    content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }
            });
        }
        // Every call passes the current content's share title, subtitle, image and url to the
        // dialog.
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }
}
