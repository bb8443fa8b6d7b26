/*
 * Shows search results for a keyword passed in the intent under "key_word", loading them page by
 * page into a RecyclerView and letting the user start a new search from the same screen.
 * initEventAndData wires the views and fires the first request. getSearchResultData sends the
 * shared search_word and page through Api.searchContent, replacing the list on the first page and
 * appending on later pages. Pull-to-refresh resets page, load-more advances it, and handlerSearch
 * saves the keyword to history before restarting from the first page. A GSYVideoHelper shared with
 * the adapter plays list videos, moving a playing RainbowViewHolder191 video into a small window
 * when its row scrolls away; onPause releases it.
 */
package com.torvevo.xuyong.ui.search.activity;

import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.KeyWord;
import com.torvevo.xuyong.db.SearchHistoryDao;
import com.torvevo.xuyong.ui.o2o.bean.PageOne;
import com.torvevo.xuyong.ui.search.adapter.SearchRainbowListAdapter;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.common.Callback;

/**
 * <pre>
 *     desc   : 搜索结果页面
 * </pre>
 */

public class SearchResultActivity extends JBaseActivity{
    private EditText et_search;
    private ImageView searchClearIv;
    private TextView search_close;
    private TextView search_commit;
    /**
     * Search history store; handlerSearch adds each submitted keyword to it with a timestamp.
     */
    private SearchHistoryDao dao;
    /**
     * Keyword sent with every request, set from the intent at start and replaced only by
     * handlerSearch, so typing alone does not change what refresh or load-more query.
     */
    private String search_word;

    /**
     * Paging cursor shared by load-more, refresh, handlerSearch and the request callbacks, which
     * read isFirstPage and roll back on error.
     */
    private PageOne page;
    /**
     * Items parsed from the most recent response, appended to the adapter and passed on to
     * notifyMoreFinish.
     */
    private List<RainbowBean> rainbowBeanList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private SearchRainbowListAdapter rainbowListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<Content> contents;

    /**
     * Visible row range, refreshed on every scroll by onScrolled and read by onQuitSmallWidget;
     * both stay 0 until the first scroll event.
     */
    int lastVisibleItem;
    int firstVisibleItem;

