/*
 * Binds a shake result row with title and subtitle, plus an image shown only when the item has a
 * resource URL.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShakeListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
	@ViewInject(R.id.tv_shake_title)
	public TextView tvTitle;
	@ViewInject(R.id.tv_shake_info)
	public TextView tvinfo;
	@ViewInject(R.id.iv_shake_image)
	public ImageView ivImage;

	public ShakeListHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setData(Content content){
		tvTitle.setText(content.getTitle());
		tvinfo.setText(content.getSubtitle());
		// Visibility is set in both branches, so a recycled row never keeps a previous item's
		// image.
		if (!TextUtils.isEmpty(content.getResourceUrl())){
			ivImage.setVisibility(View.VISIBLE);
			// imageLoader and optionsEmpty are not declared in this class, so they come from
			// ImageLoaderInterface.
			imageLoader.displayImage(content.getResourceUrl(), ivImage, optionsEmpty);
			ViewUtils.setViewRate(ivImage, 4, 3);
		}else {
			ivImage.setVisibility(View.GONE);
		}
	}

}
