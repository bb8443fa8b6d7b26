/*
 * Shows one store's detail page and lets the user collect, share, dial, see its comments or open
 * its map location. onCreate reads the store id from the "id" extra, builds the list adapters,
 * sets the collect icon from HistoryDao, and only then requests the store through O2oApi.store,
 * whose callback fills the views. The single JSON result is parsed three times, into the store,
 * its comments and its recommendations. contentDetail and phone are set only in that success
 * callback, so click handlers that need them check for null or empty first. lineCoun is measured
 * after layout and shared between that callback and the expand and collapse clicks.
 */
package com.torvevo.xuyong.ui.o2o.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.o2o.adapter.EcDetailCommendListAdapter;
import com.torvevo.xuyong.ui.o2o.adapter.EcDetailRecomdationGridAdapter;
import com.torvevo.xuyong.ui.o2o.adapter.EcDetailTuanListAdapter;
import com.torvevo.xuyong.ui.o2o.api.JsonParser;
import com.torvevo.xuyong.ui.o2o.api.O2oApi;
import com.torvevo.xuyong.ui.o2o.bean.EcContent;
import com.torvevo.xuyong.ui.o2o.bean.UserRatingItem;
import com.torvevo.xuyong.utils.ViewUtils;
import com.torvevo.xuyong.view.HorizontalListView;
import com.torvevo.xuyong.view.MyListView;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ec_business_detail)
public class EcBusinessDetailActivity extends BaseActivity implements ImageLoaderInterface {
    private EcDetailRecomdationGridAdapter adapterRecommedation;//为推荐菜GridView设置的适配器
    private EcDetailTuanListAdapter adapterTuanList;//为团购信息设置的适配器
    private EcDetailCommendListAdapter commentAdapter;//评论信息的适配器
    /**
     * Taken from the "id" intent extra, or 0 when absent; used both for the API request and for
     * the collection lookup and delete.
     */
    private int storeId;//id
    @ViewInject(R.id.base_iv_back)
    private ImageView ivBack;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progress;
    @ViewInject(R.id.base_title)
    private TextView tvTitle;
    @ViewInject(R.id.ec_iv_detail_image)
    private ImageView ivDetailImage;
    @ViewInject(R.id.ec_detail_rel_look_comment)
    private RelativeLayout relCommetLook;
    @ViewInject(R.id.ev_iv_detail_collect)
    private ImageView ivCollect;
    @ViewInject(R.id.ev_iv_detail_share)
    private ImageView ivShare;
    @ViewInject(R.id.rel_ec_sharecollect)
    private LinearLayout linearsharecollect;
    @ViewInject(R.id.ec_iv_detail_business_info)
    private TextView tvDetailBusinessInfo;
    @ViewInject(R.id.tv_ec_detail_title)
    private TextView tvDetailTitie;
    @ViewInject(R.id.tv_grade)
    private TextView tvDetailGrade;
    @ViewInject(R.id.tv_detail_price)
    private TextView tvDetailPrice;
    @ViewInject(R.id.ec_tv_detail_comment_num)
    private TextView tvDetailAllCommntNum;
    @ViewInject(R.id.ec_tv_detail_comment_look)
    private TextView tvDetailAllCommntLook;
    @ViewInject(R.id.ec_tv_business_phone)
    private TextView tvDetailBusinessPhone;
    @ViewInject(R.id.ec_iv_detail_phone)
    private ImageView ivDetailPhone;
    @ViewInject(R.id.ec_tv_business_loaction)
    private TextView tvDetailBusinessLocation;
    @ViewInject(R.id.ec_tv_business_time)
    private TextView tvDetailBusinessTime;
    @ViewInject(R.id.ec_tv_business_bus_way)
    private TextView tvDetailBusinessBusWay;
    @ViewInject(R.id.tv_all_comment_grade)
    private TextView tvDetailAllCommntGrade;
    @ViewInject(R.id.ec_detail_all_comment_rarbar)
    private RatingBar mRatingBarComment;
    @ViewInject(R.id.ec_detail_rarbar)
    private RatingBar mRatingBar;
    @ViewInject(R.id.ev_iv_detail_expand)
    private TextView tvDetailExpand;
    @ViewInject(R.id.ev_iv_detail_down)
    private TextView tvDetailExpandDown;
    @ViewInject(R.id.ec_detail_gridview)//横向的推荐菜
    private HorizontalListView mGridView;
    @ViewInject(R.id.ec_detial_listView)
    private MyListView mListviewGroupbuy;//团购列表
    @ViewInject(R.id.ec_detail_comment_listView)
    private MyListView mListviewComment;//评价列表
    @ViewInject(R.id.ec_detail_tuan_line)
    private View viewTuanLine;//团购和评价之间的分割线
    private int lineNum = 6;
    private HistoryDao historyDao;//操作收藏的Dao 类
    private EcContent contentDetail;
    /**
     * Starts empty so the dial button shows a toast until onSuccess copies the store's telephone
     * in here.
     */
    private String phone = "";
    private List<EcContent> mlistTuan;//团购集合
    private List<UserRatingItem> mlistComment;//评价集合
    private List<EcContent> mlistRecommedation;//推荐菜集合
    /**
     * Line count of the description as laid out at full length, 0 until the posted measurement
     * runs; the collapse-down click restores this many lines.
     */
    private int lineCoun = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before loadDate, because the success callback writes into the adapters and
        // HistoryDao that init creates.
        init();
        loadDate();
    }

    private void init() {
        ivBack.setVisibility(View.VISIBLE);
        linearsharecollect.setVisibility(View.VISIBLE);
        storeId = this.getIntent().getIntExtra("id", 0);
        tvTitle.setText("店铺详情");
        adapterTuanList = new EcDetailTuanListAdapter(context);
        mListviewGroupbuy.setAdapter(adapterTuanList);
        mListviewGroupbuy.setOnItemClickListener(new OnItemTuanDetail());
        commentAdapter = new EcDetailCommendListAdapter(context);
        mListviewComment.setAdapter(commentAdapter);
        // Created here but attached to the grid only in setGridView, once a non-empty
        // recommendation list has arrived.
        adapterRecommedation = new EcDetailRecomdationGridAdapter(context);
        historyDao = new HistoryDao();
        // The store counts as collected when HistoryDao finds a collection record for storeId,
        // which decides the starting icon.
        boolean isSelected = historyDao.getOneUserCollection(storeId) != null;
        initCollectState(isSelected);
    }

    /**
     * Yellow icon for collected, white for not collected; called at startup and after every
     * toggle.
     */
    private  void initCollectState(boolean isSelected ){
        if (isSelected) {
            ivCollect.setBackgroundResource(R.mipmap.tuan_collect_yellow);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.tuan_collect_white);
        }
    }

    /**
     * xUtils routes clicks on the listed ids here; each branch compares the view with the matching
     * injected field.
     */
    @Event(type = View.OnClickListener.class, value = {R.id.base_iv_back, R.id.ev_iv_detail_collect,
            R.id.ev_iv_detail_share, R.id.ec_iv_detail_phone, R.id.ec_detail_rel_look_comment,
            R.id.ev_iv_detail_expand, R.id.ev_iv_detail_down, R.id.ec_tv_business_loaction})
    private void onClick(View view) {
        // The click is reported to the tracker before any branch runs.
        AutoTrackerAgent.onViewClick(view);
        if (view == ivBack) {
            finish();
        } else if (view == ivCollect) {
            showToast("商家收藏");
            // Toggling waits for the store details, since a new record is built from
            // contentDetail; the lookup by storeId picks delete or save.
            if (contentDetail != null) {
                if (historyDao.getOneUserCollection(storeId) != null) {
                    //取消收藏
                    historyDao.deleteCollection(storeId);
                    initCollectState(false);
                    showToast("取消收藏");
                } else {
                    //收藏
                    p(".......contentDetail.getStore_score()" + contentDetail.getStore_score());
                    UserHistory userCollection = new UserHistory();
                    userCollection.setContentid(contentDetail.getId());//引用的是全局Id
                    userCollection.setContentname(contentDetail.getTitle());
                    userCollection.setImgurl(contentDetail.getImageUrl());
                    // Saved with false here, while addHistory saves the same three fields with
                    // true for the browsing-history entry.
                    historyDao.saveSeller(false, userCollection);
                    initCollectState(true);
                    showToast("收藏成功");
                }
            }
        } else if (view == ivShare) {
            OpenHandler.openShareDialog(this, contentDetail, 0);
        } else if (view == ivDetailPhone) {
            if (phone.isEmpty()) {
                showToast("电话不存在");
            } else {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        } else if (view == relCommetLook) {//跳转到评论列表
            if (contentDetail != null) {
                Intent intent = new Intent(context, RatingListActivity.class);
                // The store's id from the loaded details is passed under the key "storeId".
                intent.putExtra("storeId", contentDetail.getId());
                startActivity(intent);
            }
        } else if (view == tvDetailExpand) {
            // Shown only when the description runs past 3 lines, this cuts it to 3 and swaps in
            // the down button; e.g. a 5-line text becomes 3 lines.
            tvDetailBusinessInfo.setLines(3);
            tvDetailExpand.setVisibility(View.GONE);
            tvDetailExpandDown.setVisibility(View.VISIBLE);
        } else if (view == tvDetailExpandDown) {
            tvDetailExpand.setVisibility(View.VISIBLE);
            tvDetailExpandDown.setVisibility(View.GONE);
            // Restores the measured count, so the 5-line example above is shown at 5 lines again.
            tvDetailBusinessInfo.setLines(lineCoun);
        }else if (view == tvDetailBusinessLocation) {//店铺地址 跳转到地图
            if(contentDetail!=null){
                // Both coordinate strings must be non-empty before they are parsed into doubles
                // for the map screen.
                if(!TextUtils.isEmpty(contentDetail.getLng())&&!TextUtils.isEmpty(contentDetail.getLat())){
                    Intent intent = new Intent(this, EcBusinessMapActivity.class);
                    // The keys are EcBusinessMapActivity's public constants, which it reads back
                    // from its extras.
                    intent.putExtra(EcBusinessMapActivity.LONGITUDE, Double.valueOf(contentDetail.getLng()));
                    intent.putExtra(EcBusinessMapActivity.LATITUDE, Double.valueOf(contentDetail.getLat()));
                    intent.putExtra(EcBusinessMapActivity.BUSINESS_TITLE, contentDetail.getTitle());
                    intent.putExtra(EcBusinessMapActivity.BUSINESS_TELEPHONE, contentDetail.getTelephone());
                    intent.putExtra(EcBusinessMapActivity.BUSINESS_ADDRESS, contentDetail.getAddress());
                    startActivity(intent);
                }else {
                    showToast("经纬度不明确");
                }
            }else {
                showToast("经纬度不明确");
            }
        }
    }
    /**
     * 加载数据
     */
    private void loadDate() {
        // One request fetches the store, its comments and its recommendations together.
        O2oApi.store(storeId, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                //最终在该方法中得到的缓存数据有效并进行回调的时候会访问此方法
                return false;
            }

            @Override
            public void onSuccess(String result) {
                progress.setVisibility(View.GONE);
                // The same result string is parsed three times; the comment and recommendation
                // lists are used only when the store itself parses.
                contentDetail = JsonParser.store(result);
                mlistComment = JsonParser.comment(result);
                mlistRecommedation = JsonParser.recommedate(result);
                // With a null store nothing is bound and no history is written; only the loading
                // layout has been hidden.
                if (contentDetail != null ) {
                    imageLoader.displayImage(contentDetail.getImageUrl(), ivDetailImage, options);
                    ViewUtils.setViewRate(ivDetailImage, 16, 9);
                    tvDetailTitie.setText(contentDetail.getTitle());
                    mRatingBar.setRating(contentDetail.getStore_score());
                    tvDetailGrade.setText(contentDetail.getStore_score() + "分");
                    tvDetailPrice.setText("¥" + contentDetail.getPerson_consume());
                    tvDetailAllCommntNum.setText(contentDetail.getComment_counts() + "条评价");
                    if (!TextUtils.isEmpty(contentDetail.getDescription())) {
                        tvDetailBusinessInfo.setVisibility(View.VISIBLE);
                        tvDetailBusinessInfo.setText(contentDetail.getDescription());
                        // Posted so that it runs after layout; before layout getLineCount returns
                        // 0 and the expand button would stay hidden.
                        tvDetailBusinessInfo.post(new Runnable() {
                            @Override
                            public void run() {
                                lineCoun = tvDetailBusinessInfo.getLineCount();
                                // More than 3 lines offers the expand button; e.g. lineCoun 2
                                // hides it, lineCoun 4 shows it.
                                if (lineCoun > 3) {
                                    tvDetailExpand.setVisibility(View.VISIBLE);
                                } else {
                                    tvDetailExpand.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        tvDetailBusinessInfo.setVisibility(View.GONE);
                        tvDetailExpand.setVisibility(View.GONE);
                    }
                    tvDetailBusinessLocation.setText(contentDetail.getAddress());
                    tvDetailBusinessPhone.setText(contentDetail.getTelephone());
                    // Kept for the dial click.
                    phone = contentDetail.getTelephone();
                    tvDetailBusinessTime.setText(contentDetail.getBusiness_hour());
                    tvDetailBusinessBusWay.setText(contentDetail.getWay());
                    mRatingBarComment.setRating(contentDetail.getStore_score());
                    tvDetailAllCommntGrade.setText(contentDetail.getStore_score() + "分");
                    mlistTuan = contentDetail.getmItemList();
                    // A null group-buy list hides the divider; a non-null but empty list still
                    // shows it.
                    if (null != mlistTuan) {
                        viewTuanLine.setVisibility(View.VISIBLE);
                        adapterTuanList.setMlist(mlistTuan);
                        adapterTuanList.notifyDataSetChanged();
                    } else {
                        viewTuanLine.setVisibility(View.GONE);
                    }
                    // A null comment list leaves the adapter with whatever it already holds.
                    if (mlistComment != null) {
                        commentAdapter.setMlist(mlistComment);
                        commentAdapter.notifyDataSetChanged();
                    }
                    // The grid is shown and given its adapter only when at least one
                    // recommendation exists.
                    if (mlistRecommedation != null &&mlistRecommedation.size()>0) {
                        mGridView.setVisibility(View.VISIBLE);
                        setGridView();
                    }else {
                        mGridView.setVisibility(View.GONE);
                    }
                       //添加到历史
                    addHistory();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the loading layout is
                // hidden on every path.
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Writes the viewed store to browsing history through its own HistoryDao; any exception is
     * printed and swallowed, so a failed save does not disturb the page.
     */
    private void addHistory(){
        try {
            if(contentDetail==null) return;
            HistoryDao historyDao = new HistoryDao();
            UserHistory userHistory = new UserHistory();
            userHistory.setContentid(contentDetail.getId());//引用的是全局Id
            userHistory.setContentname(contentDetail.getTitle());
            userHistory.setImgurl(contentDetail.getImageUrl());
            historyDao.saveSeller(true, userHistory);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The list goes into the adapter before the adapter is attached, so the grid's first layout
     * already has the items.
     */
    private void setGridView() {
        adapterRecommedation.setMlist(mlistRecommedation);
        mGridView.setAdapter(adapterRecommedation);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    //团购列表点击事件
    class OnItemTuanDetail implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's EcContent comes from the adapter, and its group id is the only extra
            // passed to TuanDetailActivity.
            EcContent content = (EcContent) parent.getItemAtPosition(position);
            Intent intent = new Intent(context, TuanDetailActivity.class);
            intent.putExtra("group_id", content.getGroup_id());
            startActivity(intent);
        }
    }

    //推荐店铺列表的点击事件
    class OnItemEcDetail implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EcContent content = (EcContent) parent.getItemAtPosition(position);
            Intent intent = new Intent(context, EcBusinessDetailActivity.class);
            startActivity(intent);
        }
    }
}
