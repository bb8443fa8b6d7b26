/*
 * Lists the self-media accounts the user follows, lets the user unsubscribe from a row, and opens
 * an account's detail page on a row click. The whole list is loaded once at start, so refresh and
 * load-more are turned off. An unsubscribe must pass a login check and a bound-phone check; on
 * success it removes the row and sets isOprMediaSubFlag. Leaving through the toolbar back icon or
 * the hardware back key posts a LiveEventBus refresh event, but only when that flag is set, so
 * other screens reload their follow lists only after something changed.
 */
package com.tj.tjmediasub;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjmediasub.adapter.MediaMySubListAdapter;
import com.tj.tjmediasub.bean.MediaFollowSubBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的订阅(我的关注)
 */
public class MediaMySubscribeActivity extends JBaseActivity {

    private SmartRefreshView mRefreshLayout;
    private MediaMySubListAdapter adapter;
    private WrapToolbar wrapToolbar;
    private List<MediaFollowSubBean> list = new ArrayList<>();
    /**
     * Set only after a successful unsubscribe and read only by reshBackOpr when the screen is
     * left; it is never reset.
     */
    public boolean isOprMediaSubFlag = false;//操作(订阅或取关)过自媒体

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_user_my_subscribe;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEnvet();
        // The loading state is shown before the request; on success it is hidden, or replaced by
        // the no-data view when the list is empty.
        mRefreshLayout.showLoading();
        getMySubscribeSelfMedia();
    }

    private void initView(){
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getResources().getString(R.string.tjmediasub_mysub_title));
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.getRecyclerView().addItemDecoration( new ItemDivider( mContext, R.drawable.tjmedia_list_item_divider ) );
        // The list arrives in one unpaged request, so both pull gestures are disabled.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);
        adapter = new MediaMySubListAdapter(mContext);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEnvet(){
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // reshBackOpr must run before finish so the refresh event is also posted when the
                // user leaves through the toolbar.
                reshBackOpr();
                MediaMySubscribeActivity.this.finish();
            }
        });

        // Every row's subscribe button shares this one listener, which finds its row from the
        // clicked view's tag.
        adapter.setSubClickListener(new SubClickListener());
        adapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes into the rows shown, which an unsubscribe shortens.
                MediaFollowSubBean data = adapter.getItem(position);
                if(data != null){
                    TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext,data.getId());
                }
            }
        });
    }

    private class SubClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            // Login is checked before phone binding; either failure opens the matching user screen
            // and stops without changing anything.
            if(!User.isAlreadyLogined()) {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }

            if(!User.getInstance().isBindPhone()){
                ToastUtils.showToast("请绑定手机号");
                TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                return;
            }

            final MediaFollowSubBean content = (MediaFollowSubBean)v.getTag();
            if(content != null){
                //取消订阅
                MediaSubHandler.isSubscribe(content.getId(),false,new CallbackInterfaceMediaSub() {
                    @Override
                    public void onComplete(boolean result, int status) {
                        if(result){
                            isOprMediaSubFlag = true;
                            // The row is removed by its bean rather than by position, so rows that
                            // have already shifted do not matter.
                            adapter.notifyDataSetRemove(content);
                        }
                    }
                });
            }
        }
    }

    public void getMySubscribeSelfMedia(){
        MediaSubApi.getMySubscribeSelfMedia(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The field is replaced by the parsed list; an empty result shows the no-data view
                // instead of filling the adapter.
                list = MediaSubJsonParser.getListMediaFollowSub(result);
                if(list.isEmpty()){
                    mRefreshLayout.showNoData();
                }else{
                    adapter.addContents(list);
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load shows the failure view; the list stays empty because nothing was
                // added to the adapter.
                mRefreshLayout.showDataFailed();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 提供返回按钮操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is posted before super handles the key, and the result of super is returned
        // unchanged, so the default back behaviour still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reshBackOpr();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reshBackOpr(){
        if(isOprMediaSubFlag){
            // The string payload is only a message; listeners registered on this key receive it.
            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
        }
    }
}
