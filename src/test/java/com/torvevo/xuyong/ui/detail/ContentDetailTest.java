/*
 * Drives the content detail screens end to end under Robolectric. Each test opens a screen the way
 * the app does, builds the started activity with next, and then acts through its views or through
 * the page's JavaScript bridge. Results are checked both on screen and in the test server's store,
 * reached through TestEnv.server. page finishes a WebView load by hand and call invokes bridge
 * methods by reflection; the bridge answers by loading javascript: URLs, which the tests read back
 * as the last loaded URL. setUp logs a user in and tearDown clears that user and the environment,
 * so each test starts logged in.
 */
package com.torvevo.xuyong.ui.detail;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.history.HistoryDao;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.comment.CommentEditTextActivity;
import com.torvevo.xuyong.ui.comment.HtmlCommentActivity;
import com.torvevo.xuyong.ui.gallery.activity.GalleryDetailActivity;
import com.torvevo.xuyong.ui.gallery.activity.ImagesActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.news.NewsDetailTemplateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** The content detail screens, opened through OpenHandler.openContent as the feeds do. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {
    /**
     * The plain activity that screens are started from; next reads the intents it recorded.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        com.tj.tjaudio.MediaKit.setUp(); // the start, which chooses the node
        // User is a shared singleton, so what is set here stays until tearDown clears it.
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(1);
        user.setPhone("13800138000");
        // setup() takes the activity through create, start and resume so it can start other
        // activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        User.getInstance().clearUserInfo();
        TestEnv.tearDown();
    }

    /**
     * Builds the Content that openContent receives. id is the record's key in the store's contents
     * collection (the tests read stored("contents", "101")), while contentId is what history
     * records (5001 for the news).
     */
    private static Content content(int id, int contentId, TypeContent type) {
        Content content = new Content();
        content.setId(id);
        content.setContentId(contentId);
        content.setTypeContent(type);
        return content;
    }

    /** The activity that the last startActivity of from asked for, built and shown. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        // Robolectric does not launch started activities; the shadow only records the intent, and
        // this call pops it, so each call consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from that same intent so its extras reach it, then taken to visible
        // so clicks and layouts work.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The screen's page (its field "web") once it is loading, its load then finished as a browser would. */
    public static WebView page(Object screen, String url) throws Exception {
        // The field is looked up on the screen's own class, so the screen must declare web itself;
        // getDeclaredField does not find a field inherited from a superclass.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("web");
        field.setAccessible(true);
        // Both conditions are needed: the field may still be null, and the && keeps shadowOf from
        // being handed null before the URL is checked.
        waitFor(() -> field.get(screen) != null && shadowOf((WebView) field.get(screen)).getLastLoadedUrl() != null);
        WebView web = (WebView) field.get(screen);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the page's client is told by hand that the load
        // finished, and whatever the screen does once its page is ready then runs.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /**
     * Picks the first public method, inherited ones included, whose name and parameter count
     * match, without checking parameter types. For example, call(bridge, "onClickTopComment", "1")
     * takes any one-parameter onClickTopComment. It returns that method's result and throws
     * AssertionError when no method matches.
     */
    static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                // The bridge's class need not be public, and reflection refuses to invoke even a
                // public method through a class it cannot access unless access is forced.
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no " + name);
    }

    private JsonObject stored(String collection, String id) {
        // Reads what the server kept, so assertions check the stored record rather than only what
        // the screen shows.
        return TestEnv.server.store().byId(collection, id);
    }

    /** News: the page from its asset with the content's JSON, history, like, comment like (twice: refused), collect, read aloud. */
    @Test
    public void newsDetail() throws Exception {
        OpenHandler.openContent(host, content(101, 5001, TypeContent.NEWS));
        NewsDetailTemplateActivity news = next(host, NewsDetailTemplateActivity.class);
        // The news screen loads a bundled HTML template from the assets; the content itself
        // reaches the page through the bridge's getBody.
        WebView web = page(news, "file:///android_asset/detail_news/001.html");
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        // getBody returns the content's JSON as a string; finding the title and a date in it shows
        // that the content was fetched and serialised.
        String body = (String) call(bridge, "getBody");
        assertTrue(body.contains("叙永县召开2024年春季农业生产工作会议") && body.contains("3月18日"));
        // Opening the detail writes a history entry: the newest one, at index 0, holding contentId
        // 5001 and not the id 101.
        assertEquals(5001, new HistoryDao().getHistoryList().get(0).getContentid());

        // Bridge calls return before the server answers. The result arrives later as a javascript:
        // URL loaded into the page, so each call below is followed by a waitFor on the last loaded
        // URL.
        call(bridge, "onClickTop");
        waitFor(() -> "javascript:changedToTop()".equals(shadowOf(web).getLastLoadedUrl()));
        // The like is kept on contents record 101, keyed by the id rather than the contentId.
        assertEquals(13, stored("contents", "101").get("topCount").getAsInt());

        call(bridge, "onClickTopComment", "1");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setCommentTop('1'"));
        assertEquals(3, stored("comments", "1").get("topCount").getAsInt());
        // The same comment liked again: the refusal comes as a toast and the stored count stays at
        // 3.
        call(bridge, "onClickTopComment", "1");
        waitFor(() -> "已经点过点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, stored("comments", "1").get("topCount").getAsInt());

        news.findViewById(R.id.collect_layout).findViewById(R.id.iv_collect).performClick();
        // The collect is stored with rId equal to the content's id as a string, and exactly one
        // such record must exist.
        waitFor(() -> TestEnv.server.store().count("memberCollects", o -> o.get("rId").getAsString().equals("101")) == 1);

        // The toolbar's right image starts the read-aloud; the test waits for the toast shown when
        // playback ends.
        news.findViewById(R.id.tjbase_toolbar_right_img).performClick();
        waitFor(() -> "播放完成".equals(ShadowToast.getTextOfLatestToast()));

        // a login while the page is open loads it again, and the new page is the one shown
        com.jeremyliao.liveeventbus.LiveEventBus.get(com.tj.tjbase.bean.UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                .post(new com.tj.tjbase.bean.UserMessageEvent(com.tj.tjbase.bean.UserMessageEvent.REFRESH_USER_LOGIN_SUC));
        // The field is read again because the login makes the screen replace its WebView; waiting
        // until it differs from web keeps page from returning the old one.
        java.lang.reflect.Field shown = NewsDetailTemplateActivity.class.getDeclaredField("web");
        shown.setAccessible(true);
        waitFor(() -> shown.get(news) != web);
        WebView again = page(news, "file:///android_asset/detail_news/001.html");
        // The new WebView must be the first child of ll_content, so it is the one on screen and
        // not only the one held in the field.
        assertSame(again, ((android.view.ViewGroup) news.findViewById(R.id.ll_content)).getChildAt(0));
    }

    /** While the news is still loading, the more icon and the share button open nothing. */
    @Test
    public void newsStillLoadingOffersNoShare() throws Exception {
        OpenHandler.openContent(host, content(101, 5001, TypeContent.NEWS));
        synchronized (TestEnv.server.store()) { // the server answers once the taps are done
            NewsDetailTemplateActivity news = next(host, NewsDetailTemplateActivity.class);
            news.findViewById(R.id.tjbase_toolbar_sub_right_img).performClick();
            news.findViewById(R.id.gallery_detail_share_btn).performClick();
        }
        // The check runs after both taps, so a dialog opened by either tap would be the latest
        // one.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** A news of one's own with a ballot: the page gets its vote, votes through the bridge and gets the new counts, a second vote shows its refusal; a comment's replies. */
    @Test
    public void newsVoteAndMoreReplies() throws Exception {
        // Seeds a ballot with id 5 and a news 109 that points at it through ballotId. Existing
        // records are copied with deepCopy so the originals in the store are left unchanged.
        JsonObject ballot = stored("ballots", "1").deepCopy();
        ballot.addProperty("id", 5);
        ballot.addProperty("title", "我的投票");
        TestEnv.server.store().insert("ballots", ballot);
        JsonObject news = stored("contents", "101").deepCopy();
        news.addProperty("id", 109);
        news.addProperty("contentId", 5009);
        news.addProperty("ballotId", 5);
        TestEnv.server.store().insert("contents", news);
        // Comment 91 belongs to news 109, and comment 92 is its reply through parentId 91;
        // together they give the first comment's replyIds of "92" checked below.
        JsonObject comment = stored("comments", "1").deepCopy();
        comment.addProperty("id", 91);
        comment.addProperty("contentId", 109);
        TestEnv.server.store().insert("comments", comment);
        JsonObject reply = stored("comments", "2").deepCopy();
        reply.addProperty("id", 92);
        reply.addProperty("contentId", 109);
        reply.addProperty("parentId", 91);
        TestEnv.server.store().insert("comments", reply);

        OpenHandler.openContent(host, content(109, 5009, TypeContent.NEWS));
        NewsDetailTemplateActivity screen = next(host, NewsDetailTemplateActivity.class);
        WebView web = page(screen, "file:///android_asset/detail_news/001.html");
        // The screen's parsed content is read through its private field to see how the ballot was
        // turned into a survey.
        java.lang.reflect.Field parsed = NewsDetailTemplateActivity.class.getDeclaredField("content");
        parsed.setAccessible(true);
        assertEquals(5, ((Content) parsed.get(screen)).getSurvey().getVotes().get(0).getId()); // the ballot's subtopic
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        // body is parsed once here, before voting, and is reused for the comment checks at the
        // end.
        JsonObject body = com.google.gson.JsonParser.parseString((String) call(bridge, "getBody")).getAsJsonObject();
        JsonObject vote = body.getAsJsonObject("vote");
        assertEquals("我的投票", vote.get("title").getAsString());
        assertEquals("江门镇", vote.getAsJsonArray("subtopicList").get(0).getAsJsonObject().getAsJsonArray("itemList")
                .get(1).getAsJsonObject().get("title").getAsString());
        // Votes for item 12, titled like the second item of the first subtopic. The counts come
        // back through setVoteResult with that item at count 1, and one ballotVotes record for
        // ballot 5 is stored.
        call(bridge, "submitVote", "5", "12", "");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setVoteResult("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("{\"itemId\":12,\"title\":\"江门镇\",\"resourceUrl\":\"\",\"count\":1}"));
        assertEquals(1, TestEnv.server.store().count("ballotVotes", o -> o.get("ballotId").getAsInt() == 5));
        call(bridge, "submitVote", "5", "13", ""); // a second vote: refused, its message shown
        waitFor(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second vote leaves the stored count at 1.
        assertEquals(1, TestEnv.server.store().count("ballotVotes", o -> o.get("ballotId").getAsInt() == 5));

        JsonObject first = body.getAsJsonArray("commentList").get(0).getAsJsonObject();
        assertEquals("92", first.get("replyIds").getAsString());
        // Asks for more replies with the ids 91 and 92; the answer is loaded as
        // setMoreCommentReply for 91 and holds the reply's text.
        call(bridge, "onClickMoreCommentReply", "91", "92");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setMoreCommentReply('91'"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("点赞家乡的农技员们。"));
    }

    /** Comments: the list page of a news, then publishing: an empty comment is refused, one with a picture is kept. */
    @Test
    public void commentsReadAndPublish() throws Exception {
        CommentBean bean = new CommentBean(5001, 101, TypeContent.NEWS.value(), 0, 0, "叙永县召开2024年春季农业生产工作会议", "");
        // The comment list screen is started directly, with a CommentBean extra, instead of
        // through OpenHandler.
        host.startActivity(new Intent().setClassName(host, HtmlCommentActivity.class.getName()).putExtra("commentBean", bean));
        HtmlCommentActivity list = next(host, HtmlCommentActivity.class);
        WebView web = list.findViewById(R.id.webView);
        // This screen pushes its body with evaluateJavascript rather than by loading a URL, so the
        // last evaluated script is watched. String.valueOf turns the null seen before any script
        // into "null", so contains does not throw.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("春耕时节"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("setBody(JSON.parse("));

        list.findViewById(R.id.publish_comment_container).performClick();
        CommentEditTextActivity edit = next(list, CommentEditTextActivity.class);
        // Sending with no text is refused at once, which is why the toast is checked without
        // waiting.
        edit.sendMessage();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        // A real 40 by 30 PNG is written to the cache directory so the attachment points at a
        // readable image file.
        java.io.File picture = new java.io.File(edit.getCacheDir(), "pick.png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(picture);
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        edit.addAttachmentView(java.util.Collections.singletonList(picture.getPath()));
        waitFor(() -> edit.findViewById(R.id.rl_image).getVisibility() == View.VISIBLE);
        ((android.widget.EditText) edit.findViewById(R.id.et_emotion)).setText("会议开得好");
        edit.sendMessage();
        // The edit screen finishes after a successful send, which marks that the comment was
        // accepted.
        waitFor(edit::isFinishing);
        JsonObject kept = TestEnv.server.store().first("comments", o -> "会议开得好".equals(o.get("comment").getAsString()));
        // The stored comment has contentId 101 and carries exactly one picture, the one attached
        // above.
        assertEquals(101, kept.get("contentId").getAsInt());
        assertEquals(1, kept.getAsJsonArray("pictures").size());
    }

    /** Gallery: its pictures in the pager with the count and description, a like, history; a news picture opens the pictures screen. */
    @Test
    public void galleryDetail() throws Exception {
        OpenHandler.openContent(host, content(301, 6001, TypeContent.GALLERY));
        GalleryDetailActivity gallery = next(host, GalleryDetailActivity.class);
        android.widget.TextView title = gallery.findViewById(R.id.gallery_detail_img_detail_title);
        // The title is filled in from the server's answer, so waiting on it marks that the gallery
        // has loaded.
        waitFor(() -> "图集｜叙永古城新貌".contentEquals(title.getText()));
        // The count label shows only the total after the slash; the same three pictures give the
        // pager its three pages.
        assertEquals("/3", ((android.widget.TextView) gallery.findViewById(R.id.gallery_detail_img_nums)).getText().toString());
        assertEquals("春秋祠", ((android.widget.TextView) gallery.findViewById(R.id.gallery_detail_img_description)).getText().toString());
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) gallery.findViewById(R.id.gallery_detail_viewpager)).getAdapter().getCount());
        assertEquals(6001, new HistoryDao().getHistoryList().get(0).getContentid());

        // One like sets both the counter shown and the stored topCount of record 301 to 9.
        gallery.findViewById(R.id.gallery_detail_zan_btn).performClick();
        android.widget.TextView zan = gallery.findViewById(R.id.zan_count);
        waitFor(() -> "9".contentEquals(zan.getText()));
        assertEquals(9, stored("contents", "301").get("topCount").getAsInt());

        // Opened straight through OpenHandler with two URLs and start index 1, so the pager has
        // two pages and begins on the second.
        OpenHandler.openImagesActivity(gallery, new java.util.ArrayList<>(java.util.Arrays.asList("https://img.example.com/a.jpg", "https://img.example.com/b.jpg")), 1);
        ImagesActivity images = next(gallery, ImagesActivity.class);
        androidx.viewpager.widget.ViewPager pager = images.findViewById(R.id.images_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** A special topic's class: the more-list screen pages its contents from the stand-in. */
    @Test
    public void specialClassMoreList() throws Exception {
        com.torvevo.xuyong.bean.Column column = new com.torvevo.xuyong.bean.Column();
        column.setId(7101);
        column.setName("产业发展");
        // The column and countID extras choose which class is listed; the list fragment is then
        // found in its container.
        host.startActivity(new Intent(host, com.torvevo.xuyong.ui.special.SpecialMoreListActivity.class)
                .putExtra("column", column).putExtra("countID", 701));
        androidx.fragment.app.FragmentActivity more = next(host, com.torvevo.xuyong.ui.special.SpecialMoreListActivity.class);
        androidx.fragment.app.Fragment list = more.getSupportFragmentManager().findFragmentById(R.id.more_fragment_container);
        // adapter is private to the fragment, so it is reached through its declared field.
        java.lang.reflect.Field field = list.getClass().getDeclaredField("adapter");
        field.setAccessible(true);
        com.torvevo.xuyong.ui.news.adapter.NewsRainbowListAdapter adapter = (com.torvevo.xuyong.ui.news.adapter.NewsRainbowListAdapter) field.get(list);
        waitFor(() -> adapter.getItemCount() > 1 && adapter.getItem(1) != null);
        assertEquals("叙永县召开2024年春季农业生产工作会议", ((com.tj.tjbase.rainbow.bean.RainbowBean) adapter.getItem(0)).getTitle());
    }
}
