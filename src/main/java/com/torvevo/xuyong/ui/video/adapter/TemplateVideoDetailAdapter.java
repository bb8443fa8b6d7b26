/*
 * Multi-type adapter for a video detail page. The constructor ties each VideoItemType constant to
 * a layout, and convert switches on the row's view type. Every item is cast to VideoDetailEntity,
 * and each type reads only the part it needs: a title for intro and section rows, an ad list for
 * the banner row, a RelatedList for a related-video row, or the full GetVideoContentById for the
 * title/source row. Clicks on related rows go to the VideoClickListener passed in, and the report
 * area opens a report screen for the current video.
 */
package com.torvevo.xuyong.ui.video.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.video.bean.GetVideoContentById;
import com.torvevo.xuyong.ui.video.bean.RelatedList;
import com.torvevo.xuyong.ui.video.bean.VideoDetailEntity;
import com.torvevo.xuyong.ui.video.listener.VideoClickListener;
import com.torvevo.xuyong.utils.GlideUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

public class TemplateVideoDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * May be null; the related-row click checks it before use.
     */
    private VideoClickListener mVideoClickListener;

    public TemplateVideoDetailAdapter(List<MultiItemEntity> data, VideoClickListener videoClickListener) {
        super(data);
        mVideoClickListener = videoClickListener;
        // Each view type must be registered here before rows of that type are shown, since
        // BaseMultiItemQuickAdapter picks the layout from the item's type.
        addItemType(VideoItemType.ITEM_TYPE_SECTION, R.layout.tjvideo_recycler_item_section);
        addItemType(VideoItemType.ITEM_TYPE_INTRO, R.layout.tjvideo_recycler_item_text);
        addItemType(VideoItemType.ITEM_TYPE_VIDEO_DETAIL_RELATED, R.layout.tjvideo_recycler_item_video_detail_related);
        addItemType(VideoItemType.ITEM_TYPE_VIDEO_DETAIL_AD, R.layout.tjlive_item_rainbow_1_8_4_layout);
        addItemType(VideoItemType.ITEM_TYPE_TITLE_SOURCE, R.layout.tjvideo_recycler_item_video_detail_title_source);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case VideoItemType.ITEM_TYPE_INTRO: {
                // Every case casts to VideoDetailEntity, so all items in the list must be of that
                // class whatever their type value.
                VideoDetailEntity videoIntro = (VideoDetailEntity) item;
                String name = videoIntro.getTitle();
                helper.setText(R.id.tv_title, name);
                break;
            }
            case VideoItemType.ITEM_TYPE_SECTION: {
                VideoDetailEntity videoDetailEntity = (VideoDetailEntity) item;
                String title = videoDetailEntity.getTitle();
                helper.setText(R.id.tv_self_media_section_name, title);
                break;
            }
            case VideoItemType.ITEM_TYPE_VIDEO_DETAIL_AD: {
                VideoDetailEntity videoDetailEntity = (VideoDetailEntity) item;
                List<GetVideoContentById.AD> adList = videoDetailEntity.getAd();
                // A new RainbowViewHolder184 wraps the item view on every bind, and the ratio is
                // set even when there are no ads.
                RainbowViewHolder184 holder = new RainbowViewHolder184(helper.itemView);
                holder.setRatio(2.35);
                // With a null or empty ad list, the holder gets no item data.
                if (adList != null && adList.size() > 0) {
                    // One RainbowAdBean collects all ads; each ad becomes a RainbowBean that uses
                    // its ad id for both id arguments and holds a one-element image list. Example:
                    // two ads with ids 7 and 9 yield beans (7,7) and (9,9), each holding its own
                    // image URL.
                    RainbowAdBean rainbowAdBean = new RainbowAdBean(0, 0, TypeContent.AD.value(), 0);
                    List<RainbowBean> rainbowBeanList = new ArrayList<RainbowBean>();
                    for (int i = 0; i < adList.size(); i++) {
                        GetVideoContentById.AD ad = adList.get(i);
                        RainbowBean rainbowBean = new RainbowBean(ad.getAdId(), ad.getAdId(), TypeContent.AD.value(), 0);
                        List imgList = new ArrayList<String>();
                        String adImgUrl = ad.getImgUrl();
                        imgList.add(adImgUrl);
                        rainbowBean.setImgList(imgList);
                        rainbowBeanList.add(rainbowBean);
                    }
                    rainbowAdBean.setAdList(rainbowBeanList);
                    holder.setItemData(rainbowAdBean);

                }
                break;
            }
            case VideoItemType.ITEM_TYPE_VIDEO_DETAIL_RELATED: {
                VideoDetailEntity videoDetailEntity = (VideoDetailEntity) item;
                // This type relies on getRelatedList being non-null, since its values are read
                // without a check.
                final RelatedList relatedList = videoDetailEntity.getRelatedList();
                String title = relatedList.getTitle();
                // source holds the publish time, which fills tv_day; an empty value hides that
                // view.
                String source = relatedList.getPublishTime();
                String imgUrl = relatedList.getImgUrl();
                String duration = relatedList.getDuration();

                helper.setText(R.id.tv_title, title);
                if (!TextUtils.isEmpty(source)) {
                    // setGone with false shows the view and with true hides it, so an empty value
                    // removes the text from the row.
                    helper.setGone(R.id.tv_day, false);
                    helper.setText(R.id.tv_day, source);
                } else {
                    helper.setGone(R.id.tv_day, true);
                }
                ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
                // Loads the cover with rounded corners, passing 5 as the corner value.
                GlideUtils.loaderHanldeRoundImage(getContext(), imgUrl, ivPhoto, 5);

                if (!TextUtils.isEmpty(duration)) {
                    helper.setGone(R.id.tv_time, false);
                    helper.setText(R.id.tv_time, duration);
                } else {
                    helper.setGone(R.id.tv_time, true);
                }
                LinearLayout psItemLayout = helper.getView(R.id.ll_related_video);
                // relatedList is final so the click listener can pass that same object back to the
                // caller.
                psItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tracking call runs before the listener is checked, so clicks are
                        // recorded even when no listener was given.
                        AutoTrackerAgent.onViewClick(view);
                        if (mVideoClickListener != null) {
                            mVideoClickListener.onRelatedClickPosition(relatedList);
                        }
                    }
                });
                break;
            }

            case VideoItemType.ITEM_TYPE_TITLE_SOURCE: {
                //标题
                VideoDetailEntity videoDetailEntity = (VideoDetailEntity) item;
                final GetVideoContentById getVideoContentById = videoDetailEntity.getmGetVideoContentById();
                // If the entity holds no GetVideoContentById, this row is left unbound.
                if (null != getVideoContentById) {
                    String title = getVideoContentById.getTitle();
                    String source = getVideoContentById.getPublishTime();
                    helper.setText(R.id.tv_video_detail_title, title);
                    helper.setText(R.id.tv_date, source);
                    TextView source2= (TextView)helper.getView(R.id.tv_source);
                    String sourceValue =getVideoContentById.getSource();
                    // The source and editor lines get a "来源:" or "编辑:" prefix and are hidden when
                    // their value is empty, so a blank value never shows a bare label.
                    if(!TextUtils.isEmpty(sourceValue)){
                        source2.setText("来源:"+sourceValue);
                        source2.setVisibility(View.VISIBLE);
                    }else{
                        source2.setVisibility(View.GONE);
                    }

                    TextView editor= (TextView)helper.getView(R.id.tv_author);
                    String editorValue =getVideoContentById.getEditor();
                    if(!TextUtils.isEmpty(editorValue)){
                        editor.setText("编辑:"+editorValue);
                        editor.setVisibility(View.VISIBLE);
                    }else{
                        editor.setVisibility(View.GONE);
                    }

                    LinearLayout llReport= (LinearLayout) helper.getView(R.id.ll_report);
                    llReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            // Passes the video's title and id with the VIDEO content type value,
                            // identifying what the report screen is about.
                            TJReportProviderImplWrap.getInstance().launchReportActivity(getContext(),
                                    getVideoContentById.getTitle(),getVideoContentById.getId(),TypeContent.VIDEO.value());
                        }
                    });

                }


                break;
            }

        }
    }
}
