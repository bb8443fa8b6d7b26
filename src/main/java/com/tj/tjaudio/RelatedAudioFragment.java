/*
 * Shows a column's audio list in a pull-to-refresh list, optionally headed by the column's info
 * card and a total count row, and lets the user share the column. initEventAndData reads the
 * column id and flag from the arguments, builds a multi-type adapter and starts loading. With the
 * flag set, loadFineByColumnId fetches the header first and then calls loadData; otherwise
 * loadData runs directly. loadData fetches one page, converts each item to a row bean, and either
 * replaces the adapter list or appends to it depending on the page. Sharing needs both the page
 * data and the column header, so it does nothing until both have loaded.
 */
package com.tj.tjaudio;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.AudioColumnPageData;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.bean.AudioTotalStageBean;
import com.tj.tjaudio.bean.FineByColumnIdBean;
import com.tj.tjaudio.bean.RelatedAudioBean;
import com.tj.tjaudio.binder.AudioTotalStageBinder;
import com.tj.tjaudio.binder.FineByColumnIdBinder;
import com.tj.tjaudio.binder.RelatedAudioImageBinder;
import com.tj.tjaudio.binder.RelatedAudioListener;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class RelatedAudioFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    private Page page;
    private BaseBinderAdapter baseBinderAdapter;
    private List<Object> mData;
    /**
     * Last parsed page response; loadData reads its total and the share code reads its share URL.
     * It stays null until a page parses.
     */
    private AudioColumnPageData relatedVideoBean;
    private int columnId;
    private DialogShare dialogShare;
    /**
     * Header rows fetched by loadFineByColumnId; null when column info is off. A pull refresh
     * reuses these rows and does not fetch them again.
     */
    private List<FineByColumnIdBean> mByColumnIdData;
    /**
     * Parsed column header; both share paths do nothing while this is null.
     */
    private FineByColumnIdBean columnByColumnId;
    private boolean isWithColumnInfo;
    /**
     * Argument keys under which newInstance and the setters store values so that initEventAndData
     * can read them back.
     */
    private static final String ARG_COLUMN_ID = "columnId";
    private static final String ARG_WITH_COLUMN_INFO = "isWithColumnInfo";

    /**
     * The empty Bundle is set before the setters so each setter also writes into the arguments,
     * which outlive fragment recreation. For example, newInstance(12, true) stores columnId 12 and
     * the flag true both in the fields and in the bundle.
     */
    public static RelatedAudioFragment newInstance(int columnId, boolean isWithColumnInfo) {
        RelatedAudioFragment fragment = new RelatedAudioFragment();
        fragment.setArguments(new Bundle());
        fragment.setColumnId(columnId);
        fragment.setWithColumnInfo(isWithColumnInfo);
        return fragment;
    }

    /**
     * The value is written into the arguments only if they exist, so on a fragment built without
     * newInstance it lives only in the field.
     */
    public void setWithColumnInfo(boolean isWithColumnInfo) {
        this.isWithColumnInfo = isWithColumnInfo;
        if (getArguments() != null) {
            getArguments().putBoolean(ARG_WITH_COLUMN_INFO, isWithColumnInfo);
        }
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
        if (getArguments() != null) {
            getArguments().putInt(ARG_COLUMN_ID, columnId);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_fragment_related_audio;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroyView, so font events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // The current field value serves as the default, so a missing key keeps whatever a
            // setter already put in the field.
            columnId = getArguments().getInt(ARG_COLUMN_ID, columnId);
            isWithColumnInfo = getArguments().getBoolean(ARG_WITH_COLUMN_INFO, isWithColumnInfo);
        }
        page = new Page();
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);

        baseBinderAdapter = new BaseBinderAdapter();
        // Each row class maps to its own binder (related audio item, column header, total count),
        // so mData may mix all three types.
        baseBinderAdapter
                .addItemBinder(AudioDetailRelatedBean.class, new RelatedAudioImageBinder(new RelatedAudioListener() {
                    @Override
                    public void onClickRelatedAudioListener(AudioDetailRelatedBean relatedAudio) {
                        // Opens the audio detail screen for the tapped row as audio-type content,
                        // using the row's ids and source flag.
                        BaseContent baseContent = new BaseContent(relatedAudio.getId(), relatedAudio.getContentId(), TypeContent.AUDIO.value(), relatedAudio.getFromFlag());
                        AudioBroadActivity.launchAudioBroadDetail(mContext, baseContent);
                    }
                }))
                .addItemBinder(FineByColumnIdBean.class, new FineByColumnIdBinder())
                .addItemBinder(AudioTotalStageBean.class, new AudioTotalStageBinder());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(manager);
        mRefreshLayout.setAdapter(baseBinderAdapter);
        mRefreshLayout.showLoading();
        // The column request ends by calling loadData, so the header rows exist before the first
        // page is assembled.
        if (isWithColumnInfo) {
            loadFineByColumnId();
        } else {
            loadData();
        }

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at the first page, so loadData replaces the whole list; the
                // header rows already in mByColumnIdData are reused.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more advances the page, so loadData appends the new rows instead of
                // replacing the list.
                page.nextPage();
                loadData();
            }
        });
    }

    private void loadFineByColumnId() {
        // Reset before the request so that a repeated call cannot add a second header row.
        mByColumnIdData = new ArrayList<>();
        AudioApi.getColumnByColumnId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                columnByColumnId = AudioParse.getColumnByColumnId(s);
                mByColumnIdData.add(columnByColumnId);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error, so the audio list still loads when
                // the header request fails; in that case mByColumnIdData stays empty and no header
                // row appears.
                loadData();
            }
        });
    }

    private void loadData() {
        // A fresh list is made for each request. On the first page it becomes the whole adapter
        // list; on later pages it holds only the new rows, which addData appends.
        mData = new ArrayList<>();
        AudioApi.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                relatedVideoBean = AudioParse.getRelatedVideoBean(s);
                // An unparsable response adds nothing; onFinished still hides the loading view.
                if (relatedVideoBean == null) return;
                List<RelatedAudioBean> relatedAudioBeanList = relatedVideoBean.getRelatedAudioBeanList();
                // First-page order is header rows, then the total row when column info is on, then
                // the audio rows. For example, with the header loaded and 10 items, the adapter
                // gets 12 rows.
                if (page.isFirstPage()) {
                    if (mByColumnIdData != null && mByColumnIdData.size() > 0) {
                        mData.addAll(mByColumnIdData);
                    }
                    if (isWithColumnInfo) {
                        AudioTotalStageBean audioTotalStageBean = new AudioTotalStageBean(relatedVideoBean.getTotal());
                        mData.add(audioTotalStageBean);
                    }
                    List<AudioDetailRelatedBean> adrb = RelatedAudioBean2AudioDetailRelatedBean(relatedAudioBeanList);
                    mData.addAll(adrb);
                    baseBinderAdapter.setList(mData);
                } else {
                    List<AudioDetailRelatedBean> adrb = RelatedAudioBean2AudioDetailRelatedBean(relatedAudioBeanList);
                    mData.addAll(adrb);
                    baseBinderAdapter.addData(mData);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Calls rollBackPage so a failed load does not leave the page counter advanced
                // past the page that failed.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after every outcome and stops both the refresh and the load-more
                // indicators.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * Public entry point for sharing; it simply runs initShare.
     */
    public void shareRelatedAudio() {
        initShare();
    }

    /**
     * Copies contentId, duration, image URL, play count and title from each item, in order, into
     * the row type drawn by the image binder. A null list gives an empty list.
     */
    private List<AudioDetailRelatedBean> RelatedAudioBean2AudioDetailRelatedBean(List<RelatedAudioBean> list) {
        List<AudioDetailRelatedBean> mRelatedAudios = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                RelatedAudioBean bean = list.get(i);
                AudioDetailRelatedBean audioDetailRelatedBean = new AudioDetailRelatedBean();
                int contentId = bean.getContentId();
                String duration = bean.getDuration();
                String imgUrl = bean.getImgUrl();
                int playCount = bean.getPlayCount();
                String title = bean.getTitle();
                audioDetailRelatedBean.setContentId(contentId);
                audioDetailRelatedBean.setDuration(duration);
                audioDetailRelatedBean.setImgUrl(imgUrl);
                audioDetailRelatedBean.setPlayCount(playCount);
                audioDetailRelatedBean.setTitle(title);
                mRelatedAudios.add(audioDetailRelatedBean);
            }
        }
        return mRelatedAudios;
    }

    private void initShare() {
        // The dialog is built once and kept, since onActivityResult forwards results to this same
        // instance.
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            // The news-card item opens a share card built from the column title,
                            // intro and picture plus the page share URL. It does this only when
                            // both the page data and the column header have loaded; otherwise the
                            // tap does nothing.
                            if (relatedVideoBean != null && columnByColumnId != null) {
                                ShareCardBean shareCardBean = new ShareCardBean(
                                        columnByColumnId.getColumnTitle(),
                                        columnByColumnId.getIntro(),
                                        "",
                                        columnByColumnId.getColumnListPicUrl(),
                                        relatedVideoBean.getShareURL());
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, shareCardBean);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    // The three outcome callbacks only show a toast for success, failure or
                    // cancel.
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
        // Nothing is shown unless both a page and the column header have loaded, so with column
        // info off this creates the dialog but never shows it.
        if (relatedVideoBean != null) {
            if (columnByColumnId!=null){
                dialogShare.showDialog(columnByColumnId.getColumnTitle(), columnByColumnId.getIntro(), columnByColumnId.getColumnListPicUrl(), relatedVideoBean.getShareURL());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only when a share dialog exists, that is, after shareRelatedAudio has run at
        // least once.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontChangeEvent(FontChangeEvent event) {
        // Skips events that arrive while the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing() || isAdded() == false) {
            return;
        }
        // Events flagged as detail are ignored; any other event rebinds every row through the
        // adapter.
        if (event == null || event.isDetail()) {
            return;
        }
        if (baseBinderAdapter != null) {
            baseBinderAdapter.notifyDataSetChanged();
        }
    }

}
