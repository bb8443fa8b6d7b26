/*
 * Shows the detail page of one shop item and lets a logged-in user go on to order it. The flow is:
 * check the id from the intent, load the user's point total, then load the item detail. The result
 * swaps the container between loading, empty, network-error, server-error and detail views. The
 * detail view fills a 16:9 image banner, price and stock text and a purchase button that depends
 * on exchange mode, the user's points, stock and the panic-buying state. An HTML template in a
 * WebView gets the item's detail text pushed into it through a JavaScript call once the page has
 * loaded. A one-second Handler loop counts down to a sale's start or end and reloads everything
 * when it reaches zero.
 */
package com.tj.integralshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.http.IntegralShopParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private ViewGroup containerView;
    /**
     * Builds one new TopItemHolder for each banner page; ConvenientBanner calls it when it lays
     * out pages.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };
    private View loadingView;//加载中页面
    private View emptyView;//数据为空页面
    private View errorView;//网络错误页面
    private View serverErrorView;//服务器错误页面
    /**
     * Item id read from the "commodityId" extra; initEventAndData guarantees it is positive before
     * any request uses it.
     */
    private int id_2;
    /**
     * Replaced on every successful detail fetch and null until the first one. The buy button,
     * getContent and setContent all guard against null.
     */
    private Product product;
    /**
     * Local template page loaded into web_detail; the item detail is injected into it after it
     * finishes loading.
     */
    public final static String huodong_template_uri = "file:///android_asset/activityContent.html";
    /**
     * 详情
     */
    private View detailView;
    private ConvenientBanner convenientBanner;
    private LinearLayout ll_buying_time;
    private TextView tv_date_djs;
    private TextView tv_hours;
    private TextView tv_minutes;
    private TextView tv_seconds;
    private TextView tv_product_name;
    private TextView tv_price;
    private TextView tv_add;
    private TextView tv_money;
    private TextView tv_num;//剩余
    private TextView tv_merchant_name;
    private TextView tv_delivery_type;
    private LinearLayout ll_delivery_address;
    private TextView tv_delivery_address;
    private TextView tv_change;
    private WebView web_detail;
    private TextView tv_qg_excnumber;//每位会员可购买个数
    private TextView tv_qg_time;//抢购时间区间

    @Override
    protected void initStatusBar() {
        // Uses the skin's white colour with dark status bar icons, and fits the content below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(com.tj.tjbase.R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjintegralshop_activity_goods_detail;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as 0, so both a missing and a non-positive id close the page
        // before any view or request is set up.
        if(getIntent().getIntExtra("commodityId", 0)<=0){
            ToastTools.showToast(mContext,"缺少必要参数");
            finish();
            return;
        }
        id_2 = getIntent().getIntExtra("commodityId",0);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        containerView = findViewById(R.id.container_view);
        // Points are fetched first; that request's onFinished then fetches the detail, so scoreAll
        // is current when the buy button is decided.
        initDataGetIntegral();
    }

    /**
     * 加载中页面
     */
    private void initLoadingView() {
        // Inflated with no parent; the container supplies MATCH_PARENT sizes when it is added.
        loadingView = LayoutInflater.from(mContext).inflate(com.tj.tjbase.R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView imgLoadindView = loadingView.findViewById(com.tj.tjbase.R.id.iv_loading);
        if (imgLoadindView != null) {
            Glide.with(mContext)
                    .asGif()
                    .load(com.tj.tjbase.R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imgLoadindView);
        }
    }

    /**
     * 数据为空页面
     */
    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(com.tj.tjbase.R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Tapping the empty page re-shows the spinner and fetches the detail again; the
                // point total is not reloaded.
                updateLoadingView();
            }
        });
    }

    /**
     * 网络错误页面
     */
    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(com.tj.tjbase.R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    /**
     * 服务器错误页面
     */
    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(this).inflate(com.tj.tjbase.R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });

    }

    /**
     * 显示加载中页面
     */
    public void updateLoadingView() {
        //加载中
        if (containerView != null) {
            // Each state view is inflated once and reused on later switches.
            if (loadingView == null) {
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The spinner is placed before the request starts, so a quick callback replaces it
            // rather than being covered by it.
            getGoodsDetailData();
        }

    }

    /**
     * 显示网络错误页面
     */
    public void updateErrorView() {
        // Only swaps the view; the retry happens when the user taps it.
        if (containerView != null) {
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 显示服务器错误页面
     */
    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 显示数据为空页面
     */
    public void updateEmptyView() {
        //显示为空
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 初始化详情视图
     */
    private void initDetailView() {
        detailView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_detail_layout, null);
        convenientBanner = detailView.findViewById(R.id.convenientBanner);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
        // Keeps the banner at 16:9 of the screen width, e.g. 1080 px wide gives 1080 * 9 / 16 =
        // 607 px using integer division.
        params.height = ViewUtils.getScreenWidth(mContext) * 9 / 16;
        convenientBanner.setLayoutParams(params);

        ll_buying_time = detailView.findViewById(R.id.ll_buying_time);
        tv_date_djs = detailView.findViewById(R.id.tv_date_djs);
        tv_hours = detailView.findViewById(R.id.tv_hours);
        tv_minutes = detailView.findViewById(R.id.tv_minutes);
        tv_seconds = detailView.findViewById(R.id.tv_seconds);
        tv_product_name = detailView.findViewById(R.id.tv_product_name);
        tv_price = detailView.findViewById(R.id.tv_price);
        tv_add = detailView.findViewById(R.id.tv_add);
        tv_money = detailView.findViewById(R.id.tv_money);
        tv_num = detailView.findViewById(R.id.tv_num);
        tv_merchant_name = detailView.findViewById(R.id.tv_merchant_name);
        tv_delivery_type = detailView.findViewById(R.id.tv_delivery_type);
        ll_delivery_address = detailView.findViewById(R.id.ll_delivery_address);
        tv_delivery_address = detailView.findViewById(R.id.tv_delivery_address);
        tv_qg_excnumber = detailView.findViewById(R.id.tv_qg_excnumber);
        tv_qg_time = detailView.findViewById(R.id.tv_qg_time);
        web_detail = detailView.findViewById(R.id.web_detail);
        tv_change = detailView.findViewById(R.id.tv_change);
        // Does nothing without a loaded item or with no stock left. A logged-in user goes to
        // OrderCommitActivity with the item as an extra. Otherwise the login screen is opened for
        // a result, and onActivityResult checks that result against LOGIN_RESULT_CODE.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (null == product) {
                    return;
                }
                if (product.getRemain() <= 0) {
                    return;
                }
                if (User.getInstance().isLogined()) {
                    Intent intent = new Intent(mContext, OrderCommitActivity.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                } else {
                    ToastTools.showToast(mContext,"请先登录");
                    // Casts mContext to Activity, so this relies on mContext being this activity.
                    TJUserProviderImplWrap.getInstance().launchUserLoginForResult((Activity) mContext, LOGIN_RESULT_CODE);
                }
            }
        });
        initWebview();

    }
    private void initWebview() {
        // JavaScript must be on here for the later "javascript:" calls from invokeJs to run in the
        // template.
        WebSettings webSettings = web_detail.getSettings();
        //支持js脚本的执行
        webSettings.setJavaScriptEnabled(true);
        //支持客户端去处理渲染网页
        web_detail.setWebViewClient(new MyWebViewClient());
        //设置缩放
        webSettings.setSupportZoom(true);
        // Pinch zoom works, but no on-screen zoom buttons are drawn; content is laid out in a
        // single column and first shown zoomed out to fit.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //加载html网页
        web_detail.loadUrl(huodong_template_uri);
    }

    /**
     * Called from onPageFinished; if the detail has not arrived yet, nothing is sent.
     */
    public void setContent() {
        if (product != null){
            invokeJs("setContent", product.getDetail());
        }
    }

    /**
     * Can be called from page script on a WebView thread; returns the detail text, or an empty
     * string before the item has loaded.
     */
    @JavascriptInterface
    public String getContent() {
        if (product != null){
            return product.getDetail();
        }
        return "";
    }

    /**
     * Builds a "javascript:action('p1','p2')" URL and loads it on the UI thread, which WebView
     * calls need. Every parameter is passed as a quoted string.
     */
    public void invokeJs(final String action, final Object... params) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty action name would produce invalid script, so the call is skipped.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuffer strBuffer = new StringBuffer();
                strBuffer.append("javascript:" + action + "(");
                StringBuffer strParams = new StringBuffer("");
                if (params != null) {
                    // Backslashes are escaped first so the backslashes added for quotes and line
                    // breaks are not doubled. For example, it's becomes 'it\'s', and a real
                    // newline becomes the two characters \n.
                    for (int i = 0; i < params.length; i++) {
                        // 转义参数，避免内容破坏js字符串
                        String param = String.valueOf(params[i])
                                .replace("\\", "\\\\")
                                .replace("'", "\\'")
                                .replace("\n", "\\n")
                                .replace("\r", "\\r");
                        strParams.append("'" + param + "',");
                    }
                }
                // Drops the trailing comma after the last parameter. With no parameters the result
                // is "javascript:action()".
                if (!TextUtils.isEmpty(strParams.toString())) {
                    strBuffer.append(strParams.deleteCharAt(strParams.length() - 1));
                }
                strBuffer.append(")");

                if (web_detail != null) {
                    final String strJavascript = strBuffer.toString();
                    // The WebView reference is checked because the call runs later on the UI
                    // thread.
                    web_detail.loadUrl(strJavascript);
                }
            }
        });

    }

    /**
     * 获取产品详情
     */
    private void getGoodsDetailData() {
        // Outcomes: a "suc" of 1 with a parsed item shows the detail, and with no item shows the
        // empty view. Any other "suc", or a parse exception, shows the server-error view, and a
        // transport failure shows the network-error view.
        IntegralShopApi.getCommodityDetailed(id_2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    updateServerErrorView();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or non-integer "suc" throws and lands in the catch below.
                    if (jsonObject.getInt("suc") == 1) {
                        product = IntegralShopParse.getCommodityDetailed(result);
                        if (null != product) {
                            // The parsed item is tagged with the requested id so later screens
                            // receive it alongside the item.
                            product.setId(id_2);
                            updateDetailVIew();
                        } else {
                            updateEmptyView();
                        }
                    } else {
                        updateServerErrorView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateServerErrorView();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Cancellation leaves whatever view is currently shown.
                updateErrorView();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 更新详情
     */
    private void updateDetailVIew() {
        // Only the first successful load inflates and attaches the detail view; later reloads
        // update the same widgets in place.
        if (detailView == null) {
            initDetailView();
            containerView.removeAllViews();
            containerView.addView(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Removes any pending countdown tick so that restarting the timer below never leaves two
        // tick chains running.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        initTopPics();

        // An exchange limit of 0 hides the per-member limit line.
        if (product.getExchangeNumber() != 0) {
            tv_qg_excnumber.setVisibility(View.VISIBLE);
            tv_qg_excnumber.setText("每位会员只能购买" + product.getExchangeNumber() + "个");
        } else {
            tv_qg_excnumber.setVisibility(View.GONE);
        }

        tv_product_name.setText(product.getName());
        tv_num.setText("剩余" + product.getRemain() + "个");
        String merchantName = "由" + product.getMerchantName() + "提供";
        tv_merchant_name.setText(merchantName);
        // Delivery type 1 is shown as pick-up; every other value is shown as courier.
        tv_delivery_type.setText(product.getDeliveryType() == 1 ? "自提" : "快递");

        String address = product.getPickUpAddress();
        if (!TextUtils.isEmpty(address)) {
            ll_delivery_address.setVisibility(View.VISIBLE);
            tv_delivery_address.setText(address);
        } else {
            ll_delivery_address.setVisibility(View.GONE);
        }

        //积分兑换
        if (product.getExchangeMode() == 1) {
            tv_money.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            String price = "" + product.getPrice();
            if (TextUtils.isEmpty(price)) {
                price = "0";
            }
            tv_price.setText(price);

            // Mode 1 pays in points only. If the price exceeds the user's total, e.g. price 500
            // against scoreAll 300, the button is greyed and disabled.
            if (product.getPrice() > scoreAll) {
                tv_change.setText("积分不足");
                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                tv_change.setEnabled(false);
            } else {
                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
                tv_change.setText("立即兑换");
                tv_change.setEnabled(true);
            }
            //现金购买
        } else if (product.getExchangeMode() == 2) {
            // Mode 2 is cash only, so the button is enabled without any points check; an empty
            // money string shows as "0元".
            tv_money.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);

            String money = product.getMoneyStr();
            if (TextUtils.isEmpty(money)) {
                money = "0";
            }
            money = money + "元";
            tv_money.setText(money);
            tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
            tv_change.setText("立即购买");
            tv_change.setEnabled(true);
            //积分+现金
        } else if (product.getExchangeMode() == 3) {
            // Mode 3 shows points plus cash, and only the points part is checked against scoreAll.
            tv_money.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);

            String money = product.getMoneyStr();
            if (TextUtils.isEmpty(money)) {
                money = "0";
            }
            money = money + "元";
            tv_money.setText(money);

            String price = "" + product.getPrice();
            if (TextUtils.isEmpty(price)) {
                price = "0";
            }
            tv_price.setText(price);
            if (product.getPrice() > scoreAll) {
                tv_change.setText("积分不足");
                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                tv_change.setEnabled(false);
            } else {
                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme);
                tv_change.setText("立即购买");
                tv_change.setEnabled(true);
            }
        } else {
            // Unknown modes hide both amounts, but keep the space taken by the points price.
            tv_money.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
            tv_price.setVisibility(View.INVISIBLE);
        }

        // The panic-buying branches run after the price branches, so they can override the button
        // text, colour and enabled state set above.
        if (product.IsPanicBuyingFlag()) {//抢购商品

            tv_qg_time.setText("抢购时间：" + product.getStartDate() + "至" + product.getEndDate());
            tv_qg_time.setVisibility(View.VISIBLE);

            if (product.IsSnapUp()) {//正在进行抢购
                ll_buying_time.setBackgroundResource(R.drawable.shop_time_bg);

                tv_change.setVisibility(View.VISIBLE);
                ll_buying_time.setVisibility(View.VISIBLE);
                // The in-progress case counts down to the end date, using the server's current
                // time rather than the device clock.
                int daydjs = Utils.getTimeDJS(0, product.getCurrentTime(), product.getEndDate());
                int hourdjs = Utils.getTimeDJS(1, product.getCurrentTime(), product.getEndDate());
                int minutedjs = Utils.getTimeDJS(2, product.getCurrentTime(), product.getEndDate());
                int seconddjs = Utils.getTimeDJS(3, product.getCurrentTime(), product.getEndDate());
                mDay = daydjs;
                mHour = hourdjs;
                mMin = minutedjs;
                mSecond = seconddjs;
                // Starts ticking at once; the first tick already subtracts one second from the
                // values just computed.
                runnable.run();
            } else if (product.IsSnapUpEnd()) {//抢购已结束
                ll_buying_time.setBackgroundResource(R.drawable.shop_end_bg);
                tv_change.setText("已结束");
                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                tv_change.setEnabled(false);
                ll_buying_time.setVisibility(View.VISIBLE);
                tv_date_djs.setText("活动已结束");
                // An ended sale shows all zeros and starts no timer.
                mDay = 0;
                mHour = 0;
                mMin = 0;
                mSecond = 0;
                tv_hours.setText(Utils.dataLong(0));
                tv_minutes.setText(Utils.dataLong(mMin));
                tv_seconds.setText(Utils.dataLong(mSecond));
            } else if (product.IstoSnapUp()) {//未开始抢购
                ll_buying_time.setBackgroundResource(R.drawable.shop_begin_bg);
                tv_change.setText("即将抢购");
                tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
                tv_change.setEnabled(false);
                // The not-started case counts down to the start date with its own label.
                strDjs = "距离抢购开始";
                tv_change.setVisibility(View.VISIBLE);
                ll_buying_time.setVisibility(View.VISIBLE);
                int daydjs = Utils.getTimeDJS(0, product.getCurrentTime(), product.getStartDate());
                int hourdjs = Utils.getTimeDJS(1, product.getCurrentTime(), product.getStartDate());
                int minutedjs = Utils.getTimeDJS(2, product.getCurrentTime(), product.getStartDate());
                int seconddjs = Utils.getTimeDJS(3, product.getCurrentTime(), product.getStartDate());
                mDay = daydjs;
                mHour = hourdjs;
                mMin = minutedjs;
                mSecond = seconddjs;
                runnable.run();
            } else {
                // A panic-buying item in none of the three states hides both the button and the
                // timer bar.
                tv_change.setVisibility(View.GONE);
                ll_buying_time.setVisibility(View.GONE);
            }

        } else {
            tv_change.setVisibility(View.VISIBLE);
            tv_qg_time.setVisibility(View.GONE);
            ll_buying_time.setVisibility(View.GONE);
        }

        //商品库存为0
        if (product.getRemain() == 0) {
            // Checked last, so no stock always leaves the button disabled whatever the branches
            // above decided.
            tv_change.setBackgroundResource(R.drawable.shape_r20_color_theme_33);
            tv_change.setEnabled(false);
        }

    }

    /**
     * Created while the activity is constructed, so ticks are posted to the main thread where the
     * TextViews can be updated.
     */
    Handler handler = new Handler();
    /**
     * Each tick subtracts one second, redraws the timer, and posts itself again one second later.
     * Whole days are shown only while mDay is above 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            computeTime();
            if (mDay > 0) {
                tv_date_djs.setText(strDjs + mDay + "天");
            } else {
                tv_date_djs.setText(strDjs);
            }
            tv_hours.setText(Utils.dataLong(mHour));
            tv_minutes.setText(Utils.dataLong(mMin));
            tv_seconds.setText(Utils.dataLong(mSecond));
            // When every unit is 0, points and detail are reloaded so the page moves to the next
            // sale state; updateDetailVIew then cancels this chain.
            if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                initDataGetIntegral();
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Remaining time split into units. It is set by updateDetailVIew and changed only by
     * computeTime.
     */
    private long mDay = 0L;
    private long mHour = 0L;
    private long mMin = 0L;
    private long mSecond = 0L;// 天，时，分，秒
    private String strDjs = "距活动结束剩余";

    /**
     * Borrows downward like a clock. For example, 1 h 0 min 0 s becomes 0 h 59 min 59 s: the
     * seconds drop to -1 and become 59, the minutes drop to -1 and become 59, and the hour drops
     * to 0.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Stops the tick loop so it does not keep running and touching views after the activity is
        // destroyed.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * On success, or on a parse failure that leaves the old value, onFinished still loads the
     * detail. A failed points request therefore never blocks the page, and scoreAll keeps its
     * previous value, which starts at 0.
     */
    private void initDataGetIntegral() {
        IntegralShopApi.getIntegralData(User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = BaseJsonParser.filterData(result);
                    // A JSONException here leaves scoreAll unchanged.
                    scoreAll = jsonObject.getInt("totalScore");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This is the only place, apart from the retry views, that starts the detail
                // fetch.
                getGoodsDetailData();

            }
        });
    }
    /**
     * The user's point total, compared with the item price in updateDetailVIew.
     */
    private int scoreAll = 0;
    private final int LOGIN_RESULT_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal 1001. Points are then reloaded so
        // the button reflects the newly logged-in user's balance.
        if (requestCode == LOGIN_RESULT_CODE && resultCode == LOGIN_RESULT_CODE) {
            initDataGetIntegral();
        }
    }


    /**
     * 顶部图片
     */
    private void initTopPics() {
        // More than one picture turns pages every 3000 ms, loops and shows indicators. A single
        // picture gets transparent indicators and no looping. No pictures, or a null list, hides
        // the banner.
        if (product.getPics() != null && product.getPics().size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            if (product.getPics().size() > 1) {
                //设置轮播间隔
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, product.getPics());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * One 16:9 center-cropped image per banner page, loaded from the picture URL string.
     */
    class TopItemHolder implements Holder<String>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Called for each page position with that position's URL.
            GlideUtils.loadImage(image, data);
        }
    }

    /**
     * Drives the content injection and keeps the template page from navigating anywhere else.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);//1表示完全不透明，0表示完全透明
            alphaAnimation.setDuration(500);
            // The template is now loaded, so its script function can receive the detail text.
            setContent();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true without loading anything means links tapped inside the page are
            // ignored instead of opened in this WebView.
            return true;
        }
    }

}
