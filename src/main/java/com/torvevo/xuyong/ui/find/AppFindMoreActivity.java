/*
 * Shows every service grouped by category: a vertical list of category tags beside a three-column
 * grid of headers and service icons, kept in step both ways. loadData fetches all service info and
 * flattens each category into a full-width header entity followed by one-column icon entities,
 * then appends one closing entity. While doing so it records in each category bean its index in
 * the tag list (firstPosition) and its header's index in the grid (secondPosition). Tapping a tag
 * scrolls the grid to that header, scrolling the grid marks the tag of a header that reaches the
 * top, and tapping an icon fetches that service's detail and opens it.
 */
package com.torvevo.xuyong.ui.find;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.adapter.AppFindMoreAdapter;
import com.torvevo.xuyong.ui.find.adapter.AppFindMoreEntity;
import com.torvevo.xuyong.ui.find.adapter.AppFindTagAdapter;
import com.torvevo.xuyong.ui.find.api.FindServiceApi;
import com.torvevo.xuyong.ui.find.api.FindServiceJsonParse;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;
import com.tj.basesharelibrary.ToastTools;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ServiceDetail;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class AppFindMoreActivity extends JBaseActivity {
    private ImageView userHeaderBackIcon;
    private RecyclerView tagRecyclerView;
    private AppFindTagAdapter adapter;
    private RecyclerView rvPoliticsServices;
    private AppFindMoreAdapter moreAdapter;
    /**
     * Flat grid data: entities built with 100 carry a category bean and span 3, those built with
     * 200 carry a button bean and span 1, and the one built with 300 carries neither and spans 3.
     */
    private List<AppFindMoreEntity> mData;

    @Override
    protected int getLayout() {
        return R.layout.activity_app_find_more;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: the adapters need the views found in initView, and loadData's success
        // handler fills the tag adapter made in initTag.
        initView();
        initTag();
        initRvAdapter();
    }

    private void initView() {
        userHeaderBackIcon = findViewById(R.id.view_back);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                finish();
            }
        });

        rvPoliticsServices = findViewById(R.id.rv_politics_services);

        tagRecyclerView = findViewById(R.id.rv_tag_list);
    }

    private void initRvAdapter() {
        // mData is still null here on first setup; the adapter receives the real list later
        // through setList in loadData.
        moreAdapter = new AppFindMoreAdapter(mData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                List<AppFindMoreEntity> data = moreAdapter.getData();
                if (data != null) {
                    // The span comes from the entity: 3 fills a whole row, 1 takes one of three
                    // columns, so up to three icons share a row under each header.
                    int spanSize = data.get(i).getSpanSize();
                    return spanSize;
                }
                return 0;
            }
        });
        rvPoliticsServices.setLayoutManager(gridLayoutManager);
        rvPoliticsServices.setAdapter(moreAdapter);
        rvPoliticsServices.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid
                // set above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (mData != null && mData.size() > 0) {
                    // Only header entities carry a category bean, so the tag list moves only while
                    // a header is the first visible item.
                    AppFindMoreEntity appFindMoreEntity = mData.get(firstItemPosition);
                    AppFindServiceBean appFindServiceBean = appFindMoreEntity.getAppFindServiceBean();
                    if (appFindServiceBean != null) {
                        // A header's firstPosition is its index in the tag list, so the tag list
                        // scrolls to it and marks it.
                        int firstPosition = appFindServiceBean.getFirstPosition();
                        if (tagRecyclerView != null) {
                            tagRecyclerView.scrollToPosition(firstPosition);
                            selectTag(firstPosition);

                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Only taps on the icon image reach the child click listener below.
        moreAdapter.addChildClickViewIds(R.id.iv_photo);
        moreAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_photo) {//具体icon的点击事件
                    List<?> data = adapter.getData();
                    AppFindMoreEntity appFindMoreEntity = (AppFindMoreEntity) data.get(position);
                    AppFindButtonBean appFindButtonBean = appFindMoreEntity.getAppFindButtonBean();
                    // Header and closing entities have no button bean, so only icon taps open a
                    // detail, using the button's id as the service id.
                    if (appFindButtonBean != null) {
                        int id = appFindButtonBean.getId();
                        openServiceDetailCallback(id);
                    }
                }
            }
        });
        loadData();
    }

    private void loadData() {
        //              数据组装  开始
        mData = new ArrayList<>();
        FindServiceApi.getListAllServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AppFindServiceResultBean<List<AppFindServiceBean>> homePageServiceList = FindServiceJsonParse.getHomePageServiceList(s);
                // A suc value of 1 means success; any other value shows the server message, or a
                // fallback text when the message is empty.
                if (homePageServiceList.getSuc() == 1) {
                    List<AppFindServiceBean> data = homePageServiceList.getData();
                    List<AppFindServiceBean> datas = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            AppFindServiceBean bean = data.get(i);
                            int classifyId = bean.getClassifyId();
                            // Categories with classifyId -1 are left out of both the tag list and
                            // the grid.
                            if (classifyId != -1) {
                                // Two kept categories with 2 and 3 services give tag indices 0 and
                                // 1 and header grid indices 0 and 3, with icons at 1–2 and 4–6 and
                                // the closing entity at 7.
                                int firstPosition = datas.size();
                                bean.setFirstPosition(firstPosition);
                                datas.add(bean);

                                int second = mData.size();
                                bean.setSecondPosition(second);
                                AppFindMoreEntity secondVO = new AppFindMoreEntity(100, 3);
                                secondVO.setAppFindServiceBean(bean);
                                mData.add(secondVO);
                                if (bean != null) {
                                    List<AppFindButtonBean> serviceInfoArray = bean.getServiceInfoArray();
                                    if (serviceInfoArray != null && serviceInfoArray.size() > 0) {
                                        for (int j = 0; j < serviceInfoArray.size(); j++) {
                                            AppFindButtonBean appFindButtonBean = serviceInfoArray.get(j);
                                            AppFindMoreEntity appFindMoreEntity = new AppFindMoreEntity(200, 1);
                                            // Icons store i, the category's index in the raw
                                            // response, which differs from its tag index when an
                                            // earlier category was skipped.
                                            appFindMoreEntity.setFirstPostion(i);
                                            appFindMoreEntity.setAppFindButtonBean(appFindButtonBean);
                                            mData.add(appFindMoreEntity);
                                        }
                                    }
                                }
                            }
                        }
                        // The closing entity stores the number of kept categories.
                        int last = datas.size();
                        AppFindMoreEntity thridVO = new AppFindMoreEntity(300, 3);
                        thridVO.setFirstPostion(last);
                        mData.add(thridVO);
                        // Both adapters are filled only when the response lists at least one
                        // category; an empty list leaves the screen as it was.
                        if (adapter != null) {
                            adapter.setList(datas);
                        }
                        if (moreAdapter != null) {
                            moreAdapter.setList(mData);
                        }
                    }
                } else {
                    ToastTools.showToast(mContext, TextUtils.isEmpty(homePageServiceList.getMessage()) ? "请求失败" : homePageServiceList.getMessage());
                }
            }

            // Network errors, cancellation and completion produce no toast and no retry here.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
        //            数据组装  结束
    }

    private void initTag() {
        // The tag adapter starts empty; loadData gives it the kept categories.
        adapter = new AppFindTagAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                List<?> data = baseQuickAdapter.getData();
                if (data != null && data.size() > 0) {
                    AppFindServiceBean item = (AppFindServiceBean) data.get(i);
                    // secondPosition is the header's grid index, and an offset of 0 scrolls that
                    // header to the top of the grid.
                    int itemSecondPosition = item.getSecondPosition();
                    int firstPosition = item.getFirstPosition();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvPoliticsServices.getLayoutManager();
                    //滚动到指定位置
                    layoutManager.scrollToPositionWithOffset(itemSecondPosition, 0);
                    selectTag(firstPosition);
                }
            }
        });
        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(mContext);
        tagRecyclerView.setLayoutManager(tagLayoutManager);
        tagRecyclerView.setAdapter(adapter);
    }

    private void selectTag(int position) {
        // Out-of-range indices are ignored; tapping an already selected tag does nothing,
        // otherwise every flag is cleared, one is set and the whole list redraws.
        if (adapter == null) return;

        List<AppFindServiceBean> data = adapter.getData();
        if (position >= data.size()) return;
        if (data != null && data.size() > 0) {
            AppFindServiceBean appFindServiceBean = data.get(position);
            boolean select = appFindServiceBean.isSelect();
            if (!select) {
                for (int i = 0; i < data.size(); i++) {
                    AppFindServiceBean bean = data.get(i);
                    bean.setSelect(false);
                }
                appFindServiceBean.setSelect(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /************************************************** 点击事件 **************************************************/
    private void openServiceDetailCallback(int sid) {
        // The loading dialog is dismissed in onFinished, which the xUtils callback runs after
        // success, error or cancellation alike.
        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(sid, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body shows nothing. A parse failure, a null result, a suc other than 1
                // or a missing detail each show a toast instead of opening.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        AppFindServiceResultBean<ServiceDetail> appFindServiceResultBean =
                                new Gson().fromJson(result, new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                                }.getType());
                        if (appFindServiceResultBean != null) {
                            if (appFindServiceResultBean.getSuc() == 1) {
                                ServiceDetail serviceDetail = appFindServiceResultBean.getData();
                                if (serviceDetail != null) {
                                    // Opening the detail is handed to the OpenServiceUtils
                                    // singleton with the parsed ServiceDetail.
                                    OpenServiceUtils.getInstance().openDetail(mContext, serviceDetail);
                                } else {
                                    ToastTools.showToast(mContext, "请求失败");
                                }
                            } else {
                                ToastTools.showToast(mContext, TextUtils.isEmpty(appFindServiceResultBean.getMessage()) ? "请求失败" : appFindServiceResultBean.getMessage());
                            }
                        } else {
                            ToastTools.showToast(mContext, "请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToast(mContext, "请求失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(mContext, "请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });

    }
}
