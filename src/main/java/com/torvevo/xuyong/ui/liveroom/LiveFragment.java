/*
 * Shows a pull-to-refresh list of live rooms that can be filtered by a row of tags. onCreateView
 * wires the list and its refresh callbacks, asks the server for the tags and registers for
 * EventBus events, which onDestroyView undoes. When the tag request ends, whether it succeeded or
 * failed, the first page of rooms is loaded. Tapping a different tag, pulling down or reaching the
 * bottom loads again, using the shared page and selectedTags state. Font change events only redraw
 * the list.
 */
package com.torvevo.xuyong.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.liveroom.adapter.LiveRainbowListAdapter;
import com.torvevo.xuyong.ui.liveroom.adapter.LiveTagsAdapter;
import com.torvevo.xuyong.view.HorizontalListView;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class LiveFragment extends BaseFragment {
    private LiveTagsAdapter adapter;
    private String nodeCode;
    private LiveRainbowListAdapter liveRainbowListAdapter;

    /**
     * Passed unchanged on every room request; nothing in this class changes it.
     */
    private int publishFlag = 1;
    private List<Content> tags;
    private Activity mActivity;

    private HorizontalListView tagsListView;
    private SmartRefreshView mRefreshLayout;
    /**
     * Shared paging state: refresh and tag changes reset it to the first page, load-more advances
     * it, and a failed load steps it back.
     */
    private Page page = new Page();
    private ItemDivider itemDivider;
    private List<RainbowBean> mList = new ArrayList<>();
    // 标签
    private String selectedTags = "";
    /**
     * Tag used by the last load started from a tap, so a second tap on the same tag is ignored; it
     * starts as "" to match the 全部 entry.
     */
    private String LastTags = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    public static LiveFragment newInstance(String style, String nodeCode) {
        return new LiveFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    private void findview() {
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        liveRainbowListAdapter = new LiveRainbowListAdapter(context, mList);
        mRefreshLayout.setAdapter(liveRainbowListAdapter);
        // 设置刷新和加载回调
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadDate();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadDate();
            }
        });
    }

    private void getTags() {
        try {
            adapter = new LiveTagsAdapter();
            tagsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the 全部 entry inserted in onSuccess, so it maps to an empty
                    // tag, which sends no tag filter value.
                    Content node = tags.get(position);
                    if (node != null) {
                        selectedTags = node.getTitle();
                        if (position == 0) {
                            selectedTags = "";
                        }
                        adapter.setSelectedPositon(position);
                        adapter.notifyDataSetChanged();
                        // Only a real change of tag resets paging and reloads; for example,
                        // tapping 全部 when nothing has been chosen keeps "" equal to LastTags, so
                        // only the highlight moves.
                        if (!LastTags.equals(selectedTags)) {
                            page.setFirstPage();
                            mRefreshLayout.showLoading();
                            // 切换标签后重新加载数据
                            loadDate();
                            LastTags = selectedTags;
                        }
                    }
                }
            });
            tagsListView.setAdapter(adapter);
            // 请求标签列表
            Api.listLiveroomTags(new Callback.CommonCallback<String>() {
                @Override
                public void onFinished() {
                    // 标签请求结束后加载列表数据
                    mRefreshLayout.showLoading();
                    loadDate();
                }

                @Override
                public void onSuccess(String jsonData) {
                    tags = JsonParser.listLiveroomTags(jsonData);
                    // A non-empty tag list gets a 全部 entry in front and the tag row is shown with
                    // no extra list padding; an empty or unparsable reply hides the row and gives
                    // the list a 12 pixel top gap instead.
                    if (tags != null && tags.size() > 0) {
                        Content nodecontent = new Content();
                        nodecontent.setTitle("全部");
                        tags.add(0, nodecontent);

                        tagsListView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setPadding(0, 0, 0, 0);
                    } else {
                        tagsListView.setVisibility(View.GONE);
                        mRefreshLayout.setPadding(0, 12, 0, 0);
                    }
                    // The adapter gets the same list the click handler indexes, so positions in
                    // the row match entries in tags.
                    adapter.setList(tags);
                    //通知栏目列表数据改变
                    adapter.notifyDataSetChanged();

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onCancelled(CancelledException e) {
                }
            });
        } catch (Throwable throwable) {
            // Anything thrown while setting up or starting the request is printed and otherwise
            // ignored.
            throwable.printStackTrace();
        }
    }

    // 加载数据
    private void loadDate() {
        try {
            Api.listLiveroomsByTags(publishFlag, page, selectedTags, new Callback.CommonCallback<String>() {
                @Override
                public void onFinished() {
                    // 请求结束后结束刷新状态
                    SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
                }

                @Override
                public void onSuccess(String t) {

                    List<RainbowBean> result = JsonParser.listRainbowLiveRoom(t);
                    // On the first page the no-more-data flag from an earlier load is cleared; an
                    // empty result empties the list and shows the no data view, otherwise the list
                    // is replaced with the result.
                    if (page.isFirstPage()) {
                        mRefreshLayout.getSmartRefreshLayout().setNoMoreData(false);
                        if (result == null || result.size() == 0) {
                            //显示无数据
                            mList.clear();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.showNoData();
                            }
                        } else {
                            //显示加载成功
                            mRefreshLayout.hideLoading();
                            mList.clear();
                            mList.addAll(result);
                        }
                    } else {
                        // A later page is appended; an empty one marks the end, so load-more stops
                        // asking.
                        if (result != null && result.size() != 0) {
                            mList.addAll(result);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // 刷新Adapter数据
                    liveRainbowListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mRefreshLayout.showNetError();
                    // A failed later page goes back one step so the next load-more asks for it again.
                    page.rollBackPage();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initview() {
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_live_resh, null);
        // Views are looked up before findview and getTags, which use mRefreshLayout and
        // tagsListView right away.
        tagsListView = view.findViewById(R.id.tags_listview);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_view);

        findview();
        getTags();
        initview();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initview, once for each view creation.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontChangeEvent(FontChangeEvent event) {
        // Events that arrive while the fragment is detached or its activity is finishing are
        // dropped.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }

        // Only events not flagged as detail redraw the list rows.
        if (event != null && !event.isDetail()) {
            if (liveRainbowListAdapter != null) {
                liveRainbowListAdapter.notifyDataSetChanged();
            }
        }
    }
}
