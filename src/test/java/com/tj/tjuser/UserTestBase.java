/*
 * Base class for the user-centre tests. Each test's setUp starts TestEnv, sets the default font
 * and skin, builds a resumed host activity and wipes the stored user. Subclasses start screens
 * from host and catch them with started. They fill fields with type and tap with click, which
 * drains the main looper. Asynchronous server effects are awaited with waitFor, waitToast or
 * smsCode, which read the server's store directly.
 */
package com.tj.tjuser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Json;

/** The user centre's tests: a fresh server and no logged-in user for each. */
public abstract class UserTestBase {
    protected Application app;
    protected TJUserProviderImplWrap wrap;
    /** A plain activity: the app starts the user centre's screens from activities. */
    protected FragmentActivity host;

    @Before
    public void setUpEnv() throws Exception {
        // TestEnv.setUp runs first because the following lines read TestEnv.server and the user
        // singletons.
        app = TestEnv.setUp();
        TJBase.getInstance().withFontType("default").initSkin(null);
        // Boolean.getBoolean reads a JVM system property, so server logging stays off unless the
        // run sets userTestLog to true.
        TestEnv.server.setLogging(Boolean.getBoolean("userTestLog"));
        wrap = TJUserProviderImplWrap.getInstance();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both the in-memory singleton and the SharedUser store are cleared, so the test starts
        // logged out whichever one the code reads.
        User.getInstance().clearUserInfo();
        new SharedUser(app).clearUserInfo();
    }

    @After
    public void tearDownEnv() {
        TestEnv.tearDown();
    }

    /** The activity the last start asked for, created and resumed. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each start can be checked once;
        // a later call sees the next start or null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        // Building from the captured intent hands the new activity the extras the app put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        // Searching from the decor view finds ids anywhere in the window.
        type(a.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click runs the main-thread work the click posted, so its UI effects
        // show when click returns.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        TestEnv.waitFor(condition);
    }

    protected static void waitToast(String text) throws Exception {
        // It waits rather than asserting at once, because a toast may follow an asynchronous
        // server reply.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    protected static JsonObject member(String phone) {
        return TestEnv.server.store().first("members", o -> Json.str(o, "mobilePhone").equals(phone));
    }

    /** The SMS code the server issued to the phone (waits for it). */
    protected static String smsCode(String phone) throws Exception {
        // The store is queried twice: once to wait until a code record for the phone exists, then
        // to read the first matching record's code.
        waitFor(() -> TestEnv.server.store().first("authCodes", o -> Json.str(o, "mobilePhone").equals(phone)) != null);
        return Json.str(TestEnv.server.store().first("authCodes", o -> Json.str(o, "mobilePhone").equals(phone)), "code");
    }

    /** Logs in on the login screen as the app opens it (the seed member 13800138000 / 123456). */
    protected void logIn() throws Exception {
        wrap.launchUserLogin(host);
        // started fails unless the launch asked for this login screen.
        UserLoginSimActivity login = started(UserLoginSimActivity.class);
        type(login, R.id.userlogin_phone, "13800138000");
        type(login, R.id.userlogin_pwd, "123456");
        click(login.getWindow().getDecorView(), R.id.btn_userlogin);
        // The login screen finishing itself marks the end of the login, so callers go on only
        // after it has closed.
        waitFor(login::isFinishing);
    }
}
