/*
 * Shows one image gallery as a swipeable full-screen pager, loading it by id from the intent
 * extras and then wiring the title, description, page counter, like, collection, comment, share
 * and report controls to the loaded content. onCreate and onNewIntent both run init, read the
 * extras and call requestData, in that order; the network callback fills the shared content field,
 * and the shared onClick handler ignores taps until that field is set. The page-change listener
 * keeps the description and counter in step with the pager and, when the user drags beyond the
 * last image, opens the related-gallery screen once per drag. A visit log is sent when content
 * loads and again in onDestroy with the seconds spent.
 */
package com.torvevo.xuyong.ui.gallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Image;
import com.torvevo.xuyong.listener.SimplePageChangeListener;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.gallery.adapter.GalleryDetailViewPagerAdapter;
import com.tj.basesharelibrary.ToastTools;
import com.torvevo.xuyong.utils.ViewUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.collection.CollectionListener;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(R.layout.activity_gallery_detail)
public class GalleryDetailActivity extends BaseActivity {


    /**
     * Intent extra keys read by initIntent; a missing extra defaults to 0, and a content id of 0
     * or less makes requestData return without loading anything.
     */
    public static final String EXTRA_CONTENTID = "contentId";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";


    private static final String TAG = GalleryDetailActivity.class.getSimpleName();

    @ViewInject(R.id.gallery_detail_viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.gallery_detail_back_btn)
    private ImageView backBtn;

    @ViewInject(R.id.gallery_detail_share_more)
    private ImageView shareBtn;

    @ViewInject(R.id.gallery_detail_img_detail_title)
    private TextView titleTextView;

    @ViewInject(R.id.gallery_detail_img_description)
    private TextView introduceView;

    @ViewInject(R.id.gallery_detail_img_index)
    private TextView picIndexText;// 当前索引

    @ViewInject(R.id.gallery_detail_img_nums)
    private TextView picAllNumText;// 总索引

    @ViewInject(R.id.gallery_detail_img_content_layout)
    private LinearLayout contentLayout;

    @ViewInject(R.id.gallery_detail_bottom_layout)
    private LinearLayout bottomlayout;

    @ViewInject(R.id.gallery_detail_zan_btn)
    private ImageView likeBtn;

    @ViewInject(R.id.zan_count)
    private TextView zanNumText;// 点赞数

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;

    @ViewInject(R.id.tv_report)
    private TextView tv_report;

    @ViewInject(R.id.cl_gallery)
    private CollectionLayout clGallery;


    @ViewInject(R.id.ll_publish_comment)
    private CommentLayout ll_publish_comment;

    @ViewInject(R.id.cnl_comment)
    private CommentNumLayout cnlComment;

    private GalleryDetailViewPagerAdapter adapter;

    /**
     * Copied from the launching intent and passed unchanged to the atlas request; fromFlag is also
     * set on the loaded content, so the history, collection and comment beans carry it.
     */
    private int id;
    private int countId;
    private int fromFlag;
    private boolean isSupportRelative = true;


