/*
 * Shows a live room's comments in a WebView whose HTML template is bundled in the app assets, with
 * the data fetched in Java and pushed into the page. initView configures the WebView, exposes
 * JSBridgeInterface to page script as java, and loads the template picked by styleType. Each time
 * a page load ends, MyWebViewClient calls initData, which requests the current page of comments
 * and passes the reply to setBody in the page. Pull-to-refresh resets paging and reloads the
 * template, which fetches again, and page script calls back for more comments, pinning, replying
 * and audio playback.
 */
package com.torvevo.xuyong.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.base.ZanCallbackInterface;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.handler.TopCommentHandler;
import com.torvevo.xuyong.utils.JSTool;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;

import java.io.IOException;

import org.xutils.view.annotation.ViewInject;

/**
 * 直播间评论页，评论列表由本地网页模板渲染
 */
public class LiveRoomCommentFragment extends BaseFragment {

    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.refreshlayout)
    private SwipeRefreshLayout refreshlayout;
    private CommentBean commentBean;
    private JSBridgeInterface bridgeInterface;
    private AudioManager mAudioManager;
    /**
     * Comment paging shared by initData, refresh and the more-comments callback; a failed request
     * steps it back one page.
     */
    Page page = new Page();
    /**
     * Created on the first audio tap and released either when playback completes or in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    public static final String news_template_uri = "file:///android_asset/live1.html";
    public static final String news_template_uri2 = "file:///android_asset/live2.html";
    public static final String news_template_uri3 = "file:///android_asset/live3.html";
    private int cid;
    private TypeContent typeContent;

    private int styleType;

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_live_room_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment that the system made again has only its arguments.
        if (commentBean == null && getArguments() != null) {
            CommentBean bean = (CommentBean) getArguments().getSerializable("commentBean");
            setCid(bean.getCid());
            setTypeContent(bean.getTypeContent());
            setStyleType(getArguments().getInt("style"));
            setCommentBean(bean);
        }
        initView();
    }

    private void setStyleType(int style) {
        this.styleType = style;
    }

    public static LiveRoomCommentFragment newInstance(CommentBean commentBean, int style) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        // Values are kept in fields for immediate use and also in the arguments, so onViewCreated
        // can restore them if the system makes the fragment again.
        fragment.setCid(commentBean.getCid());
        fragment.setTypeContent(commentBean.getTypeContent());
        fragment.setStyleType(style);
        fragment.setCommentBean(commentBean);
        Bundle args = new Bundle();
        args.putSerializable("commentBean", commentBean);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        // typeContent is set through newInstance, or from its arguments when the system makes the
        // fragment again.
        Api.newListCommentByContentIdAndType(cid, typeContent.value(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String t) {
                bridgeInterface.setData(t);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.rollBackPage();
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                refreshlayout.setRefreshing(false);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a player that has not reached completion when the fragment is destroyed.
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    private void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(getActivity(), webView);
        // Page script reaches the bridge's @JavascriptInterface methods through the name java.
        webView.addJavascriptInterface(bridgeInterface, "java");
        // Style 2 and style 3 pick live2.html and live3.html; any other value, including the
        // default 0, loads live1.html.
        if (styleType == 2) {
            webView.loadUrl(news_template_uri2);
        } else if (styleType == 3) {
            webView.loadUrl(news_template_uri3);
        } else {
            webView.loadUrl(news_template_uri);
        }

        mAudioManager = (AudioManager) this.getActivity().getSystemService(Context.AUDIO_SERVICE);
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading the template, rather than calling initData directly, makes
                // onPageFinished fetch the first page into a freshly loaded page.
                page.setFirstPage();
                webView.reload();
            }
        });
    }

    private void setTypeContent(TypeContent contentType) {
        // A null type falls back to TypeContent.NEWS, so initData has a value to send even when
        // the bean carries none.
        if (null != contentType) {
            this.typeContent = contentType;
        } else {
            this.typeContent = TypeContent.NEWS;
        }
    }

    public void setCid(int i) {
        cid = i;
    }


    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            initData();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    }

    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void setData(String data) {
            // The reply is written into the script source as is, so it must already be a
            // JavaScript expression such as a JSON object for setBody to receive it; a null reply
            // is skipped.
            if (data == null) return;
            webView.loadUrl("javascript:setBody(" + data + ")");
        }


        @JavascriptInterface
        public void onClickMoreComment() {
            // Advances the shared page before fetching, so the request asks for the following
            // page.
            page.nextPage();
            initData();
        }


        private AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };

        @JavascriptInterface
        public void onClickTopComment(final String id, final int top) {
            if (id == null) return;
            Comment comment = new Comment();
            comment.setId(id);
            // The page is told to change the pin only when the handler reports success, and the
            // tag the handler returns is used as the new pin state.
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean result, int tag) {
                    if (result) {
                        setCommentTop(id, tag);
                    }
                }
            });
        }

        public void setCommentTop(String commentId, int isTop) {
            // invokeJs from JSTool calls setCommentTop in the page with the comment id and the pin
            // state.
            invokeJs("setCommentTop", commentId, isTop);
        }

        @JavascriptInterface
        public void onClickComment(String vid, int vtype, int pos) {
            // Opens comment publishing for this room's commentBean, passing on the target id, type
            // and position that the page supplied.
            OpenHandler.openCommentPublish(context, commentBean, vid, vtype, pos);
        }

        @JavascriptInterface
        public void onClickAudio(String url) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // A playing player is reset back to idle, since setDataSource is only allowed in that
            // state, so a new tap stops the current clip and starts the new one.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            try {
                mediaPlayer.setDataSource(url);
                // prepare loads the source synchronously before start.
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the player is released and the field is cleared, so the
                        // next tap creates a fresh one.
                        if (null != mp) {
                            mp.release();
                            mAudioManager.abandonAudioFocus(listener);
                            mediaPlayer = null;
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // Reset returns the player to idle after a failed source, so the next tap can set
                // another one.
                mediaPlayer.reset();
            }
        }
    }

}
