/*
 * Shows a share panel for one Shareable and hands the chosen platform to UMShareUtil. init reads
 * the Shareable from the intent and wires the buttons to onClick, which maps each button to a
 * SHARE_MEDIA value and calls shareFromPlatform. When the item has no URL, its image is loaded
 * into a Bitmap first and shared as a picture; otherwise a link with the image address is shared.
 * Every share outcome reported to CallBackShare closes the activity. Success first requests share
 * points for a logged-in user.
 */
package com.torvevo.xuyong.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Shareable;
import com.torvevo.xuyong.listener.CallBack;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享Activity
 * 信息分享
 */
public class ShareActivity extends Activity implements View.OnClickListener,ImageLoaderInterface{
	/**
	 * Points to this activity once init runs; the field is later used to read string resources in
	 * the points callback.
	 */
	private Activity activity;
    private Context context;

	private TextView share_weixin;
	private TextView share_weixinpy;
	private TextView share_sinaweibo;
	private TextView share_qq;
	private TextView share_more;
	private Button cancel;
	
	private UMShareUtil umShareUtil;	//友盟分享工具类
	/**
	 * One listener instance is handed to every UMShareUtil built here, so each share result ends
	 * in finish().
	 */
	private ShareUtilCallBack shareUtilCallBack = new CallBackShare();
    /**
     * init overwrites this from the intent extra, replacing anything set through setShareable;
     * when it is null, every share button does nothing.
     */
    private Shareable shareable;

    private void setShareable(Shareable shareable) {
        this.shareable = shareable;
    }

    private void setContext(Context context) {
        this.context = context;
        activity = (Activity) context;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_dialog_share);
		init();
	}

    /**
     * Stores the shareable and context through the setters; onCreate's init later replaces both
     * with this activity and its intent extra.
     */
    public static ShareActivity newInstance(Context context, Shareable shareable){
        ShareActivity fragmentShareDialog = new ShareActivity();
        fragmentShareDialog.setShareable(shareable);
        fragmentShareDialog.setContext(context);
        return fragmentShareDialog;
    }

	private void init(){
        context=this;
        activity = (Activity) context;
        // The caller must put a Serializable Shareable under the key "shareable"; any other type
        // fails this cast.
        shareable = (Shareable) getIntent().getSerializableExtra("shareable");

		share_weixin=(TextView) findViewById(R.id.share_weixin);
		share_weixinpy=(TextView) findViewById(R.id.share_weixinpy);
		share_sinaweibo=(TextView) findViewById(R.id.share_sinaweibo);
		share_qq=(TextView) findViewById(R.id.share_qq);
		share_more=(TextView) findViewById(R.id.share_more);
		cancel = (Button) findViewById(R.id.close_dialog);

		share_weixin.setOnClickListener(this);
		share_weixinpy.setOnClickListener(this);
		share_sinaweibo.setOnClickListener(this);
		share_more.setOnClickListener(this);
		share_qq.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	/**
	 * 分享监听
	 */
	private class CallBackShare implements ShareUtilCallBack {

		/**
		 * Points are requested before finish(), while shareable and context are still usable.
		 */
		@Override
		public void shareSuccess() {
			loadAddScoreByshareContent();
			finish();
		}

		@Override
		public void shareFailed() {
			finish();
		}

		@Override
		public void shareCancel() {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
		// Each platform button forwards the same shareable, differing only in the SHARE_MEDIA
		// target; the close button just finishes.
		switch (v.getId()) {
		case R.id.share_weixin://微信好友
            shareFromPlatform(SHARE_MEDIA.WEIXIN, shareable);
            break;
		case R.id.share_weixinpy://微信朋友圈
            shareFromPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareable);
            break;
		case R.id.share_sinaweibo://新浪微博
            shareFromPlatform(SHARE_MEDIA.SINA, shareable);
			break;
		// The "more" button is registered but takes no action, so the panel stays open.
		case R.id.share_more:  //更多
			break;
		case R.id.share_qq:          //qq
            shareFromPlatform(SHARE_MEDIA.QQ, shareable);
			break;
		case R.id.close_dialog:
            finish();
			break;
		}
	}

    private void shareFromPlatform(SHARE_MEDIA share_media, final Shareable shareable) {
        // With nothing to share, the tap is ignored and no toast is shown.
        if(shareable == null) return;
        // TextUtils.isEmpty is true for both null and "", so either case takes the image-only
        // path, which loads getShareImg asynchronously first.
        if(TextUtils.isEmpty(shareable.getShareUrl())){
            imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // The share object is built inside the callback because the Bitmap exists only
                    // once loading completes; the title and a fixed app-name string travel with
                    // it.
                    umShareUtil = new UMShareUtil(shareUtilCallBack,ShareActivity.this,shareable.getShareTitle(),"叙永融媒新闻客户端",loadedImage);
                    umShareUtil.shareDialogClick(share_media);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // If the image cannot be loaded, nothing can be shared on this path, so the
                    // user gets a toast and the panel closes.
                    ToastUtils.showToast("分享失败");
                    finish();
                }
            });
        } else {
            // The link form takes the image address as a string, so no preloading is needed here.
            umShareUtil = new UMShareUtil(shareUtilCallBack,ShareActivity.this,shareable.getShareUrl(),shareable.getShareTitle(),"叙永融媒新闻客户端",shareable.getShareImg());
            umShareUtil.shareDialogClick(share_media);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

    public void loadAddScoreByshareContent() {
        User user = User.getInstance();
        // Guests earn nothing, and a content type of 0 also returns before any request; for
        // example, a logged-in user sharing type-0 content sends no request.
        if(!user.isLogined() || shareable.getContentType()==0) return;
        Api.addScoreByshareContent(user.getUserId(), shareable.getId(), shareable.getShareTitle(), shareable.getContentType(), new CallBack<String>(){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // The points value parsed from the reply fills the share_content string; any
                    // parse error is caught and printed instead of crashing the callback.
                    ToastUtils.showToastCustom(context.getString(R.string.share_content),JsonParser.getPoints(t));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
