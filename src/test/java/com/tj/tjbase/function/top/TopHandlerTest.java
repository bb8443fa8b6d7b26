/*
 * Checks likes through TopLayout and TopHandler. A click sends addTopDataByContent. On success the
 * layout bumps its count and selects the icon, the server's topCount goes up, and the like is
 * stored locally so TopHandler.exist finds it. A layout for content already liked starts selected,
 * and a click on it only shows a toast. A server error envelope reaches the completion listener as
 * false, shows a toast and stores nothing.
 */
package com.tj.tjbase.function.top;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.ContentServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Likes: counted by the server, remembered in the local am_zan table, never given twice. */
@RunWith(RobolectricTestRunner.class)
public class TopHandlerTest {
    @Rule
    public final ContentServerRule rule = new ContentServerRule();

    @Before
    public void noLikesGivenYet() throws Exception {
        // Empties the local like table, so exist is false for every content at the start; the
        // rule's before(), which runs ahead of @Before, has already set up the database config.
        x.getDb(TJBase.getInstance().getDaoConfig()).delete(Top.class);
    }

    @Test
    public void likeIsCountedOnceByTheServerAndRememberedLocally() throws Exception {
        // Watched from before the first click, so every request reaching the server method is
        // counted.
        List<Boolean> calls = rule.watch("addTopDataByContent");
        TopLayout layout = new TopLayout(RuntimeEnvironment.getApplication());
        // The count starts at 12 from the caller, so after one like the text should read 13.
        layout.setTopData(new Top(5, "101", 12, Top.NORMAL));
        ImageView icon = layout.findViewById(R.id.iv_top);
        assertFalse(icon.isSelected());

        icon.performClick();
        // The icon is selected only once the answer is back, so waiting on it waits for the
        // request.
        ContentServerRule.await(icon::isSelected);

        assertEquals("13", ((TextView) layout.findViewById(R.id.iv_top_text)).getText().toString());
        assertEquals(13, serverTopCount("101"));
        // A fresh Top with count 0 still matches, so exist does not compare the count.
        assertTrue(TopHandler.exist(new Top(5, "101", 0, Top.NORMAL)));

        // the same content shown again: already liked, and a click sends nothing
        TopLayout again = new TopLayout(RuntimeEnvironment.getApplication());
        again.setTopData(new Top(5, "101", 13, Top.NORMAL));
        ImageView againIcon = again.findViewById(R.id.iv_top);
        assertTrue(againIcon.isSelected());
        againIcon.performClick();
        // Runs the posted work, so the toast has been shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("已经点过点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(13, serverTopCount("101"));
        // Still one call: the second click never reached the server.
        assertEquals(1, calls.size());
    }

    @Test
    public void likeOfAnUnknownContentGetsTheErrorEnvelopeAndIsNotStored() throws Exception {
        ContentServerRule.Answers answers = new ContentServerRule.Answers();
        // The direct BaseApi call shows the raw answer: an envelope with suc 0 and a message, not
        // a transport error.
        BaseApi.addTopDataByContent(5, "424242", answers);
        Result result = BaseJsonParser.getResult(answers.await());
        assertEquals(0, result.getSuc());
        assertEquals("内容不存在", result.getMsg());

        Top unknown = new Top(5, "424242", 0, Top.NORMAL);
        List<Boolean> completions = new CopyOnWriteArrayList<>();
        // The same content through TopHandler: the completion gets false and the failed like is
        // not stored.
        TopHandler.handleTop(unknown, completions::add);
        ContentServerRule.await(() -> !completions.isEmpty());
        assertEquals("[false]", completions.toString());
        assertEquals("点赞失败", ShadowToast.getTextOfLatestToast());
        assertFalse(TopHandler.exist(unknown));
    }

    private int serverTopCount(String id) {
        // Reads the server's own store directly, without HTTP, to see the count it keeps.
        JsonObject content = rule.server().store().byId("contents", id);
        return content.get("topCount").getAsInt();
    }
}
