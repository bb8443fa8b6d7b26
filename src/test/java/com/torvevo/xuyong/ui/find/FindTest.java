/*
 * Tests the service pages: the hub fragment, the all-services list, the editing of one's own
 * services, search, the more-services page, and OpenServiceUtils opening a service by its enctype.
 * Each test builds its screen with Robolectric against the data behind TestEnv.server, waits for
 * answers with waitFor, clicks through adapter views and follows started activities with next.
 * setUp leaves the user signed out, and logIn signs in only where a test needs a member. Saved
 * choices are read back from the server's store after the screen closes.
 */
package com.torvevo.xuyong.ui.find;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjuser.UserLoginSimActivity;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.SearchHistoryDao;
import com.torvevo.xuyong.ui.find.adapter.AppFindMyServiceEditAdapter;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;
import com.torvevo.xuyong.ui.home.HomeColumnRainbowMoreActivity;
import com.torvevo.xuyong.ui.payment.activity.PaymentMainActivity;
import com.torvevo.xuyong.ui.web.WebActivity;
import com.torvevo.xuyong.ui.weibo.SinaWeiboActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The service pages: the hub, all services, editing my services, search, more services, opening a service. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    /**
     * A FragmentActivity, so the hub fragment can be added to it and services can be started from
     * it.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // Font type and skin are set after TestEnv.setUp and before any activity or fragment is
        // built.
        TJBase.getInstance().withFontType("default").initSkin(null);
        // Clears any user left signed in, so login-gated paths show the sign-in first.
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Waits for the start, because some screens start the next activity only after an answer
        // arrives; the activity is built with setup() but not made visible.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Signs in user 1 with a username and phone; the member-parameter test reads the id and the
     * phone when it builds the URL.
     */
    private static void logIn() {
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(1);
        user.setUsername("liming");
        user.setPhone("13800138000");
    }

    /** The grid of a service row: its adapter's cell i, as the grid shows it. */
    private static View cell(GridView grid, int i) {
        // getView with no recycled view returns a freshly bound cell with its click handlers, not
        // the child the grid shows on screen.
        return grid.getAdapter().getView(i, null, grid);
    }

    private static GridView gridOfRow(RecyclerView list, int row) {
        // texts is called for its side effect: it measures and lays out the list, without which
        // findViewByPosition returns null.
        LocalServicesTest.texts(list);
        // Each service row holds its grid under the id gridview.
        return list.getLayoutManager().findViewByPosition(row).findViewById(R.id.gridview);
    }

    @Test
    public void hubShowsBannerMineAndCategoriesAndOpensAService() throws Exception {
        FragmentActivity activity = (FragmentActivity) host;
        AppFindServiceFragment hub = new AppFindServiceFragment();
        // commitNow attaches the fragment at once, so its view exists when the wait starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        waitFor(() -> hub.getView().findViewById(R.id.recyclerview) != null);
        RecyclerView list = hub.getView().findViewById(R.id.recyclerview);
        // The row count reaches 5 only once the answer is in.
        waitFor(() -> list.getAdapter().getItemCount() == 5); // banner, mine, three categories
        GridView mine = gridOfRow(list, 1);
        assertEquals(4, mine.getAdapter().getCount()); // the three default services and 更多
        // performItemClick runs the grid's item listener with position 1, and the listener picks
        // the service from that position.
        mine.performItemClick(cell(mine, 1), 1, 0); // 办事指南, a plain web page
        WebActivity web = next(activity, WebActivity.class);
        assertEquals("https://gov.example.com/xuyong/guide.html", web.getIntent().getStringExtra(WebActivity.EXTRA_URL));
        // Position 3 is the trailing more cell; signed out, it starts the login screen instead of
        // the list.
        mine.performItemClick(cell(mine, 3), 3, 0); // 更多 without login: sign in first
        next(activity, UserLoginSimActivity.class);
    }

    @Test
    public void allServicesOpenAtTheRequestedCategoryWithMineAbove() throws Exception {
        // parentId 2 names the category to open at; the tabs and the list of my services come from
        // the same answer.
        AppFindServiceListActivity all = Robolectric.buildActivity(AppFindServiceListActivity.class,
                new Intent().putExtra("parentId", 2)).setup().get();
        waitFor(() -> all.findViewById(R.id.tablayout_label) != null); // the list comes with the answer
        TabLayout tabs = all.findViewById(R.id.tablayout_label);
        assertEquals(3, tabs.getTabCount());
        RecyclerView mine = all.findViewById(R.id.my_recyclerview);
        assertEquals(3, mine.getAdapter().getItemCount());
        // The search bar starts the search screen rather than searching in place.
        all.findViewById(R.id.ll_search).performClick();
        next(all, AppFindServiceSearchActivity.class);
    }

    @Test
    public void editingKeepsAtMostSevenInTheirOrderAndSavesThem() throws Exception {
        // Signed in, so the saved choices are stored as the member's serviceOptionals.
        logIn();
        AppFindServiceEditListActivity edit = Robolectric.buildActivity(AppFindServiceEditListActivity.class).setup().get();
        waitFor(() -> edit.findViewById(R.id.my_recyclerview) != null);
        RecyclerView mine = edit.findViewById(R.id.my_recyclerview);
        RecyclerView list = edit.findViewById(R.id.recyclerview);
        // Three services are picked at first, and the four taps below bring the list to 7.
        waitFor(() -> mine.getAdapter().getItemCount() == 3);
        GridView life = gridOfRow(list, 1); // 生活服务: 生活缴费 (picked), 天气, 悦读, 公交出行
        GridView media = gridOfRow(list, 2); // 媒体服务: 叙永要闻, 官方微博, 我要爆料
        // view_status is the pick toggle on each cell; cells 1 to 3 of the life row and cell 0 of
        // the media row add four services.
        cell(life, 1).findViewById(R.id.view_status).performClick();
        cell(life, 2).findViewById(R.id.view_status).performClick();
        cell(life, 3).findViewById(R.id.view_status).performClick();
        cell(media, 0).findViewById(R.id.view_status).performClick();
        assertEquals(7, mine.getAdapter().getItemCount());
        cell(media, 1).findViewById(R.id.view_status).performClick(); // an eighth
        // The eighth pick is refused with a toast, and the list stays at seven.
        assertEquals("最多可选7个", ShadowToast.getTextOfLatestToast());
        assertEquals(7, mine.getAdapter().getItemCount());
        ((AppFindMyServiceEditAdapter) mine.getAdapter()).onMove(6, 0); // dragged to the front
        // The commit saves the list in its current order, then the screen finishes.
        edit.findViewById(R.id.tv_commit).performClick();
        waitFor(edit::isFinishing);
        List<JsonObject> saved = TestEnv.server.store().find("serviceOptionals", o -> true);
        // Sorted by the stored sort field, because find does not promise an order; the service
        // dragged to the front (id 6) must come first and service 1 second.
        saved.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        assertEquals(7, saved.size());
        assertEquals(6, saved.get(0).get("serviceId").getAsInt()); // 叙永要闻 first
        assertEquals(1, saved.get(1).get("serviceId").getAsInt());
    }

    @Test
    public void searchRefusesAnEmptyWordKeepsHistoryAndOpensAResult() throws Exception {
        AppFindServiceSearchActivity search = Robolectric.buildActivity(AppFindServiceSearchActivity.class).setup().get();
        EditText word = search.findViewById(R.id.et_search);
        // Text of spaces only counts as empty and is refused with a toast at once.
        word.setText("  ");
        search.findViewById(R.id.search_commit).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        word.setText("缴费");
        search.findViewById(R.id.search_commit).performClick();
        // A search for this word yields one service, and the result list is polled until it holds
        // it.
        waitFor(() -> search.getViewListData().size() == 1);
        // The word is kept in the service search history, newest first.
        assertEquals("缴费", new SearchHistoryDao().getServiceKeyWordHistories().get(0).getWord());
        RecyclerView results = search.findViewById(R.id.tjbase_paginglist_container).findViewById(R.id.recyclerview);
        LocalServicesTest.texts(results);
        // Row 0 is the matching service, and a click on it starts the payment screen.
        results.getLayoutManager().findViewByPosition(0).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null); // not built: see LocalServicesTest
        assertEquals(PaymentMainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreServicesTagThePageAndOpenAService() throws Exception {
        AppFindMoreActivity more = Robolectric.buildActivity(AppFindMoreActivity.class).setup().get();
        RecyclerView tags = more.findViewById(R.id.rv_tag_list);
        RecyclerView grid = more.findViewById(R.id.rv_politics_services);
        waitFor(() -> tags.getAdapter().getItemCount() == 3);
        assertEquals(3 + 11 + 1, grid.getAdapter().getItemCount()); // headers, services, the filler
        LocalServicesTest.texts(grid);
        grid.getLayoutManager().findViewByPosition(10).findViewById(R.id.iv_photo).performClick(); // 官方微博
        SinaWeiboActivity weibo = next(more, SinaWeiboActivity.class);
        // The service's type reaches the started screen as an int extra, 3 here.
        assertEquals(3, weibo.getIntent().getIntExtra("type", 0));
    }

    private static ServiceDetail detail(String json) {
        // Builds a ServiceDetail from JSON, so each case sets only the fields it uses.
        return new com.google.gson.Gson().fromJson(json, ServiceDetail.class);
    }

    @Test
    public void openingByTypeAddsMemberParamsOnlyForAMemberAndOpensColumns() throws Exception {
        OpenServiceUtils open = OpenServiceUtils.getInstance();
        // enctype 0102 with urlMemberParam maps user fields to query names: userId is sent as uid
        // and mobile as phone.
        ServiceDetail member = detail("{\"enctype\":\"0102\",\"url\":\"https://gov.example.com/s?\",\"urlMemberParam\":{\"userId\":\"uid\",\"mobile\":\"phone\"}}");
        open.openDetail(host, member);
        // Signed out, openDetail shows a toast and starts login instead of the page.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(host, UserLoginSimActivity.class);
        logIn();
        open.openDetail(host, member);
        WebActivity web = next(host, WebActivity.class);
        // Signed in, the values are appended right after the URL's own question mark, uid=1 first
        // and then phone.
        assertEquals("https://gov.example.com/s?uid=1&phone=13800138000", web.getIntent().getStringExtra(WebActivity.EXTRA_URL));
        // enctype 0202 opens a column, and channelIds 1 becomes the columnId extra of the column
        // screen.
        open.openDetail(host, detail("{\"enctype\":\"0202\",\"categoryType\":\"2\",\"channelIds\":\"1\",\"channelName\":\"要闻\"}"));
        HomeColumnRainbowMoreActivity column = next(host, HomeColumnRainbowMoreActivity.class);
        assertEquals(1, column.getIntent().getIntExtra("columnId", 0));
        // An unknown enctype only shows a toast; no start is pending afterwards, because next has
        // consumed every earlier start.
        open.openDetail(host, detail("{\"enctype\":\"0999\"}"));
        assertEquals("暂不支持此类型", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(host).peekNextStartedActivity() == null);
    }
}
