/*
 * Shows a list of Content items in a RecyclerView, choosing each row's layout and holder from the
 * item's content type and the column's template style, and also acts as the divider decoration's
 * margin and visibility provider. Items arrive through addContents. getItemViewType turns each
 * item's type into an int, and onCreateViewHolder maps it back with TypeContent.valueOf to pick a
 * layout. onBindViewHolder tags the row with its Content and passes the item to the matching
 * holder. The shared click listener later reads that tag to open the item. addContents and clear
 * do not notify the adapter, so callers must trigger the refresh themselves, while
 * setTemplateStyle refreshes on its own.
 */
package com.torvevo.xuyong.ui.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.torvevo.xuyong.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.huodong.viewholder.HuoDongViewHolder;
import com.torvevo.xuyong.ui.huodong.viewholder.MyViewHolderMinimal;
import com.torvevo.xuyong.ui.huodong.viewholder.MyViewHolderNorm;
import com.torvevo.xuyong.ui.news.NewsListFragment;
import com.torvevo.xuyong.ui.news.viewholder.ADViewHolder;
import com.torvevo.xuyong.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.torvevo.xuyong.ui.special.SpecialImageViewHolder;
import com.torvevo.xuyong.ui.video.viewholder.VideoViewHolder;
import com.torvevo.xuyong.ui.viewholder.GalleryViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.torvevo.xuyong.ui.viewholder.ImagesViewHolder;
import com.torvevo.xuyong.ui.viewholder.LiveViewListHolder;
import com.torvevo.xuyong.ui.viewholder.NewsViewHolder;
import com.torvevo.xuyong.ui.viewholder.NewsViewTempleHolder;
import com.torvevo.xuyong.ui.viewholder.VoteListItemViewHolder;
import com.torvevo.xuyong.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider , HorizontalDividerItemDecoration.MarginProvider {
	private final LayoutInflater inflater;
	public static final String TAG = NewsListAdapter.class.getSimpleName();

	private List<Content> contents;
	private Context context;
	private ColumnTemplateStyleData templateStyle;
	/**
	 * Handed to video holders when they are constructed in onCreateViewHolder.
	 */
	private NewsListFragment.VideoListClickListener videoOnClistener;//视频列表点击监听

	public NewsListAdapter(Context context1) {
		context = context1;
		inflater = LayoutInflater.from(context1);
	}

	/**
	 * Appends to the existing list instead of replacing it, creating the list on first use; a null
	 * argument only ensures the list exists.
	 */
	public void addContents(List<Content> contents1) {
		if (null == contents) {
			contents = new ArrayList<>();
		}
		if (contents1 != null) {
			contents.addAll(contents1);
		}

	}

	public void clear() {
		if (null != contents) {
			contents.clear();
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the content type's int value, not a style code, so all items of one
		// type share one holder pool. The style that picks their layout comes from templateStyle,
		// not from the item.
		return contents.get(position).getTypeContent().value();

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		TypeContent typeContent = TypeContent.valueOf(viewType);
		// The styled branch runs only when templateStyle is set and its news style is non-empty,
		// and this holds for every content type, audio and video included. Otherwise the plain
		// branch below offers just two layouts.
		if (templateStyle != null && !TextUtils.isEmpty(templateStyle.getNews())) {
			switch (typeContent) {
				// Catches every type without its own case, ordinary news included. The news style
				// code picks the layout: 151 uses the right-hand layout, 152 the left-hand one,
				// 150 the left-hand one with info hidden, and any other code uses the template
				// holder.
				default:
					if (StyleType.typeTheme(templateStyle.getNews()) == 151) {
						View inflate = inflater.inflate(R.layout.base_news_item_new_right, parent, false);
						holder = new NewsViewHolderIamgeAtRight(inflate);
					} else if (StyleType.typeTheme(templateStyle.getNews()) == 152) {
						View inflate = inflater.inflate(R.layout.base_news_item_new_left, parent, false);
						holder = new NewsViewHolderIamgeAtRight(inflate);
					} else if (StyleType.typeTheme(templateStyle.getNews()) == 150) {
						View inflate = inflater.inflate(R.layout.base_news_item_new_left, parent, false);
						holder = new NewsViewHolderIamgeAtRight(inflate);
						((NewsViewHolderIamgeAtRight) holder).setUnShowInfo(true);
					} else {
						View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
						holder = new NewsViewTempleHolder(inflate);
					}
					break;
				// Each case below checks the style field for its own type. Codes that match no
				// branch fall back to the template layout, except vote, special and gallery, whose
				// fallback is a type-specific layout.
				case AUDIO:
					if (StyleType.typeTheme(templateStyle.getAudio()) == 1114) {
						View inflate = inflater.inflate(R.layout.audio_list_item_one_leftimage_layout, parent, false);
						holder = new AudioViewHolderSimpleLeft(inflate);
					} else {
						View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
						holder = new NewsViewTempleHolder(inflate);
					}
					break;
				case ACTIVITY:
					if (StyleType.typeTheme(templateStyle.getActivity()) == 111) {
						View inflate = inflater.inflate(R.layout.huodong_item_widescreen, parent, false);
						holder = new MyViewHolderNorm(inflate);
					} else if (StyleType.typeTheme(templateStyle.getActivity()) == 112) {
						View inflate = inflater.inflate(R.layout.huodong_item_simple_layout, parent, false);
						holder = new MyViewHolderMinimal(inflate);
					} else if (StyleType.typeTheme(templateStyle.getActivity()) == 110) {
						View inflate = inflater.inflate(R.layout.tjuser_item_userhuodong, parent, false);
						holder = new HuoDongViewHolder(inflate, false);
					} else {
						View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
						holder = new NewsViewTempleHolder(inflate);
					}
					break;
				case VIDEO:
					if (StyleType.typeTheme(templateStyle.getVideo()) == 191) {
						View inflate = inflater.inflate(R.layout.fragment_video_list_item_new1, parent, false);
						holder = new VideoViewHolder(inflate, true, videoOnClistener);
					} else if (StyleType.typeTheme(templateStyle.getVideo()) == 190) {
						View inflate = inflater.inflate(R.layout.fragment_video_list_item, parent, false);
						holder = new VideoViewHolder(inflate, false, videoOnClistener);
					} else {
						View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
						holder = new NewsViewTempleHolder(inflate);
					}
					break;
				// For vote, 131 adds the time row, 133 uses the template holder, and every other
				// code uses the standard vote item.
				case VOTE:
					if (StyleType.typeTheme(templateStyle.getVote()) == 131) {
						View inflate = inflater.inflate(R.layout.tjbase_vote_item_time, parent, false);
						holder = new VoteListItemViewHolderShowTime(inflate);
					} else if (StyleType.typeTheme(templateStyle.getVote()) == 133) {
						View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
						holder = new NewsViewTempleHolder(inflate);
					} else {
						View inflate = inflater.inflate(R.layout.vote_list_item, parent, false);
						holder = new VoteListItemViewHolder(inflate);
					}
					break;
				// For live, 141 picks the widescreen holder, 142 the template holder, and anything
				// else the standard live list item.
				case LIVEROOM:
					if (StyleType.typeTheme(templateStyle.getLive()) == 141) {
						holder = new HomeLiveWidescreenViewListHolder(inflater.inflate(R.layout.live_list_item_widescreen, null));
					} else if (StyleType.typeTheme(templateStyle.getLive()) == 142) {
						View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
						holder = new NewsViewTempleHolder(inflate);
					} else {
						holder = new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout, null));
					}
					break;
				case SPECIAL:
					if (StyleType.typeTheme(templateStyle.getSpecial()) == 170) {
						View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
						holder = new NewsViewTempleHolder(inflate);
					} else {
						View inflate = inflater.inflate(R.layout.special_list_item2, parent, false);
						holder = new SpecialImageViewHolder(inflate);
					}
					break;
				case GALLERY:
					if (StyleType.typeTheme(templateStyle.getGallery()) == 161) {
						View inflate = inflater.inflate(R.layout.base_gallery_list_item_big_right, parent, false);
						holder = new GalleryThreeImageViewHolder(inflate);
					} else if (StyleType.typeTheme(templateStyle.getGallery()) == 162) {
						View inflate = inflater.inflate(R.layout.base_gallery_list_item_big_left, parent, false);
						holder = new GalleryThreeImageViewHolder(inflate);
					} else if (StyleType.typeTheme(templateStyle.getGallery()) == 164) {
						View inflate = inflater.inflate(R.layout.base_gallery_list_composite_item, parent, false);
						holder = new GalleryViewHolder(inflate);
					} else {
						View inflate = inflater.inflate(R.layout.base_photoset_item, parent, false);
						holder = new ImagesViewHolder(inflate);
					}
					break;
				// A non-181 ad still uses the template holder, but flagged as an ad so it can
				// render differently from news.
				case AD:
					if (StyleType.typeTheme(templateStyle.getAd()) == 181) {
						View inflate = inflater.inflate(R.layout.base_ad_simple_layout, parent, false);
						holder = new ADViewHolder(inflate);
					} else {
						View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
						holder = new NewsViewTempleHolder(inflate);
						((NewsViewTempleHolder) holder).setIsAD(true);
					}

					break;
				// EXPLICIKLINK items always get the template holder, whatever the style says.
				case EXPLICIKLINK:
					View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
					holder = new NewsViewTempleHolder(inflate);
					break;
			}
			return holder;
		} else {
			// Fallback when there is no usable news style: galleries get the photo-set layout and
			// every other type gets the plain news holder.
			View inflate;

			switch (typeContent) {
				case GALLERY:
					inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_photoset_item, parent, false);
					return new ImagesViewHolder(inflate);
				default:
					inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
					return new NewsViewHolder(inflate);
			}
		}

	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		Content content = getItem(position);
		if (holder != null) {
			// Marking each bound holder non-recyclable keeps it out of RecyclerView's reuse pool,
			// so rows that scroll away are rebuilt rather than rebound.
			holder.setIsRecyclable(false);
		}
		if (holder != null) {
			holder.itemView.setOnClickListener(onClickListener);
		}
		// The tag carries the item so the single shared click listener can tell which Content was
		// tapped without a position lookup.
		holder.itemView.setTag(content);

		if (templateStyle != null && !TextUtils.isEmpty(templateStyle.getNews())) {
			// This chain must cover every holder class the styled branch can create; a holder with
			// no branch here is shown without data. The special holder also receives the special
			// style string.
			if (holder instanceof NewsViewTempleHolder) {
				((NewsViewTempleHolder) holder).setContext(context);
				((NewsViewTempleHolder) holder).setData(content);
			} else if (holder instanceof ImagesViewHolder) {
				((ImagesViewHolder) holder).setData(content, context);
			} else if (holder instanceof NewsViewHolderIamgeAtRight) {

				((NewsViewHolderIamgeAtRight) holder).setData(context, content);
			} else if (holder instanceof GalleryThreeImageViewHolder) {
				((GalleryThreeImageViewHolder) holder).setContent(content, context);
			} else if (holder instanceof GalleryViewHolder) {
				((GalleryViewHolder) holder).setContent(content, context);
			} else if (holder instanceof VideoViewHolder) {
				((VideoViewHolder) holder).setContent(content, context);
			} else if (holder instanceof SpecialImageViewHolder) {
				((SpecialImageViewHolder) holder).setData(content, templateStyle.getSpecial(), context);
			} else if (holder instanceof VoteListItemViewHolderShowTime) {
				((VoteListItemViewHolderShowTime) holder).setContent(content, context);
			} else if (holder instanceof VoteListItemViewHolder) {
				((VoteListItemViewHolder) holder).setContent(context, content);
			} else if (holder instanceof LiveViewListHolder) {
				((LiveViewListHolder) holder).setData(content, context);
			} else if (holder instanceof HomeLiveWidescreenViewListHolder) {
				((HomeLiveWidescreenViewListHolder) holder).setData(context, content);
			} else if (holder instanceof ADViewHolder) {
				((ADViewHolder) holder).setData(content, context);
			} else if (holder instanceof HuoDongViewHolder) {
				((HuoDongViewHolder) holder).setData(content);
			} else if (holder instanceof MyViewHolderNorm) {
				((MyViewHolderNorm) holder).setContent(content, context);
			} else if (holder instanceof MyViewHolderMinimal) {
				((MyViewHolderMinimal) holder).setContent(content, context);
			} else if (holder instanceof AudioViewHolderSimpleLeft) {
				((AudioViewHolderSimpleLeft) holder).setData(context, content);
			}

		} else {
			// Only these two holder classes come out of the plain branch of onCreateViewHolder.
			if (holder instanceof NewsViewHolder) {
				((NewsViewHolder) holder).setData(content, context);
			} else if (holder instanceof ImagesViewHolder) {
				((ImagesViewHolder) holder).setData(content, context);
			}
		}

	}

	/**
	 * Returns null only while no list has been created; an out-of-range position still throws from
	 * List.get.
	 */
	public Content getItem(int position) {
		if (null != contents) {
			return contents.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		if (null != contents) {
			return contents.size();
		} else {
			return 0;
		}
	}

	/**
	 * A null argument is swapped for a fresh ColumnTemplateStyleData, so the field stays non-null
	 * after this call. notifyDataSetChanged then rebuilds the visible rows under the new style.
	 */
	public void setTemplateStyle(ColumnTemplateStyleData templateStyle1) {
		if (templateStyle1 == null) {
			templateStyle1 = new ColumnTemplateStyleData();
		}
		templateStyle = templateStyle1;
		notifyDataSetChanged();
	}

	/**
	 * One listener instance serves every row: it reports the click to the tracking agent and then
	 * opens the Content stored in the view's tag by onBindViewHolder.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AutoTrackerAgent.onViewClick(v);
			Content content = (Content) v.getTag();

			OpenHandler.openContent(v.getContext(), content);

		}
	};


	/**
	 * 设置点击监听
	 */
	public void setVideoOnClistener(NewsListFragment.VideoListClickListener videoOnClistener) {
		this.videoOnClistener = videoOnClistener;
	}

	@Override
	public Paint dividerPaint(int position, RecyclerView parent) {
		return null;
	}

	@Override
	public int dividerLeftMargin(int position, RecyclerView parent) {
		// Both side margins are a fixed 8 dp converted to pixels, so dividers are inset equally on
		// the left and right.
		return Utils.dip2px(context, 8);

	}

	@Override
	public int dividerRightMargin(int position, RecyclerView parent) {
		return Utils.dip2px(context, 8);
	}

	@Override
	public boolean shouldHideDivider(int position, RecyclerView parent) {
		// When the first item has a top view, divider positions are one ahead of list indexes, so
		// the index is shifted back. For example, position 3 compares items 2 and 3, while
		// position 0 stays at 0.
		int nextPosition = 0;
		if (getItem(0).isHasTopView() && position >= 1) {
			nextPosition = position - 1;
		} else {
			nextPosition = position;
		}

		// The last item never gets a divider below it. With 5 items, an index of 4 or more returns
		// true here.
		if (nextPosition < getItemCount() - 1) {
			Content content1 = getItem(nextPosition);
			Content content2 = getItem(nextPosition + 1);

			int styleId1 = -1;
			int styleId2 = -1;
			if (content1 != null && content2 != null) {
				styleId1 = StyleType.typeTheme(content1.getSingleStyle());
				styleId2 = StyleType.typeTheme(content2.getSingleStyle());
				// A divider is hidden above an item whose style is a composite video. Otherwise it
				// shows if either neighbour's style wants a line.
				boolean b = StyleType.flagCompositeVideo(styleId2);
				if (b) {
					return true;
				} else {
					return !(StyleType.flagCompositeHasLine(styleId1) || StyleType.flagCompositeHasLine(styleId2));//两者都不带分割线时隐藏
				}
			} else {
				return false;
			}
		} else {
			return true;
		}


	}
}
