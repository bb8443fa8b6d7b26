/*
 * Tests the shake draw from the services entry through to the result screens. A services item is
 * opened through OpenServiceUtils, a draw is picked from the list, and fake accelerometer events
 * are sent to the shake screen. The fake sensor manager gets an accelerometer in setUp, before any
 * screen registers a listener. After each shake the test waits for the remaining count to drop,
 * lets the animation time pass and reads the result screen that was started. The first shake wins
 * a prize and the second misses, and both are checked against the server store.
 */
package com.tj.tjshake;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjshake.dialog.DialogAwardWinActivity;
import com.tj.tjshake.dialog.DialogNoWinActivity;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    /**
     * The shadow of the system sensor manager; it delivers built events to every registered
     * listener.
     */
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        Context app = TestEnv.setUp();
        User user = User.getInstance();
        user.clearUserInfo();
        user.setIsLogined(true);
        // User 1 is logged in because draws and award logs are counted by memberId 1.
        user.setUserId(1);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before any screen exists, so the shake screen finds it when
        // it registers its listener.
        sensors.addSensor(accelerometer);
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /** One shake, the draw's answer, then the 3 s the animation runs; the result screen it opens. */
    private Intent shake(ShakeActivity shake, TextView left, String leftAfter) throws Exception {
        // A single event on the y axis; the drop in the remaining count shows the screen takes it
        // as a shake.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 30f, 0f}).setTimestamp(0).build());
        // The count text changes when the server answers the draw, so the result read below comes
        // after that reply.
        waitFor(() -> leftAfter.equals(left.getText().toString()));
        // The result screen starts after the 3 s animation, so idling the main looper that long
        // runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Read from the shake screen's own shadow, since that screen starts the result.
        return shadowOf(shake).getNextStartedActivity();
    }

    /** The services entry 摇一摇 lists the draws (newest first); the row of one opens it, where shakes are drawn. */
    @Test
    public void firstShakeWinsThePrizeSecondMissesOnceItIsGone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The services record with enctype 020102 is read from the store and turned into a
        // ServiceDetail, the type openDetail takes.
        OpenServiceUtils.getInstance().openDetail(host, new Gson().fromJson(
                TestEnv.server.store().first("services", o -> "020102".equals(o.get("enctype").getAsString())), ServiceDetail.class));
        ShakeListActivity list = Robolectric.buildActivity(ShakeListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = ((SmartRefreshView) list.findViewById(R.id.srv_refresh)).getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The list screen has no visible window, so the recycler is measured and laid out by hand
        // at a fixed size; only then are its rows children that can be found and clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        View row = rows.getChildAt(0);
        assertEquals("春季摄影征集抽奖", ((TextView) row.findViewById(R.id.tv_shake_title)).getText().toString());
        // Row 0 is checked only for its title; the draw played is the one in row 1.
        rows.getChildAt(1).performClick(); // 问卷有奖摇一摇
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView left = shake.findViewById(R.id.tv_shake_num);
        waitFor(() -> "2".equals(left.getText().toString()));

        // First shake: the count goes from 2 to 1 and the gift is won, and one award log for user
        // 1 is written.
        Intent win = shake(shake, left, "1");
        assertEquals(DialogAwardWinActivity.class.getName(), win.getComponent().getClassName());
        assertEquals("叙永特产礼盒", win.getStringExtra("avName"));
        assertEquals(1, TestEnv.server.store().count("awardLogs", o -> o.get("memberId").getAsInt() == 1
                && "叙永特产礼盒".equals(o.get("awardName").getAsString())));

        // Second shake: the count goes from 1 to 0 and it misses; both shakes are stored as raffle
        // draws, hence 2.
        Intent miss = shake(shake, left, "0");
        assertEquals(DialogNoWinActivity.class.getName(), miss.getComponent().getClassName());
        assertEquals(2, TestEnv.server.store().count("raffleDraws", o -> o.get("memberId").getAsInt() == 1));
    }
}
