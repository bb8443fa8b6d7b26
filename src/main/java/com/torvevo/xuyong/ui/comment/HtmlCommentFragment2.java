/*
 * Shows one content item's comments in a WebView page loaded from a bundled template, fetching
 * them page by page from the API and passing the JSON to the page's setBody script. Before each
 * fetch, getNewData reads the locally stored topped comments. It then sets an isToped flag of 1 or
 * 0 on every fetched comment and tells the page whether more can be loaded. Results are cached in
 * newjsonResult and hotjsonResult so onPageFinished can replay them if they arrived before the
 * template loaded. The shared Page is reset by pull-to-refresh and by a later resume, advanced by
 * the page's load-more callbacks, and rolled back when a request fails.
 */
package com.torvevo.xuyong.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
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
import com.torvevo.xuyong.bean.TopComment;
import com.torvevo.xuyong.db.TopCommentDao;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.base.ZanCallbackInterface;
import com.torvevo.xuyong.ui.comment.bean.CommentDataBean;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.handler.TopCommentHandler;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.JSTool;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_html_comment)
public class HtmlCommentFragment2 extends BaseFragment {
	private static final String TAG = HtmlCommentFragment.class
			.getSimpleName();
	private CommentBean commentBean;

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setType(TypeContent type) {
		this.type = type;
	}

	public void setCommentBean(CommentBean commentBean) {
		this.commentBean = commentBean;
	}

	/**
	 * commentBean must be non-null; its id and content type become request parameters, and the
	 * bean itself later gates the bottom bar and reply actions.
	 */
	public static HtmlCommentFragment2 newInstance(CommentBean commentBean) {
		HtmlCommentFragment2 htmlCommentFragment = new HtmlCommentFragment2();
		htmlCommentFragment.setCid(commentBean.getContentId());
		htmlCommentFragment.setType(commentBean.getTypeContent());
		htmlCommentFragment.setCommentBean(commentBean);
		return htmlCommentFragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView runs first because the request callbacks use bridgeInterface, which it creates.
		initView();
		getNewData();

	}

	/**
	 * The 20 passed here is the same figure getNewData uses when deciding whether every comment
	 * has been loaded.
	 */
	Page page = new Page(20);
	private int cid;
	private boolean isFinished;
	private String hotjsonResult;
	private String newjsonResult;
	private TypeContent type;

