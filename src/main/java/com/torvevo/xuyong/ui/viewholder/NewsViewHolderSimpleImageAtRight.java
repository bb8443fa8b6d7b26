/*
 * Binds one news item to a list row: title, trimmed publish date, an image loaded through
 * GlideUtils, and a one-line description. The constructor injects the annotated views, so setData
 * works as soon as the holder exists, and each call replaces the title, date, image and
 * description.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolderSimpleImageAtRight extends RecyclerView.ViewHolder implements ImageLoaderInterface {
	@ViewInject(R.id.news_title)
	private TextView title;
	@ViewInject(R.id.news_subtitle)
	private TextView subtitle;
	@ViewInject(R.id.news_publish_time)
	private TextView publish_time;
	@ViewInject(R.id.news_comment_count)
	private TextView news_comment;

	public NewsViewHolderSimpleImageAtRight(View itemView) {
		super(itemView);
		// Fills every @ViewInject field from itemView, including image, which is declared below
		// setData; all views used in setData depend on this call.
		x.view().inject(this, itemView);
	}

	public void setData(Content content, Context context){
		title.setText(content.getTitle());
		publish_time.setText(Utils.cutDate(content.getPublishTime()));
		GlideUtils.loaderImage(context,content.getImgUrl(),image);
		//显示说明
		if(!TextUtils.isEmpty(content.getSubtitle())){
			subtitle.setText(content.getSubtitle());
		}else{
			// The subtitle wins; otherwise the summary is used; if both are empty the text is
			// cleared, so a reused row keeps none of a previous item's text.
			if(!TextUtils.isEmpty(content.getSummary())){
				subtitle.setText(content.getSummary());
			}else{
				subtitle.setText("");
			}
		}
	}

	@ViewInject(R.id.news_image)
	private ImageView image;
}
