/*
 * Shows a live room's guest-review list in a SmartRefreshView and pages through it using the
 * speechId of the last loaded item as a cursor. Pull-to-refresh resets the Page to the first page
 * and reloads. Load-more advances the Page. While the fragment is resumed, a Handler loop reloads
 * the first page every 30 seconds. onViewCreated must run findview (arguments, popups, adapter),
 * then loadDate, then initview, because initview hands the adapter the click listeners and touch
 * interceptors built on objects findview created. Clicking a guest fetches that guest's details
 * into a pair of popups, and any touch on them closes both.
 */
package com.torvevo.xuyong.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.liveroom.adapter.LiveRoomListAdapter;
import com.torvevo.xuyong.ui.liveroom.bean.LiveComment;
import com.torvevo.xuyong.ui.liveroom.listener.CommentListener;
import com.torvevo.xuyong.ui.liveroom.listener.OnClickImage;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomTabTemplate2Fragment extends BaseFragment {

    /**
     * Room id read from the "roomId" argument; stays 0 when the fragment has no arguments bundle.
     */
    private int            liveroomid = 0;
    /**
     * If a bundle exists but lacks "styleType", Bundle.getInt returns 0 and overrides this default
     * of 1.
     */
    private int            styleType  = 1; // 样式种类，默认是样式 1
    private SmartRefreshView mRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the loaded LiveComment rows; the speechId of its last row is the cursor for the next
     * page.
     */
    public  LiveRoomListAdapter mAdapter;            // 主页列表Adapter
    // 对话框控件
    private LayoutInflater mInflater;
    /**
     * Guest-detail layout shown in pop; its views are bound into viewPopHodler.
     */
    private View           contentPopView;           // 弹出层内容
    /**
     * Full-screen backdrop shown at the top of the window behind the detail popup.
     */
    private PopupWindow    popbg;                    // Popup窗体
    /**
     * Guest-detail popup dropped below the clicked item.
     */
    private PopupWindow    pop;                      // Popup窗体
    private Resources      res;
    private CommentListener commentListener;
    // 详情控件
    private ViewPopHodlerTemplate viewPopHodler; // 详情控件
    private View.OnClickListener onClickListenerItemVoid;
    private OnClickImage    onClickListenerBigImage;
    /**
     * Shared by the timer, refresh, load-more and the callbacks, which read isFirstPage to decide
     * whether to clear the list.
     */
    private Page page    = new Page();
    /**
     * Cursor sent with each list request: "0" for the first page, otherwise the last loaded
     * speechId.
     */
    private String speechId = "0";
    private int livePresenterTime = 30 * 1000;// 定时刷新间隔，30秒
    Handler handler = new Handler();
    /**
     * Reschedules itself before loading, so an exception from loadDate is caught without breaking
     * the 30-second cycle; each tick replaces the list with the first page.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                handler.postDelayed(this, livePresenterTime);
                page.setFirstPage();
                loadDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Must be set before onViewCreated: initview passes the value current at that moment to the
     * adapter, and later calls never reach it.
     */
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }

    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Stored so findview can get the inflater service and build the LinearLayoutManager.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout supplies srv_refresh; mRefreshLayout must be assigned here because findview
        // dereferences it.
        View view = inflater.inflate(R.layout.tjlive_fragment_refesh, container, false);
        mRefreshLayout = view.findViewById(R.id.srv_refresh);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findview must run first so that mAdapter, page and the popups exist for loadDate and
        // initview.
        findview();
        loadDate();
        initview();
    }

    // 页面控件初始化
    private void findview() {
        Bundle bundle = getArguments();
        if(null != bundle){
            liveroomid = bundle.getInt("roomId");
            styleType = bundle.getInt("styleType");
        }
        res = getResources();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 详情
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        // Both popups are focusable and outside-touchable, so while they are shown they take input
        // away from the list.
        pop = new PopupWindow(contentPopView, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        viewPopHodler = new ViewPopHodlerTemplate();
        // Binds the @ViewInject fields of the holder to views inside contentPopView;
        // loadDateGrDetail writes into them later.
        x.view().inject(viewPopHodler, contentPopView);

        View contentDetailView = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
        popbg = new PopupWindow(contentDetailView,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        popbg.setFocusable(true);
        popbg.setOutsideTouchable(true);
        // 初始化滑动刷新控件
        linearLayoutManager = new LinearLayoutManager(context);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mAdapter = new LiveRoomListAdapter();
        mAdapter.setStyleType(styleType);
        mRefreshLayout.setAdapter(mAdapter);

        // Refresh resets the page and load-more advances it; both then go through loadDate, which
        // derives speechId from that page state.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {  //刷新
                page.setFirstPage();
                loadDate();
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) { //加载更多
                page.nextPage();
                loadDate();
            }
        });
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //大于0说明有播放,//对应的播放列表TAG
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A play position of 0 or more means a video is active; the tag check limits
                // release to players started by the guest list holder.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("LiveRoomViewGuestTemplateListHolder")) {
                        // Example: visible rows 3 to 7 with the video at position 9 and not full
                        // screen means all videos are released.
                        if ((position < firstVisibleItem || position > lastVisibleItem) && !GSYVideoManager.isFullState(getActivity())) {
                            //播放项滑出可见范围且非全屏时释放播放
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds the rows so the row whose player was released redraws.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer while paused; onResume posts it again, so the first timed reload comes
        // 30 seconds after each resume.
        if(null != handler && null != runnable) handler.removeCallbacks(runnable);// 停止定时刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != handler && null != runnable) handler.postDelayed(runnable, livePresenterTime);// 开启定时刷新
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != handler && null != runnable) handler.removeCallbacks(runnable);// 停止定时刷新
    }

    /**
     * 加载数据
     */
    private void loadDate() {
        List<LiveComment> list;
        // Example: if the last loaded row has speechId 512, the next page is requested with "512".
        // When the list is empty on a later page, the previous speechId is reused.
        if (page.isFirstPage()){
            speechId = "0";
        }else {
            list = mAdapter.getmList();
            if(null != list && list.size() > 0){
                speechId = String.valueOf(list.get(list.size() - 1).getSpeechId());
            }
        }
        try {
            Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<LiveComment> list = JsonParser.listGuestReviewByLiveroomid(result);
                    if (page.isFirstPage()) {
                        // On the first page, including timer ticks, the list is cleared before the
                        // new rows are appended, so the content is replaced rather than
                        // duplicated.
                        mAdapter.clear();
                    }
                    mAdapter.addContents(list);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Undoes the nextPage step, so the next load-more asks for the same page
                    // again.
                    page.rollBackPage();
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs on success and on error, and closes whichever refresh or load-more
                    // indicator is active.
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore(); //加载完成
                }
            };
            Api.listGuestReviewByLiveroomidAndSpeechId(liveroomid, speechId , page,callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载嘉宾
     */
    private void loadDateGrDetail(int id) {
        // Fills the detail popup for one guest id. onError is empty, so a failed request leaves
        // the previous guest's content showing.
        try {
            Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Comment comment = JsonParser.getGuestInfoByGuestid(result);
                    viewPopHodler.tv_guestName.setText(comment.getMemberName());
                    // 职位为空判断
                    if (!TextUtils.isEmpty(comment.getRoleName())) {
                        viewPopHodler.tv_roleName.setText(comment.getRoleName());
                        viewPopHodler.tv_roleName.setVisibility(View.VISIBLE);
                    } else {
                        viewPopHodler.tv_roleName.setVisibility(View.GONE);
                    }
                    viewPopHodler.tv_description.setText(comment.getText());
                    ImageLoaderInterface.imageLoader.displayImage(comment.getMemberImg(), viewPopHodler.photo_url,
                            ImageLoaderInterface.optionsPhoto);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            };
            Api.getGuestInfoByGuestid(id, callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点击与触摸监听
     */
    private void initview() {
        // Registers OnClickGrDetail as the guest-click handler along with the listeners set from
        // outside, and makes both popups close on any touch.
        mAdapter.setOnClickListener(new OnClickGrDetail(), onClickListenerItemVoid, onClickListenerBigImage, commentListener);
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
    }

    // 禁掉触屏事件完全关闭弹出层
    private class OnTuch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            pop.dismiss();
            popbg.dismiss();
            return true;
        }
    }

    // ViewHodler点击
    class OnClickGrDetail implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            AutoTrackerAgent.onViewClick(view);

            if (pop.isShowing()) {
                pop.dismiss();
                popbg.dismiss();
            } else {
                // The clicked view's tag must be an Integer guest id; unboxing throws if it is
                // null or of another type.
                int sort = (int) view.getTag();
                loadDateGrDetail(sort);
                // Gravity 48 is Gravity.TOP; the backdrop is shown before the detail popup so the
                // detail sits above it.
                popbg.showAtLocation(view, 48, 0, 0);
                // Example: on a 1920-pixel-high screen with the item's bottom at 600, the popup
                // height becomes 1320. Below API 24 it keeps its MATCH_PARENT height.
                if (Build.VERSION.SDK_INT >= 24) {//按视图下方剩余高度显示
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    pop.setHeight(h);
                    pop.showAsDropDown(view, 0, 0);
                } else {
                    pop.showAsDropDown(view, 0, 0);
                }
            }
        }
    }

    /*
     * 详情对话框
     */
    class ViewPopHodlerTemplate {
        @ViewInject(R.id.tv_guestName)
        private TextView  tv_guestName;     // 嘉宾名称
        @ViewInject(R.id.photo_url)
        private ImageView photo_url;        // 嘉宾头像
        @ViewInject(R.id.tv_roleName)
        private TextView  tv_roleName;      // 职位称号
        // 描述
        @ViewInject(R.id.tv_description)
        private TextView  tv_description;   // 详情内容
    }

}