    /**
     * Video builder and helper are created in initListSmallVideo and handed to the adapter, so
     * both sides drive the same player.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    GSYVideoHelper smallVideoHelper;
    
    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initStatusBar() {
        // White skin-coloured status bar with dark icons; fitsSystemWindows keeps the layout below
        // the status bar.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();

    }

    //隐藏键盘
    private void closeInputSort() {
        // Only hides the keyboard when some view holds focus and has a window token, since
        // hideSoftInputFromWindow needs that token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) et_search.getContext().getSystemService(INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener(){
        @Override
        public void onLoadMore() {
            // The page is advanced before fetching; if the request fails, onError rolls it back so
            // the next load-more asks for the same page again.
            page.nextPage();
            getSearchResultData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener(){

        @Override
        public void onRefresh() {
            // Old items stay visible until the first-page response arrives, because the adapter is
            // cleared only in onSuccess when isFirstPage is true.
            rainbowListAdapter.notifyDataSetChanged();
            page.setFirstPage();
            getSearchResultData();

        }
    };

    @Override
    protected void initEventAndData() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadmore_recycler_view);

        searchClearIv = findViewById(R.id.iv_search_clear);
        searchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Setting empty text fires afterTextChanged, which hides the commit button and
                // this clear icon and shows the close button.
                et_search.setText("");
            }
        });
        search_close = findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });

        search_commit = findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Trimming makes whitespace-only input such as "  " count as empty, so it shows
                // the toast instead of searching.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    handlerSearch(et_search.getText().toString().trim());

                }
            }
        });
        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves the
                // editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    } else {
                        //按下回车后 请求搜索结果
                        closeInputSort();
                        String searchWord = et_search.getText().toString().trim();
                        handlerSearch(searchWord);

                    }
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the close button and hides commit and clear; non-empty text
                // swaps commit and close but leaves the clear icon's visibility as it was.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {

                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                    searchClearIv.setVisibility(View.GONE);
                } else {

                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                }
            }
        });

        dao = new SearchHistoryDao();

        // The page must exist before the listeners and the first request, since all of them read
        // it.
        page = new PageOne();
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        rainbowListAdapter = new SearchRainbowListAdapter(mContext);
        recyclerView.setAdapter(rainbowListAdapter);
        // Drops earlier scroll listeners before initListSmallVideo registers its own visibility
        // tracking.
        recyclerView.clearOnScrollListeners();
        search_word = getIntent().getStringExtra("key_word");
        // Setting the intent keyword triggers afterTextChanged, so the toolbar buttons match it; a
        // missing extra leaves the field empty.
        et_search.setText(search_word);
        // Runs after the adapter and layout manager exist: it hands the helper to the adapter and
        // its scroll listener queries linearLayoutManager.
        initListSmallVideo();
        // First request uses the intent keyword and the first page.
        getSearchResultData();
    }

    private void getSearchResultData() {
        try {
            Api.searchContent(search_word, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // Clearing only on the first page makes refresh and a new search replace
                        // the list, while load-more pages append to it.
                        if (page.isFirstPage()) {
                            rainbowListAdapter.clear();
                        }
                        rainbowBeanList = JsonParser.searchRainbowContent(s);
                        rainbowListAdapter.addContents(rainbowBeanList);
                        rainbowListAdapter.notifyDataSetChanged();
                        if (recyclerView != null) {
                            recyclerView.notifyMoreFinish(rainbowBeanList);
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; onFinished still runs and stops the
                        // refresh spinner.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (page != null) {
                        // Undoes the nextPage from load-more so a retry requests the same page
                        // number.
                        page.rollBackPage();
                    }
                    if (recyclerView != null) {
                        recyclerView.notifyLoadFaild();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // onFinished follows both success and error, so this is the one place the
                    // pull-to-refresh spinner is stopped.
                    if (page == null) {
                        return;
                    }
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } catch (Throwable throwable) {
            // Failures thrown while building the request are only logged.
            throwable.printStackTrace();
        }
    }

    /**
     * <br> summary : 横版列表的小窗处理
     */
    private void initListSmallVideo() {
        // One player instance is reused for whichever list row is playing.
        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                // When the small window is closed while its row is off-screen, the
                                // player is released and the list rebound.
                                rainbowListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so onQuitSmallWidget can compare the playing position
                // with the last known visible range.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于0说明有播放
                //对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的是时候
                    if ((position < firstVisibleItem || position > lastVisibleItem)) {
                        // Only a video still shown inline is shrunk; one already small or
                        // full-screen is left alone.
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            //获取就够播放的rect
                            int x = CommonUtil.getScreenWidth(mContext)/2;
                            // The small window is half the screen wide at 16:9; on a
                            // 1080-pixel-wide screen x = 540 and y = 540 * 9 / 16 = 303 after
                            // integer division.
                            int y = x * 9/16;
                            smallVideoHelper.showSmallVideo(new Point(x, y), true, true);
                        }
                    } else {
                        //出现的时候
                        if (smallVideoHelper.isSmall()) {
                            // The playing row scrolled back into view, so the small window returns
                            // to its inline place.
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });
        // The adapter is created before this call in initEventAndData, so the helper is always
        // handed over here.
        if (rainbowListAdapter != null) {
            rainbowListAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            // The small window is restored before release, then every player is released and the
            // list rebound, so no video keeps playing while paused.
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        if (rainbowListAdapter != null) {
            rainbowListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Callers already trim and check the text, but the empty check is repeated here before saving
     * the keyword with the current time, clearing the list and refetching page one.
     */
    private void handlerSearch(String searchWord) {
        try {
            closeInputSort();
            if (TextUtils.isEmpty(searchWord)) {
                ToastTools.showToast(mContext, "输入关键词不能为空");
            } else {
                // The field is updated before fetching because getSearchResultData reads
                // search_word rather than taking a parameter.
                this.search_word = searchWord;
                KeyWord keyWord = new KeyWord();
                keyWord.setWord(searchWord);
                keyWord.setTime(System.currentTimeMillis());
                dao.addKeyWord(keyWord);
                rainbowListAdapter.clear();
                rainbowListAdapter.notifyDataSetChanged();
                page.setFirstPage();
                getSearchResultData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
