/*
 * Shows the detail of one entry in a campaign. It reads the entry id and campaign id from the
 * launching Intent and puts an ActDetailFragment built from those ids in the container. Separately
 * it fetches the entry detail over HTTP, used only to fill the share dialog. That
 * ContentDetailBean stays null until the request succeeds, and both share paths check it, so a
 * share tap before then shows nothing. The share icon is visible only when a non-zero campaign id
 * was supplied.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;

import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjhuodong.actdetail.ActDetailFragment;
import com.tj.tjhuodong.bean.ContentDetailBean;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;

import org.xutils.common.Callback;

// 活动参赛详情
public class HuodongJoinItemDetail2Activity extends JBaseActivity {
    // applyFormId : 作品ID
    private int applyFormId;
    // activityId : 活动ID
    private int activityId;
    private WrapToolbar wrapToolbar;

    private ContentDetailBean huodongJoinlistItemDetail;
    private DialogShare dialogShare;//分享

    /**
     * Static entry point; the two extra keys must match the ones read back in initEventAndData.
     */
    public static void launch(Context context , int applyFormId , int activityId){
        Intent intent = new Intent(context, HuodongJoinItemDetail2Activity.class);
        intent.putExtra("APPLY_FORM_ID" , applyFormId);
        intent.putExtra("ACTIVITY_ID" , activityId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_join_item_detail2;
    }

    @Override
    protected void initEventAndData() {
        /**
         * 1. 初始化接受到的参数
         */
        Intent intent = getIntent();
        // Missing extras default to 0, which the code treats as absent: a 0 campaign id hides the
        // share icon, and a 0 entry id skips the fetch.
        applyFormId = intent.getIntExtra("APPLY_FORM_ID" , 0);
        activityId = intent.getIntExtra("ACTIVITY_ID" , 0);

        /**
         * 2. 初始化 Toolbar
         */
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });


        // HuodongWorkActivity launches this screen with a campaign id of 0, so entries opened from
        // there show no share icon.
        if (activityId != 0){
            /**
             * activityId 不为 0 时显示分享按钮，否则隐藏
             */
            wrapToolbar.setRightIconVisibility(true);
        } else {
            wrapToolbar.setRightIconVisibility(false);
        }
        // The listener is attached even when the icon is hidden, so it only matters while the icon
        // is visible.
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });

        // The detail request is independent of the fragment below; the fragment receives the same
        // two ids, so this activity's own fetch serves only sharing.
        loadData();

        ActDetailFragment actDetailFragment = ActDetailFragment.newInstance(applyFormId , activityId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, actDetailFragment).commit();

    }

    /**
     * 显示底部弹出分享窗口
     */
    private void showShareDialog(){
        // The dialog and its callback are created on the first tap and reused on later taps.
        if ( null == dialogShare){
            dialogShare = new DialogShare(this , new ShareUtilCustomMeanCallBack(){
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum){
                        case NEWS_CARD://  分享卡片
                            // The news card is built from the title twice, an empty string, the
                            // member profile and the share URL, and is silently skipped if the
                            // detail has not loaded.
                            if (null != huodongJoinlistItemDetail)
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(HuodongJoinItemDetail2Activity.this ,
                                        new ShareCardBean(huodongJoinlistItemDetail.getTitle(), huodongJoinlistItemDetail.getTitle(), "" , huodongJoinlistItemDetail.getMemberProfile(), huodongJoinlistItemDetail.getShareUrl()));
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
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

        /**
         * 显示分享选项
         */
        if ( null != huodongJoinlistItemDetail)
            dialogShare.showDialog(huodongJoinlistItemDetail.getTitle() ,
                    huodongJoinlistItemDetail.getTitle() , huodongJoinlistItemDetail.getMemberProfile(), huodongJoinlistItemDetail.getShareUrl());
    }

    /**
     * 加载数据
     */
    private void loadData(){
        // An entry id of 0 sends no request, so huodongJoinlistItemDetail stays null and sharing
        // stays inert.
        if (applyFormId != 0) {
            HuodongApi.getApplyFormDetail(applyFormId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A null body keeps the previous value, which on first load is null.
                    if (result == null) {
                        return;
                    }

                    // This is the only place the detail is set; error and cancel callbacks leave
                    // it untouched.
                    huodongJoinlistItemDetail = HuodongJsonParser.getHuodongJoinlistItemDetail(result);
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
            });

        }
    }


}