    private Content content;
    /**
     * These three flags gate the jump to related galleries in onPageScrolled: the first two mirror
     * the pager state, and canJumpPage is cleared after one jump attempt and set again only when a
     * new drag starts.
     */
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    private boolean canJumpPage = true;
    private long enterTime = System.currentTimeMillis();//进入时间
    private DialogShare dialogShare;


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so the duration reported in onDestroy counts from creation of this instance;
        // onNewIntent does not reset it, so the count covers every gallery shown in the instance.
        enterTime = System.currentTimeMillis();
        init();
        initIntent(getIntent());
        requestData();
    }


    private void initIntent(Intent intent) {
        id = intent.getIntExtra(EXTRA_CONTENTID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same activity instance is reused for a new gallery: a fresh adapter replaces the old
        // one before the new extras are read, while the previous content stays in the field until
        // the new response arrives.
        init();
        initIntent(intent);
        requestData();
    }

    public void init() {
        ViewUtils.setDrawableThemeColor(context, zanNumText, 2, 0);
        // Lets a long image description scroll inside its TextView instead of being cut off.
        introduceView.setMovementMethod(ScrollingMovementMethod.getInstance());
        viewPager.addOnPageChangeListener(new OnPageChangeListeners());
        // The adapter receives the photo-tap listener, so a tap on any image toggles the overlay
        // controls through OnViewPagerListener.
        adapter = new GalleryDetailViewPagerAdapter(context, new OnViewPagerListener());
        viewPager.setAdapter(adapter);
    }


    @Event({R.id.gallery_detail_back_btn})
    private void onClickBack(View v) {
        finish();
    }

    @Event(value = {R.id.gallery_detail_share_btn, R.id.gallery_detail_share_more, R.id.gallery_detail_zan_btn, R.id.tv_report}, type = View.OnClickListener.class)
    private void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        // content is only set by a parsed response, so taps before loading finishes, or after a
        // failed load, do nothing.
        if (content == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.gallery_detail_share_btn:
            case R.id.gallery_detail_share_more:
                showShareDialog();
                break;
            case R.id.gallery_detail_zan_btn:
                // TopHandler decides whether a like is allowed; only when it reports available is
                // the count raised locally by one (e.g. 12 becomes 13) and the icon refreshed
                // through initZanState, without reloading from the server.
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean available) {
                        if (available) {
                            TJAppProviderImplWrap.getInstance().thumbsUpLog(User.getInstance().getPhone(), content.getContentId() + "", content.getTitle(), 1, "4");
                            content.setTopCount(content.getTopCount() + 1);
                            zanNumText.setText(String.valueOf(content.getTopCount()));
                            initZanState(content);
                        }
                    }
                });
                break;

            case R.id.tv_report:
                TJReportProviderImplWrap.getInstance().launchReportActivity(context, content.getTitle(), content.getRealId(), content.getContentType());
                break;
        }
    }

    /**
     * 分享Dialog初始化
     */
    private void showShareDialog() {
        // The dialog is built once and reused; its callbacks read the content field when they
        // fire, so after onNewIntent loads another gallery they act on the new one.
        if (dialogShare == null) {
            dialogShare = new DialogShare(GalleryDetailActivity.this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // Only the news-card custom menu is handled; any other ShareEnum value
                        // falls through with no action.
                        case NEWS_CARD:
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(
                                    GalleryDetailActivity.this, new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(),
                                            content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    TJAppProviderImplWrap.getInstance().shareLog(User.getInstance().getPhone(), content.getContentId() + "", content.getTitle(), 3, "4");
                    ToastTools.showToast(context, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // Every showing passes the current share title, subtitle, image and URL, so the cached
        // dialog shares whatever content is loaded now.
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library's SSO handler so share flows that returned to this
        // activity can finish.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Picks the like icon from whether TopHandler already records a like for this content; a
     * database error is logged and treated as not liked, so the plain icon is shown.
     */
    private void initZanState(Content content) {
        boolean flag = false;
        try {
            flag = TopHandler.exist(content.toTop());
        } catch (DbException e1) {
            e1.printStackTrace();
        }

        if (flag) {
            likeBtn.setImageResource(ViewUtils.getThemeImgResId(context, "gallery_detail_zan_btn_selected_icon"));
        } else {
            likeBtn.setImageResource(R.mipmap.gallery_detail_zan_btn_icon);
        }
    }

    private void requestData() {
        try {
            // Without a positive id no request is sent and the loading overlay never appears.
            if (id <= 0) {
                return;
            }
            loading.setVisibility(View.VISIBLE);
            Api.getAtlasContentById(id, countId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                }

                @Override
                public void onFinished() {
                    // onFinished runs after both success and error, so the overlay is hidden in
                    // either case.
                    loading.setVisibility(View.GONE);
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));

                }

                @Override
                public void onSuccess(String json) {
                    GalleryDetailActivity.this.json = json;
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            // The result is discarded; its only effect is that a response lacking
                            // this object throws JSONException, which skips all of the setup
                            // below.
                            JsonParser.filterData(json).getJSONObject("templateStyle");
                            content = JsonParser.getAtlasContentById(json);
                            if (null != content) {
                                // Entry visit log with flag "0" and zero duration; onDestroy sends
                                // the matching "1" log with the seconds spent.
                                TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), content.getContentId() + "", content.getSource(), null, "0", null, 0, "4", null, null, content.getTitle());
                                content.setFromFlag(fromFlag);
                                titleTextView.setText(content.getTitle());
                                zanNumText.setText(String.valueOf(content.getTopCount()));
                                // The header starts on the first image: with 8 images it shows "1"
                                // and "/8" and that image's description rendered as HTML, while
                                // onPageSelected later sets the description as raw text.
                                if (content.getImages() != null && content.getImages().size() > 0) {
                                    introduceView.setText(Html.fromHtml(content.getImages().get(0).getDesc()));
                                    picIndexText.setText("1");
                                    picAllNumText.setText("/" + content.getImages().size());
                                } else {
                                    showToast("该图集内没有图片");
                                }
                                // These run after fromFlag is set on content, because each builds
                                // its bean or record from the content's fields.
                                addHistory(content);
                                initZanState(content);
                                initCollection();
                                initComment();
                            }
                            // The pager is refilled and redrawn whenever a content was parsed,
                            // even when it holds no images.
                            if (content != null) {
                                adapter.setContentList(content.getImages());
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置各个模块Bean
     */
    private void initComment() {
        ll_publish_comment.setReference(this);
        // The same bean backs the publish bar and the comment list opened from the count, so both
        // target this gallery with the gallery content type.
        final CommentBean commentBean = new CommentBean(content.getContentId(), content.getRealId(), TypeContent.GALLERY.value(), content.getFromFlag(), 0, content.getTitle(), "");
        ll_publish_comment.setCommentBean(commentBean);
        cnlComment.setCommentNumListener(new CommentNumListener() {
            @Override
            public void onClickCommentNumListener() {
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(GalleryDetailActivity.this, commentBean);
            }
        });
        cnlComment.setCommentNum(content.getCommentCount());
    }

    /**
     * 初始化收藏数据
     */
    private void initCollection() {
        // Seeded with the server-reported collect state; the listener ignores later status
        // changes, so content is not updated when the user toggles it.
        CollectionBean collectionBean = new CollectionBean(content.getRealId(), content.getContentId(), TypeContent.GALLERY.value(), content.getFromFlag(), content.isCollect());
        collectionBean.setTitle(content.getTitle());
        collectionBean.setImageUrl(content.getImgUrl());
        collectionBean.setSource(content.getSource());
        collectionBean.setPublishTime(content.getPublishTime());
        clGallery.setCollectionBean(collectionBean);
        clGallery.setCollectionListener(new CollectionListener() {
            @Override
            public void collectionStatus(boolean status) {
            }
        });
    }

    /**
     * 保存浏览历史记录
     */
    private void addHistory(Content content) {
        if (null == content) return;
        try {
            // A failure to save history is only logged, so the gallery still displays.
            new HistoryDao().saveData(true, new UserHistory(content.getId(), content.getContentId(), content.getTypeContent().value(), content.getTitle(), content.getPublishTime(), content.getImgUrl(), content.getFromFlag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (content != null) {
            // Only sent when content was loaded; e.g. 125,000 ms since enterTime gives 125
            // seconds.
            int useTime = (int) (System.currentTimeMillis() - enterTime) / 1000;
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), content.getContentId() + "", content.getSource(), null, "1", null, useTime, "4", null, null, content.getTitle());
        }
    }

    class OnPageChangeListeners extends SimplePageChangeListener {

        @Override
        public void onPageSelected(int pos) {
            try {
                // pos is 0-based: with 5 images, pos 2 shows "3" and "/5" and leaves isLastPage
                // false, while pos 4 sets it true. Any failure reading the item is logged and the
                // labels stay as they were.
                Image imageInfo = adapter.getItem(pos);
                introduceView.setText(imageInfo.getDesc());
                picIndexText.setText("" + (pos + 1));
                picAllNumText.setText("/" + adapter.getCount());
                isLastPage = pos == adapter.getCount() - 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //1 ,开始翻页
            isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
            // Each new drag re-arms the jump, so the user can reach the related screen again after
            // returning from it.
            if (isDragPage) {
                canJumpPage = true;
            }
        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // The third argument is the scroll offset in pixels; on the last page the pager cannot
            // move further, so a drag there keeps it at 0 and triggers the jump.
            if (isLastPage && isDragPage && arg2 == 0 && canJumpPage) {
                // dragging past the last page opens the related galleries
                canJumpPage = false;
                // canJumpPage is already cleared, so when there are no related contents nothing
                // happens until a new drag starts.
                List<Content> relatedContents = content.getRelatedContents();
                if (relatedContents != null && relatedContents.size() > 0) {
                    Intent i = new Intent(context, GalleryRelatedActivity.class);
                    // The list travels as a Serializable extra under the key
                    // GalleryRelatedActivity reads back with getSerializableExtra.
                    i.putExtra(GalleryRelatedActivity.EXTRA_RELATED_CONTENTS, (ArrayList<Content>) content
                            .getRelatedContents());
                    context.startActivity(i);
                }
            }
        }
    }

    class OnViewPagerListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            // 0 is View.VISIBLE; the content layout's state alone decides the toggle, so all four
            // views stay shown or hidden together.
            if (contentLayout.getVisibility() == 0) {
                contentLayout.setVisibility(View.GONE);
                bottomlayout.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
                shareBtn.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                shareBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
