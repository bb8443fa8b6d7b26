/*
 * Checks that a login survives a process restart. logIn fills the in-memory User singleton and
 * writes it through SharedUser, and restart nulls the singleton's static field, so the next
 * User.getInstance() must rebuild it from what SharedUser stored. setUp and tearDown both restart,
 * so no test sees a singleton left by another. logout has to clear both memory and the stored
 * copy, since the second test checks again after a restart.
 */
package com.tj.tjbase.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The login kept across restarts: User in memory, SharedUser on disk. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * The Robolectric application, passed to SharedUser and User.logout.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TJBase.getInstance().init(app).withSpFileName("test_sp").withHost("http://127.0.0.1:9/")
                .withNodeCode("xuyong").withIcon(R.mipmap.icon_no_data).withFontType("default");
        // Starts from a dropped singleton, so login state left in memory by an earlier test cannot
        // leak in.
        restart();
    }

    @After
    public void tearDown() throws Exception {
        restart();
    }

    @Test
    public void aLoginIsStillThereAfterARestart() throws Exception {
        logIn();

        // Only the static instance is dropped and the stored data stays, so every assert below
        // reads what came back from storage.
        restart();

        assertTrue(User.isAlreadyLogined());
        User user = User.getInstance();
        assertEquals(4711, user.getUserId());
        assertEquals("小许", user.getUsername());
        assertEquals("13800000000", user.getPhone());
        // Gender was written as "2" in logIn, and Sex.parse maps that stored string to Female.
        assertEquals(User.Sex.Female, User.Sex.parse(user.getGender()));
        assertTrue(user.isBindPhone());
        assertFalse(user.isThirdPartyUser());
        // The QQ platform added in logIn comes back as the first valid one, which shows the bound
        // platform list is stored too.
        ThirdPlatform bound = user.getFirstValidThirdPlatform();
        assertEquals(ThirdPlatform.PlatformType.QQ, bound.getPlatformType());
        assertEquals("openid-qq", bound.getOpenid());
    }

    @Test
    public void logoutClearsTheLoginForTheNextStartToo() throws Exception {
        logIn();

        User.logout(app);
        // Checked before the restart as well: logout clears the in-memory flag at once.
        assertFalse(User.isAlreadyLogined());
        restart();

        assertFalse(User.isAlreadyLogined());
        // After the restart the rebuilt user is empty (id 0, null name and platform), so nothing
        // of the login was left in storage.
        assertEquals(0, User.getInstance().getUserId());
        assertNull(User.getInstance().getUsername());
        assertNull(User.getInstance().getFirstValidThirdPlatform());
    }

    /** What the login screen does with a memberLogin answer (UserLoginActivity, UserJsonParser). */
    private void logIn() {
        User user = User.getInstance();
        user.setUserId(4711);
        user.setPhone("13800000000");
        user.setUsername("小许");
        user.setGender("2");
        user.setPhotoUrl("http://127.0.0.1:9/a.png");
        user.setEmail("");
        user.setProvince("");
        user.setInvitationCode("INV1");
        user.setAnchorId(0);
        ThirdPlatform qq = new ThirdPlatform();
        qq.setOpenid("openid-qq");
        qq.setNickname("xu");
        qq.setPlatformType(ThirdPlatform.PlatformType.QQ);
        user.addBindThirdPlatform(qq);
        user.setIsLogined(true);
        user.setThirdPartyUser(false);
        // Writing through SharedUser is what lets the login outlast a restart; fields set only on
        // User are lost when the singleton is dropped.
        new SharedUser(app).writeUserInfo(user);
    }

    /** A restart drops the process, and with it the in-memory singleton. */
    private static void restart() throws Exception {
        // Reflection is used because the field is private; for a static field, set takes null as
        // the target object.
        Field instance = User.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
