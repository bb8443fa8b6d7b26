/*
 * Drives registration, login, logout and password reset under Robolectric through the user
 * provider wrapper and the server's member records. UserTestBase supplies the wrap, the host
 * activity and the helpers for started screens, clicks, typing, SMS codes, member lookup and
 * waiting. Each test checks both the screen state and the stored member, such as the saved
 * password or whether a record exists.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Json;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest extends UserTestBase {

    /** The mine tab as MainActivity embeds it, in a plain activity. */
    private View mineTab() {
        // commitNow attaches the fragment at once, so its view exists before the idle and the
        // layout pass.
        Fragment tab = wrap.launchFragmentUserMineSim();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        // Plain ints serve as measure specs here; their mode bits are zero, which is UNSPECIFIED,
        // with sizes 480 and 4000.
        list.measure(480, 4000);
        list.layout(0, 0, 480, 4000);
        return tab.getView();
    }

    @Test
    public void registersWithPhoneAndSmsCode() throws Exception {
        wrap.launchUserLogin(host);
        UserLoginSimActivity a = started(UserLoginSimActivity.class);
        View root = a.getWindow().getDecorView();
        click(root, R.id.btn_userregist);
        click(root, R.id.userregist_getphonecode);
        assertTrue(ShadowToast.showedToast("请输入手机号"));   // the harmless mistake: no number yet
        type(a, R.id.userregist_phone, "13912345678");
        click(root, R.id.userregist_getphonecode);
        // Reads the code the server issued to that number, so the test never needs to see an SMS.
        String code = smsCode("13912345678");
        type(a, R.id.userregist_phonecode, code);
        type(a, R.id.userregist_pwd, "abc12345");
        type(a, R.id.userregist_pwdconfirm, "abc12345");
        ((CheckBox) a.findViewById(R.id.userregist_agreeornot)).setChecked(true);
        click(root, R.id.btn_userregist2);
        waitFor(a::isFinishing);
        assertTrue(User.isAlreadyLogined());
        assertEquals("13912345678", User.getInstance().getPhone());
        // The member record keeps the password exactly as typed.
        assertEquals("abc12345", Json.str(member("13912345678"), "password"));
    }

    @Test
    public void logsInAndOutWithTheMineTabShowingIt() throws Exception {
        View tab = mineTab();
        // Logged out, the tab shows its login prompt panel.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_nologin).getVisibility());
        click(tab, R.id.iv_phone_login);
        UserLoginSimActivity login = started(UserLoginSimActivity.class);
        type(login, R.id.userlogin_phone, "13800138000");
        type(login, R.id.userlogin_pwd, "123456");
        click(login.getWindow().getDecorView(), R.id.btn_userlogin);
        // The tab switches to its logged-in panel without being rebuilt, after the login screen
        // closes.
        waitFor(() -> tab.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE);
        assertEquals("叙永小李", ((TextView) tab.findViewById(R.id.loginText)).getText().toString());
        assertTrue(login.isFinishing());

        wrap.launchSettingActivity(host);
        UserSystemSettingsActivity settings = started(UserSystemSettingsActivity.class);
        // Logging out from settings returns the same tab to its logged-out panel.
        click(settings.getWindow().getDecorView(), R.id.logout_button);
        waitFor(() -> tab.findViewById(R.id.rl_nologin).getVisibility() == View.VISIBLE);
        assertFalse(User.isAlreadyLogined());
    }

    /** The login screen that a points purchase opens for a result logs in with the same password. */
    @Test
    public void logsInOnTheScreenOpenedForAResult() throws Exception {
        // Request code 9 opens the login screen meant for a result.
        wrap.launchUserLoginForResult(host, 9);
        UserLoginActivity login = started(UserLoginActivity.class);
        type(login, R.id.userlogin_phone, "13800138000");
        type(login, R.id.userlogin_pwd, "123456");
        click(login.getWindow().getDecorView(), R.id.btn_userlogin);
        waitFor(User::isAlreadyLogined);
        assertEquals("13800138000", User.getInstance().getPhone());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        wrap.launchUserLogin(host);
        UserLoginSimActivity login = started(UserLoginSimActivity.class);
        click(login.getWindow().getDecorView(), R.id.userlogin_forgetpwd);
        UserForgetPwdActivity a = started(UserForgetPwdActivity.class);
        View root = a.getWindow().getDecorView();
        type(a, R.id.userforgetpwd_phone, "13800138000");
        click(root, R.id.userforgetpwd_getverifycode);
        type(a, R.id.userforgetpwd_verifycode, smsCode("13800138000"));
        type(a, R.id.userforgetpwd_newpwd, "newPass9");
        type(a, R.id.userforgetpwd_newpwd_confirm, "newPass9");
        click(root, R.id.userforgetpwd_commit);
        waitFor(a::isFinishing);
        // The new password is stored on the member with that phone.
        assertEquals("newPass9", Json.str(member("13800138000"), "password"));
    }

    @Test
    public void refusesAWrongPasswordAndAWrongCode() throws Exception {
        wrap.launchUserLogin(host);
        UserLoginSimActivity login = started(UserLoginSimActivity.class);
        type(login, R.id.userlogin_phone, "13800138000");
        type(login, R.id.userlogin_pwd, "wrong99");
        click(login.getWindow().getDecorView(), R.id.btn_userlogin);
        // A wrong password only toasts, and the screen stays open.
        waitToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        click(login.getWindow().getDecorView(), R.id.userlogin_forgetpwd);
        UserForgetPwdActivity a = started(UserForgetPwdActivity.class);
        type(a, R.id.userforgetpwd_phone, "13800138000");
        click(a.getWindow().getDecorView(), R.id.userforgetpwd_getverifycode);
        String code = smsCode("13800138000");
        // Picks a code sure to differ from the one issued: 111111 if the issued code is 000000,
        // otherwise 000000.
        type(a, R.id.userforgetpwd_verifycode, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.userforgetpwd_newpwd, "newPass9");
        type(a, R.id.userforgetpwd_newpwd_confirm, "newPass9");
        click(a.getWindow().getDecorView(), R.id.userforgetpwd_commit);
        waitToast("验证码错误或已过期");
        // The rejected code leaves the old password in place.
        assertEquals("123456", Json.str(member("13800138000"), "password"));
        assertNotNull(code);
        // No member exists for the number registered in the other test, so no record carries over
        // between tests.
        assertNull(member("13912345678"));
    }
}
