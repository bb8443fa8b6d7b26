/*
 * Robolectric tests for the weather screens. setUp starts TestEnv, sets the font type and empties
 * the preferences file named by WeatherActivity.CITY_INFO, so a test starts with no stored cities
 * unless it writes them itself. The stored list under ALL_CITY_NAME is a string of city codes,
 * each followed by a comma, and it gets one page per city in cityViewGroup. openWeather starts
 * WeatherActivity through the provider wrap and waits for the pages. weatherOf asks the server's
 * handler directly, so the expected values follow the served data. The tests cover showing,
 * adding, searching and deleting cities.
 */
package com.tj.tjweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Weather: the city pages, adding a city by name, the city list. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * The application returned by TestEnv.setUp, used to reach the preferences.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.setUp();
        TJBase.getInstance().withFontType("default");
        // commit writes synchronously, so the cleared file is in place before any activity reads
        // it.
        app.getSharedPreferences(WeatherActivity.CITY_INFO, Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() {
        TestEnv.tearDown();
    }

    /** Opens the weather screen as the app does and waits for its pages. */
    private WeatherActivity openWeather(String cityCode, int pages) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJWeatherProviderImplWrap.getInstance().launchWeather(host, cityCode);
        // The wrap's intent is captured from the host and used to build WeatherActivity, so the
        // extras the wrap sets are what the screen reads.
        Intent intent = shadowOf(host).getNextStartedActivity();
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        // Pages are added after the weather replies arrive; pages is the count the stored cities
        // should give.
        TestEnv.waitFor(() -> activity.cityViewGroup.getChildCount() == pages);
        return activity;
    }

    private JsonObject weatherOf(String code) {
        // The result's data object holds the fields the screen shows, such as now_temp,
        // dressing_brief and temp4.
        return TestEnv.server.invoke("getCurrentWeatherByCityCode", Collections.singletonMap("cityCode", code)).getAsJsonObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cityPagesShowTheServersWeatherWithIcons() throws Exception {
        WeatherActivity activity = openWeather("CHSC030002", 1);
        JsonObject w = weatherOf("CHSC030002");
        assertEquals("叙永", text(activity, R.id.weather_title_city_name));
        // The screen adds a degree sign after the temperature values.
        assertEquals(w.get("now_temp").getAsString() + "°", text(activity, R.id.temperature));
        assertEquals(w.get("dressing_brief").getAsString(), text(activity, R.id.cyzsDesc));
        assertEquals(w.get("temp4").getAsString() + "°", text(activity, R.id.maxTemp4));
        // Non-null backgrounds mean that icons were chosen for the current weather and the first
        // forecast day.
        assertNotNull(activity.findViewById(R.id.weather_desc_icon).getBackground());
        assertNotNull(activity.findViewById(R.id.weaImg1).getBackground());
        // Showing a city stores its code followed by a comma.
        assertEquals("CHSC030002,", app.getSharedPreferences(WeatherActivity.CITY_INFO, 0).getString(WeatherActivity.ALL_CITY_NAME, ""));
    }

    /** Opened before the home page knows its city (an empty code): the stored city shows and stays stored. */
    @Test
    public void anEmptyCityCodeKeepsTheStoredCities() throws Exception {
        openWeather("CHSC030002", 1);
        // The second open has an empty code but still shows the one stored city, and the stored
        // list does not change.
        WeatherActivity activity = openWeather("", 1);
        assertEquals("叙永", text(activity, R.id.weather_title_city_name));
        assertEquals("CHSC030002,", app.getSharedPreferences(WeatherActivity.CITY_INFO, 0).getString(WeatherActivity.ALL_CITY_NAME, ""));
    }

    @Test
    public void addingACityByNameAddsItsPage() throws Exception {
        WeatherActivity weather = openWeather("CHSC030002", 1);
        weather.findViewById(R.id.weather_city_add).performClick();
        // The add button starts WeatherAddActivity for a result; its intent is kept so the result
        // can be delivered back to the weather screen.
        Intent addIntent = shadowOf(weather).getNextStartedActivityForResult().intent;
        WeatherAddActivity add = Robolectric.buildActivity(WeatherAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.weather_add_city_search_edit)).setText("泸 州");
        add.findViewById(R.id.weather_add_city_title_search).performClick();
        TestEnv.waitFor(() -> "泸州".equals(text(add, R.id.city_name)));
        // Tapping the result picks the city, and the add screen finishes with RESULT_OK.
        add.findViewById(R.id.city_name).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not route results between activities by itself; receiveResult passes
        // the add screen's result intent to the weather screen.
        shadowOf(weather).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        TestEnv.waitFor(() -> weather.cityViewGroup.getChildCount() == 2);
        assertEquals("泸州", text(weather, R.id.weather_title_city_name));
        // The new code is appended after the existing one, and the title shows the new city's
        // page.
        assertEquals("CHSC030002,CHSC030000,", app.getSharedPreferences(WeatherActivity.CITY_INFO, 0).getString(WeatherActivity.ALL_CITY_NAME, ""));
    }

    @Test
    public void cityListShowsTheCitiesAndDeletesAllButTheDefault() throws Exception {
        // Two stored codes give two pages; only the first is the code passed to launchWeather.
        app.getSharedPreferences(WeatherActivity.CITY_INFO, 0).edit().putString(WeatherActivity.ALL_CITY_NAME, "CHSC030002,CHSC000000,").commit();
        WeatherActivity weather = openWeather("CHSC030002", 2);
        weather.cityViewGroup.getChildAt(0).findViewById(R.id.city_list).performClick();
        Intent listIntent = shadowOf(weather).getNextStartedActivity();
        // visible() attaches the window so that the list's rows are laid out and getChildAt
        // returns them.
        WeatherListActivity list = Robolectric.buildActivity(WeatherListActivity.class, listIntent).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.city_listview);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertNotNull(rows.getChildAt(0).findViewById(R.id.weather_icon_name).getBackground());
        // The delete toggle changes the rows; idling the looper lets them redraw before their
        // delete buttons are used.
        list.findViewById(R.id.weather_city_delete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Row order is not assumed: other is the index of the row that is not 叙永, and 1 - other is
        // the index of the 叙永 row.
        int other = "叙永".equals(((TextView) rows.getChildAt(0).findViewById(R.id.weather_city_name)).getText().toString()) ? 1 : 0;
        // The 叙永 row stands for the default city; deleting it is refused with a toast, and the
        // next lines show that nothing was removed.
        rows.getChildAt(1 - other).findViewById(R.id.weather_more_list_item_delete).performClick();
        assertEquals("不能删除默认城市！", ShadowToast.getTextOfLatestToast());
        // Deleting the other city removes its row, its page and its code from storage, leaving
        // only the default code.
        rows.getChildAt(other).findViewById(R.id.weather_more_list_item_delete).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, weather.cityViewGroup.getChildCount());
        assertEquals("CHSC030002,", app.getSharedPreferences(WeatherActivity.CITY_INFO, 0).getString(WeatherActivity.ALL_CITY_NAME, ""));
    }

    @Test
    public void searchAndAddRules() throws Exception {
        app.getSharedPreferences(WeatherActivity.CITY_INFO, 0).edit().putString(WeatherActivity.ALL_CITY_NAME, "CHSC030002,").commit();
        // The add screen is opened directly, with no search done yet.
        ActivityController<WeatherAddActivity> c = Robolectric.buildActivity(WeatherAddActivity.class, new Intent(app, WeatherAddActivity.class)).setup();
        WeatherAddActivity add = c.get();
        // Tapping the result slot before any search gives the not-loaded toast.
        add.findViewById(R.id.city_name).performClick();
        assertEquals("数据未加载，请加载后重试", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.weather_add_city_title_search).performClick();
        // Empty search text is refused at once, before any request.
        assertEquals("搜索城市不能为空！", ShadowToast.getTextOfLatestToast());
        EditText input = add.findViewById(R.id.weather_add_city_search_edit);
        input.setText("火星");
        add.findViewById(R.id.weather_add_city_title_search).performClick();
        // An unknown name brings the no-results toast after the server replies, hence the wait.
        TestEnv.waitFor(() -> "暂无搜索城市!".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("叙永");
        add.findViewById(R.id.weather_add_city_title_search).performClick();
        TestEnv.waitFor(() -> "叙永".equals(text(add, R.id.city_name)));
        add.findViewById(R.id.city_name).performClick();
        // Adding a city whose code is already stored is refused, so it is not listed twice.
        assertEquals("该城市已存在", ShadowToast.getTextOfLatestToast());
        // For an unknown code the server answers suc 0, and the parser returns null for a reply
        // like that.
        assertEquals(0, TestEnv.server.invoke("getCurrentWeatherByCityCode", Collections.singletonMap("cityCode", "XX")).get("suc").getAsInt());
        assertNull(com.tj.tjweather.http.WeatherPaser.parseWeatherData("{\"suc\":0,\"message\":\"城市不存在\"}"));
    }
}
