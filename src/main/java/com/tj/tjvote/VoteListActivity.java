/*
 * Shows the ballot list in a SmartRefreshView, one page per request. The shared Page decides what
 * each request asks for: refresh and retry reset it to the first page, load-more advances it
 * before the request, and a failed later page is rolled back so the next load-more asks for the
 * same page again. Each answer becomes RainbowVoteBean rows, which go with voList to
 * SmartRefreshHelp.showListData; the adapter is then refilled from voList.
 */
package com.tj.tjvote;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjvote.adapter.VoteListAdapter;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Vote;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The node's ballots, a page per request with pull-to-refresh and load-more; a row opens its vote
 * detail.
 */
public class VoteListActivity extends JBaseActivity {
    private SmartRefreshView mRefreshLayout;
    private VoteListAdapter adapter;
    /**
     * The rows the adapter is refilled from after every successful answer.
     */
    private final List<RainbowBean> voList = new ArrayList<>();
    /**
     * One Page for all three listeners; loadData reads it as it stands, so each listener sets it
     * first.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("投票");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VoteListAdapter(mContext);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        Api.listBallot(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Vote> votes = JsonParser.listBallot(result);
                List<RainbowBean> rows = new ArrayList<>();
                // A null list is read as empty, so showListData still runs for this page.
                for (Vote vote : votes == null ? Collections.<Vote>emptyList() : votes) {
                    // The vote id serves as both row id and content id, with the vote content type
                    // and flag 0; the single image becomes a one-item list and the status is
                    // passed as text.
                    RainbowVoteBean row = new RainbowVoteBean(vote.getId(), vote.getId(), TypeContent.VOTE.value(), 0);
                    row.setTitle(vote.getTitle());
                    row.setImgList(Collections.singletonList(vote.getImage()));
                    row.setState(String.valueOf(vote.getStatus()));
                    row.setStartTime(vote.getStartTime());
                    row.setEndTime(vote.getEndTime());
                    rows.add(row);
                }
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, rows, voList);
                // Clear, refill with the whole of voList and notify in full, so the adapter shows
                // exactly what voList holds.
                adapter.clear();
                adapter.addVotes(voList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A later page that fails is stepped back and the rows already shown stay; only a
                // failed first page switches to the failure view, from which retry starts over.
                if (!page.isFirstPage()) {
                    page.rollBackPage();
                    return;
                }
                mRefreshLayout.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Ends both the pull and load-more indicators whichever way the request finished.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }
}
