/*
 * Drives the self-media module in Robolectric against the TestEnv server and its store. setUp
 * starts TestEnv, which returns the application, then sets up the blue skin and builds a visible
 * AppCompatActivity as host. Each test enters the module through the provider wrap and uses
 * started() to build the screen the host just launched. Tests wait for the asynchronous loads,
 * then check the views and the rows the server stored. Tests that need a member call login(); the
 * rest run logged out. tearDown clears the user before TestEnv stops, so a login never carries
 * into the next test.
 */
package com.tj.tjmediasub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.bean.MediaTopFollowBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Self-media: home tabs, channels, subscriptions, channel detail, message board and messages, feed row. */
@RunWith(RobolectricTestRunner.class)
public class MediaSubTest {
    /**
     * Kept so permissions can be granted on the application's shadow.
     */
    private Application app;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
        TJBase.getInstance().withFontType("default");
        // The skin manager is set up with the application before the host activity inflates
        // anything.
        SkinWrapper.getInstance().initSkinManager(app, SkinType.SKIN_BLUE);
        // visible() attaches the host to a window, so fragments and lists added to it lay out and
        // have children to read.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        TestEnv.tearDown();
    }

    /** The app's entry to the module (made once, after ARouter knows the providers). */
    private static TJMediaSubProviderImplWrap wrap() {
        return TJMediaSubProviderImplWrap.getInstance();
    }

    /**
     * Sets only the login flag, id and phone without clearing first; tearDown does the clearing.
     */
    private static void login() {
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(1);
        user.setPhone("13800138000");
    }

    /** Builds the screen that the last launch from host started. */
    private <T extends Activity> T started(Class<T> type) {
        // Does not wait, so it expects the launch to have happened already. A null intent here
        // means nothing was started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static RecyclerView list(View root, int id) {
        View v = root.findViewById(id);
        // Some screens wrap the list in a SmartRefreshView and others use a plain RecyclerView
        // under the same id, so both are unwrapped here.
        return v instanceof SmartRefreshView ? ((SmartRefreshView) v).getRecyclerView() : (RecyclerView) v;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        TestEnv.waitFor(condition);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, such as adapter updates and layout after a
        // change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the rows whose field exists and whose value, read as a long, equals value; rows
     * without the field are never counted.
     */
    private int count(String collection, String field, long value) {
        return TestEnv.server.store().count(collection, o -> o.has(field) && o.get(field).getAsLong() == value);
    }

    /**
     * Lists the views of all fragments, each parent before its children. Tests index into this
     * order.
     */
    private static List<View> fragmentViews(FragmentActivity a) {
        List<View> views = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            collect(f, views);
        }
        return views;
    }

    /**
     * Recurses into child fragment managers; fragments without a view are skipped but their
     * children are still visited.
     */
    private static void collect(Fragment f, List<View> views) {
        if (f.getView() != null) {
            views.add(f.getView());
        }
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            collect(c, views);
        }
    }

    @Test
    public void homeShowsNewestAndFollowTabs() throws Exception {
        login();
        Fragment home = wrap().getMediaHomeFragment(host);
        // commitNow makes the fragment's view exist at once, so the pager can be read on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.column_view_pager);
        assertEquals("最新", pager.getAdapter().getPageTitle(0));
        assertEquals("关注", pager.getAdapter().getPageTitle(1));
        // Three views: the home fragment itself at index 0, then its two tab fragments.
        waitFor(() -> fragmentViews(host).size() == 3);
        List<View> tabs = fragmentViews(host);
        BaseQuickAdapter<?, ?> newest = (BaseQuickAdapter<?, ?>) list(tabs.get(1), R.id.srv_refresh).getAdapter();
        BaseQuickAdapter<?, ?> follow = (BaseQuickAdapter<?, ?>) list(tabs.get(2), R.id.srv_refresh).getAdapter();
        waitFor(() -> newest.getData().size() == 2 && follow.getData().size() == 2);
        // newest: every account with contents, the newest first
        assertEquals("叙永文旅", ((MediaNewestListBean) newest.getData().get(0)).getName());
        assertEquals(3, ((MediaNewestListBean) newest.getData().get(1)).getContentList().size());
        // follow: the member's follows on top, then their contents
        MediaTopFollowBean top = (MediaTopFollowBean) follow.getData().get(0);
        assertEquals("我的关注", top.getTitle());
        assertEquals("叙永发布", top.getMySubList().get(0).getName());
        assertEquals("叙永发布", ((MediaNewestListBean) follow.getData().get(1)).getName());
    }

    @Test
    public void browseSearchAndSubscribeChannels() throws Exception {
        login();
        wrap().launchMediaMoreSubActivity(host);
        MediaMoreSubActivity more = started(MediaMoreSubActivity.class);
        RecyclerView channels = list(more.getWindow().getDecorView(), R.id.srv_refresh);
        // Checks the child count as well as the item count, so the row view is laid out before its
        // text is read.
        waitFor(() -> channels.getAdapter().getItemCount() == 1 && channels.getChildCount() == 1);
        assertEquals("叙永发布", text(channels.getChildAt(0), R.id.media_anthor_title));
        assertEquals("已订阅", text(channels.getChildAt(0), R.id.tv_substate));
        // A tap on the second category reloads the channel list with that category's channel.
        list(more.getWindow().getDecorView(), R.id.category_recyclerView).getChildAt(1).performClick();
        waitFor(() -> channels.getChildCount() == 1 && "叙永文旅".equals(text(channels.getChildAt(0), R.id.media_anthor_title)));
        ((EditText) more.findViewById(R.id.search_view).findViewById(com.tj.tjbase.R.id.tjbase_search_edit)).setText("文旅");
        RecyclerView found = list(more.getWindow().getDecorView(), R.id.srv_refresh_search);
        waitFor(() -> found.getChildCount() == 1);
        assertEquals(View.VISIBLE, more.findViewById(R.id.lin_search_view).getVisibility());
        found.getChildAt(0).findViewById(R.id.tv_substate).performClick();
        // A subscription row for channel 2 shows the tap reached the server.
        waitFor(() -> count("mediaSubscriptions", "selfMediaId", 2) == 1);
        waitFor(() -> "已订阅".equals(text(found.getChildAt(0), R.id.tv_substate)));
    }

    /** Two channels subscribed; the first unsubscribed, a tap on the one left opens that one. */
    @Test
    public void mySubscriptionsListAndUnsubscribe() throws Exception {
        login();
        // A copy of the stored subscription pointed at channel 2, so member 1 has two
        // subscriptions.
        JsonObject second = TestEnv.server.store().byId("mediaSubscriptions", 1).deepCopy();
        second.addProperty("id", 2);
        second.addProperty("selfMediaId", 2);
        TestEnv.server.store().insert("mediaSubscriptions", second);
        wrap().launchMySubscribeActivity(host);
        MediaMySubscribeActivity mine = started(MediaMySubscribeActivity.class);
        RecyclerView rows = list(mine.getWindow().getDecorView(), R.id.srv_refresh);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("叙永发布", text(rows.getChildAt(0), R.id.media_anthor_title));
        rows.getChildAt(0).findViewById(R.id.tv_substate).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // One subscription of member 1 is left in the store.
        assertEquals(1, count("mediaSubscriptions", "memberId", 1));
        // Lets the posted list updates run, so child 0 is the remaining channel when it is
        // clicked.
        idle();
        rows.getChildAt(0).performClick();
        // The opened screen gets channel 2 as its "id" extra.
        assertEquals(2, shadowOf(mine).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void channelDetailShowsHeaderAndContentTabs() throws Exception {
        wrap().launchMediaDetailActivity(host, 1);
        MediaDetailActivity detail = started(MediaDetailActivity.class);
        waitFor(() -> "叙永发布".equals(((TextView) detail.findViewById(R.id.media_anthor_title)).getText().toString()));
        // The count comes from the one stored subscription; the button reads 订阅 because no member
        // is logged in.
        assertEquals("订阅数：1", ((TextView) detail.findViewById(R.id.media_sub_count)).getText().toString());
        assertEquals("订阅", ((TextView) detail.findViewById(R.id.sub_state)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.base_viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("政务发布", pager.getAdapter().getPageTitle(0));
        assertEquals("视频", pager.getAdapter().getPageTitle(1));
        waitFor(() -> !fragmentViews(detail).isEmpty()
                && list(fragmentViews(detail).get(0), R.id.srv_refresh).getAdapter().getItemCount() == 2);
    }

    @Test
    public void messageBoardShowsLabelsAndOpenMessages() throws Exception {
        wrap().launchMediaMessageBoardActivity(host, 1, "叙永发布", "");
        MediaMessageBoardActivity board = started(MediaMessageBoardActivity.class);
        RecyclerView labels = board.findViewById(R.id.recyclerview_class);
        waitFor(() -> labels.getAdapter().getItemCount() == 4);
        assertEquals("爆料", text(labels.getChildAt(3), R.id.channel_title));
        // The first fragment view belongs to the first label's page.
        waitFor(() -> !fragmentViews(board).isEmpty() && list(fragmentViews(board).get(0), R.id.srv_refresh).getChildCount() == 1);
        View row = list(fragmentViews(board).get(0), R.id.srv_refresh).getChildAt(0);
        assertEquals("请问春季森林防火期从哪天开始？", text(row, R.id.tv_problem));
        assertEquals("已回复", text(row, R.id.tv_reply_state));
        assertEquals("防火期为3月1日至5月31日，请勿野外用火。", text(row, R.id.tv_reply_content));
    }

    @Test
    public void leavingAMessageUploadsItsPictures() throws Exception {
        login();
        wrap().launchMediaLeavingMessageActivity(host, 2, "叙永文旅", "");
        MediaLeavingMessageActivity leave = started(MediaLeavingMessageActivity.class);
        waitFor(() -> ((RecyclerView) leave.findViewById(R.id.tags_listview)).getAdapter().getItemCount() == 3);
        // Granted before the picture button is tapped, so the flow does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        leave.findViewById(R.id.imgBtn).performClick();
        idle();
        File picture = File.createTempFile("leave", ".png");
        // Written as the picture file; the test later compares the stored blob with exactly these
        // bytes.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        // Calls the picture selector's static result listener directly, as if a picture had been
        // picked, since no picker screen runs here.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The choose area hides once a picture is chosen.
        assertEquals(View.GONE, leave.findViewById(R.id.ll_choose).getVisibility());
        ((EditText) leave.findViewById(R.id.et_message)).setText("  景区周末能否延长开放时间？ ");
        ((EditText) leave.findViewById(R.id.tv_phone)).setText("13800138000");
        // Choosing private makes the stored message's isOpen 0.
        leave.findViewById(R.id.tjmediasub_rb_priavte).performClick();
        leave.findViewById(R.id.tv_tjmediasub).performClick();
        // The screen finishes after a successful save.
        waitFor(leave::isFinishing);
        // The new message gets id 3.
        JsonObject saved = TestEnv.server.store().first("selfMediaMessages", o -> o.get("id").getAsLong() == 3);
        // The spaces around the typed text are trimmed before saving.
        assertEquals("景区周末能否延长开放时间？", saved.get("leaveWord").getAsString());
        assertEquals(0, saved.get("isOpen").getAsInt());
        assertEquals(2, saved.get("freChannelId").getAsInt());
        // pictureIds holds the id of the uploaded resource, whose stored blob must equal the bytes
        // written above.
        JsonObject resource = TestEnv.server.store().byId("resources", saved.get("pictureIds").getAsString());
        assertArrayEquals(bytes, TestEnv.server.store().blob("resources/" + resource.get("id").getAsString()));
    }

    @Test
    public void myMessagesListsTheMembersOpenAndPrivateMessages() throws Exception {
        login();
        wrap().launchMediaMyLamActivity(host);
        MediaMyLamActivity mine = started(MediaMyLamActivity.class);
        RecyclerView rows = list(mine.getWindow().getDecorView(), R.id.srv_refresh);
        // Two rows for member 1.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("建议丹山景区增加停车位。", text(rows.getChildAt(0), R.id.tv_problem));
        assertEquals("未回复", text(rows.getChildAt(0), R.id.tv_reply_state));
        // A message with no reply hides the reply area.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.rel_reply).getVisibility());
    }

    @Test
    public void recommendRowOfTheNewsFeed() throws Exception {
        FrameLayout parent = new FrameLayout(host);
        // The parent is made the host's content so the holder's view is attached and laid out.
        host.setContentView(parent);
        NewsListMediaRecommendHolder holder = (NewsListMediaRecommendHolder) wrap().getNewsListMediaRecommendHolder(LayoutInflater.from(host), parent);
        parent.addView(holder.itemView);
        List<MediaBean> beans = new ArrayList<>();
        // Calls the server's recommend endpoint directly and builds the beans a feed adapter would
        // pass to the holder.
        for (JsonElement e : TestEnv.server.invoke("listRecommendOrSubscribeFreChannel", new HashMap<>())
                .getAsJsonObject("data").getAsJsonArray("list")) {
            MediaBean bean = new MediaBean();
            bean.setId(e.getAsJsonObject().get("id").getAsInt());
            bean.setName(e.getAsJsonObject().get("name").getAsString());
            beans.add(bean);
        }
        List<Integer> subscribeTaps = new ArrayList<>();
        // The listener records the position of each subscribe tap.
        holder.setMediaData(beans, (v, position) -> subscribeTaps.add(position));
        idle();
        RecyclerView row = holder.itemView.findViewById(R.id.recyclerview);
        assertEquals(2, row.getChildCount());
        assertEquals("叙永发布", text(row.getChildAt(0), R.id.channel_title));
        assertEquals("订阅", text(row.getChildAt(0), R.id.channel_sub));
        row.getChildAt(1).findViewById(R.id.channel_sub).performClick();
        // Only the tap on the second channel, position 1, is recorded.
        assertEquals(Collections.singletonList(1), subscribeTaps);
        row.getChildAt(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
        holder.itemView.findViewById(R.id.tv_more).performClick();
        // The more button opens the channel list; started() fails if another screen opened.
        started(MediaMoreSubActivity.class);
    }

    @Test
    public void messageRules() throws Exception {
        login();
        wrap().launchMediaLeavingMessageActivity(host, 1, "叙永发布", "");
        MediaLeavingMessageActivity leave = started(MediaLeavingMessageActivity.class);
        leave.findViewById(R.id.tv_tjmediasub).performClick();
        // An empty message is refused with a toast before any request.
        assertEquals("请输入留言内容哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) leave.findViewById(R.id.et_message)).setText("你好");
        ((EditText) leave.findViewById(R.id.tv_phone)).setText("12345");
        leave.findViewById(R.id.tv_tjmediasub).performClick();
        // A five-digit phone number is refused.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        Map<String, String> p = new HashMap<>();
        p.put("freChannelId", "1");
        p.put("leaveWord", "你好");
        p.put("contactWay", "13800138000");
        p.put("labelId", "1");
        // The server itself refuses the save without a memberId.
        assertEquals("请先登录", TestEnv.server.invoke("saveSelfMediaMessages", p).get("message").getAsString());
        p.put("memberId", "1");
        p.put("pictureIds", "99");
        // With a memberId and pictureIds "99" the save still reports suc 0.
        assertEquals(0, TestEnv.server.invoke("saveSelfMediaMessages", p).get("suc").getAsInt());
        // The subscription content list also asks for a login when no member is given.
        assertEquals("请先登录", TestEnv.server.invoke("mySubscribeSelfContentList", new HashMap<>()).get("message").getAsString());
    }
}
