/*
 * Shows a live room's rich-text description inside a WebView by loading one of two local HTML
 * pages and, once a page has finished loading, handing the text to it through a JavaScript bridge
 * named "java". The text and a style flag are set by newInstance, saved to the instance-state
 * bundle and restored from it, and init configures the WebView from onViewCreated. Style 2 picks
 * the black page with a tinted container and margins, and any other value picks the white page.
 * MyWebViewClient keeps asset links inside the WebView and hands every other link to an external
 * app.
 */
package com.torvevo.xuyong.ui.liveroom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.utils.JSTool;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_liveroom_info)
public class LiveRoomInfoFragment extends BaseFragment {

	/**
	 * Page loaded for every style value except 2.
	 */
	public static final String web_box_uri = "file:///android_asset/web_box_white.html";
	public static final String web_box_uri_black = "file:///android_asset/web_box_black.html";
	@ViewInject(R.id.liveroom_info)
	private WebView web_info;
	@ViewInject(R.id.content_lin)
	private LinearLayout content_lin;
	private WebSettings settings;
	private String liveroom_info;
	/**
	 * Created in init before any page loads, because onPageFinished reads it on every finished
	 * load.
	 */
	private JSBridgeInterface bridge;
	/**
	 * 2 selects the black page; any other value, including the default 0, selects the white page.
	 */
	private int style;

	private void setStyle(int style) {
		this.style = style;
	}

	public void setLiveroom_info(String liveroom_info) {
		this.liveroom_info = liveroom_info;
	}

	/**
	 * The values are stored in fields, not fragment arguments, so onSaveInstanceState must store
	 * them for onCreate to bring them back after recreation.
	 */
	public static LiveRoomInfoFragment newInstance(String liveroomInfo, int style) {
		LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
		fragment.setLiveroom_info(liveroomInfo);
		fragment.setStyle(style);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bundle is null on first creation, so the values set by newInstance are kept.
		if (savedInstanceState != null) {
			liveroom_info = savedInstanceState.getString("liveroom_info");
			style = savedInstanceState.getInt("style");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("liveroom_info", liveroom_info);
		outState.putInt("style", style);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		init();
	}

	private void init() {
		web_info.setInitialScale(100);
		web_info.setWebChromeClient(new MyWebChromeClient());
		web_info.setWebViewClient(new MyWebViewClient());
		bridge = new JSBridgeInterface(getActivity(), web_info);
		// Page scripts reach the bridge under this name, for example as java.getBody().
		web_info.addJavascriptInterface(bridge, "java");
		settings = web_info.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		if (style == 2) {
			content_lin.setBackgroundColor(getActivity().getResources().getColor(R.color.live_info_bg_color));
			LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			// These margins are raw pixels, 20 on each side.
			para.setMargins(20, 20, 20, 20);
			web_info.setLayoutParams(para);
			web_info.loadUrl(web_box_uri_black);
		} else {

			web_info.loadUrl(web_box_uri);
		}

	}

	class JSBridgeInterface extends JSTool {

		public JSBridgeInterface(Activity context, WebView webView) {
			super(context, webView);
		}

		private String richText;

		@JavascriptInterface
		public String getBody() {
			return richText;
		}

		/**
		 * The text is stored before invokeJs("setBody") runs, so the page can read it through
		 * getBody.
		 */
		public void setRichText(String richText) {
			this.richText = richText;
			invokeJs("setBody");
		}
	}

	class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Local asset links load inside this same WebView; any other link is handed to an
			// external app, and returning true stops it from loading here.
			if (url != null && url.startsWith("file:///android_asset/")) {
				view.loadUrl(url);
				return true;
			}
			try {
				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				// No app can open this link; it is not loaded here.
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			AlphaAnimation show = new AlphaAnimation(0, 1);
			show.setDuration(300);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			AlphaAnimation dismiss = new AlphaAnimation(1, 0);
			dismiss.setDuration(500);
			// The text is pushed only after the load has finished, and it is pushed again after
			// each later load, including asset links opened inside the WebView.
			bridge.setRichText(liveroom_info);
		}

	}

}
