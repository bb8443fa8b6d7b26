/*
 * Binds a list row with title, image, date, hit and comment counters and a type badge, from a
 * Content item, a Vote or a HuodongListItem. setContext and setIsAD must come before setData,
 * since setData loads the image with the stored context and uses isAD to choose between hiding the
 * date and hit count or showing a date. The vote and activity methods take their own context,
 * force the badge to a fixed TypeContent and hide both counters. No subtitle is bound.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.HuodongListItem;
import com.torvevo.xuyong.bean.Vote;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewTempleHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
	@ViewInject(R.id.news_title)
	private TextView title;
	@ViewInject(R.id.news_publish_time)
	private TextView publish_time;
	@ViewInject(R.id.news_comment_count)
	private TextView news_comment;
	@ViewInject(R.id.news_hit_count)
	private TextView news_hit;
	@ViewInject(R.id.news_image)
	private ImageView image;
	@ViewInject(R.id.icon)
	private TextView icon;

	private Context context;

	/**
	 * When true, setData hides the date and hit count; when false it makes the date visible and
	 * fills it.
	 */
	private boolean  isAD=false;

	public NewsViewTempleHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setContext(Context context){
		this.context = context;
	}

	public void setData(Content content){
		title.setText(content.getTitle());
		// context is the field set by setContext and is null until then.
		GlideUtils.loaderImage(context,content.getImgUrl(),image);
		content.setIconType(icon);
		if(isAD){
			publish_time.setVisibility(View.GONE);
			news_hit.setVisibility(View.GONE);
		}else{
			publish_time.setVisibility(View.VISIBLE);
			// Start time for live rooms, votes and activities, publish time for every other type.
			if(content.getTypeContent() == TypeContent.LIVEROOM || content.getTypeContent() == TypeContent.VOTE
					|| content.getTypeContent() == TypeContent.ACTIVITY){
				publish_time.setText(Utils.cutDate(content.getStartTime()));
			}else{
				publish_time.setText(Utils.cutDate(content.getPublishTime()));
			}
		}
	}

	public void setIsAD(boolean isAD) {
		this.isAD = isAD;
	}

	public void setVoteData(Context context, Vote vote) {
		// Returns early on null, leaving whatever the row last showed.
		if (vote == null)
			return;
		title.setText(vote.getTitle());
		news_hit.setVisibility(View.GONE);
		news_comment.setVisibility(View.GONE);
		publish_time.setText(Utils.cutDate(vote.getStartTime()));
		GlideUtils.loaderImage(context,vote.getImage(),image);
		TypeContent type= TypeContent.VOTE;
		icon.setText(type.label());
		icon.setBackgroundResource(type.getIconResId());
		icon.setTextColor(type.getColorResId());
		icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
		icon.setVisibility(View.VISIBLE);
	}

	public void setHuodDongData(Context context, HuodongListItem activiteyItem) {
		if (activiteyItem == null)
			return;
		title.setText(activiteyItem.getActivityName());
		news_hit.setVisibility(View.GONE);
		news_comment.setVisibility(View.GONE);
		publish_time.setText(Utils.cutDate(activiteyItem.getStartTime()));
		GlideUtils.loaderImage(context,activiteyItem.getPictureUrl(),image);
		// Label, background and color all come from the ACTIVITY entry; the second setTextColor
		// call resolves the color resource through the application's resources.
		TypeContent type= TypeContent.ACTIVITY;
		icon.setText(type.label());
		icon.setBackgroundResource(type.getIconResId());
		icon.setTextColor(type.getColorResId());
		icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
		icon.setVisibility(View.VISIBLE);
	}


}
