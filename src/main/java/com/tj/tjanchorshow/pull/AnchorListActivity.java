/*
 * Shows anchor categories as swipeable tabs. On start it makes the toolbar's left image close the
 * screen, finds the pager and tab strip, then requests the category list. When a reply parses with
 * a non-null list, the items are copied into anchorTabBeans, a pager adapter is built over them,
 * and the tab strip is bound to the pager. A loading dialog covers the request and is dismissed in
 * onFinished.
 */
package com.tj.tjanchorshow.pull;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.adapter.AnchorTabVpAdapter;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryList;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryListListBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class AnchorListActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;

    private ViewPager viewPager;
    private TabLayout tlLabel;

    /**
     * Holds the categories the adapter pages over; it is cleared and refilled with each successful
     * reply.
     */
    private List<AnchorCategoryListListBean> anchorTabBeans = new ArrayList<>();
    private AnchorTabVpAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_anchor_list;
    }

    @Override
    protected void initEventAndData() {

        wrapToolbar = findViewById(R.id.wrap_tool_bar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        viewPager = findViewById(R.id.view_pager);
        tlLabel = findViewById(R.id.tl_label);

        // Runs only after the pager and tab strip are looked up, because the success callback uses
        // both.
        getAnchorTabListData();
    }

    private void getAnchorTabListData() {
        showDialog("\u6b63\u5728\u52a0\u8f7d");
        AnchorApi.getAnchorCategoryList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseParseBean<AnchorCategoryList> parseBean = AnchorPaser.getAnchorCategoryList(result);
                // The reply is skipped unless parsing reported success and both the data and its
                // list are non-null, so an error reply or one with no list leaves the pager unset.
                if (parseBean.isSuc() && parseBean.getData() != null && parseBean.getData().getList() != null) {
                    anchorTabBeans.clear();
                    anchorTabBeans.addAll(parseBean.getData().getList());
                    // A new adapter is built from the support fragment manager on each successful
                    // load.
                    adapter = new AnchorTabVpAdapter(getSupportFragmentManager(),anchorTabBeans);
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Called after the pager has its adapter, so the tab strip can take its tabs
                    // from the adapter's pages.
                    tlLabel.setupWithViewPager(viewPager);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the loading dialog; onError and onCancelled do nothing more, so a failed
                // load ends with no tabs.
                dismissDialog();

            }
        });

    }
}
