/*
 * A paged vertical list of self-media messages, filtered by a label id taken from the fragment
 * arguments. initEventAndData reads that id and then initView wires the list, loads the first page
 * and registers refresh and load-more handlers. Each handler adjusts the shared Page before
 * calling initData. initData checks the network, requests the current page with the label id, and
 * hands the parsed items to SmartRefreshHelp along with dataList and the adapter. Tapping an item
 * opens the video player with that item's stream details.
 */
package com.tj.tjmediasub.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaMyLamAdapter;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 用户消息板
 */
public class MediaMessageBoardFragment extends JBaseFragment implements OnClickMediaPlayListener {


    /**
     * The adapter is constructed with this same list instance, and the list is passed to
     * SmartRefreshHelp on every successful load.
     */
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>();
    /**
     * Reset by refresh, advanced by an online load-more, and rolled back when a request fails.
     */
    private Page page = new Page();
    private MediaMyLamAdapter adapter;
    /**
     * Stays 0 when no arguments were supplied.
     */
    private int labelId;


    private SmartRefreshView mRefreshLayout;

    public MediaMessageBoardFragment() {
    }

    /**
     * Stores labelId under "LABEL_ID" in the arguments, where initEventAndData reads it back;
     * arguments are restored when Android recreates the fragment.
     */
    public static MediaMessageBoardFragment setMediaMessageBoardFragment(int labelId) {
        MediaMessageBoardFragment fragment = new MediaMessageBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABEL_ID", labelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmediasub_fragment_media_message_board;
    }

    @Override
    protected void initEventAndData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            labelId = bundle.getInt("LABEL_ID");
        }

        initView();
    }


    private void initView() {
        mRefreshLayout = findViewById(R.id.srv_refresh);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        adapter = new MediaMyLamAdapter(dataList, this);
        mRefreshLayout.setAdapter(adapter);

        // The first page is requested before the listeners below are attached.
        page.setFirstPage();
        initData();

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When online, the page is advanced before the request, so initData always fetches
                // whatever page is current.
                if (Utils.isNetworkConnected(mContext)) {
                    page.nextPage();
                }
                // When offline the page is left unchanged and initData only shows the network
                // error, so no page number is skipped.
                initData();
            }
        });
    }

    private void initData() {

        // Returns before any request is built, so no rollback is needed on this path.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();

            return;
        }

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("isOpen", 1);
        parameters.put("labelId", labelId);

        MediaSubApi.listSelfMediaMessages(parameters, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                List<MediaMyLamEntitytem> dataResult = MediaSubJsonParser.listSelfMediaMessages(result);

                // On success, the page, adapter, parsed items and backing list all go to
                // SmartRefreshHelp.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, dataResult, dataList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the advance made in onLoadMore, so a retry asks for the same page again;
                // for example, page 2 advanced to 3 returns to 2.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh and
                // load-more indicators stop in every outcome.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });

    }

    //移动直播入口
    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem bean) {
        // Passes the channel name, plus the stream URL, preview picture and video width and height
        // from the item's stream info.
        TJVideoProviderImplWrap.getInstance().launchPlayGSYVideoActivity(mContext, bean.getFreChannelName(),
                bean.getStreamInfo().getStreamPlayUrl(),
                bean.getStreamInfo().getSamplePicUrl(),
                bean.getStreamInfo().getVideoWidth(),
                bean.getStreamInfo().getVideoHeight());
    }
}
