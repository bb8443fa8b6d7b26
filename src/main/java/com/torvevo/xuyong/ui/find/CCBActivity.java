/*
 * Shows a two-column grid of four fixed payment entries. When one is tapped, it fetches payment
 * parameters from the server and opens the payment SDK's web page with them. initEventAndData sets
 * up the toolbar and registers this activity as SDKWebViewActivity's result listener, then builds
 * the list with initRv and fills it with loadData. A tap passes the item's pay type and electric
 * type to getJhfwParams, whose success callback parses two values and hands them to condition with
 * flag "2". condition then starts SDKWebViewActivity with the page address and those values as
 * extras.
 */
package com.torvevo.xuyong.ui.find;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ccbgovpay.ccb.llbt.ccbpaylibrary.SDKWebViewActivity;
import ccbgovpay.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.ui.find.api.CCBJsonParse;
import com.torvevo.xuyong.ui.find.bean.CCBItemBean;
import com.torvevo.xuyong.ui.find.bean.GetJhfwParamsBean;
import com.torvevo.xuyong.ui.find.binders.CCBItemBinder;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;

import org.xutils.common.Callback;

public class CCBActivity extends JBaseActivity implements PayResultCallback {

    private WrapToolbar wrapToolbar;
    private RecyclerView rvList;
    /**
     * Holds the CCBItemBean entries. It is created in initRv, so it must exist before loadData
     * calls setNewInstance.
     */
    private BaseBinderAdapter mAdapter;

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrap_tool_bar);
        wrapToolbar.setMainTitle("建行缴费");
        // The toolbar's left image closes this screen.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        rvList = findViewById(R.id.rv_list);
        // Registered on the SDK activity through a static setter, so results from the payment page
        // come back through getSDKResult.
        SDKWebViewActivity.setListener(this);
        initRv();
        // initRv must run before loadData; otherwise loadData would call setNewInstance on a null
        // adapter.
        loadData();
    }

    private void initRv() {
        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(CCBItemBean.class, new CCBItemBinder());

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Every cell takes one of the two spans, so the four entries form two rows of two.
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                return 1;
            }
        });
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The binder adapter can hold any object, so the type is checked first; only
                // CCBItemBean rows start a payment request.
                Object item = baseQuickAdapter.getData().get(position);
                if(item instanceof CCBItemBean){
                    CCBItemBean bean = (CCBItemBean)item;
                    String payType = bean.getPayType();//支付类型
                    String electricType = bean.getElectricType();//电费类型
                    getJhfwParams(payType, electricType);
                }
            }
        });
    }

    private void loadData() {
        // The four entries are built locally rather than fetched. Their order in the grid is the
        // order they are added below: water, electricity, phone, bill.
        ArrayList<Object> list = new ArrayList<>();
        CCBItemBean waterBean = new CCBItemBean();
        waterBean.setId(1);
        waterBean.setTitle("水费");
        waterBean.setPayType("01001");
        waterBean.setElectricType("00");
        waterBean.setImgUrl(R.mipmap.icon_ccb_sf);

        CCBItemBean electricBean = new CCBItemBean();
        electricBean.setId(2);
        electricBean.setTitle("电费");
        electricBean.setPayType("01002");
        electricBean.setElectricType("00");
        electricBean.setImgUrl(R.mipmap.icon_ccb_df);

        CCBItemBean phoneBean = new CCBItemBean();
        phoneBean.setId(3);
        phoneBean.setTitle("话费充值");
        // Phone top-up and bill payment share pay type "01006" and are told apart only by electric
        // type "01" versus "00".
        phoneBean.setPayType("01006");
        phoneBean.setElectricType("01");
        phoneBean.setImgUrl(R.mipmap.icon_ccb_hf);

        CCBItemBean billBean = new CCBItemBean();
        billBean.setId(4);
        billBean.setTitle("账单缴费");
        billBean.setPayType("01006");
        billBean.setElectricType("00");
        billBean.setImgUrl(R.mipmap.icon_ccb_zdjf);

        list.add(waterBean);
        list.add(electricBean);
        list.add(phoneBean);
        list.add(billBean);
        // Hands the finished list to the adapter as its data, which fills the grid.
        mAdapter.setNewInstance(list);
    }

    private void getJhfwParams(String payType, String electricType) {
        Api.getJhfwParams(payType, electricType, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // When the parser returns null, nothing is opened and no message is shown.
                GetJhfwParamsBean bean = CCBJsonParse.parseGetJhfwParams(result);
                if(bean != null){
                    String tprt_Parm = bean.getTprt_Parm();
                    String bsn_Data = bean.getBsn_Data();
                    // Always passes flag "2", the branch that forwards the fetched Tprt_Parm and
                    // Bsn_Data to the payment page.
                    condition("2", tprt_Parm, bsn_Data);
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
    }

    private void condition(String  versionflag, String Tprt_Parm, String Bsn_Data){
        // Flag "1" sends only the flag and page address. Flag "2" also sends Tprt_Mode "1" and
        // both parameters. Any other flag starts nothing.
        if(versionflag.equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("versionflag", versionflag);
            intent.putExtra("url", "https://jszhjj.govpay.ccb.com/online/bmjf/MainPlatSec");
            intent.setClass(CCBActivity.this, SDKWebViewActivity.class);
            startActivity(intent);
        } else if (versionflag.equals("2")) {
            Intent intent = new Intent();
            intent.putExtra("versionflag", versionflag);
            intent.putExtra("url", "https://jszhjj.govpay.ccb.com/online/bmjf/MainPlatSec");
            intent.putExtra("Tprt_Mode", "1");
            intent.putExtra("Tprt_Parm", Tprt_Parm);
            intent.putExtra("Bsn_Data", Bsn_Data);
            intent.setClass(CCBActivity.this, SDKWebViewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        // Supplies the layout resource that holds the toolbar and the rv_list grid.
        return R.layout.fragment_ccb;
    }

    @Override
    public void getSDKResult(String s) {

    }
}
