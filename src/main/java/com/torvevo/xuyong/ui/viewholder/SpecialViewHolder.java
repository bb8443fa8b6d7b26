/*
 * Binds a special-topic row with a title and the image URL from content.getImgUrl(0), loaded
 * through GlideUtils with the passed context.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.image)
	private ImageView image;

	public SpecialViewHolder(View itemView) {
		super(itemView);
		// setData relies on title and image both being injected here.
		x.view().inject(this, itemView);
	}

	public void setData(Content content,Context context){
		title.setText(content.getTitle());
		GlideUtils.loaderImage(context,content.getImgUrl(0),image);
	}

}
