/*
 * Entry screen for utility payments. On start it fetches banner ads with CisApi.getADLists, parses
 * the JSON with CisJsonParser into Content items and feeds them to a ConvenientBanner. Each banner
 * page is a BottomItemHolder, which loads the item's large image with Glide and opens its link
 * when tapped. The electricity and water tiles open PaymentQueryActivity with type 1 or 2, while
 * the gas and cable TV tiles only show a "stay tuned" toast. The order-list button opens
 * PaymentIndentListActivity for a logged-in user and otherwise prompts for login.
 */
package com.torvevo.xuyong.ui.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.cisapi.CisApi;
import com.torvevo.xuyong.cisapi.CisJsonParser;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_payment_main)
public class PaymentMainActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.list_btn)
    private ImageView indentBtn;
    @ViewInject(R.id.ad_convenientBanner)
    private ConvenientBanner ad_convenientBanner;

    /**
     * Replaced by each successful ad response and read only by initBottomAd.
     */
    private ArrayList<Content> contentlist;
    /**
     * Supplies the banner with a fresh BottomItemHolder each time it asks for one; handed over in
     * setPages.
     */
    private CBViewHolderCreator<BottomItemHolder> cbViewHolderCreator = new CBViewHolderCreator<BottomItemHolder>() {
        @Override
        public BottomItemHolder createHolder() {
            return new BottomItemHolder();
        }
    };

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme)).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        titleView.setText("缴费");
        indentBtn.setVisibility(View.VISIBLE);
        loadAdData();
    }

    /**
     * 获取广告数据
     */
    private void loadAdData() {
        CisApi.getADLists(new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The parsed list is not checked here; initBottomAd skips all banner setup when it
                // is null or empty.
                contentlist = CisJsonParser.getADLists(s);
                initBottomAd();
            }
        });
    }

    /**
     * @Run init Bottom Ad
     */
    private void initBottomAd() {
        if (null != contentlist && contentlist.size() > 0) {//有数据的时候进行初始化广告
            // With two or more ads, pages auto-advance every 3000 ms and loop. With one ad,
            // startTurning is never called, looping is off and the indicator uses transparent
            // resources, so the image stays still with no visible dots.
            if (contentlist.size() > 1) {//多于1图的时候，进行轮播
                ad_convenientBanner.startTurning(3000);//开始自动切换
                ad_convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                ad_convenientBanner.setCanLoop(true);
            } else {//只有1图的时候，不显示指示点，不轮播
                ad_convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                ad_convenientBanner.setCanLoop(false);
            }
            // Pages are set after looping and the indicator are configured, using the same list
            // checked above.
            ad_convenientBanner.setPages(cbViewHolderCreator, contentlist);
            ad_convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        }

    }

    @Event(R.id.nancui_linear_dianfei)
    private void onClickDianFei(View v) {
        Intent intent = new Intent(this, PaymentQueryActivity.class);
        // Uses the same type codes as the card screens, where 1 is electricity and 2 is water.
        intent.putExtra("type", 1);
        startActivity(intent);
    }


    @Event(R.id.nancui_linear_shuifei)
    private void onClickShuiFei(View v) {
        Intent intent = new Intent(this, PaymentQueryActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);

    }

    @Event(R.id.nancui_linear_ranqifei)
    private void onClickRanQiFei(View v) {
        showToast("敬请期待");
    }

    @Event(R.id.nancui_linear_zhinengdianshi)
    private void onClickYouXianDianShiFei(View v) {
        showToast("敬请期待");
    }

    @Event(R.id.img_layout)
    private void backOnClick(View v) {
        finish();
    }

    @Event(R.id.list_btn)
    private void listOnClick(View v) {
        // Login is checked at each tap, so after logging in and returning, the next tap opens the
        // list.
        if (!User.getInstance().isLogined()) {
            ToastUtils.showToast("请先登录");
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
        } else {
            Intent intent = new Intent(this, PaymentIndentListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Binds one Content to one banner page. createView builds a single RatioImageView and its
     * click handler, and UpdateUI then fills that view for whichever item the banner binds at a
     * position.
     */
    class BottomItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(3);
            image.setVerticalWeight(1);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // Reads the Content that UpdateUI stored under indexTag, so a tap opens the
                    // link of the item currently bound, and a view with no tag yet does nothing.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    if (content != null) {
                        OpenHandler.openWeb(PaymentMainActivity.this, content.getLinkUrl());
                    }
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, final int position, Content data) {
            // The tag is set before the image loads so the click handler finds this item. The
            // placeholder shows until Glide finishes, and dontAnimate turns off Glide's transition
            // when the image arrives.
            image.setTag(R.id.indexTag, data);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate();
            if (null != image) {
                Glide.with(image.getContext()).load(data.getImgUrlBig()).apply(options).into(image);
            }
        }
    }
}
