/*
 * Checks ConfigKeep's static getters and setters against the "test_sp" preferences file named
 * through TJBase. With nothing stored, each getter returns the default passed to it, or the
 * builder's node code. After the setters run, each value is read back from the file. setUp only
 * re-inits TJBase and never clears the file, so the first test relies on Robolectric resetting
 * application state between tests.
 */
package com.tj.tjbase.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings kept in TJBase's preferences file, as the screens read and write them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigKeepTest {

    /**
     * The app's theme style, used only as the default passed in and expected back, so the test
     * does not depend on any stored theme.
     */
    private static final int APP_THEME = com.torvevo.xuyong.R.style.AppTheme;

    @Before
    public void setUp() {
        TJBase.getInstance().init(RuntimeEnvironment.getApplication()).withSpFileName("test_sp")
                .withHost("http://127.0.0.1:9/").withNodeCode("xuyong")
                .withIcon(R.mipmap.icon_no_data).withFontType("default");
    }

    @Test
    public void unsetSettingsGiveTheAppsDefaults() {
        assertNull(ConfigKeep.getNode());
        // With no node stored, getNodeCode falls back to "xuyong" from withNodeCode in setUp.
        assertEquals("xuyong", ConfigKeep.getNodeCode());
        assertEquals(TextSizeSetupHandler.TEXT_ZOOM_DEFAULT, ConfigKeep.getTextZoom(TextSizeSetupHandler.TEXT_ZOOM_DEFAULT));
        assertTrue(ConfigKeep.isAllowPush(true));
        assertTrue(ConfigKeep.isAllowDownload(true));
        assertEquals(APP_THEME, ConfigKeep.getThemeStyle(APP_THEME));
        // The three time stamps take no default argument and read 0 when unset.
        assertEquals(0L, ConfigKeep.getAvatarRemindCache());
        assertEquals(0L, ConfigKeep.getHomePermissionRefusedTime());
        assertEquals(0L, ConfigKeep.getLocationPermissionTime());
    }

    @Test
    public void storedSettingsAreReadBackFromThePreferencesFile() {
        Node node = new Node();
        node.setNodeCode("jiangyan");
        node.setName("姜堰");
        ConfigKeep.setNode(node);
        ConfigKeep.setTextZoom(TextSizeSetupHandler.TEXT_ZOOM_LARGE);
        ConfigKeep.setAllowPush(false);
        ConfigKeep.setAllowDownload(false);
        long before = System.currentTimeMillis();
        // setAvatarRemindCache takes no argument and stores the current time, hence the lower
        // bound taken just before the call.
        ConfigKeep.setAvatarRemindCache();
        ConfigKeep.setHomePermissionRefusedTime(1111L);
        ConfigKeep.setLocationPermissionTime(2222L);

        SharedPreferences file = RuntimeEnvironment.getApplication().getSharedPreferences("test_sp", Context.MODE_PRIVATE);
        // Seven setter calls and seven entries in the file: each setting, node included, takes
        // exactly one key.
        assertEquals(7, file.getAll().size());
        // The stored node's code now wins over the builder's "xuyong".
        assertEquals("jiangyan", ConfigKeep.getNodeCode());
        assertEquals("姜堰", ConfigKeep.getNode().getName());
        assertEquals(TextSizeSetupHandler.TEXT_ZOOM_LARGE, ConfigKeep.getTextZoom(TextSizeSetupHandler.TEXT_ZOOM_DEFAULT));
        assertFalse(ConfigKeep.isAllowPush(true));
        assertFalse(ConfigKeep.isAllowDownload(true));
        assertTrue(ConfigKeep.getAvatarRemindCache() >= before);
        assertEquals(1111L, ConfigKeep.getHomePermissionRefusedTime());
        assertEquals(2222L, ConfigKeep.getLocationPermissionTime());

        // Passing null removes the stored node, and getNodeCode returns to the builder's code.
        ConfigKeep.setNode(null); // forget the chosen city
        assertNull(ConfigKeep.getNode());
        assertEquals("xuyong", ConfigKeep.getNodeCode());
    }
}
