/*
 * Feeds one home-page column into a RecyclerView, choosing a row holder and layout for each item
 * from the column's template style or, when there is no template, from its plain numeric style.
 * getItemViewType returns the position itself, so onCreateViewHolder reads contents.get(viewType).
 * It combines that item's TypeContent with the column style to pick a holder, and onBindViewHolder
 * then dispatches on the holder's class to fill it. Some styles pack two or three items into one
 * row: the first ceil(n/k) positions get the grouped holder and the rest get an empty one. Until
 * setColumn is called, contents is null and getItemCount returns 0, so nothing is created or
 * bound.
 */
package com.torvevo.xuyong.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.huodong.viewholder.HuoDongViewHolder;
import com.torvevo.xuyong.ui.huodong.viewholder.MyViewHolderMinimal;
import com.torvevo.xuyong.ui.huodong.viewholder.MyViewHolderNorm;
import com.torvevo.xuyong.ui.news.viewholder.ADViewHolder;
import com.torvevo.xuyong.ui.special.SpecialImageViewHolder;
import com.torvevo.xuyong.ui.viewholder.AdColumnViewHolder;
import com.torvevo.xuyong.ui.viewholder.AdHomeSimpleViewHolder;
import com.torvevo.xuyong.ui.viewholder.BigViewHolder;
import com.torvevo.xuyong.ui.viewholder.EmptyViewHolder;
import com.torvevo.xuyong.ui.viewholder.GalleryViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeGalleryVerticalItemViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.torvevo.xuyong.ui.viewholder.HomeSpecialMinimalViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeVideoInfoShowTwoItemViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeVideoNormalListViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeVideoSimpleItemViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeVideoThreeMovieItemViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeVideoWideScreenItemViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeVoteWidNormalItemViewHolde;
import com.torvevo.xuyong.ui.viewholder.ImageGalleryRelativeLeftViewHolder;
import com.torvevo.xuyong.ui.viewholder.ImageGalleryRelativeRightViewHolder;
import com.torvevo.xuyong.ui.viewholder.ImagesViewHolder;
import com.torvevo.xuyong.ui.viewholder.LiveViewListHolder;
import com.torvevo.xuyong.ui.viewholder.NewsViewHolder;
import com.torvevo.xuyong.ui.viewholder.NewsViewHolderSimpleImageAtRight;
import com.torvevo.xuyong.ui.viewholder.NewsViewInfoTempleHolder;
import com.torvevo.xuyong.ui.viewholder.NewsViewTempleHolder;
import com.torvevo.xuyong.ui.viewholder.ThreeItemViewHolder;
import com.torvevo.xuyong.ui.viewholder.VoteListItemViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

/**
 * Besides being the adapter, it answers the divider decoration's margin and paint queries, so the
 * list can hand this same object to HorizontalDividerItemDecoration as its provider.
 */
