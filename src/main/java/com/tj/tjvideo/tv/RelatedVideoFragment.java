/*
 * Shows the related videos of one column as a paged list and offers a share dialog for that
 * column. Setup first fetches the column's own details, and only when that request finishes,
 * whether it succeeded or not, loads the first page of videos. Pull-to-refresh and load-more then
 * reset or advance the shared Page and call loadData again. Sharing shows something only once both
 * columnByColumnId and videoColumnPageData are set by those requests. The fragment registers with
 * EventBus in initEventAndData, unregisters in onDestroyView, and redraws the list on font changes
 * that are not for detail pages.
 */
package com.tj.tjvideo.tv;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoColumnPageData;
import com.tj.tjvideo.bean.VideoTotalStageBean;
import com.tj.tjvideo.binders.FineByColumnIdBean;
import com.tj.tjvideo.binders.FineByColumnIdBinder;
import com.tj.tjvideo.binders.FineColumnSectionBean;
import com.tj.tjvideo.binders.FineColumnSectionBinder;
import com.tj.tjvideo.binders.RelatedVideoBean;
import com.tj.tjvideo.binders.RelatedVideoBinder;
import com.tj.tjvideo.binders.VideoTotalStageBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class RelatedVideoFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter baseBinderAdapter;
    private int columnId;

    private List<Object> mData;

    private Page page;

    private VideoColumnPageData videoColumnPageData;

    private FineByColumnIdBean columnByColumnId;

    private DialogShare dialogShare;

    private List<FineByColumnIdBean> mByColumnIdData;

    /**
     * The id is stored both in the field and in the arguments bundle; the bundle copy survives the
     * system recreating the fragment, and initEventAndData prefers it.
     */
    public static RelatedVideoFragment newInstance(int columnId) {
        RelatedVideoFragment fragment = new RelatedVideoFragment();
        fragment.setColumnId(columnId);
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_related_video;
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        // When the arguments hold the id, they override the value set by setColumnId.
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }
        page = new Page();
        mRefreshLayout = findViewById(R.id.srv_refresh);
        //绑定
        baseBinderAdapter = new BaseBinderAdapter();
        // Items passed to setList or addData are drawn by the binder registered for their class.
        baseBinderAdapter.addItemBinder(RelatedVideoBean.class, new RelatedVideoBinder())
                .addItemBinder(FineByColumnIdBean.class, new FineByColumnIdBinder())
                .addItemBinder(VideoTotalStageBean.class, new VideoTotalStageBinder())
                .addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder());
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // Each item takes both of the two spans, so the grid shows one item per row.
        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 2;
            }
        });
        mRefreshLayout.setLayoutManager(layoutManager);
        mRefreshLayout.setAdapter(baseBinderAdapter);
        // The loading view stays up until loadData's onError or onFinished hides it.
        mRefreshLayout.showLoading();
        // Starts the chain: column details first, then the first page of videos from that
        // request's onFinished.
        loadFineByColumnId();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to the first page so that loadData replaces the list; load-more
                // advances the page so that loadData appends.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }


    private void loadFineByColumnId() {
        mByColumnIdData = new ArrayList<>();
        VideoApi.getColumnByColumnId(columnId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // If the parser returns null, columnByColumnId stays null and initShare shows
                // nothing.
                columnByColumnId = VideoParse.getColumnByColumnId(result);
                mByColumnIdData.add(columnByColumnId);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the video load always
                // follows this request.
                loadData();
            }
        });
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // mData is recreated for each request, so it holds only the page being fetched now.
        mData = new ArrayList<>();
        VideoApi.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                videoColumnPageData = VideoParse.getRelatedVideoBean(result);
                // A null parse leaves the list unchanged, and onFinished still ends the loading
                // and refresh states.
                if (videoColumnPageData == null) {
                    return;
                }
                List<RelatedVideoBean> data = videoColumnPageData.getRelatedVideoBeans();
                // The first page replaces the adapter contents; later pages append only the newly
                // fetched items, since mData was reset above.
                if (page.isFirstPage()) {
                    mData.addAll(data);
                    baseBinderAdapter.setList(mData);
                } else {
                    mData.addAll(data);
                    baseBinderAdapter.addData(mData);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // rollBackPage is called on the shared Page after a failed request, and onFinished
                // runs after this as well.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends the pull-to-refresh and load-more states whatever the outcome.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });


    }

    /**
     * Entry point for sharing this column; the dialog appears only after both requests have filled
     * their data.
     */
    public void shareRelatedVideo() {
        initShare();
    }

    private void initShare() {
        // The dialog and its callback are built once and reused for later shares.
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            // NEWS_CARD opens a share card from the column's title, intro and list
                            // picture plus the page's share URL, with an empty third field; other
                            // menu choices do nothing.
                            if (videoColumnPageData != null && columnByColumnId != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(
                                        columnByColumnId.getColumnTitle(),
                                        columnByColumnId.getIntro(),
                                        "",
                                        columnByColumnId.getColumnListPicUrl(),
                                        videoColumnPageData.getShareURL()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        // Without both the column details and a loaded video page nothing is shown, even though
        // the dialog already exists.
        if (videoColumnPageData != null && columnByColumnId != null) {
            dialogShare.showDialog(
                    columnByColumnId.getColumnTitle(),
                    columnByColumnId.getIntro(),
                    columnByColumnId.getColumnListPicUrl(),
                    videoColumnPageData.getShareURL()
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share dialog's SSO handler, so share flows that return
        // through the activity reach it.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops font events from reaching the fragment once its view is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontChangeEvent(FontChangeEvent fontChangeEvent) {
        // Ignores the event when the host is gone or finishing, the fragment is detached, the
        // event is null, or it targets a detail page.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!isAdded()) return;
        if (fontChangeEvent == null) {
            return;
        }
        if (fontChangeEvent.isDetail()) {
            return;
        }
        if (baseBinderAdapter != null) {
            // Redraws all items so they are bound again after the font change.
            baseBinderAdapter.notifyDataSetChanged();
        }
    }
}
