/*
 * Shows search results for a keyword passed in the intent, loading pages from the "searchContent"
 * endpoint through the paging-list base activity and drawing each row with a view holder picked
 * for that row's content. The search box runs a new query: the submit button or the keyboard's
 * search action trims the text, hides the keyboard, saves the word to search history and reloads.
 * Rows are bound with the adapter's video helper. After the first list load ends, a small-window
 * video helper is built, and a scroll listener floats the playing video into a small window when
 * its row leaves the screen and restores it when the row returns. onPause releases all players.
 */
package com.torvevo.xuyong.ui.search.activity;

import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.KeyWord;
import com.torvevo.xuyong.db.SearchHistoryDao;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SearchResultPagingListActivity extends PagingListRefreshListActiity {


    /**
     * Backs getViewListData, getItemCount and the view-holder lookups. The code here only reads
     * it, and its indices are adapter positions.
     */
    private List<RainbowBean> voList = new ArrayList<>();
    /**
     * Query sent as "word" in each request. It starts from the "key_word" intent extra (null if
     * that extra is absent) and is replaced by handlerSearch.
     */
    private String search_word;
    private ImageView searchClearIv;
    private TextView search_close;//关闭
    private TextView search_commit;//提交
    private EditText et_search;
    private SearchHistoryDao dao;//搜索记录的dao

    /**
     * Each position is its own view type, so onCreateViewHolder can use the type it receives as an
     * index into voList. For example, row 3 gets type 3 and then holder voList.get(3).
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected void initView() {
        search_word = getIntent().getStringExtra("key_word");

        et_search = findViewById(R.id.et_search);
        search_close = findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                finish();
            }
        });
        searchClearIv = findViewById(R.id.iv_search_clear);
        searchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                et_search.setText("");
            }
        });
        search_commit = findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Trimmed, so text made only of spaces counts as empty and only shows the toast.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    handlerSearch(et_search.getText().toString().trim());
                }
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    } else {
                        closeInputSort();
                        handlerSearch(et_search.getText().toString().trim());
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search.
                return false;
            }
        });
//根据输入框内容显示按钮
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // With an empty or blank box, only the close button shows. With any text, submit
                // and clear show and close hides.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                    searchClearIv.setVisibility(View.GONE);

                } else {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                    searchClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Setting the text fires the watcher above, so the buttons already match the starting
        // keyword before the first load.
        et_search.setText(search_word);
        // The DAO must exist before handlerSearch runs. The listeners above only fire on user
        // input, which comes after initView ends.
        dao = new SearchHistoryDao();
        reloadData();
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // Each page request carries the current keyword and the configured node code. Paging
        // fields are left to the base class.
        Map<String, String> map = new HashMap<>();
        map.put("word", search_word);
        map.put("nodeCode", ConfigKeep.getNodeCode());
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "searchContent";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    /**
     * Set on every scroll and read by onQuitSmallWidget. Both stay 0 until the first scroll event.
     */
    int firstVisibleItem;
    int lastVisibleItem;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder != null) {
            // Holders are never returned to the pool. Together with per-position view types, each
            // row keeps its own holder instead of sharing one.
            viewHolder.setIsRecyclable(false);
        }
        // Rainbow holders get the adapter and, for the rainbow paging adapter, its video helper
        // and builder before setItemData, so the item can wire up playback as it binds.
        if (viewHolder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) viewHolder).setAdapter(adapter);
            if (adapter instanceof BaseRainbowPagingListAdapter) {
                ((BaseRainbowViewHolder) viewHolder).setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                ((BaseRainbowViewHolder) viewHolder).setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            ((BaseRainbowViewHolder) viewHolder).setItemData(voList.get(i));
        }

    }

    @Override
    public int getFirstPageNo() {
        return 1;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String responseString) {
        // suc and msg come from the common result. The item list comes from the search-specific
        // parser.
        Result result = JsonParser.getResult(responseString);
        List<RainbowBean> list = JsonParser.searchRainbowContent(responseString);
        // Stays 0 when "total" is missing or unreadable, because the JSONException is only
        // printed.
        int total = 0;
        try {
            total = JsonParser.filterData(responseString).getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonResultBody<CommomResultList> commonResultBody = new CommonResultBody<>();
        commonResultBody.setSuc(result.getSuc() + "");
        commonResultBody.setMessage(result.getMsg());
        CommomResultList commonResultList = new CommomResultList();
        commonResultList.setList(list);
        commonResultList.setTotal(total + "");
        commonResultBody.setData(commonResultList);
        return commonResultBody;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_result_paging_list;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {

        // Built once and cached in the base class's adapter field. Later calls return the same
        // instance.
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i here is the view type, which equals the position because getItemViewType returns the
        // position.
        return RainbowContentTypeFactory.getViewHolder(viewGroup, voList.get(i).getTypeContent(), voList.get(i).getItemType());
    }


//    隐藏输入框
    private void closeInputSort() {
        // The keyboard is only hidden when some view has focus and is attached to a window.
        // Otherwise nothing happens.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    /**
     * Both stay null until the first notifyLoadListEnd. onPause therefore checks for null before
     * using them.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    @Override
    public void onPause() {
        super.onPause();

        // A video floating in the small window goes back to normal before release. The list is
        // then refreshed so rows redraw without a player.
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表小屏协助类
     */

    private void initListSmallVideo() {
        // Builds the list's small-window helper around one player. The options make full screen
        // hide the bars, lock to landscape, cache while playing and warn when not on Wi-Fi.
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

                    // When the small window is closed while a 191-type row is playing off screen,
                    // the player is released and the list redrawn. A row that is still visible
                    // keeps playing.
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
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Removes every scroll listener already on the list, so the one below is the only one
        // left.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager. Any other layout manager would throw
                // ClassCastException here.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();

                    //不可视的是时候
                    if ((position < firstVisibleItem || position > lastVisibleItem)) {

                        //不是小屏也不是全屏时，以小窗显示
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // The small window is half the screen width at 16:9. For a 1080-pixel
                            // screen that is 540 by 540*9/16 = 303 pixels, using integer division.
                            int size = CommonUtil.getScreenWidth(mContext) / 2;
                            smallVideoHelper.showSmallVideo(new Point(size, size * 9 / 16), true, true);
                        }
                    } else {
                        //当前位置如果是小屏,那么恢复
                        if (smallVideoHelper.isSmall()) {
                            // The playing row is visible again, so the floating window goes back
                            // into the list.
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });
        // Gives the helper to the adapter, so rows bound from now on get it in onBindViewHolder.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter)
            ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);

    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();

        // Runs only once, on the first load end where the list exists and no helper has been made
        // yet.
        if (getRecyclerView() != null && smallVideoHelper == null) {
            if (mContext != null) {
                initListSmallVideo();
            }
        }
    }
    /**
     * Stores the word with the current time in search history, makes it the next request's
     * keyword, and reloads from the first page. Any exception is printed and swallowed, so a
     * failing history write also skips the reload.
     */
    private void handlerSearch(String word) {
        try {
            closeInputSort();
            if (TextUtils.isEmpty(word)) {
                ToastTools.showToast(mContext, "输入关键词不能为空");
            } else {
                this.search_word = word;
                KeyWord keyWord = new KeyWord();
                keyWord.setWord(word);
                keyWord.setTime(System.currentTimeMillis());
                dao.addKeyWord(keyWord);
                reloadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
