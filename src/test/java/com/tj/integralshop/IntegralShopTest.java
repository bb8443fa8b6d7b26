/*
 * Robolectric tests for the points shop that run its screens against the TestEnv server store.
 * setUp seeds a default express address for member 1 and logs that member in. Each test walks from
 * home or a goods detail through ordering, paying or cancelling, then checks both the screens and
 * the stored members, commodities and orderForms records. next waits for each launch before
 * building it, and commit with submit carry a goods id through detail, order form and the confirm
 * dialog.
 */
package com.tj.integralshop;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tj.integralshop.bean.Product;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegralShopTest {
    private Application app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
        TJBase.getInstance().withFontType("default").initSkin(null);
        JsonObject address = new JsonObject(); // the member's default address, as the user centre keeps it
        address.addProperty("memberId", 1);
        address.addProperty("nice", "李明");
        address.addProperty("phone", "13800138000");
        address.addProperty("province", "四川省");
        address.addProperty("city", "泸州市");
        address.addProperty("county", "叙永县");
        address.addProperty("address", "西大街1号");
        address.addProperty("isDefaultAddress", 1);
        // Stored before any screen opens, so the order form can fill the address from it.
        TestEnv.server.store().insert("memberAddresses", address);
        User user = User.getInstance();
        // Clears and then logs in member 1, whose stored score of 120 is what the orders spend.
        user.clearUserInfo();
        user.setIsLogined(true);
        user.setUserId(1);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Some screens start the next one only after an asynchronous reply, so the launch is
        // awaited before the intent is taken and built.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static JsonObject row(String collection, long id) {
        // Looks a record up by collection and id; score uses it to read member 1's points.
        return TestEnv.server.store().byId(collection, id);
    }

    private static long score() {
        return row("members", 1).get("score").getAsLong();
    }

    private static int rows(PagingListRefreshListActiity a) {
        // Counts the list's data, not its views, so no layout is needed.
        return a.getViewListData().size();
    }

    /**
     * Opens the detail directly, presses exchange, and returns the order form once its total and
     * the default address are shown.
     */
    private OrderCommitActivity commit(int commodityId) throws Exception {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("commodityId", commodityId)).setup().get();
        waitFor(() -> detail.findViewById(R.id.tv_product_name) != null); // the detail view comes with the answer
        detail.findViewById(R.id.tv_change).performClick();
        OrderCommitActivity commit = next(detail, OrderCommitActivity.class);
        TextView total = commit.findViewById(R.id.tv_total_price);
        TextView address = commit.findViewById(R.id.tv_address); // all goods used here go by express
        waitFor(() -> total.getText().length() > 0 && address.getText().toString().contains("西大街1号"));
        return commit;
    }

    /**
     * Presses commit and confirms the latest alert, so a missing dialog fails with a
     * NullPointerException.
     */
    private static void submit(OrderCommitActivity commit) throws Exception {
        commit.findViewById(R.id.tv_commit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void homeListsGoodsByPageAndCategory() throws Exception {
        TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(host);
        IntegralShopHomeActivity home = next(host, IntegralShopHomeActivity.class);
        // A page holds 10 goods and loading more adds the other 2, so the store starts with 12.
        waitFor(() -> rows(home) == 10);
        home.loadMoreData();
        waitFor(() -> rows(home) == 12);
        home.findViewById(R.id.tv_user_sort).performClick(); // what member 1's 120 points pay for
        waitFor(() -> rows(home) == 10);
        // Every good listed costs at most the member's 120 points.
        assertTrue(home.getViewListData().stream().allMatch(p -> ((Product) p).getPrice() <= 120));
    }

    @Test
    public void searchFromHomeFindsGoodsByNameInPages() throws Exception {
        for (int i = 0; i < 11; i++) { // with 竹编菜篮, 12 bamboo goods: two pages
            JsonObject goods = new JsonObject();
            goods.addProperty("name", "竹筷" + i);
            goods.addProperty("price", 10);
            goods.addProperty("exchangeMode", 1);
            TestEnv.server.store().insert("commodities", goods);
        }
        TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(host);
        IntegralShopHomeActivity home = next(host, IntegralShopHomeActivity.class);
        home.findViewById(com.tj.tjbase.R.id.tjbase_toolbar_sub_right_img).performClick();
        IntegralShopSearchActivity search = next(home, IntegralShopSearchActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        shadowOf(search).setCurrentFocus(field); // the user types into the field, so it holds the focus
        field.setText("竹");
        search.findViewById(R.id.tv_search).performClick();
        // The name search pages the same way, 10 and then 12, and each result holds the search
        // text.
        waitFor(() -> rows(search) == 10);
        search.loadMoreData();
        waitFor(() -> rows(search) == 12);
        assertTrue(search.getViewListData().stream().allMatch(p -> ((Product) p).getName().contains("竹")));
    }

    @Test
    public void pointsOrderTakesPointsAndStockThenIsConfirmed() throws Exception {
        OrderCommitActivity commit = commit(1); // 保温杯, 50 points, express to the default address
        submit(commit);
        OrderDetailActivity detail = next(commit, OrderDetailActivity.class);
        // 120 - 50 = 70 points are left, and the stock drops from 20 to 19.
        assertEquals(70, score());
        assertEquals(19, row("commodities", 1).get("remain").getAsInt());
        TextView title = detail.findViewById(R.id.tv_goods_title);
        waitFor(() -> "保温杯".contentEquals(title.getText()));
        detail.findViewById(R.id.tv_confirm).performClick();
        // Confirming receipt stores status 4.
        waitFor(() -> row("orderForms", 1).get("status").getAsInt() == 4);
    }

    @Test
    public void moneyOrderStaysUnpaidAndCancelGivesPointsBack() throws Exception {
        OrderCommitActivity commit = commit(3); // 竹编菜篮, 80 points + 9.9 yuan
        submit(commit);
        // Goods with a money part open the pay dialog after submit.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShopPayDialog);
        ShopPayDialog pay = (ShopPayDialog) ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rb_pay_zhifb).performClick();
        pay.findViewById(R.id.pay_dialog).performClick();
        // Paying fails here, yet the points are already taken: 120 - 80 = 40, with payStatus left
        // at 1.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, row("orderForms", 1).get("payStatus").getAsInt());
        assertEquals(40, score());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("orderFormId", 1)).setup().get();
        TextView title = detail.findViewById(R.id.tv_goods_title);
        waitFor(() -> title.getText().length() > 0);
        detail.findViewById(R.id.tv_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling stores status 5, gives the 80 points back to reach 120 again, and returns the
        // stock to 10.
        waitFor(() -> row("orderForms", 1).get("status").getAsInt() == 5);
        assertEquals(120, score());
        assertEquals(10, row("commodities", 3).get("remain").getAsInt());
    }

    @Test
    public void myOrdersListsTheMembersOrders() throws Exception {
        submit(commit(9)); // 毛巾, 20 points
        // submit returns before the order is stored, so the list is opened only once the record
        // exists.
        waitFor(() -> row("orderForms", 1) != null);
        TJIntegralShopProviderImplWrap.getInstance().launchUserOrderActivity(host);
        IntegralShopOrderListActivity orders = next(host, IntegralShopOrderListActivity.class);
        waitFor(() -> rows(orders) == 1);
    }

    @Test
    public void userOrderListShowsTotalAndStateAndOpensTheOrder() throws Exception {
        JsonObject order = new JsonObject(); // nothing in the app starts this second order list
        order.addProperty("memberId", 1);
        order.addProperty("commodityName", "毛巾");
        order.addProperty("picUrl", "");
        order.addProperty("price", 20);
        order.addProperty("commodityNumber", 3);
        order.addProperty("status", 1);
        order.addProperty("payStatus", 0);
        order.addProperty("orderFormTime", "2026-12-01 10:00");
        long id = TestEnv.server.store().insert("orderForms", order).get("id").getAsLong();
        UserOrderListActivity list = Robolectric.buildActivity(UserOrderListActivity.class).setup().get();
        RecyclerView rv = ((SmartRefreshView) list.findViewById(R.id.srv_refresh)).getRecyclerView();
        waitFor(() -> rv.getChildCount() == 1);
        // The total is price times quantity: 20 x 3 = 60.
        assertEquals("60", ((TextView) rv.getChildAt(0).findViewById(R.id.integral)).getText().toString());
        assertEquals("未发货", ((TextView) rv.getChildAt(0).findViewById(R.id.status)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id from the insert is passed on as orderFormId.
        assertEquals(id, open.getIntExtra("orderFormId", 0));
    }

    @Test
    public void tooFewPointsBlocksTheOrder() throws Exception {
        OrderCommitActivity commit = commit(5); // 充电宝, 500 points, member has 120
        TextView button = commit.findViewById(R.id.tv_commit);
        // With too few points the button shows the refusal and is disabled, so no order is stored.
        waitFor(() -> "积分不足".contentEquals(button.getText()));
        assertFalse(button.isEnabled());
        assertEquals(0, TestEnv.server.store().all("orderForms").size());
    }
}
