/*
 * Search screen that lists stored search history and a paged grid of hot search words from the
 * server, and turns typed text, a tapped history row or a tapped hot word into a search. Every one
 * of these paths ends in handlerSearch, which logs the keyword, opens
 * SearchResultPagingListActivity with it under "key_word", then saves it through the history DAO.
 * initEventAndData wires views and listeners first, then creates the DAO and page before loading
 * history and hot words; onResume reloads history once dao exists. The field total, set by each
 * hot-word response, bounds the "change batch" paging in onChangeClick.
 */
package com.torvevo.xuyong.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.KeyWord;
import com.torvevo.xuyong.db.SearchHistoryDao;
import com.torvevo.xuyong.ui.search.adapter.SearchGridViewAdapter;
import com.torvevo.xuyong.ui.search.adapter.SearchListAdapter;
import com.torvevo.xuyong.utils.JSONObject;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class SearchActivity extends JBaseActivity {

    private EditText et_search;
    private ImageView searchClearIv;
    private TextView search_close;
    private TextView search_commit;
    private TextView history_clear;
    private TextView keyword_change;
    private RecyclerView listView;
    private GridView gridView;
    private SearchListAdapter listAdapter;//历史记录数据源
    public SearchGridViewAdapter gridAdapter;//热词数据源
    private SearchHistoryDao dao;
    /**
     * Last list read from the DAO, replaced on every getHistoryList call.
     */
    private List<KeyWord> his_keywords;
    private List<Content> keywords;
    /**
     * Hot-word paging state: page size 8 and a 0-based current page that onChangeClick advances
     * and wraps.
     */
    private Page page;
    /**
     * Total hot-word count from the last successful response; it stays 0 until one arrives, which
     * makes the computed last page 0.
     */
    private int total;

    @Override
    protected void initStatusBar() {
        // Status bar takes the skin's white with dark icons, and fitsSystemWindows keeps the
        // layout below the bar.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 收起输入法
     */
    private void closeInputSort() {
        // Hiding the keyboard needs the focused view's window token, so nothing happens when no
        // view has focus.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) et_search
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initEventAndData() {
        et_search = this.findViewById(R.id.et_search);
        searchClearIv = this.findViewById(R.id.iv_search_clear);
        searchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	AutoTrackerAgent.onViewClick(v);
                // Clearing the text fires afterTextChanged, which hides this icon and the commit
                // button and shows the close button again.
                et_search.setText("");
            }
        });
        search_close = this.findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });
        search_commit = this.findViewById(R.id.search_commit);
        history_clear = this.findViewById(R.id.history_clear);
        history_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	AutoTrackerAgent.onViewClick(v);
                onClearClick();
            }
        });
        keyword_change = this.findViewById(R.id.keyword_change);
        keyword_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	AutoTrackerAgent.onViewClick(v);
                onChangeClick();
            }
        });

        //历史记录
        listView = this.findViewById(R.id.history_listview);
        //热词
        gridView = this.findViewById(R.id.keyword_gridview);

        //搜索监听
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	AutoTrackerAgent.onViewClick(v);
                // Trimming makes whitespace-only input count as empty, and the trimmed text is
                // what gets searched and stored in history.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    //搜索内容
                    handlerSearch(et_search.getText().toString().trim());
                }

            }
        });
        /* 设置键盘软键盘搜索按钮监听
         * */
        et_search = this.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions fall through
                // untouched.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    //搜索内容
                    handlerSearch(et_search.getText().toString().trim());
                }
                // Returns false even after a search, so the action is not reported as consumed.
                return false;
            }
        });
        /**
         *设置搜索框监听
         */
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly one of commit and close is visible: empty text shows close, and any text
                // shows commit plus the clear icon.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    //搜索框内容为空时隐藏搜索按钮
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

        //历史记录，热词
        dao = new SearchHistoryDao();
        page = new Page();
        // Page size 8 must match the divisor 8 used to compute the last page in onChangeClick.
        page.setPageSize(8);
        page.setCurrentPage(0);
        //查询历史记录
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SearchListAdapter(this);
        listView.setAdapter(listAdapter);
        listAdapter.setOnClistener(new ListClickListener());
        // History is loaded only after the adapter is attached, since getHistoryList writes into
        // listAdapter.
        getHistoryList();
        gridAdapter = new SearchGridViewAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridViewOnItemClick());
        getHotWordList();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    //查询搜索历史
    private void getHistoryList() {
        try {
            // If the DAO throws here, the adapter is left untouched and keeps its previous rows.
            his_keywords = dao.getHistories();
            listAdapter.clearList();
            listAdapter.setKeyWordlist(his_keywords);
            listAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dao is set inside initEventAndData, so the check skips the reload until it exists.
        // Reloading on resume shows keywords that handlerSearch saved before the results screen
        // opened.
        if (dao != null) {
            getHistoryList();
        }
    }

    //查询搜索热词
    private void getHotWordList() {
        try {
            // The request asks for the batch at the current page index of page.
            Api.listHotSearchWord(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    try {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        // total is read before the list is parsed, so a JSONException on "total"
                        // also leaves the grid unchanged.
                        total = jsonObject.getInt("total");//总记录数
                        keywords = JsonParser.listHotSearchWord(result);
                        // A null or empty batch keeps the grid showing the previous batch instead
                        // of blanking it.
                        if (keywords != null && keywords.size() > 0) {

                            gridAdapter.setKeywords(keywords);
                            gridAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Failures and cancellations are ignored, so the grid keeps whatever it showed
                // before.
                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //换一批
    private void onChangeClick() {
        page.nextPage();
        // Example: total 20 gives maxPage 2. After nextPage, a current page of 3 resets to 0. With
        // total still 0, any page above 0 resets to 0.
        int maxPage = (total - 1) / 8;
        page.setCurrentPage(page.getCurrentPage() > maxPage ? 0 : page.getCurrentPage());
        // The new batch replaces the grid only when the response holds at least one word.
        getHotWordList();
    }

    //清除所有历史记录
    private void onClearClick() {
        try {
            // The adapter is cleared directly rather than re-queried, assuming deletion succeeded;
            // if deteleAll throws, the list is left as is.
            dao.deteleAll();
            listAdapter.clearList();
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //搜索关键字
    private void handlerSearch(String keyWordText) {
        try {
            closeInputSort();
            // The grid and history callers pass text unchecked, so this guard also catches an
            // empty or null title or word.
            if (TextUtils.isEmpty(keyWordText)) {
                ToastTools.showToast(mContext, "输入关键词不能为空");
                return;
            }

            // The keyword is logged together with the current user's phone before the result
            // screen opens.
            TJAppProviderImplWrap.getInstance().searchLog(User.getInstance().getPhone(), keyWordText);

            Intent intent = new Intent();
            // The result screen is started before the keyword is saved, so a DAO failure below
            // still lets the search go ahead; the exception is only printed.
            intent.setClass(this, SearchResultPagingListActivity.class);
            intent.putExtra("key_word", keyWordText);
            startActivity(intent);
            //保存搜索历史
            KeyWord keyword = new KeyWord();
            keyword.setWord(keyWordText);
            // Stored with the current epoch time in milliseconds.
            keyword.setTime(System.currentTimeMillis());
            // The new entry is not pushed into listAdapter here; it appears when onResume reloads
            // history.
            dao.addKeyWord(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //热词点击事件监听
    class GridViewOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid items are Content objects, and their title is used as the search keyword.
            Content keyword = (Content) parent.getItemAtPosition(position);
            handlerSearch(keyword.getTitle());
        }
    }

    //历史搜索监听
    public class ListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
			AutoTrackerAgent.onViewClick(v);
            // Only clicks on the view with id title start a search, and that view's tag must hold
            // the KeyWord for its row.
            switch (v.getId()) {
                case R.id.title:
                    KeyWord keyWord = (KeyWord) v.getTag();
                    handlerSearch(keyWord.getWord());
                    break;
            }
        }
    }
}
