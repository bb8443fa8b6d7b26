/*
 * Drives the tip-off screens end to end under Robolectric against TestEnv's in-process server and
 * its JSON store. Each test launches a screen through the provider wrapper or a direct call from a
 * plain host activity, reads the started intent, and builds that activity from it. It then polls
 * with TestEnv.waitFor until the lists are filled from server answers. The helpers below find
 * lists, lay them out so rows exist, read texts and look up stored records. Assertions check both
 * what the screen shows and what the store holds afterwards.
 */
package com.tj.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.baoliao.activity.BaoLiaoActivity;
import com.tj.baoliao.activity.BaoLiaoAllCommentActivity;
import com.tj.baoliao.activity.BaoliaoDetailActivity;
import com.tj.baoliao.activity.MineBaoLiaoActivity;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.activity.ReplyCountActivity;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.torvevo.xuyong.ui.comment.CommentEditTextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BaoLiaoTest {
    private Application app;
    /**
     * A bare activity that only launches screens, so its shadow holds the intents the code under
     * test started.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
        TJBase.getInstance().withFontType("default").initSkin(null); // the App's settings (JEditText, SkinWrapper)
        // Every test starts logged out; tests that need an account call logIn themselves.
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    private static void logIn() {
        // Sets the shared User singleton directly, with no server round trip, so screens see a
        // logged-in member with id 1.
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(1);
        user.setPhone("13800138000");
    }

    private Intent started(Activity from, Class<?> expected) {
        // Takes the most recent start from the shadow and fails if it is another screen. The
        // returned intent carries the extras the target activity needs when it is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView list(View root, int id) {
        View view = root.findViewById(id);
        // Some screens hold a bare RecyclerView under the id, others a SmartRefreshView that wraps
        // one; anything else fails the cast.
        return view instanceof RecyclerView ? (RecyclerView) view
                : ((com.tj.tjbase.customview.SmartRefreshView) view).getRecyclerView();
    }

    private static int count(RecyclerView list) {
        // A missing adapter counts as zero rows, so waitFor can poll before the screen has set one
        // up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Without a measure and layout no view holders exist, and the lookup below returns null.
        // At 480 by 4000 pixels every row these tests expect is laid out; a row that still falls
        // outside fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JsonObject material(long id) {
        // Scans the server store's current JSON each call, so it sees inserts and deletes made by
        // the screens; null means no record has that id.
        for (com.google.gson.JsonElement e : TestEnv.server.store().toJson("discloseMaterials")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void homeShowsChannelsAndTheirLists() throws Exception {
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(host);
        BaoLiaoActivity home = Robolectric.buildActivity(BaoLiaoActivity.class, started(host, BaoLiaoActivity.class)).setup().get();
        View root = home.getWindow().getDecorView();
        RecyclerView tags = list(root, R.id.tags_listview);
        // The channel list and the first channel's list both come from the server, so the test
        // waits for 4 channels and 2 tip-offs before reading rows.
        TestEnv.waitFor(() -> count(tags) == 4 && root.findViewById(R.id.smartRefreshView) != null
                && count(list(root, R.id.smartRefreshView)) == 2);
        assertEquals("全部", text(row(tags, 0), R.id.tag_name));
        // the sticky tip-off comes first, with its self-media reply
        View first = row(list(root, R.id.smartRefreshView), 0);
        assertEquals("西大街路灯坏了一周，晚上行人很不方便，希望尽快修好。", text(first, R.id.baoliao_item_title));
        assertEquals("叙永发布已回复：", text(first, R.id.tv_replay_title));

        // The third channel reloads the list, which then holds just the one tip-off filed under
        // it.
        row(tags, 2).performClick();
        TestEnv.waitFor(() -> count(list(root, R.id.smartRefreshView)) == 1);
        assertEquals("城南路口早高峰拥堵严重，建议增设信号灯。",
                text(row(list(root, R.id.smartRefreshView), 0), R.id.baoliao_item_title));
    }

    /** The channels come after the screen was left (its state saved): back on it, the first channel's list is shown. */
    @Test
    public void channelsAnsweredAfterTheScreenWasLeftStillGetTheirList() throws Exception {
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(host);
        ActivityController<BaoLiaoActivity> controller;
        synchronized (TestEnv.server.store()) { // the server answers once the screen is stopped
            controller = Robolectric.buildActivity(BaoLiaoActivity.class, started(host, BaoLiaoActivity.class))
                    .setup().pause().saveInstanceState(new android.os.Bundle()).stop();
        }
        View root = controller.get().getWindow().getDecorView();
        // The channels are answered while the screen is stopped, before it comes back.
        TestEnv.waitFor(() -> count(list(root, R.id.tags_listview)) == 4);
        // Only after restart and resume must the first channel's list be loaded, with the same 2
        // rows the live screen shows.
        controller.restart().resume();
        TestEnv.waitFor(() -> root.findViewById(R.id.smartRefreshView) != null && count(list(root, R.id.smartRefreshView)) == 2);
    }

    /** The device's geocoder: the address of any place is the one the test set. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static because Robolectric makes the shadow instance itself, so the test sets the answer
         * here before the screen asks. The default is an empty list.
         */
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void publishWithTextPictureAndPlaceButNotEmpty() throws Exception {
        logIn();
        // Granted up front so location and picture picking run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(105.4373);
        fix.setLatitude(28.1557);
        // The GPS last known fix the location code can read; its longitude is what the saved
        // record must carry.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address place = new Address(Locale.CHINA);
        place.setAddressLine(0, "叙永镇西大街1号");
        PlaceGeocoder.places = Collections.singletonList(place);
        // The AMap SDK wants privacy consent recorded before its location client is used, and
        // initLocation comes after.
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        TJBase.getInstance().initLocation();

        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(host);
        BaoLiaoActivity home = Robolectric.buildActivity(BaoLiaoActivity.class, started(host, BaoLiaoActivity.class)).setup().get();
        home.findViewById(R.id.btn_add_baoliao).performClick();
        PublishBaoLiaoActivity publish = Robolectric.buildActivity(PublishBaoLiaoActivity.class,
                started(home, PublishBaoLiaoActivity.class)).setup().get();
        // The publish screen is ready when the geocoded address is shown and its 3 channels are
        // listed.
        TestEnv.waitFor(() -> "叙永镇西大街1号".equals(text(publish.getWindow().getDecorView(), R.id.tv_address))
                && count(list(publish.getWindow().getDecorView(), R.id.tags_listview)) == 3);

        // an empty tip-off is refused before anything is sent
        publish.findViewById(R.id.baoliao_uploading_btn).performClick();
        // Lets the main looper run so the toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("爆料内容不能为空", ShadowToast.getTextOfLatestToast());
        // Id 14 is the one the store gives the next record, as the checks after publishing show,
        // so null proves nothing was saved.
        assertNull(material(14));

        ((TextView) publish.findViewById(R.id.messageEdit)).setText("菜市场门口下水道堵了");
        publish.findViewById(R.id.imgBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File picture = new File(app.getCacheDir(), "drain.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        media.setMimeType("image/jpeg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker's static result listener is called directly with one image, in place of a
        // pick made in the picker's own screen.
        PictureSelectionConfig.listener.onResult(picked);
        assertEquals(2, count(list(publish.getWindow().getDecorView(), R.id.rv_list))); // the picture and the add entry

        publish.findViewById(R.id.baoliao_uploading_btn).performClick();
        // The publish screen finishes itself once the save succeeds, which marks the request as
        // done.
        TestEnv.waitFor(publish::isFinishing);
        JsonObject added = material(14);
        assertEquals("菜市场门口下水道堵了", added.get("description").getAsString());
        // The tip-off is filed under channel 1 with status 0.
        assertEquals(1, added.get("channelId").getAsInt());
        assertEquals(0, added.get("status").getAsInt());
        assertEquals("叙永镇西大街1号", added.get("address").getAsString());
        assertEquals("105.4373", added.get("longitude").getAsString());
        JsonArray pictures = added.getAsJsonArray("pictureList");
        assertEquals(1, pictures.size());
        // The picture URL holds the server's resource path, so the file was uploaded rather than
        // its local path saved.
        assertTrue(pictures.get(0).getAsJsonObject().get("picUrl").getAsString().contains("/resource/"));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailWithLikeShareAndComment() throws Exception {
        // Opens tip-off 11, the one with a self-media reply and 2 comments in the store.
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoDetialActivity(host, 11, "西大街路灯坏了一周");
        BaoliaoDetailActivity detail = Robolectric.buildActivity(BaoliaoDetailActivity.class,
                started(host, BaoliaoDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        TestEnv.waitFor(() -> text(root, R.id.msg_text).startsWith("西大街路灯"));
        assertEquals("叙永发布", text(root, R.id.media_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.media_reply_layout).getVisibility());
        assertEquals(2, count(list(root, R.id.myshow_comment_list)));

        ViewGroup bar = root.findViewById(R.id.bottom_comment);
        bar.findViewById(com.tj.tjbase.R.id.iv_top).performClick();
        // The like goes to the server first; the stored count reaches 5 and only then does the bar
        // show it.
        TestEnv.waitFor(() -> material(11).get("topCount").getAsInt() == 5);
        TestEnv.waitFor(() -> "5".equals(text(bar, com.tj.tjbase.R.id.iv_top_text)));

        // The toolbar's right image opens a share dialog, not a new screen.
        root.findViewById(com.tj.tjbase.R.id.tjbase_toolbar_right_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The comment count opens the full comment list, and the tip-off id travels as an extra.
        root.findViewById(R.id.tv_comment).performClick();
        Intent comments = started(detail, BaoLiaoAllCommentActivity.class);
        assertEquals(11, comments.getIntExtra(BaoLiaoAllCommentActivity.EXTRA_BAO_LIAO_ID, 0));
    }

    /** A comment on an approved tip-off of one's own, published from its detail, is listed there and in all comments. */
    @Test
    public void commentFromTheDetailIsListed() throws Exception {
        logIn();
        // A deep copy, so record 11 stays as other tests expect. The copy under id 21 starts with
        // no comments and belongs to the logged-in member whose id is 1.
        JsonObject own = material(11).deepCopy();
        own.addProperty("id", 21);
        TestEnv.server.store().insert("discloseMaterials", own);
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoDetialActivity(host, 21, "西大街路灯坏了一周");
        ActivityController<BaoliaoDetailActivity> controller = Robolectric.buildActivity(BaoliaoDetailActivity.class,
                started(host, BaoliaoDetailActivity.class)).setup();
        View root = controller.get().getWindow().getDecorView();
        // The publish button shows only after the detail has loaded.
        TestEnv.waitFor(() -> root.findViewById(R.id.btn_comment_publish).getVisibility() == View.VISIBLE);
        // With no comments yet the count label shows the word for comment, not 0.
        assertEquals("评论", text(root, R.id.tv_comment));
        root.findViewById(R.id.btn_comment_publish).performClick();
        CommentEditTextActivity edit = Robolectric.buildActivity(CommentEditTextActivity.class,
                started(controller.get(), CommentEditTextActivity.class)).setup().get();
        ((TextView) edit.findViewById(R.id.et_emotion)).setText("今晚路过还是黑的");
        // Sends straight from the edit screen; its finishing marks the comment as saved.
        edit.sendMessage();
        TestEnv.waitFor(edit::isFinishing);

        // A pause and resume makes the detail reload, so the new comment and the count of 1
        // appear.
        controller.pause().resume();
        TestEnv.waitFor(() -> "1".equals(text(root, R.id.tv_comment)) && count(list(root, R.id.myshow_comment_list)) == 1);
        root.findViewById(R.id.tv_comment).performClick();
        BaoLiaoAllCommentActivity all = Robolectric.buildActivity(BaoLiaoAllCommentActivity.class,
                started(controller.get(), BaoLiaoAllCommentActivity.class)).setup().get();
        RecyclerView comments = list(all.getWindow().getDecorView(), R.id.smartRefreshView);
        TestEnv.waitFor(() -> count(comments) == 1);
        assertEquals("今晚路过还是黑的", text(row(comments, 0), R.id.myshow_coment_content));
    }

    @Test
    public void allCommentsMostLikedFirst() throws Exception {
        JumpRout.launchBaoLiaoAllCommentActivity(host, 11, "西大街路灯坏了一周");
        BaoLiaoAllCommentActivity all = Robolectric.buildActivity(BaoLiaoAllCommentActivity.class,
                started(host, BaoLiaoAllCommentActivity.class)).setup().get();
        RecyclerView comments = list(all.getWindow().getDecorView(), R.id.smartRefreshView);
        TestEnv.waitFor(() -> count(comments) == 2);
        // The comment with 2 replies is listed first, with a jump to its replies; the other has
        // none, so its jump is hidden.
        assertEquals("我家门口也是，晚上黑漆漆的。", text(row(comments, 0), R.id.myshow_coment_content));
        assertEquals("2条回复>", text(row(comments, 0), R.id.tv_reply_jump));
        assertEquals(View.GONE, row(comments, 1).findViewById(R.id.tv_reply_jump).getVisibility());
    }

    @Test
    public void repliesOfAComment() throws Exception {
        JumpRout.launchBaoLiaoAllCommentActivity(host, 11, "西大街路灯坏了一周");
        BaoLiaoAllCommentActivity all = Robolectric.buildActivity(BaoLiaoAllCommentActivity.class,
                started(host, BaoLiaoAllCommentActivity.class)).setup().get();
        RecyclerView comments = list(all.getWindow().getDecorView(), R.id.smartRefreshView);
        TestEnv.waitFor(() -> count(comments) == 2);
        row(comments, 0).findViewById(R.id.tv_reply_jump).performClick();
        ReplyCountActivity replies = Robolectric.buildActivity(ReplyCountActivity.class,
                started(all, ReplyCountActivity.class)).setup().get();
        View root = replies.getWindow().getDecorView();
        RecyclerView list = list(root, R.id.smartRefreshView);
        TestEnv.waitFor(() -> count(list) == 2);
        // The reply screen's title carries the count from the comment it was opened for.
        assertEquals("2条回复", text(root, com.tj.tjbase.R.id.tjbase_toolbar_title));
        assertEquals("今天看到有人在修了。", text(row(list, 0), R.id.myshow_coment_content));
        assertEquals("已经亮了，点赞！", text(row(list, 1), R.id.myshow_coment_content));
    }

    @Test
    public void mineNeedsLoginAndDeletesUnreviewedOnly() throws Exception {
        TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(host);
        // Logged out, the provider opens the login screen instead of the member's list.
        started(host, com.tj.tjuser.UserLoginSimActivity.class);

        logIn();
        TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(host);
        MineBaoLiaoActivity mine = Robolectric.buildActivity(MineBaoLiaoActivity.class,
                started(host, MineBaoLiaoActivity.class)).setup().get();
        View root = mine.getWindow().getDecorView();
        RecyclerView list = list(root, R.id.smartRefreshView);
        // The logged-in member owns 3 tip-offs; the second is still unreviewed.
        TestEnv.waitFor(() -> count(list) == 3);
        assertEquals("未审核", text(row(list, 1), R.id.tv_myshow_audit));

        // The toolbar's right text switches to edit mode and then reads Done, which shows the
        // delete controls.
        root.findViewById(com.tj.tjbase.R.id.tjbase_toolbar_right_text).performClick();
        assertEquals("完成", text(root, com.tj.tjbase.R.id.tjbase_toolbar_right_text));
        // The first row is approved, so the app refuses before any request is sent.
        row(list, 0).findViewById(R.id.view_delete).performClick(); // approved: refused by the app
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已审核通过的拍客不能删除", ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.view_delete).performClick();
        TestEnv.waitFor(() -> count(list) == 2);
        // The unreviewed row is record 13; once it is deleted the list shrinks to 2 and the store
        // no longer has it.
        assertNull(material(13));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedRowListsTipOffsAndOpensTheDetail() throws Exception {
        // The holder needs a real parent in a laid-out activity to inflate its row into.
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        NewsListBaoLiaoRecommendHolder holder = (NewsListBaoLiaoRecommendHolder) TJBaoLiaoProviderImplWrap.getInstance()
                .getNewsListBaoLiaoRecommendHolder(LayoutInflater.from(host), parent);
        final List<BaoLiaoListBean> beans = new ArrayList<>();
        // Fetches the list through the same API call and parser the feed uses, so the holder gets
        // the beans the server would give it.
        BaoLiaoApi.listDiscloseMaterialByPublishAndmemberId(0, 0, 0, new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                beans.addAll(BaoLiaoPaser.getPublishBaoLiaoList(result));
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
        // The answer comes off the main thread, so the test waits until both beans are in.
        TestEnv.waitFor(() -> beans.size() == 2);
        holder.setBaoLiaoData(beans, true);
        parent.addView(holder.itemView);
        RecyclerView rows = list(holder.itemView, R.id.recyclerview);
        assertEquals(2, count(rows));
        View first = row(rows, 0);
        // The first tip-off has no top comment, so that block is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.ll_top_comment).getVisibility());
        // A tap on a feed row opens the detail with the tip-off's id as an extra.
        first.performClick();
        Intent detail = started(host, BaoliaoDetailActivity.class);
        assertEquals(11, detail.getIntExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_ID, 0));
    }
}
