/*
 * Builds the "发现" screen: a header with the back icon hidden, a recommendation area filled from a
 * server request, and a set of shortcut views whose clicks open other screens or web pages.
 * onViewCreated runs initView, which hides the recommendation area and creates a TopViewHolder
 * over it. It then runs initData, whose success callback shows the area and passes the parsed list
 * to that holder. onClick routes taps by view id: most build an Intent that is started once at the
 * end, while a few start an activity, open a web page or show a toast on their own. The
 * long-distance bus entry first asks the server for its link through getWebUrl.
 */
package com.torvevo.xuyong.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.cisapi.CisApi;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.bianmin.activity.BianMinMainActivity;
import com.torvevo.xuyong.ui.bus.BusMainActivity;
import com.torvevo.xuyong.ui.find.insue.IssueColunnActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.payment.activity.PaymentMainActivity;
import com.torvevo.xuyong.ui.viewholder.TopViewHolder;
import com.tj.tjweather.WeatherActivity;
import com.torvevo.xuyong.ui.weibo.SinaWeiboActivity;
import com.torvevo.xuyong.ui.yuedu.activity.YueDuMainActivity;
import com.torvevo.xuyong.utils.JSONObject;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_attention)//显示关注的碎片
public class AttentionFragment extends BaseFragment {
    //定义头部的视图控件
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView backicon;//返回按钮
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;//标题内容文本
    @ViewInject(R.id.item_View)
    private RelativeLayout relTop;//顶部推荐区域
    //定义变量来记录常量的值
    public static final int LUNTAN = 1;
    /**
     * Type sent to CisApi.getOtherUrl through getWebUrl for the long-distance bus link.
     */
    public static final int CHANGTUBUS = 2;
    /**
     * Value of the "type" extra when the Weibo entry opens SinaWeiboActivity.
     */
    public static final int  WEIBO = 3;
    public static final  int  TAXI = 3;
    /**
     * Value of the "type" extra when the traffic entry opens SinaWeiboActivity.
     */
    public static final int  TRAFFIC = 4;
    //存放从服务器获取到的发现项列表数据
    private List<Content> contentsFind;
    /**
     * Renders the recommendation list into relTop. It is created in initView and filled in
     * initData's success callback, so initView must run first.
     */
    private TopViewHolder holder;
    public static final int HOME_BIANMIN_ID = 612;//便民id
    public static final int HOME_YUEDU_ID = 561;//阅读id
    /**
     * Fixed web addresses opened with OpenHandler.openWeb by the convenience-service, volunteer
     * and registration entries.
     */
    public static final String HOME_ConSerivice="https://php1.wanglibao.com/bbs";
    public static final String HOME_DropsOfVolunteer= "http://didizhiyuan.jjmzbm.com/mobile/";
    public static final String HOME_GUAHAO="http://www.jjrygh.com/RES/jsp/res/androidQuery.do";
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //调用initView方法初始化各个视图控件
        initView();
        // initData must follow initView, because its success callback calls holder.setup and
        // changes relTop's visibility, and holder is created in initView.
        initData();
    }

    private void initView() {
        userHeaderText.setText("发现");//在头部文本显示内容设置为发现
        // Stays hidden until a non-null recommendation list arrives. If the request fails or the
        // parser returns null, the area is never shown.
        relTop.setVisibility(View.GONE);
        backicon.setVisibility(View.GONE);
        holder = new TopViewHolder(relTop, context);
    }
    private void initData() {

            try {
                // Exceptions thrown out of this call are caught and printed, so view creation
                // still completes.
                Api.getFoundFocusData(new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        // A null list hides the area. An empty but non-null list still makes the
                        // area visible and is passed to holder.setup as is.
                        contentsFind = JsonParser.getFindRecommendList(result);
                        if (contentsFind != null) {
                            relTop.setVisibility(View.VISIBLE);
                            holder.setup(contentsFind);
                        }else {
                            relTop.setVisibility(View.GONE);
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

                    }
                });

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

    }


    /**
     *设计按钮的点击事件，跳转到相应的界面
     * @param view
     */
    @Event({2131364532, 2131364533, 2131364549, 2131364543, 2131364542, 2131364546, 2131364535, 2131364536, 2131364550,
            2131364551, 2131364534, 2131364548, 2131364540, 2131364538, 2131364539, 2131364545, 2131364541, 2131364544,
            2131364547, 2131364537})
    private void onClick(View view) {
        // Reports the click to the tracking agent before any navigation happens.
        AutoTrackerAgent.onViewClick(view);
        // Stays null for the entries that navigate on their own (reading, convenience,
        // registration, bus link, city bus, volunteer, service, shops) and for any id no case
        // matches. Only the cases that assign it reach the shared start call at the end.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_attention_yuedu:
                startActivity(new Intent(context, YueDuMainActivity.class));//跳转至阅读
                break;
            case R.id.tv_attention_bianmin:
                startActivity(new Intent(context, BianMinMainActivity.class));//跳转至便民
                break;
            case R.id.tv_attention_jiaotong:
                // Traffic and Weibo open the same activity and differ only in the "type" extra: 4
                // for traffic, 3 for Weibo.
                intent = new Intent(context,SinaWeiboActivity.class);//跳转至交通
                intent.putExtra("type",TRAFFIC);
                break;
            case R.id.tv_attention_weibo:
                intent = new Intent(context,SinaWeiboActivity.class);
                intent.putExtra("type",WEIBO);
                break;
            case R.id.tv_attention_guahao:
                OpenHandler.openWeb(getActivity(), HOME_GUAHAO);
                break;
            case R.id.tv_attention_bus:
                 // The page opens later, from getWebUrl's callback, once the server returns a
                 // link.
                 getWebUrl(CHANGTUBUS);//获取长途汽车的跳转网址
                break;
            case R.id.tv_attention_weather:
                intent = new Intent(getActivity(), WeatherActivity.class);//跳转至天气
                // The weather screen receives a fixed city code as its "cityCode" extra.
                intent.putExtra("cityCode","CHSC030002");
                break;
            case R.id.tv_attention_jiaofei:
                intent = new Intent(getActivity(), PaymentMainActivity.class);//跳转至缴费界面
                break;
            case R.id.tv_attention_house:
                // House, second-hand and job listings share IssueColunnActivity and are selected
                // by "type" 1, 3 and 2 respectively.
                intent = new Intent(context,IssueColunnActivity.class);//跳转至租房
                intent.putExtra("type",1);
                break;
            case R.id.tv_attention_secondhand:
                intent = new Intent(context,IssueColunnActivity.class);//跳转至二手
                intent.putExtra("type",3);
                break;
            case R.id.tv_attention_job:
                intent = new Intent(context,IssueColunnActivity.class);//跳转至人才
                intent.putExtra("type",2);
                break;
            case  R.id.tv_attention_busN:
                 startActivity(new Intent(context, BusMainActivity.class));//跳转至公交车
                 break;
            case  R.id.tv_attention_dropsvolu:
                OpenHandler.openWeb(getActivity(), HOME_DropsOfVolunteer);
                break;
            case R.id.tv_attention_convservice:
                OpenHandler.openWeb(getActivity(), HOME_ConSerivice);
                break;
            case R.id.tv_attention_shops:
                showToast("敬请期待!");
                break;


        }
        // Nothing is left to start when a case already navigated or no case matched.
        if(intent == null) return;
        getActivity().startActivity(intent);//跳转到指定的界面

    }
    /**
     * 通过网址跳转
     * @param type   跳转类型
     */
    private void getWebUrl(int type)  {
        // Asks the server for the external link of the given type. The reply is read as a JSON
        // object with a "url" field.
        CisApi.getOtherUrl (type, new CallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String url = jsonObject.getString("url");
                    // Opens a page only for a non-empty url. A null or empty value shows a
                    // "暂无外链地址" toast instead.
                    if(!TextUtils.isEmpty(url)){
                        OpenHandler.openWeb(getActivity(),url);
                    }else {
                        showToast("暂无外链地址");
                    }
                } catch (Exception e) {
                    // Unparseable text or a failed field lookup is only printed, and the user sees
                    // nothing.
                    e.printStackTrace();
                }

            }

        });

    }



}
