/*
 * Shows the comment list for one content item inside a WebView page loaded from a bundled HTML
 * template, fetching the list over the API and handing the JSON to the page's setBody script.
 * newInstance copies the content id, type and comment settings from a CommentBean. onViewCreated
 * then sets up the WebView and bridge and issues the first request. A response can arrive before
 * the template has finished loading, so the latest result is kept in jsonResult and pushed again
 * when the page finishes. One Page object is shared by pull-to-refresh, the page's more callback
 * and the error path.
 */
package com.torvevo.xuyong.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.base.ZanCallbackInterface;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.handler.TopCommentHandler;
import com.torvevo.xuyong.utils.JSONObject;
import com.torvevo.xuyong.utils.JSTool;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_html_comment)
@Deprecated
public class HtmlCommentFragment extends BaseFragment {

	private CommentBean commentBean;
	
	
	/**
	 * commentBean must be non-null, since its id and type are read here; its allow-comment flag
	 * later decides whether the bottom bar is shown.
	 */
	public static HtmlCommentFragment newInstance(CommentBean commentBean){
		HtmlCommentFragment htmlCommentFragment=new HtmlCommentFragment();
		htmlCommentFragment.setCid(commentBean.getContentId());
		htmlCommentFragment.setTypeContent(commentBean.getTypeContent());
		htmlCommentFragment.setCommentBean(commentBean);
		return htmlCommentFragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView must run before initData because the request callback writes through
		// bridgeInterface, which initView creates.
		initView();
		initData();
	}

	/**
	 * Selects which page of comments the next request asks for; refresh resets it, the page's more
	 * callback advances it, and a failed request rolls it back.
	 */
	Page page = new Page();
	private int cid;
	private TypeContent typeContent;
	/**
	 * Becomes true after the first onPageFinished, so the cached result is replayed to the page
	 * only once.
	 */
	private boolean isFinished;
	private String jsonResult;

	private void initData() {
		Api.newListCommentByContentIdAndType(cid, typeContent.value(), page,
				new CallBack<String>() {

					public void onSuccess(String result) {
						try {
							if (!TextUtils.isEmpty(result)) {
								JSONObject object = JsonParser
										.filterData(result);
								// The raw response string goes to the page, not the filtered
								// object, which is read only for its total. If reading total
								// throws, the page already has the data but the listener and
								// jsonResult are not updated; the exception is only printed.
								bridgeInterface.setData(result);
								
								int total = object.getInt("total");
								if (onCommentTotalListener!=null) {
									onCommentTotalListener.onCommentTotal(total);
								}
								
								// Cached so onPageFinished can replay it if it arrived before the
								// template finished loading.
								jsonResult = result;
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// Undoes the page advance, so a retry asks for the same page instead of
						// skipping one.
						page.rollBackPage();
					}

					@Override
					public void onFinished() {
						super.onFinished();
						// Clears the spinner started by a pull-to-refresh gesture.
						refreshlayout.setRefreshing(false);
					}

				});
	}

	@ViewInject(R.id.webView)
	private WebView webView;
	
	@ViewInject(R.id.refreshlayout)
	private SwipeRefreshLayout refreshlayout;
	
	@ViewInject(R.id.comment_bottom)
	private RelativeLayout comment_bottom;
	
	class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!isFinished) {
				AlphaAnimation alpha1 = new AlphaAnimation(0, 1);
				alpha1.setDuration(300);

			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!isFinished) {
				AlphaAnimation alpha = new AlphaAnimation(1, 0);
				alpha.setDuration(500);


				String title = view.getTitle();

				// Replays the cached response in case it was sent before the template had loaded;
				// setData ignores null when no response has arrived yet.
				bridgeInterface.setData(jsonResult);
			}
			isFinished = true;
			
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Default handling cancels the load on certificate errors
			super.onReceivedSslError(view, handler, error);
		}

	}

	public static final String news_template_uri="file:///android_asset/newsDetail.html";
	private JSBridgeInterface bridgeInterface;

	private void initView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new MyWebViewClient());
		bridgeInterface = new JSBridgeInterface(getActivity(), webView);
		// Exposes the bridge's @JavascriptInterface methods to page scripts under the name java;
		// registering before loadUrl makes it available to the template that loads next.
		webView.addJavascriptInterface(bridgeInterface, "java");
		webView.loadUrl(news_template_uri);
		if (commentBean.isAllowComment()) {
			comment_bottom.setVisibility(View.VISIBLE);
		}else {
			comment_bottom.setVisibility(View.GONE);
		}
		
		refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// A refresh restarts from the first page before reloading.
				page.setFirstPage();
				initData();
			}
		});
	}

	
	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setTypeContent(TypeContent typeContent) {
		this.typeContent = typeContent;
	}

	public void setCommentBean(CommentBean commentBean) {
		this.commentBean = commentBean;
	}

	@Event(R.id.backImg)
	private void backClick(View v){
		getActivity().finish();
	} 
	@Event(R.id.commen_tBtn)
	private void backCommentClick(View v){
		if (commentBean==null) {
			return;
		}
		// Enables emoji support on the shared bean before the publish screen opens.
		commentBean.setSupportEmo(true);
		OpenHandler.openCommentPublish(getActivity(), commentBean);
	} 
	class JSBridgeInterface extends JSTool {

		private Content content;

		public void setContent(Content content) {
			this.content = content;
		}

		public JSBridgeInterface(Activity activity, WebView webview) {
			super(activity, webview);
		}

		/**
		 * Passes the comment list JSON to the page's setBody function.
		 */
		public void setData(String jsonContent) {
			if (jsonContent==null) {
				return;
			}
			
			// quote turns the JSON into an escaped JavaScript string literal and JSON.parse
			// rebuilds the object in the page, so quotes or line breaks in comment text stay
			// inside the string; no result callback is used.
			webView.evaluateJavascript("setBody(JSON.parse("
					+ org.json.JSONObject.quote(jsonContent) + "))", null);
		}
		
		
		@JavascriptInterface
		public void onClickMoreComment() {
			// Called by page script; advances the page and reloads, and onError steps back if that
			// request fails.
			page.nextPage();
			initData();
		}

		@JavascriptInterface
		public void onClickTopComment(final String id, final int type) {
			if (id==null) {
				return;
			}
			final Comment comment = new Comment();
			comment.setId(id);
			// The page is updated only when the top request succeeds, using the top state returned
			// by the handler.
			TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
				
				@Override
				public void onComplete(boolean isSuccess, int isToped) {
					if (isSuccess) {
						setCommentTop(id, isToped);
					}
				}
			});
		}

		public void setCommentTop(String id, int isToped) {
			invokeJs("setCommentTop",id,isToped);
		}

		@JavascriptInterface
		public void onClickComment(String commentId, int commentIdType, int isLZ) {
			// Ignored when comments are not allowed, matching the hidden bottom bar.
			if (commentBean == null||!commentBean.isAllowComment()) {
				return;
			}
			OpenHandler.openCommentPublish(getActivity(), commentBean,commentId,commentIdType,isLZ);
		}

	}
	
	private OnCommentTotalListener onCommentTotalListener;
	
	public void setOnCommentTotalListener(
			OnCommentTotalListener onCommentTotalListener) {
		this.onCommentTotalListener = onCommentTotalListener;
	}
	
	interface OnCommentTotalListener{
		void onCommentTotal(int total);
	}
}
