/*
 * Sends a title, description, optional link and thumbnail to WeChat through the WeChat SDK. The
 * session and timeline methods differ only in the scene constant passed to shareToWX. That method
 * creates and registers an IWXAPI, builds a webpage or text message, sends it and then
 * unregisters. Every failure, including a missing WeChat app, is caught and printed, and the
 * caller gets no result back.
 */
package com.torvevo.xuyong.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

public class WeChatUtil implements ImageLoaderInterface{
	private Context context;
	private String appId;

	public WeChatUtil(Context mcontext) {
		// The one-argument form uses a fixed default appId string.
		this(mcontext,"YOUR_WECHAT_APP_ID");
	}

	public WeChatUtil(Context mcontext,String appId) {
		context = mcontext;
		this.appId = appId;
	}

	/**
	 * 分享到微信
	 * 对话 生成  朋友
	 *
	 * @param title
	 * @param content
	 * @param url
	 * @param bitmap  缩略图
	 **/
	public void shareToWXSceneSession(String title, String content, String url, Bitmap bitmap) {
		shareToWX(title,content,url,bitmap,SendMessageToWX.Req.WXSceneSession);
	}

	/**
	 * 分享到朋友圈
	 *
	 * @param title
	 * @param content
	 * @param url
	 * @param bitmap  缩略图
	 */
	public void shareToWXSceneTimeline(String title, String content, String url, Bitmap bitmap) {
		shareToWX(title,content,url,bitmap,SendMessageToWX.Req.WXSceneTimeline);
	}

	/**
	 * 分享到微信
	 *
	 * @param title
	 * @param content
	 * @param url
	 * @param bitmap  缩略图
	 */
	public void shareToWX(String title, String content, String url, Bitmap bitmap,int scene) {
		try {
			IWXAPI wxApi = WXAPIFactory.createWXAPI(this.context, appId);
			if (!wxApi.isWXAppInstalled()) {
				throw new Exception("微信未安装!");
			}
			if(!wxApi.registerApp(appId)) {
				throw new Exception("微信API注册失败!");
			}
			WXMediaMessage msg = new WXMediaMessage();
			//WXTextObject拼接的文本,WXWebpageObject是链接
			if (url != null) {
				WXWebpageObject web = new WXWebpageObject(url);
				msg.mediaObject = web;
			} else {
				WXTextObject text = new WXTextObject();
				text.text = title;
				msg.mediaObject = text;
			}
			msg.title = title;
			// An empty or null content falls back to the title, so the description is never left
			// unset.
			if(!TextUtils.isEmpty(content))
				msg.description = content;
			else
				msg.description = title;
			
			if (bitmap != null)
				msg.thumbData = Utils.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 100, 100, true), true);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("web");
			req.message = msg;
			req.scene = scene;
			// A rejected request is only logged; execution continues to unregister.
			if (!wxApi.sendReq(req)) {
				System.out.println("短消息发送失败！");
			}
			
			// Reached only when no exception was thrown earlier; an exception skips straight to
			// the catch block.
			wxApi.unregisterApp();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private String buildTransaction(final String type) {
		// Prefixes the current millisecond time with the type, such as "web" followed by the
		// millis; a null type gives the bare timestamp.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
