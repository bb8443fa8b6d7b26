/*
 * Holds the title, image, type label and video icon views of one row, filled by xUtils injection
 * in the constructor; callers set their contents directly through the public fields.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.adapter.UViewHolder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MybaoliaoViewHolder extends UViewHolder {

	@ViewInject(R.id.mybaoliao_title)
	public TextView titleText;

	@ViewInject(R.id.mybaoliao_img)
	public ImageView imageView;

	@ViewInject(R.id.mybaoliao_type)
	public TextView typeView;

	@ViewInject(R.id.mybaoliao_isvideo_icon)
	public ImageView videoIcon;

	public MybaoliaoViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

}
