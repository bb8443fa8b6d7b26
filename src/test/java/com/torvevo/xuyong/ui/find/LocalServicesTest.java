/*
 * Tests the local service screens reached by custom codes: fee payment with its bill query and
 * order list, the bank payment page, the reading and convenience column lists, and a web screen
 * chosen by type. Screens are built with Robolectric against TestEnv.server's data, and next
 * follows the activities they start. click spaces clicks out for xUtils, and texts lays out a view
 * tree and joins its texts, so lists can be checked and their rows found. setUp leaves the user
 * signed out, and the fees test signs in only for the order list.
 */
package com.torvevo.xuyong.ui.find;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.bianmin.activity.BianMinMainActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.payment.activity.PaymentIndentListActivity;
import com.torvevo.xuyong.ui.payment.activity.PaymentMainActivity;
import com.torvevo.xuyong.ui.payment.activity.PaymentQueryActivity;
import com.torvevo.xuyong.ui.weibo.SinaWeiboActivity;
import com.torvevo.xuyong.ui.yuedu.activity.YueDuMainActivity;
import com.torvevo.xuyong.ui.yuedu.activity.YueDuSeListActivity;

import ccbgovpay.ccb.llbt.ccbpaylibrary.SDKWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The local service screens that OpenServiceUtils opens by custom code: fees, reading, Weibo. */
@RunWith(RobolectricTestRunner.class)
public class LocalServicesTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        TJBase.getInstance().withFontType("default").initSkin(null);
        User.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A click on an xUtils @Event view: xUtils drops a click that comes within 300 ms of the last one. */
    static void click(View view) throws InterruptedException {
        // Waiting 350 ms puts each click past the 300 ms window, so two clicks in a row both
        // count; every call therefore costs that long.
        Thread.sleep(350);
        view.performClick();
    }

    @Test
    public void feesShowAdsQueryABillUnpaidAndListTheMembersOrders() throws Exception {
        PaymentMainActivity main = Robolectric.buildActivity(PaymentMainActivity.class).setup().get();
        ConvenientBanner<?> banner = main.findViewById(R.id.ad_convenientBanner);
        waitFor(banner::isTurning); // two ads: the banner turns
        click(main.findViewById(R.id.nancui_linear_shuifei));
        PaymentQueryActivity query = next(main, PaymentQueryActivity.class);
        // This entry opens the query screen with type 2.
        assertEquals(2, query.getIntent().getIntExtra("type", 0));
        ((EditText) query.findViewById(R.id.payment_query_num_edit)).setText("2001");
        click(query.findViewById(R.id.payment_query_btn));
        TextView sum = query.findViewById(R.id.payment_payFeeSum_txt);
        // The sum is shown with the currency sign and two decimals once the bill's answer arrives.
        waitFor(() -> "￥32.00".equals(sum.getText().toString()));
        assertEquals("李明", ((TextView) query.findViewById(R.id.payment_name_txt)).getText().toString());

        click(main.findViewById(R.id.list_btn)); // nobody signed in: no order list
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login screen's intent is consumed here, so the next call to next sees the order
        // list's intent.
        shadowOf(main).getNextStartedActivity(); // the login screen
        User.getInstance().setIsLogined(true);
        User.getInstance().setUserId(1);
        click(main.findViewById(R.id.list_btn));
        PaymentIndentListActivity orders = next(main, PaymentIndentListActivity.class);
        RecyclerView list = orders.findViewById(R.id.loadmore_recycler_view);
        // texts lays the list out again on each poll, so its rows appear once the orders arrive.
        waitFor(() -> texts(list).contains("￥80.20"));
    }

    /** The texts shown under the view, after laying it out. */
    static String texts(View view) {
        // A RecyclerView creates no rows until it is measured and laid out; 480 by 800 exactly
        // gives it room for its first rows.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
        }
        // Each text is followed by a bar, so a list reads as, for example, a|b|.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // Children are visited depth first in child order, so the joined text follows the layout
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void ccbPaymentOpensTheBanksPageWithTheOrdersParametersAndStaysUnpaid() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openCCB(host);
        CCBActivity ccb = next(host, CCBActivity.class);
        RecyclerView list = ccb.findViewById(R.id.rv_list);
        // The four entries, each followed by a bar, in list order.
        assertEquals("水费|电费|话费充值|账单缴费|", texts(list));
        ((RecyclerView.LayoutManager) list.getLayoutManager()).findViewByPosition(1).performClick(); // 电费
        SDKWebViewActivity bank = next(ccb, SDKWebViewActivity.class);
        Intent sent = bank.getIntent();
        // The click stored one order, and its id appears in both extras sent to the bank's page.
        JsonObject order = TestEnv.server.store().first("ccbPayOrders", o -> true);
        assertEquals("CCB" + order.get("id").getAsString(), sent.getStringExtra("Tprt_Parm"));
        assertEquals("Py_Tp=01002&Elc_Tp=00&Ordr_No=" + order.get("id").getAsString(), sent.getStringExtra("Bsn_Data"));
        assertTrue(bank.isFinishing()); // nothing paid: the bank's page answers UNPAID and closes
        // The stored order keeps paid false.
        assertEquals(false, order.get("paid").getAsBoolean());
    }

    @Test
    public void readingListsItsColumnsThreeARowAndOpensSubColumns() throws Exception {
        YueDuMainActivity main = Robolectric.buildActivity(YueDuMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.base_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // measure(0, 0) measures with UNSPECIFIED specs, and layout then gives the list a size, so
        // rows exist for the click below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        main.findViewById(R.id.image_book_grid_3).performClick(); // 诗词歌赋 has a sub-column
        YueDuSeListActivity sub = next(main, YueDuSeListActivity.class);
        assertEquals("诗词歌赋", ((Column) sub.getIntent().getSerializableExtra("column")).getName());
        RecyclerView subList = sub.findViewById(R.id.base_recycler_view);
        waitFor(() -> subList.getAdapter().getItemCount() == 1);
    }

    /** A fourth column starts a second row of its own. */
    @Test
    public void readingShowsTheColumnsOfAShortLastRow() throws Exception {
        // A copy of column 564 with id 565 and sort 4 adds a fourth column; at three a row, that
        // makes two rows.
        JsonObject fourth = TestEnv.server.store().byId("columns", 564).deepCopy();
        fourth.addProperty("id", 565);
        fourth.addProperty("sort", 4);
        TestEnv.server.store().insert("columns", fourth);
        YueDuMainActivity main = Robolectric.buildActivity(YueDuMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.base_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void convenienceListsItsColumnsAndOpensTheirContents() throws Exception {
        BianMinMainActivity main = Robolectric.buildActivity(BianMinMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.base_recycler_view);
        // Two rows once the answer is in, one per column.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("办事指南|便民电话|", texts(list));
        list.getLayoutManager().findViewByPosition(1).performClick();
        // Only the intent is checked; the screen is not built.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.torvevo.xuyong.ui.composite.MultipleContentListActivity", opened.getComponent().getClassName());
        // The clicked column travels in the column extra, so its id 614 reaches the list screen.
        assertEquals(614, ((Column) opened.getSerializableExtra("column")).getId());
    }

    @Test
    public void weiboOfTypeTrafficShowsThatOuterLink() throws Exception {
        SinaWeiboActivity weibo = Robolectric.buildActivity(SinaWeiboActivity.class,
                new Intent().putExtra("type", 4)).setup().get();
        WebView web = weibo.findViewById(R.id.weibo_web_view);
        waitFor(() -> "https://m.example.com/xuyong/traffic.html".equals(shadowOf(web).getLastLoadedUrl()));
    }
}
