/*
 * Hosts CommentFragment in its three kinds through MediaKit.host and checks the rows loaded from
 * the test server. It also exercises the publish dialog and the records the server keeps. Each
 * test starts with the user logged in as id 1, and tearDown clears that and the environment.
 * show() has to run first, because it sets the host that publish() clicks through. kept() reads
 * the server's comment store to confirm what a publish sent.
 */
package com.torvevo.xuyong.ui.comment;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.tjaudio.MediaKit;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Channel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The comment list fragment in its three kinds (content, TV channel, tip-off) and its publish dialog. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {
    /**
     * Set by show() and used by publish(), so publishing before show() fails on a null host.
     */
    private MediaKit.Host host;

    @Before
    public void setUp() throws Exception {
        // MediaKit.setUp is used here instead of TestEnv.setUp, but TestEnv.tearDown still resets
        // the environment after each test.
        MediaKit.setUp();
        User.getInstance().setIsLogined(true);
        User.getInstance().setUserId(1);
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        TestEnv.tearDown();
    }

    /** The fragment shown, its list once it holds count rows. */
    private RecyclerView show(CommentFragment fragment, int count) throws Exception {
        host = MediaKit.host(fragment);
        RecyclerView list = host.findViewById(R.id.loadmore_recycler_view);
        // Waits until at least count rows exist and row count-1 has a comment_text view. For
        // example, with count 2 it waits for child 1 to be bound as a comment row.
        waitFor(() -> list.getChildCount() > count - 1 && list.getChildAt(count - 1).findViewById(R.id.comment_text) != null);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Opens the publish dialog from the fragment, types the text and sends it. */
    private CommentPublishDialog publish(String text) throws Exception {
        // Spaces the clicks 350 ms apart, as BusTest.click does.
        Thread.sleep(350);
        host.findViewById(R.id.publish_comment_container).performClick();
        // The latest dialog is assumed to be the one this click opened; an earlier dialog left
        // showing would be returned instead if none opened.
        CommentPublishDialog dialog = (CommentPublishDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText(text);
        Thread.sleep(350);
        dialog.findViewById(R.id.comment_publish).performClick();
        return dialog;
    }

    private static JsonObject kept(String text) {
        // Returns the first comment record whose "comment" field equals the text; a record without
        // that field would throw.
        return TestEnv.server.store().first("comments", o -> text.equals(o.get("comment").getAsString()));
    }

    /** A content's comments with their total; a like counted once. */
    @Test
    public void contentComments() throws Exception {
        CommentFragment fragment = CommentFragment.newInstance(new CommentBean(5001, 101, TypeContent.NEWS.value()));
        // Starts at -1 so the check below proves the listener was called, not just that a default
        // matched.
        int[] total = {-1};
        fragment.setOnCommentTotalListener(t -> total[0] = t);
        RecyclerView list = show(fragment, 2);
        assertEquals(2, total[0]);
        assertEquals("点赞家乡的农技员们。", text(list, 0, R.id.comment_text));
        assertEquals("叙永小李", text(list, 1, R.id.member_name));

        list.getChildAt(1).findViewById(R.id.top_count).performClick();
        waitFor(() -> "3".equals(text(list, 1, R.id.top_count)));
        // The like is checked in the server's store too, so the row's "3" must come from a saved
        // change and not only from the view.
        assertEquals(3, TestEnv.server.store().byId("comments", "1").get("topCount").getAsInt());
    }

    /** A TV channel's comments from the media server; an empty comment is refused, a written one awaits review. */
    @Test
    public void tvChannelComments() throws Exception {
        Channel channel = new Channel();
        channel.setChannel_id(1);
        RecyclerView list = show(CommentFragment.newTVInstance(channel), 2);
        assertEquals("黄金剧场开始了。", text(list, 0, R.id.comment_text));
        assertEquals("发表于2024-03-18 20:01:00", text(list, 0, R.id.time));

        CommentPublishDialog dialog = publish("");
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("新闻联播很精彩");
        Thread.sleep(350);
        dialog.findViewById(R.id.comment_publish).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("评论成功,审核通过后显示", ShadowToast.getTextOfLatestToast());
        JsonObject comment = kept("新闻联播很精彩");
        assertEquals(1, comment.get("channelId").getAsInt());
        assertEquals(0, comment.get("status").getAsInt());
    }

    /** A tip-off's comments; publishing signed out fails, signed in it is kept for review. */
    @Test
    public void tipOffComments() throws Exception {
        CommentFragment fragment = CommentFragment.newBaoInstance(11);
        // The tip-off kind is also flagged on the fragment, besides being created through
        // newBaoInstance.
        fragment.setIsBaoliao(true);
        RecyclerView list = show(fragment, 2);
        assertEquals("支持，希望快点修。", text(list, 0, R.id.comment_text));

        // The user stays logged in but has id 0, and this publish fails with a toast while the
        // dialog stays open.
        User.getInstance().setUserId(0);
        CommentPublishDialog refused = publish("路灯修好了吗");
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(refused.isShowing());
        // Closed by hand so that the next publish() finds the new dialog as the latest.
        refused.dismiss();

        User.getInstance().setUserId(1);
        CommentPublishDialog dialog = publish("路灯修好了吗");
        waitFor(() -> !dialog.isShowing());
        JsonObject comment = kept("路灯修好了吗");
        assertEquals(16, comment.get("contentType").getAsInt());
        assertEquals(11, comment.get("contentId").getAsInt());
        assertEquals(0, comment.get("status").getAsInt());
    }
}