public class HomeSectionAdapter extends RecyclerView.Adapter implements ImageLoaderInterface, FlexibleDividerDecoration.PaintProvider,
        HorizontalDividerItemDecoration.MarginProvider {
    public final static String TAG = HomeSectionAdapter.class.getSimpleName();
    /**
     * Used both when holders are bound and when dp margins are converted to pixels.
     */
    private Context context;
    /**
     * The same list reference that setColumn took from the column; create, bind and count all
     * index into it.
     */
    private List<Content> contents;
    private Column column;
    /**
     * Created lazily on the first onCreateViewHolder call, from the parent's context rather than
     * the constructor's.
     */
    private LayoutInflater mInflater;

    public Column getColumn() {
        return column;
    }

    /**
     * Dereferences column at once, so a null column throws here; it does not notify the
     * RecyclerView, so the caller must refresh after switching columns.
     */
    public void setColumn(Column column) {
        this.column = column;
        this.contents = column.getContents();
    }

    public HomeSectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built once and reused for every later holder.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        // Reached when getItemCount reports 1 for a single-row or style-7 column whose list is
        // empty; onBindViewHolder returns early for the same empty list.
        if (contents == null || contents.size() == 0)
            return new NewsViewHolder(mInflater.inflate(R.layout.base_empty_item, null));
        // Valid because the view type is the position (see getItemViewType), and getItemCount
        // never exceeds contents.size() unless the list is empty, which was handled above.
        Content content = contents.get(viewType);
        if (column.getTemplateStyle() != null) {
            // Every branch below returns or assigns a holder, so a column with a template never
            // reaches the plain-style branches further down.
            int type = StyleType.typeTheme(column.getTemplateStyle().getStyle());
            RecyclerView.ViewHolder viewHolder = null;
            // Type 16 shows gallery items with the photoset layout and every other item with the
            // info-template news layout.
            if (type == 16) {
                if (content.getTypeContent() == TypeContent.GALLERY) {
                    viewHolder = new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
                } else {
                    viewHolder = new NewsViewInfoTempleHolder(mInflater.inflate(R.layout.base_news_item_info_temple, null));
                }
            } else if (type == 17) {
                // Type 17 (like plain style 3) gives position 0 the BigViewHolder layout. From
                // position 1 on it follows the same gallery-or-news rule as type 16.
                if (viewType == 0) {
                    viewHolder = new BigViewHolder(mInflater.inflate(R.layout.base_special_item, null));
                } else if (content.getTypeContent() == TypeContent.GALLERY) {
                    viewHolder = new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
                } else {
                    viewHolder = new NewsViewInfoTempleHolder(mInflater.inflate(R.layout.base_news_item_info_temple, null));
                }
            } else if (type == 18) {
                viewHolder = new BigViewHolder(mInflater.inflate(R.layout.base_special_item, null));
            } else if (type == 19) {
                // Three items per row, so the row count is ceil(n/3). For example, 7 items give 3
                // rows: positions 0 to 2 get a ThreeItemViewHolder, and positions 3 to 6 get an
                // EmptyViewHolder because their items are already shown inside those rows.
                int posi = getItemCount() % 3 != 0 ? getItemCount() / 3 + 1 : getItemCount() / 3;
                if (viewType < posi) {
                    return new ThreeItemViewHolder(mInflater.inflate(R.layout.base_three_item_style5, null));
                } else {
                    // The remaining positions still exist because getItemCount reports the full
                    // list size, so each one needs an empty placeholder holder.
                    return new EmptyViewHolder(mInflater.inflate(R.layout.base_empty_item, null));
                }
            } else if (type == 20) {
                int posi = getItemCount() % 3 != 0 ? getItemCount() / 3 + 1 : getItemCount() / 3;
                if (viewType < posi) {
                    return new ThreeItemViewHolder(mInflater.inflate(R.layout.base_three_item_style6, null));
                } else {
                    return new EmptyViewHolder(mInflater.inflate(R.layout.base_empty_item, null));
                }
            } else if (type == 15) {
                // In this branch and the similar ones for types 14, 28, 12, 30, 9, 29, 11, 10, 23,
                // 5 and 33, only items of the matching content type get the special holder. Any
                // other item in the column falls back to the plain news template holder.
                if (content.getTypeContent() == TypeContent.ACTIVITY) {
                    return new MyViewHolderMinimal(mInflater.inflate(R.layout.huodong_item_simple_layout, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 14) {
                if (content.getTypeContent() == TypeContent.ACTIVITY) {
                    return new MyViewHolderNorm(mInflater.inflate(R.layout.base_home_huodong_item_widescreen, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 28) {
                if (content.getTypeContent() == TypeContent.ACTIVITY) {
                    return new HuoDongViewHolder(mInflater.inflate(R.layout.tjuser_item_userhuodong, null), false);
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 12) {
                if (content.getTypeContent() == TypeContent.VOTE) {
                    return new HomeVoteWidNormalItemViewHolde(mInflater.inflate(R.layout.base_home_vote_wid_normal_list_item, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 30) {
                if (content.getTypeContent() == TypeContent.VOTE) {
                    return new VoteListItemViewHolder(mInflater.inflate(R.layout.vote_list_item, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 9) {
                if (content.getTypeContent() == TypeContent.LIVEROOM) {
                    return new HomeLiveWidescreenViewListHolder(mInflater.inflate(R.layout.base_home_live_item_widescreen, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 29) {
                if (content.getTypeContent() == TypeContent.LIVEROOM) {
                    return new LiveViewListHolder(mInflater.inflate(R.layout.live_list_item_layout, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 7) {
                // Types 7, 6 and 24 give gallery items their own gallery layout and show anything
                // else with the photoset layout.
                if (content.getTypeContent() == TypeContent.GALLERY) {
                    return new ImageGalleryRelativeRightViewHolder(mInflater.inflate(R.layout.base_home_gallery_relative_right, null));
                } else {
                    return new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
                }
            } else if (type == 6) {
                if (content.getTypeContent() == TypeContent.GALLERY) {
                    return new ImageGalleryRelativeLeftViewHolder(mInflater.inflate(R.layout.base_home_gallery_relative_left, null));
                } else {
                    return new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
                }
            } else if (type == 24) {
                if (content.getTypeContent() == TypeContent.GALLERY) {
                    return new GalleryViewHolder(mInflater.inflate(R.layout.base_home_gallery_simple_item, null));
                } else {
                    return new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
                }
            } else if (type == 26) {
                // Both branches build the same holder, so type 26 shows every item with the
                // photoset layout whatever its content type.
                if (content.getTypeContent() == TypeContent.GALLERY) {
                    return new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
                } else {
                    return new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
                }
            } else if (type == 8) {
                // Two items per row: ceil(n/2) rows of vertical gallery pairs. For example, 5
                // items give rows 0 to 2; positions 3 and 4 get empty holders.
                int posi = getItemCount() % 2 != 0 ? getItemCount() / 2 + 1 : getItemCount() / 2;
                if (viewType < posi) {
                    return new HomeGalleryVerticalItemViewHolder(mInflater.inflate(R.layout.base_home_gallery_item_simple_vertical, null));
                } else {
                    return new EmptyViewHolder(mInflater.inflate(R.layout.base_empty_item, null));
                }
            } else if (type == 11) {
                if (content.getTypeContent() == TypeContent.SPECIAL) {
                    return new HomeSpecialMinimalViewHolder(mInflater.inflate(R.layout.base_home_special_minimal_item, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 10) {
                if (content.getTypeContent() == TypeContent.SPECIAL) {
                    return new SpecialImageViewHolder(mInflater.inflate(R.layout.base_home_special_normal_list_item, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 132) {
                // Both ad holders receive the whole content list at bind time rather than the item
                // at this position.
                return new AdColumnViewHolder(mInflater.inflate(R.layout.base_ad_column_layout, null));
            } else if (type == 13) {
                return new AdHomeSimpleViewHolder(mInflater.inflate(R.layout.base_home_ad_column_layout, null));
            } else if (type == 4
                    || type == 22) {
                // Types 4 and 22 share the two-per-row split and differ only in the holder class
                // used for the grouped rows.
                int posi = getItemCount() % 2 != 0 ? getItemCount() / 2 + 1 : getItemCount() / 2;
                if (viewType < posi)
                    if (type == 4)
                        return new HomeVideoSimpleItemViewHolder(mInflater.inflate(R.layout.base_home_void_item_simple, null));
                    else
                        return new HomeVideoInfoShowTwoItemViewHolder(mInflater.inflate(R.layout.base_home_void_item_inshow_info_look, null));
                else
                    return new EmptyViewHolder(mInflater.inflate(R.layout.base_empty_item, null));
            } else if (type == 21) {
                int posi = getItemCount() % 3 != 0 ? getItemCount() / 3 + 1 : getItemCount() / 3;
                if (viewType < posi)
                    return new HomeVideoThreeMovieItemViewHolder(mInflater.inflate(R.layout.base_home_void_movie_item_simple, null));
                else
                    return new EmptyViewHolder(mInflater.inflate(R.layout.base_empty_item, null));
            } else if (type == 23) {
                if (content.getTypeContent() == TypeContent.VIDEO)
                    return new HomeVideoWideScreenItemViewHolder(mInflater.inflate(R.layout.base_home_void_item_widescreen, null));
                else
                    viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 5) {
                if (content.getTypeContent() == TypeContent.VIDEO)
                    return new HomeVideoNormalListViewHolder(mInflater.inflate(R.layout.base_home_video_normal_list_item, null));
                else
                    viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 31) {
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 33) {
                if (content.getTypeContent() == TypeContent.AUDIO) {
                    return new AudioViewHolderSimpleLeft(mInflater.inflate(R.layout.audio_list_item_one_leftimage_layout, null));
                }
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            } else if (type == 2) {
                // Types 2 and 3 use the same holder class, which binds the same way; only the
                // inflated layout differs (image on the right for 2, on the left for 3).
                return new NewsViewHolderSimpleImageAtRight(mInflater.inflate(R.layout.base_news_item_simple_image_right, null));
            } else if (type == 3) {
                return new NewsViewHolderSimpleImageAtRight(mInflater.inflate(R.layout.base_news_item_simple_image_left, null));
            } else {
                // Any template type not listed above is shown with the plain news template holder.
                viewHolder = new NewsViewTempleHolder(mInflater.inflate(R.layout.base_news_item_temple, null));
            }
            return viewHolder;
        }
        // Without a template, the column's numeric style picks the holder; styles 5 and 6 group
        // three items per row exactly like template types 19 and 20.
        if (column.getStyle() == 2) {
            if (content.getTypeContent() == TypeContent.GALLERY) {
                return new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
            }
            return new NewsViewHolder(mInflater.inflate(R.layout.base_news_item, null));
        } else if (column.getStyle() == 3) {
            if (viewType == 0) {
                return new BigViewHolder(mInflater.inflate(R.layout.base_special_item, null));
            } else if (content.getTypeContent() == TypeContent.GALLERY) {
                return new ImagesViewHolder(mInflater.inflate(R.layout.base_photoset_item, null));
            } else {
                return new NewsViewHolder(mInflater.inflate(R.layout.base_news_item, null));
            }
        } else if (column.getStyle() == 4) {
            return new BigViewHolder(mInflater.inflate(R.layout.base_special_item, null));
        } else if (column.getStyle() == 5) {
            int posi = getItemCount() % 3 != 0 ? getItemCount() / 3 + 1 : getItemCount() / 3;
            if (viewType < posi) {
                return new ThreeItemViewHolder(mInflater.inflate(R.layout.base_three_item_style5, null));
            } else {
                return new EmptyViewHolder(mInflater.inflate(R.layout.base_empty_item, null));
            }
        } else if (column.getStyle() == 6) {
            int posi = getItemCount() % 3 != 0 ? getItemCount() / 3 + 1 : getItemCount() / 3;
            if (viewType < posi) {
                return new ThreeItemViewHolder(mInflater.inflate(R.layout.base_three_item_style6, null));
            } else {
                return new EmptyViewHolder(mInflater.inflate(R.layout.base_empty_item, null));
            }
        } else if (column.getStyle() == 7) {
            // Style 7 always has one row (see getItemCount), and it shows the column's entire list
            // through the ad column holder.
            return new AdColumnViewHolder(mInflater.inflate(R.layout.base_ad_column_layout, null));
        }
        // Unknown plain styles, and styles 1 and below, use the basic news holder.
        return new NewsViewHolder(mInflater.inflate(R.layout.base_news_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns before any listener or tag is set, so an empty list leaves the holder blank.
        if (holder == null) return;
        if (contents == null || contents.size() == 0) return;
        // Each position already has its own view type, and marking the holder non-recyclable keeps
        // RecyclerView from returning it to the pool, so every row keeps the holder built for it.
        if (holder != null)
            holder.setIsRecyclable(false);
        // The listener only reads the tag set below, so it opens whichever Content was bound last
        // to this row.
        if (column != null) {
            if (column.getTemplateStyle() != null) {
                int type = StyleType.typeTheme(column.getTemplateStyle().getStyle());
                // Rows of the two- and three-per-row template types do not get the whole-row listener. The
                // tag set below is contents.get(position), which for a grouped row is not one of
                // the contents that row shows. For example, row 1 shows items 3 to 5 but would be
                // tagged with item 1.
                if (holder != null && type != 20 && type != 19 && type != 4 && type != 22 && type != 8 && type != 21) {
                    holder.itemView.setOnClickListener(onClickListener);
                }
            } else {
                // Plain styles 5 and 6 are the three-per-row styles and are skipped for the same
                // reason as the grouped template types.
                if (holder != null) {
                    if (column.getStyle() != 5 && column.getStyle() != 6)
                        holder.itemView.setOnClickListener(onClickListener);
                }
            }
        }
        // A null entry leaves the holder unbound and untagged.
        Content content = contents.get(position);
        if (content == null) return;
        // The shared onClickListener reads this tag to know what to open.
        holder.itemView.setTag(content);

        // Dispatch goes by holder class in this order, and the first matching instanceof wins.
        // Holders that only some styles create, such as ThreeItemViewHolder and
        // AdColumnViewHolder, are handled in the style-specific branches at the end.
        if (holder instanceof NewsViewHolder) {// 新闻
            // AD items get the ad flag before setData, so the holder knows it is showing an ad
            // while it fills its views.
            if (content.getTypeContent() == TypeContent.AD) {
                ((NewsViewHolder) holder).setIsAD(true);
            }
            ((NewsViewHolder) holder).setData(content, context);
        } else if (holder instanceof NewsViewTempleHolder) {// 新闻模板
            if (content.getTypeContent() == TypeContent.AD) {
                ((NewsViewTempleHolder) holder).setIsAD(true);
            }
            ((NewsViewTempleHolder) holder).setContext(context);
            ((NewsViewTempleHolder) holder).setData(content);
        } else if (holder instanceof NewsViewInfoTempleHolder) {// 新闻模板
            if (content.getTypeContent() == TypeContent.AD) {
                ((NewsViewInfoTempleHolder) holder).setIsAD(true);
            }
            ((NewsViewInfoTempleHolder) holder).setContext(context);
            ((NewsViewInfoTempleHolder) holder).setData(content);
        } else if (holder instanceof NewsViewHolderSimpleImageAtRight) {// 新闻
            ((NewsViewHolderSimpleImageAtRight) holder).setData(content, context);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(content, context);
        } else if (holder instanceof HomeGalleryVerticalItemViewHolder) {
            // Row r shows items 2r and 2r+1; an index past the count is passed as null. For
            // example, with 5 items row 2 gets item 4 and null.
            Content content2 = null;
            Content content3 = null;
            int posi = getItemCount();
            int one = getRealPosi(2, position, 0);
            int two = getRealPosi(2, position, 1);
            if (one < posi)
                content2 = contents.get(one);
            if (two < posi)
                content3 = contents.get(two);
            ((HomeGalleryVerticalItemViewHolder) holder).setData(content2, content3, context);
        } else if (holder instanceof ImageGalleryRelativeRightViewHolder) {
            ((ImageGalleryRelativeRightViewHolder) holder).setData(content, context);
        } else if (holder instanceof ImageGalleryRelativeLeftViewHolder) {
            ((ImageGalleryRelativeLeftViewHolder) holder).setData(content, context);
        } else if (holder instanceof GalleryViewHolder) {
            ((GalleryViewHolder) holder).setContent(content, context);
        } else if (holder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder) holder).setData(context, content);
        } else if (holder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) holder).setData(content, context);
        } else if (holder instanceof HomeSpecialMinimalViewHolder) {
            ((HomeSpecialMinimalViewHolder) holder).setData(content, context);
        } else if (holder instanceof SpecialImageViewHolder) {
            ((SpecialImageViewHolder) holder).setDataHome(content, context);
        } else if (holder instanceof HomeVoteWidNormalItemViewHolde) {
            ((HomeVoteWidNormalItemViewHolde) holder).setContentHome(content, context);
        } else if (holder instanceof VoteListItemViewHolder) {
            ((VoteListItemViewHolder) holder).setContent(context, content);
        } else if (holder instanceof MyViewHolderNorm) {//所有活动-card(宽屏长海报)
            ((MyViewHolderNorm) holder).setContentHome(content, context);
        } else if (holder instanceof HuoDongViewHolder) {
            ((HuoDongViewHolder) holder).setData(content);
        } else if (holder instanceof MyViewHolderMinimal) {//所有活动-体系：资讯+图片
            ((MyViewHolderMinimal) holder).setContent(content, context);
        } else if (holder instanceof ADViewHolder) {
            ((ADViewHolder) holder).setDataHome(content, context);
        } else if (holder instanceof AdHomeSimpleViewHolder) {
            ((AdHomeSimpleViewHolder) holder).setup(column.getContents());
        } else if (holder instanceof BigViewHolder) {
            ((BigViewHolder) holder).setData(content);
        } else if (holder instanceof HomeVideoSimpleItemViewHolder) {
            // Same two-per-row mapping as the vertical gallery holder above.
            Content content2 = null;
            Content content3 = null;
            int posi = getItemCount();
            int one = getRealPosi(2, position, 0);
            int two = getRealPosi(2, position, 1);
            if (one < posi)
                content2 = contents.get(one);
            if (two < posi)
                content3 = contents.get(two);
            ((HomeVideoSimpleItemViewHolder) holder).setData(content2, content3, context);
        } else if (holder instanceof HomeVideoWideScreenItemViewHolder) {
            ((HomeVideoWideScreenItemViewHolder) holder).setData(content, context);
        } else if (holder instanceof HomeVideoNormalListViewHolder) {
            ((HomeVideoNormalListViewHolder) holder).setContent(content, context);
        } else if (holder instanceof HomeVideoThreeMovieItemViewHolder) {
            // Row r shows items 3r, 3r+1 and 3r+2. For example, with 7 items row 2 gets item 6 and
            // two nulls.
            Content content2 = null;
            Content content3 = null;
            Content content4 = null;
            int posi = getItemCount();
            int one = getRealPosi(3, position, 0);
            int two = getRealPosi(3, position, 1);
            int three = getRealPosi(3, position, 2);
            if (one < posi)
                content2 = contents.get(one);
            if (two < posi)
                content3 = contents.get(two);
            if (three < posi)
                content4 = contents.get(three);
            ((HomeVideoThreeMovieItemViewHolder) holder).setData(content2, content3, content4, context);
        } else if (holder instanceof HomeVideoInfoShowTwoItemViewHolder) {
            Content content2 = null;
            Content content3 = null;
            int posi = getItemCount();
            int one = getRealPosi(2, position, 0);
            int two = getRealPosi(2, position, 1);
            if (one < posi)
                content2 = contents.get(one);
            if (two < posi)
                content3 = contents.get(two);
            ((HomeVideoInfoShowTwoItemViewHolder) holder).setData(content2, content3, context);
        } else if (holder instanceof AudioViewHolderSimpleLeft) {
            ((AudioViewHolderSimpleLeft) holder).setData(context, content);
        } else if (column.getTemplateStyle() != null) {
            int type = StyleType.typeTheme(column.getTemplateStyle().getStyle());
            if (holder instanceof ThreeItemViewHolder) {
                // Both branches pass the row's items in the order (3r+1, 3r+2, 3r), so the row's
                // first item goes in the last argument. For example, row 1 passes items 4, 5 and
                // 3.
                if (type == 19) {
                    Content content2 = null;
                    Content content3 = null;
                    Content content4 = null;
                    int posi = getItemCount();
                    int one = getRealPosi(3, position, 0);
                    int two = getRealPosi(3, position, 1);
                    int three = getRealPosi(3, position, 2);
                    if (one < posi)
                        content2 = contents.get(one);
                    if (two < posi)
                        content3 = contents.get(two);
                    if (three < posi)
                        content4 = contents.get(three);
                    ((ThreeItemViewHolder) holder).setData(content3, content4, content2, context);
                } else {
                    // Same index mapping and argument order as type 19; only the local variable
                    // names differ.
                    int posi = getItemCount();
                    Content content2 = null;
                    Content content3 = null;
                    Content content4 = null;
                    int one = getRealPosi(3, position, 0);
                    int two = getRealPosi(3, position, 1);
                    int three = getRealPosi(3, position, 2);
                    if (two < posi)
                        content2 = contents.get(two);
                    if (three < posi)
                        content3 = contents.get(three);
                    if (one < posi)
                        content4 = contents.get(one);
                    ((ThreeItemViewHolder) holder).setData(content2, content3, content4, context);
                }
            } else if (holder instanceof AdColumnViewHolder) {
                ((AdColumnViewHolder) holder).setup(column.getContents());
            }
        } else if (column.getStyle() == 5) {
            // Plain style 5 reaches here only when the column has no template. It gives the holder
            // items (i+1, i+2, i) with i = 3 × position, the same order as the template branches.
            if (holder instanceof ThreeItemViewHolder) {
                int posi = getItemCount();
                Content content2 = null;
                Content content3 = null;
                Content content4 = null;
                int i = getRealPosi(3, position, 0);
                if (i < posi) content2 = contents.get(i);
                if (i + 1 < posi) content3 = contents.get(i + 1);
                if (i + 2 < posi) content4 = contents.get(i + 2);
                ((ThreeItemViewHolder) holder).setData(content3, content4, content2, context);
            }
        } else if (column.getStyle() == 6) {
            // Plain style 6 uses the same (i+1, i+2, i) order as style 5.
            if (holder instanceof ThreeItemViewHolder) {
                int posi = getItemCount();
                Content content2 = null;
                Content content3 = null;
                Content content4 = null;
                int i = getRealPosi(3, position, 0);
                if (i + 1 < posi) content2 = contents.get(i + 1);
                if (i + 2 < posi) content3 = contents.get(i + 2);
                if (i < posi) content4 = contents.get(i);
                ((ThreeItemViewHolder) holder).setData(content2, content3, content4, context);
            }
        } else if (column.getStyle() == 7) {
            // The single style-7 row is given the column's whole list.
            if (holder instanceof AdColumnViewHolder) {
                ((AdColumnViewHolder) holder).setup(column.getContents());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is 0 both before setColumn and when a non-single column has a null list.
        if (column != null) {
            if (column.getTemplateStyle() != null) {
                int style = StyleType.typeTheme(column.getTemplateStyle().getStyle());
                // When StyleType.flagSingle is true, the column shows exactly one row, whose
                // holder is chosen from contents.get(0) in onCreateViewHolder.
                boolean hasSingle = StyleType.flagSingle(style);
                if (hasSingle) return 1;
                if (contents != null)
                    return contents.size();
            } else if (column.getStyle() == 7) {
                return 1;
            } else {
                if (contents != null)
                    return contents.size();
            }
        }
        return 0;
    }

    /**
     * Empties the shared list in place, so the column's own list reference sees the change as
     * well. Nothing notifies the RecyclerView, so the caller must refresh it.
     */
    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    /**
     * Both divider margins are 8dp, converted to pixels with the adapter's context, so every
     * divider is inset equally on each side.
     */
    @Override
    public int dividerLeftMargin(int parent, RecyclerView arg1) {
        return Utils.dip2px(context, 8f);
    }

    @Override
    public int dividerRightMargin(int parent, RecyclerView arg1) {
        return Utils.dip2px(context, 8f);
    }

    private boolean isEquallyType(TypeContent one, TypeContent two) {
        if (one == two)
            return true;
        return false;
    }

    /**
     * Maps a grouped row and a slot to a list index: columnSize × row + slot. For example,
     * columnSize 3, row 2, slot 1 gives 7.
     */
    private int getRealPosi(int columnSize, int viewType, int posi) {
        return columnSize * viewType + posi;
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView arg1) {
        return null;
    }

    // Each position gets its own view type so onCreateViewHolder can pick the holder per item
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Created with the adapter instance, so it is set before any bind attaches it to rows.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AutoTrackerAgent.onViewClick(view);
            // The tag comes from onBindViewHolder. The AutoTrackerAgent click record happens
            // first, before the content is opened.
            Content content = (Content) view.getTag();
            OpenHandler.openContent(view.getContext(), content);
        }
    };
}
