/*
 * Drives the politics module end to end against the test environment's fake server. It hosts the
 * home list fragment, opens the mine list, the asking screen and the detail, and checks both the
 * rows on screen and the records in the server store. Each test starts with the shared User
 * singleton cleared, so a login from one test never carries into the next. Helpers log in, host
 * the tab, wait for list rows and follow the activities started in order. Picks are fed straight
 * into the picture picker's static result listener instead of driving its screens.
 */
package com.tj.tjpolitics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjpolitics.wrap.TJPoliticsProviderImplWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/** Politics, the second tab of the main screen: the list (public and mine), asking, the detail. */
@RunWith(RobolectricTestRunner.class)
public class PoliticsTest {
    /**
     * The application returned by TestEnv.setUp; its shadow queues every activity started, and
     * started() takes them from that queue in order.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
        // User is a process-wide singleton, so it is cleared here and again in tearDown; a login
        // left by another test would otherwise change what the lists and the asking checks see.
        User.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        TestEnv.tearDown();
    }

    /**
     * Only the phone varies between callers, because the asking screen checks it on submit; the id
     * is always 1.
     */
    private static void login(String phone) {
        User user = User.getInstance();
        user.setUserId(1);
        user.setPhone(phone);
        user.setIsLogined(true);
    }

    /** The tab as MainActivity gets it from the wrap, hosted in a plain activity. */
    private AppCompatActivity hostTab() {
        // The host is set up and made visible so the fragment's views get laid out and the list
        // can get child rows.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        FrameLayout box = new FrameLayout(host);
        // The fragment transaction needs a container id; generateViewId gives one that won't clash
        // with ids in the module layouts.
        box.setId(View.generateViewId());
        host.setContentView(box);
        Fragment tab = TJPoliticsProviderImplWrap.getInstance().getPoliticsHomeListFragment(host);
        // commitNow adds the fragment synchronously, so its views exist as soon as hostTab
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(box.getId(), tab).commitNow();
        return host;
    }

    private static RecyclerView list(AppCompatActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(com.tj.tjbase.R.id.tjbase_srv_recycler_view);
        // Polls until the adapter has data and rows are laid out; without this, getChildAt in the
        // tests would return null while the async load is still running.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The next started screen of that type (the picker's screens are passed over). */
    private <T extends AppCompatActivity> T started(Class<T> type) {
        // Each call consumes the next queued intent, so the order of starts matters. Picker
        // screens opened by pick() are skipped here. If the queue runs dry, intent is null and
        // getComponent throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent.getComponent().getClassName().startsWith("com.luck.picture")) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the real intent, so the extras the caller put on it reach the
        // screen.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void listsPublicQuestionsInTheTabAndOwnQuestionsInMine() throws Exception {
        AppCompatActivity host = hostTab();
        RecyclerView tab = list(host);
        assertEquals(2, tab.getAdapter().getItemCount());
        View newest = tab.getChildAt(0);
        assertEquals("匿名用户", text(newest, R.id.politics_name));
        assertEquals("未回复", text(newest, R.id.politics_status));
        assertEquals("已回复", text(tab.getChildAt(1), R.id.politics_status));

        // Login happens after the tab is hosted: the public list loads with no user, and only the
        // mine screen needs one.
        login("13800138000");
        TJPoliticsProviderImplWrap.getInstance().launchMinePoliticsActivity(host);
        MinePoliticsActivity mine = started(MinePoliticsActivity.class);
        RecyclerView own = list(mine);
        assertEquals(3, own.getAdapter().getItemCount());
        assertEquals("孩子入学需要准备哪些材料？", text(own.getChildAt(0), R.id.politics_content));
        assertEquals("我的问政", ((TextView) mine.findViewById(com.tj.tjbase.R.id.tjbase_toolbar_title)).getText().toString());
    }

    @Test
    public void asksAQuestionWithPicturesAndAVideo() throws Exception {
        login("13800138000");
        AppCompatActivity host = hostTab();
        list(host);
        // The add button sits in the hosted tab; started() then builds the asking screen from the
        // intent it fires.
        host.findViewById(R.id.politics_add).performClick();
        PoliticsAddActivity add = started(PoliticsAddActivity.class);
        ((EditText) add.findViewById(R.id.politics_content_edit)).setText("古城墙边的垃圾桶太少了");
        // Two images go to the picture grid and one video to the video grid; each pick waits for
        // its grid's add cell first.
        pick(add, R.id.rv_list_picture, media("a.jpg", "image/jpeg"), media("b.jpg", "image/jpeg"));
        pick(add, R.id.rv_list_video, media("c.mp4", "video/mp4"));
        // Checking anonymous is what makes the stored isAnonymous true and the new mine row show
        // the anonymous name below.
        add.findViewById(R.id.politics_checkbox_anonymous).performClick();
        add.findViewById(R.id.politics_uploading_btn).performClick();
        // The upload is asynchronous, and the screen finishes only after it, so waiting on
        // isFinishing orders the store reads after the write.
        TestEnv.waitFor(add::isFinishing);

        List<JsonObject> rows = TestEnv.server.store().all("discloseMaterials");
        // The new question is the last record appended to discloseMaterials.
        JsonObject asked = rows.get(rows.size() - 1);
        assertEquals("古城墙边的垃圾桶太少了", asked.get("description").getAsString());
        assertTrue(asked.get("isAnonymous").getAsBoolean());
        JsonArray pictures = asked.getAsJsonArray("pictures");
        assertEquals(2, pictures.size());
        // Uploaded files keep their local names, so the stored URLs end with them; index 1 also
        // checks that the picture order was kept.
        assertTrue(pictures.get(1).getAsJsonObject().get("url").getAsString().endsWith("/b.jpg"));
        assertTrue(asked.getAsJsonObject("stream").get("streamPlayUrl").getAsString().endsWith("/c.mp4"));

        TJPoliticsProviderImplWrap.getInstance().launchMinePoliticsActivity(host);
        RecyclerView own = list(started(MinePoliticsActivity.class));
        // Four rows: the three seen in the first test's mine list plus the one just asked, which
        // comes first.
        assertEquals(4, own.getAdapter().getItemCount());
        assertEquals("匿名用户", text(own.getChildAt(0), R.id.politics_name));
    }

    @Test
    public void opensTheDetailWithTheReplyTheServerHasNow() throws Exception {
        AppCompatActivity host = hostTab();
        View row = list(host).getChildAt(0);
        // The reply is written into the store after the list loaded but before the row is tapped.
        // The detail can show it only by fetching the question again rather than reusing the row's
        // data. Row 0 is assumed to be the record with id 2.
        JsonObject question = TestEnv.server.store().byId("discloseMaterials", 2);
        question.addProperty("replyContent", "县交通局将在景区入口新增停车场。");
        question.addProperty("replyTime", "2024-03-06 09:00:00");
        row.performClick();
        PoliticsDetailActivity detail = started(PoliticsDetailActivity.class);
        // The detail loads asynchronously, so the test waits for the replied status before reading
        // the reply text.
        TestEnv.waitFor(() -> "已回复".equals(((TextView) detail.findViewById(R.id.politics_status)).getText().toString()));
        assertEquals("县交通局将在景区入口新增停车场。", ((TextView) detail.findViewById(R.id.politics_comment_txt)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.politics_comment).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_video).getVisibility());
    }

