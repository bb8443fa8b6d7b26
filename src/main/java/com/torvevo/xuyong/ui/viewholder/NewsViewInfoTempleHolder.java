/*
 * Binds a list row from one of three sources: a generic Content item, a Vote or a HuodongListItem,
 * each giving title, image, date and a type badge in icon. For Content, setContext and setIsAD
 * must be called before setData, because setData loads the image with the stored context and uses
 * isAD to decide whether the date and hit count are shown. The vote and activity paths take their
 * context as a parameter, set the badge from a fixed TypeContent and hide the comment and hit
 * counters. Only setData binds the subtitle line.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.HuodongListItem;
import com.torvevo.xuyong.bean.Vote;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewInfoTempleHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
	@ViewInject(R.id.news_title)
	private TextView title;
	@ViewInject(R.id.news_subtitle)
	private TextView subtitle;
	@ViewInject(R.id.news_publish_time)
	private TextView publish_time;
	@ViewInject(R.id.news_comment_count)
	private TextView news_comment;
	@ViewInject(R.id.news_hit_count)
	private TextView news_hit;
	@ViewInject(R.id.news_image)
	private JImageView image;
	@ViewInject(R.id.icon)
	private TextView icon;

	private Context context;

	/**
	 * Defaults to false; when true, setData hides the date and hit count instead of filling the
	 * date.
	 */
	private boolean  isAD=false;

	public NewsViewInfoTempleHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setContext(Context context){
		this.context = context;
	}

	public void setData(Content content){
		title.setText(content.getTitle());
		// Uses the context field, which stays null until setContext is called.
		GlideUtils.loaderImage(context,content.getImgUrl(),image);
		// Badge setup is delegated to the Content item.
		content.setIconType(icon);
		if(isAD){
			publish_time.setVisibility(View.GONE);
			news_hit.setVisibility(View.GONE);
		}else{
			publish_time.setVisibility(View.VISIBLE);
			// Live rooms, votes and activities show their start time; every other type shows its
			// publish time, both trimmed by Utils.cutDate.
			if(content.getTypeContent() == TypeContent.LIVEROOM || content.getTypeContent() == TypeContent.VOTE
					|| content.getTypeContent() == TypeContent.ACTIVITY){
				publish_time.setText(Utils.cutDate(content.getStartTime()));
			}else{
				publish_time.setText(Utils.cutDate(content.getPublishTime()));
			}
		}
		//显示说明
		if(!TextUtils.isEmpty(content.getSubtitle())){
			subtitle.setText(content.getSubtitle());
		}else{
			// With no subtitle the summary is shown; with neither, the text is cleared so a reused
			// row keeps no old description.
			if(!TextUtils.isEmpty(content.getSummary())){
				subtitle.setText(content.getSummary());
			}else{
				subtitle.setText("");
			}
		}
	}

	public void setIsAD(boolean isAD) {
		this.isAD = isAD;
	}

	public void setVoteData(Context context, Vote vote) {
		// A null vote leaves the row as it was.
		if (vote == null)
			return;
		title.setText(vote.getTitle());
		news_comment.setVisibility(View.GONE);
		news_hit.setVisibility(View.GONE);
		publish_time.setText(Utils.cutDate(vote.getStartTime()));
		GlideUtils.loaderImage(context,vote.getImage(),image);
		// The badge is fixed to the vote type rather than read from the item; the activity path
		// does the same with ACTIVITY.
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
		news_comment.setVisibility(View.GONE);
		news_hit.setVisibility(View.GONE);
		publish_time.setText(Utils.cutDate(activiteyItem.getStartTime()));
		GlideUtils.loaderImage(context,activiteyItem.getPictureUrl(),image);
		TypeContent type= TypeContent.ACTIVITY;
		icon.setText(type.label());
		icon.setBackgroundResource(type.getIconResId());
		icon.setTextColor(type.getColorResId());
		icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
		icon.setVisibility(View.VISIBLE);
	}

}