	@Deprecated
	private void getNewOrHotData(final String orderFlag) {
		Api.newListCommentByContentIdAndType(cid, type.value(), page,
				new CallBack<String>() {
					public void onSuccess(String result) {
						try {
							if (!TextUtils.isEmpty(result)) {
								JSONObject object = JsonParser
										.filterData(result);
								int total = object.getInt("total");
								if (onCommentTotalListener != null) {
									onCommentTotalListener
											.onCommentTotal(total);
								}
								// orderFlag "1" sends the result to the latest section, marked
								// with whether this is the first page; "2" sends it to the hot
								// section as a first page; any other flag only reports the total.
								if ("1".equals(orderFlag)) {
									newjsonResult = object.toString();
									if (page.isFirstPage()) {
										bridgeInterface.setNewData(
												newjsonResult, true);
									} else {

										bridgeInterface.setNewData(
												newjsonResult, false);
									}
									Log.e(TAG, "newjsonResult====" + newjsonResult);
								}
								if ("2".equals(orderFlag)) {
									hotjsonResult = object.toString();
									bridgeInterface.setHotData(hotjsonResult,
											true);

									Log.e(TAG, "newjsonResult====" + newjsonResult);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFinished() {
						super.onFinished();
						refreshlayout.setRefreshing(false);
					}
				});
	}
	
	/**
	 * Snapshot of locally stored topped comments, re-read at the start of each getNewData; it
	 * keeps its previous value if the query throws.
	 */
	private List<TopComment> topComments;
	
	private void getNewData() {
		if (topDao!=null) {
			try {
				topComments = topDao.queryAll();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		Api.newListCommentByContentIdAndType(cid, type.value(), page,
				new CallBack<String>() {
			
			private CommentDataBean commentBeanData;
					
					public void onSuccess(String result) {
						try {
							if (!TextUtils.isEmpty(result)) {
								JSONObject object = JsonParser
										.filterData(result);
								int total = object.getInt("total");
								// count is compared with total below to decide which state the
								// load-more button shows.
								int count = object.getInt("count");
								if (onCommentTotalListener != null) {
									onCommentTotalListener.onCommentTotal(total);
								}
								JSONObject list = null;
								JSONArray jsonArray = object.getJSONArray("list");
								try {
									// list is a copy of the filtered response; the flagged array
									// replaces its list entry once every comment is marked.
									list = new JSONObject(object.toString());
									// Mark comments already topped locally
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject obje = jsonArray.getJSONObject(i);
										String commentId = obje.getString("id");
										if (topComments!=null&&topComments.size()>0) {
											// Each non-matching stored entry writes 0 and a match
											// writes 1 and stops the scan, so the final value is 1
											// exactly when some stored entry has this id; with
											// stored ids a and b, comment b gets 0, then 1.
											for (int j = 0; j < topComments.size(); j++) {
												if (commentId.equals(topComments.get(j).getCommentId())) {
													obje.put("isToped", 1); 
													break;
												}else {
													obje.put("isToped", 0); 
												}
											}
											
										}else {
											obje.put("isToped", 0); 
										}
										jsonArray.put(i, obje);
									}
									list.put("list", jsonArray);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// Cached so onPageFinished can replay it if the template was still
								// loading.
								newjsonResult = list.toString();
								if (page.isFirstPage()) {
									bridgeInterface.setNewData(newjsonResult,
											true);
									if (bridgeInterface != null) {
										// When count equals total on the first page, every comment
										// is already shown, so the button gets the first message
										// with type 2, blanked if count exceeds 20. Otherwise it
										// gets the second message with type 1. For example, total
										// 12 and count 12 give type 2; total 45 and count 20 give
										// type 1.
										if (total == count) {
											String msg ="\u5df2\u52a0\u8f7d\u5b8c\u6210";
											int type = 2;
											if (count > 20) {
												msg = "";
												type = 2;
											}
											bridgeInterface.onclickAddMoreBtn(msg, type);
										}else {
											String msg ="\u70b9\u51fb\u52a0\u8f7d\u66f4\u591a";
											int type = 1;
											bridgeInterface.onclickAddMoreBtn(msg, type);
										}
										
										
									}
								} else {
									bridgeInterface.setNewData(newjsonResult,
											false);
									if (bridgeInterface != null) {
										// Later pages switch the button to type 2 only when total
										// equals count plus 20 per page number; with page number 2
										// and 5 comments in this response, a total of 45 meets it,
										// otherwise the button is left unchanged.
										if (total == count+20*page.getPageNo()) {
											String msg ="\u5df2\u52a0\u8f7d\u5b8c\u6210";
											int type = 2;
											bridgeInterface.onclickAddMoreBtn(msg, type);
										}
									}
								}

								Log.e(TAG, "newjsonResult====" + newjsonResult);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// Undoes the page advance, so the next load-more asks for the same page
						// again.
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
	
	private TopCommentDao topDao = new TopCommentDao();

	private void getHotData() {
		Api.newListCommentByContentIdAndType(cid, type.value(), page,
				new CallBack<String>() {

					public void onSuccess(String result) {
						try {
							if (!TextUtils.isEmpty(result)) {
								JSONObject object = JsonParser
										.filterData(result);
								int total = object.getInt("total");
								if (onCommentTotalListener != null) {
									onCommentTotalListener.onCommentTotal(total);
								}
								hotjsonResult = object.toString();
								// The whole response is shown as the hot section's first page,
								// with no isToped marking.
								bridgeInterface.setHotData(hotjsonResult, true);

								Log.e(TAG, "newjsonResult====" + newjsonResult);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFinished() {
						super.onFinished();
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
				AlphaAnimation alpha = new AlphaAnimation(0, 1);
				alpha.setDuration(300);

			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!isFinished) {
				AlphaAnimation alpha = new AlphaAnimation(1, 0);
				alpha.setDuration(500);

				String title = view.getTitle();

				// Replays both cached results after the template loads, hot first and then latest
				// as a first page; the setters skip either one that is still null.
				bridgeInterface.setHotData(hotjsonResult, true);
				bridgeInterface.setNewData(newjsonResult, true);
			}
			isFinished = true;

		}

	}

	public static final String news_template_uri = "file:///android_asset/hb_comment.html";
	private JSBridgeInterface bridgeInterface;

	private void initView() {
		WebSettings settings = webView.getSettings();
		// Stops the WebView from offering to store passwords typed into the page.
		settings.setSavePassword(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new MyWebViewClient());
		bridgeInterface = new JSBridgeInterface(getActivity(), webView);
		// Registered before loadUrl so the loaded template can call the bridge under the name
		// java.
		webView.addJavascriptInterface(bridgeInterface, "java");
		webView.loadUrl(news_template_uri);
		if (commentBean.isAllowComment()) {
			comment_bottom.setVisibility(View.VISIBLE);
		} else {
			comment_bottom.setVisibility(View.GONE);
		}

		refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A refresh restarts from the first page before reloading.
				page.setFirstPage();
				getNewData();					
			}
		});
	}



	@Event(R.id.backImg)
	private void backClick(View v) {
		getActivity().finish();
	}

	@Event(R.id.commen_tBtn)
	private void backCommentClick(View v) {
		if (commentBean == null) {
			return;
		}
		// This screen turns emoji support off on the shared bean before opening the publish
		// screen.
		commentBean.setSupportEmo(false);
		OpenHandler.openCommentPublish(getActivity(), commentBean);
	}

	class JSBridgeInterface extends JSTool {

		public JSBridgeInterface(Activity activity, WebView webview) {
			super(activity, webview);
		}

		/**
		 * Passes the latest-comments JSON to the page's setBody function.
		 */
		public void setNewData(String jsonContent, boolean isFirstPage) {
			if (jsonContent == null) {
				return;
			}
			Log.e(TAG, "\u8bbe\u7f6e\u6700\u65b0\u6570\u636e=="+ jsonContent);

			// quote escapes the JSON into a JavaScript string that JSON.parse turns back into an
			// object; the second setBody argument is false for the latest section, and the third
			// says whether this is the first page.
			webView.evaluateJavascript("setBody(JSON.parse("
					+ JSONObject.quote(jsonContent) + "),false,"
					+ isFirstPage + ")", null);

		}

		public void setHotData(String jsonContent, final boolean isFirstPage) {
			if (jsonContent == null) {
				return;
			}
			Log.e(TAG, "\u8bbe\u7f6e\u6700\u70ed\u6570\u636e=="+ jsonContent);
			// Same call as setNewData, but the second setBody argument is true, selecting the hot
			// section.
			webView.evaluateJavascript("setBody(JSON.parse("
					+ JSONObject.quote(jsonContent) + "),true,"
					+ isFirstPage + ")", null);
		}
		public void onclickAddMoreBtn(String text,int type) {
			
			invokeJs("onclickAddMoreBtn",text,type);
			
		}

		@JavascriptInterface
		public void loadMoreComment() {//加载更多
			
			// JavaScript interface calls arrive on a WebView background thread, so posting moves
			// the page change and the request, whose callbacks touch views, onto the UI thread.
			webView.post(new Runnable() {
				
				@Override
				public void run() {
					page.nextPage();
					getNewData();
				}
			});
		}
		@JavascriptInterface
		public void onclickAddMore() {//加载更多
			
			webView.post(new Runnable() {
				
				@Override
				public void run() {
					// Same as loadMoreComment; both page callbacks load the next page of latest
					// comments.
					page.nextPage();
					getNewData();
				}
			});
		}


		@JavascriptInterface
		public void clickCommentZan(final String id) {
			if (id == null) {
				return;
			}
			final Comment comment = new Comment();
			comment.setId(id);
			TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {

				@Override
				public void onComplete(boolean isSuccess, int isToped) {
					if (isSuccess) {
						// Only a successful top request changes the page; on failure the comment
						// is left as it was.
						invokeJs("changeToClicked", id);
					}
				}
			});
		}
		


		@JavascriptInterface
		public void clickReComment(String commentId) {
			if (commentBean == null || !commentBean.isAllowComment()) {
				return;
			}
			if (commentBean == null) {
				return;
			}
			// Replies from the page always open the publisher with comment id type 1 and isLZ 0.
			OpenHandler.openCommentPublish(context, commentBean,commentId,1,0);
		}


	}

	private OnCommentTotalListener onCommentTotalListener;

	public void setOnCommentTotalListener(
			OnCommentTotalListener onCommentTotalListener) {
		// Receives the total from every successful fetch, whether of latest or hot comments.
		this.onCommentTotalListener = onCommentTotalListener;
	}

	interface OnCommentTotalListener {
		void onCommentTotal(int total);
	}
	
	private boolean hasResumedBefore;

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the list from the first page when the fragment resumes again. On first display
		// the request from onViewCreated already loads it.
		if (hasResumedBefore) {
			page.setFirstPage();
			getNewData();
		}
		hasResumedBefore = true;
	}
}