    @Test
    public void askingNeedsABoundPhoneAndText() throws Exception {
        login("");
        hostTab().findViewById(R.id.politics_add).performClick();
        PoliticsAddActivity add = started(PoliticsAddActivity.class);
        ((EditText) add.findViewById(R.id.politics_content_edit)).setText("问题");
        add.findViewById(R.id.politics_uploading_btn).performClick();
        // Idling runs the posted main-looper work, so the toast exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());

        // The phone is set on the singleton while the screen stays open; the next toast changes,
        // which shows the check reads the user at submit time.
        User.getInstance().setPhone("13800138000");
        ((EditText) add.findViewById(R.id.politics_content_edit)).setText(" ");
        add.findViewById(R.id.politics_uploading_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The count of type 2 records is still three, so neither refused submit reached the
        // server.
        assertEquals(3, TestEnv.server.store().find("discloseMaterials", o -> o.get("type").getAsInt() == 2).size());
    }

    /** Taps the add cell of the grid and answers the picker with the media. */
    private static void pick(AppCompatActivity activity, int gridId, LocalMedia... media) throws Exception {
        RecyclerView grid = activity.findViewById(gridId);
        // The grid fills its cells after the screen starts, so the test waits until at least the
        // add cell exists.
        TestEnv.waitFor(() -> grid.getChildCount() > 0);
        // the picker ignores a second open within its double-click interval
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The add cell is the last child of the grid, after any media already picked.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.btn_add).performClick();
        java.util.ArrayList<LocalMedia> picked = new java.util.ArrayList<>();
        Collections.addAll(picked, media);
        // The click sets PictureSelectionConfig.listener, so the order matters: calling it
        // afterwards with the list delivers the picks as the picker's result.
        PictureSelectionConfig.listener.onResult(picked);
        // Lets the screen apply the result to its grid before the next pick or tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private LocalMedia media(String name, String mimeType) throws Exception {
        // A small real file in the cache dir gives the upload bytes to send; its name becomes the
        // end of the stored URL.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("bytes of " + name).getBytes("UTF-8"));
        }
        LocalMedia media = new LocalMedia();
        // Only the real path and MIME type are set on the LocalMedia; its other fields keep their
        // defaults.
        media.setRealPath(file.getPath());
        media.setMimeType(mimeType);
        return media;
    }
}
