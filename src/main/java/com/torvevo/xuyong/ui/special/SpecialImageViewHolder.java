/*
 * Binds one Content item to a single-image row: the constructor injects the annotated views
 * through xUtils, and setData or setDataHome fill in the title, play count, shortened publish time
 * and large image, loaded with Glide. setData also chooses between the content block and a special
 * icon from the style string.
 */
package com.torvevo.xuyong.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题详情新闻ViewHolder
 */
public class SpecialImageViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
	@ViewInject(R.id.iv_list_image)
	private RatioImageView image;
	@ViewInject(R.id.tv_item_title)
	private TextView tv_item_title;
	@ViewInject(R.id.tv_item_comment)
	private TextView tv_item_comment;
	@ViewInject(R.id.tv_item_time)
	private TextView tv_item_time;
	@ViewInject(R.id.tv_item_flag)
	private TextView tv_item_flag;
	@ViewInject(R.id.special_icon)
	private TextView special_icon;
	@ViewInject(R.id.rl_contont_layout)
	private RelativeLayout rl_contont_layout;

	public SpecialImageViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setData(Content bean, String st, Context context) {
		// When the style string maps to 171, the content block is shown and the icon hidden; any
		// other value does the reverse.
		if (StyleType.typeTheme(st) == 171) {
			rl_contont_layout.setVisibility(View.VISIBLE);
			special_icon.setVisibility(View.GONE);
		} else {
			rl_contont_layout.setVisibility(View.GONE);
			special_icon.setVisibility(View.VISIBLE);
		}
		// The flag's drawable is tinted with the theme color; the 2 and 8 are passed through as
		// given.
		ViewUtils.setDrawableThemeColor(context, tv_item_flag, 2, 8);
		tv_item_title.setText(bean.getTitle());
		// Appending "" turns the count into a string, because setText with an int would be taken
		// as a resource id.
		tv_item_comment.setText(bean.getPlayCount() + "");
		tv_item_time.setText(Utils.cutDate(bean.getPublishTime()));
		GlideUtils.loaderImage(context, bean.getImgUrlBig(), image);
	}

	/**
	 * Always shows the content block and leaves the icon visibility and flag tint as they were.
	 */
	public void setDataHome(Content bean, Context context) {
		rl_contont_layout.setVisibility(View.VISIBLE);
		tv_item_title.setText(bean.getTitle());
		tv_item_comment.setText(bean.getPlayCount() + "");
		tv_item_time.setText(Utils.cutDate(bean.getPublishTime()));
		GlideUtils.loaderImage(context, bean.getImgUrlBig(), image);
	}
}
