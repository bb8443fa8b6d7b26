/*
 * Binds the header row of the follow list: a login prompt, a titled horizontal list of subscribed
 * channels, and two "more" links. Which parts show depends on the bean's two flags and on whether
 * its subscription list has items. The horizontal adapter is rebuilt on each bind with a fresh
 * item-click listener that forwards the tapped item's id to the detail listener. Taps on the login
 * view and both more views all arrive in onClick, which picks a callback from the clicked view's
 * id.
 */
package com.tj.tjmediasub.bean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaSubFollowHListAdapter;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaMoreLoginListener;

/**
 * 活粉登录头部
 */
public class MediaFollowTopBinder extends QuickItemBinder<MediaTopFollowBean> implements View.OnClickListener {

    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaMoreLoginListener clickMediaMoreLoginListener;
    /**
     * The item-click listener reads this field at tap time, so it uses whichever adapter the
     * latest bind with a non-empty list created.
     */
    private MediaSubFollowHListAdapter listAdapter;
    public MediaFollowTopBinder(OnClickMediaDetailListener clickMediaDetailListener, OnClickMediaMoreLoginListener clickMediaMoreLoginListener){
        this.clickMediaDetailListener=clickMediaDetailListener;
        this.clickMediaMoreLoginListener=clickMediaMoreLoginListener;

    }
    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_follow_top_list_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaTopFollowBean bean) {

        RelativeLayout relShowLogin= baseViewHolder.getView(R.id.rel_show_login);
        TextView tvLogin=baseViewHolder.getView(R.id.tv_login);
        RelativeLayout relMore= baseViewHolder.getView(R.id.rel_more);
        TextView tvMore=baseViewHolder.getView(R.id.tv_more);
        TextView mediaColumnName=baseViewHolder.getView(R.id.media_column_name);
        TextView tvMoreSub=baseViewHolder.getView(R.id.tv_more_sub);
        RecyclerView recyclerView=baseViewHolder.getView(R.id.recyclerView);

        // Set before the null check, so the recycler gets a horizontal manager even when bean is
        // null.
        LinearLayoutManager manager= new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Example: an empty or null subscription list with showFollowLogin true leaves only the
        // login prompt and the title visible; a non-empty list shows the recycler and the more
        // link, and tv_more_sub also needs showFollowMore.
        if (bean!=null){
            //是否显示登录
            relShowLogin.setVisibility(bean.isShowFollowLogin()?View.VISIBLE:View.GONE);
            //更多订阅
            tvMoreSub.setVisibility((bean.getMySubList()!=null&&bean.getMySubList().size()>0)&&bean.isShowFollowMore()?View.VISIBLE:View.GONE);

            //活粉RecyclerView列表
            recyclerView.setVisibility((bean.getMySubList()!=null&&bean.getMySubList().size()>0)?View.VISIBLE:View.GONE);
            //更多
            relMore.setVisibility((bean.getMySubList()!=null&&bean.getMySubList().size()>0)?View.VISIBLE:View.GONE);
            //条目标题
            mediaColumnName.setText(bean.getTitle());

            if (bean.getMySubList()!=null&&bean.getMySubList().size()>0){
                // Built from the bean's list on each bind, replacing the field that the click
                // listener reads.
                listAdapter=new MediaSubFollowHListAdapter(getContext(),bean.getMySubList());
                recyclerView.setAdapter(listAdapter);

                listAdapter.setmOnItemClickListener(new MyOnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (listAdapter!=null){
                            if (clickMediaDetailListener!=null){
                                // The item is checked for null before its id is passed to the
                                // detail listener.
                                MediaROrSubFreChannelBean.ListBean item = listAdapter.getItem(position);
                                if (item!=null){
                                    clickMediaDetailListener.onItemClickMediaDetail(item.getId());
                                }

                            }
                        }
                    }
                });
            }
        }
        // Listeners are attached even when bean is null, so taps on these views still reach
        // onClick.
        tvLogin.setOnClickListener(this);
        // The tag is always 1 here, which onClick reads to route tv_more taps to
        // onItemClickMediaMySubMore.
        tvMore.setTag(1);
        tvMore.setOnClickListener(this);
        tvMoreSub.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        // Every branch needs clickMediaMoreLoginListener; when it is null a tap does nothing
        // beyond the tracking call.
        if (v.getId()==R.id.tv_login){
            if (clickMediaMoreLoginListener!=null){
                clickMediaMoreLoginListener.onItemClickLogin();
            }
        }else if (v.getId()==R.id.tv_more){
            if ((int)v.getTag()==1){
                if (clickMediaMoreLoginListener!=null){
                    clickMediaMoreLoginListener.onItemClickMediaMySubMore();
                }

            }else {
                if (clickMediaMoreLoginListener!=null){
                    clickMediaMoreLoginListener.onItemClickMediaMore();
                }

            }
        }else if (v.getId()==R.id.tv_more_sub){
           //更多订阅

            if (clickMediaMoreLoginListener!=null){
                // Same callback that a tv_more tag other than 1 would trigger.
                clickMediaMoreLoginListener.onItemClickMediaMore();
            }
        }
    }
}
