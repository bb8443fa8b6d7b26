/*
 * Binds an audio card: the base text bind runs first, then a 16:9 cover, the duration and a click
 * handler that opens the content are set, and a share button appears when the bean has a share
 * URL. The share click reads the title and shareUlr fields at click time, so it uses whatever the
 * latest bind stored. initShare builds one DialogShare lazily and reuses it for later shares.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频
 */

public class RainbowViewHolder1111 extends BaseRainbowTextViewHolder {
	protected JImageView ivPhoto;
	private TextView tvLength; // 长度
	private View rl_audio;
	/**
	 * 分享相关
	 */
	private DialogShare dialogShare;
	/**
	 * Overwritten on each bind together with title; read by the share button's listener when
	 * tapped.
	 */
	private String shareUlr;
	private String title;
	private Context mContext;
	private ImageView ivAudioShare;


	public RainbowViewHolder1111(LayoutInflater inflater, ViewGroup parent) {
		this(inflater.inflate(R.layout.item_rainbow_1_11_1_layout, parent, false));
		// Set only on this path, after the delegated constructor returns; initShare casts it to
		// Activity, so the parent's context must be an Activity.
		mContext = parent.getContext();
	}

	public RainbowViewHolder1111(View itemView) {
		super(itemView);
		tvLength = itemView.findViewById(R.id.tv_length);
		rl_audio = itemView.findViewById(R.id.rl_audio);
		ivPhoto = itemView.findViewById(R.id.iv_photo);
		ivAudioShare = itemView.findViewById(R.id.iv_audio_share);
	}

	@Override
	public void setItemData(final RainbowBean rainbowBean) {
		super.setItemData(rainbowBean);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_audio.getLayoutParams();
		// Computes (screen width − 20dp) × 9 / 16, e.g. 1020 px available gives 573; rl_audio's
		// layout params must be LinearLayout.LayoutParams.
		layoutParams.height = ((ViewUtils.getScreenWidth(rl_audio.getContext()) - ViewUtils.dp2px(rl_audio.getContext(), 20)) * 9) / 16;
		rl_audio.setLayoutParams(layoutParams);
		if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
			GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
		} else {
			GlideUtils.loaderRoundImage("", ivPhoto, 2);
		}
		tvLength.setText(((RainbowAudioBean) rainbowBean).getDuration());
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AutoTrackerAgent.onViewClick(v);
				TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
			}
		});

		/**
		 * 分享相关
		 */
		shareUlr = rainbowBean.getShareUlr();
		title = rainbowBean.getTitle();
		// A null or empty share URL hides the button with GONE.
		if (TextUtils.isEmpty(shareUlr)){
			ivAudioShare.setVisibility(View.GONE);
		}else {
			ivAudioShare.setVisibility(View.VISIBLE);
		}
		ivAudioShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AutoTrackerAgent.onViewClick(view);
				initShare(title,shareUlr);
			}
		});
	}

	private void initShare(String title,String shareUrl) {
		// The dialog and its three-platform list are created on the first share only; later calls
		// just show it again with the new title and URL.
		if (dialogShare==null){
			//显示支持分享的平台
			List<ShareEnum> shareEnumLists = new ArrayList<>();
			shareEnumLists.add(ShareEnum.QQ);
			shareEnumLists.add(ShareEnum.WECHAT);
			shareEnumLists.add(ShareEnum.WECHAT_CIRCLE);
			// Each outcome the dialog reports, success, failure or cancel, is shown to the user as
			// a toast.
			dialogShare = new DialogShare((Activity) mContext, shareEnumLists, new ShareUtilCallBack() {
				@Override
				public void shareSuccess() {
					ToastTools.showToast(mContext, "分享成功");
				}

				@Override
				public void shareFailed() {
					ToastTools.showToast(mContext, "分享失败");
				}

				@Override
				public void shareCancel() {
					ToastTools.showToast(mContext, "分享取消");
				}
			});
		}
		dialogShare.showDialog(title,"","",shareUrl);
	}


}
