/*
 * Exercises the personal-settings screen: editing nickname, sex, email, area, department and
 * avatar, binding a phone to a third-party account, and binding then unbinding WeChat. Every
 * dialog is reached through ShadowDialog's newest dialog, so each lookup must follow the click
 * that opens it. Third-party sign-in answers are fed in by calling thirdLogin directly. The avatar
 * result is fed in by calling the picture selector's static listener. The recursive helpers find
 * ListViews and text-labelled views inside a dialog's view tree.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjuser.widget.WheelView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubs.server.Json;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest extends UserTestBase {

    /**
     * Fails the test if no dialog has been shown yet.
     */
    private static View dialogRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.getWindow().getDecorView();
    }

    /** Picks row index on the wheel (a tap on its row) */
    private static void pick(WheelView wheel, String name) {
        // Matches rows by their shown text, so only rows that currently exist as child views can
        // be found. Every child must be a TextView, and a miss fails with an AssertionError that
        // names the entry.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View row = wheel.getChildAt(i);
            if (name.equals(((TextView) row).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void editsTheProfileWithAreaDepartmentAndAvatar() throws Exception {
        logIn();
        // Storage and camera are granted before the screen opens, as the avatar steps further down
        // use them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        wrap.launchUserInfo(host);
        UserPersonalSettingsActivity a = started(UserPersonalSettingsActivity.class);
        View root = a.getWindow().getDecorView();
        type(a, R.id.changeUserNick_Edit, "永宁河");
        click(root, R.id.female_Text);
        click(root, R.id.completeData);
        type(a, R.id.changeUserEmail_Edit, "river@example.com");
        click(root, R.id.changeUserArea);
        View picker = dialogRoot();
        pick(picker.findViewById(R.id.tjuser_wheel_province), "四川省");
        pick(picker.findViewById(R.id.tjuser_wheel_district), "古蔺县");
        click(picker, R.id.tjuser_picker_ok);
        // The shown area joins province, city and district. The city comes with the district
        // picked, as no city wheel is touched here.
        assertEquals("四川省泸州市古蔺县", ((TextView) a.findViewById(R.id.user_info_userArea)).getText().toString());

        click(root, R.id.view_department);
        // The department lists load asynchronously, so the test waits until the first ListView in
        // the dialog has items.
        waitFor(() -> findList(dialogRoot(), 0) != null && findList(dialogRoot(), 0).getCount() > 0);
        View departments = dialogRoot();
        ListView units = findList(departments, 0);
        // Choosing position 1 in the unit list fills the second list, and position 1 there is the
        // department expected below.
        units.performItemClick(null, 1, 1);
        ListView parts = findList(departments, 1);
        parts.performItemClick(null, 1, 1);
        clickText(departments, "确定");
        assertEquals("社会事务办公室", ((TextView) a.findViewById(R.id.tv_department)).getText().toString());

        click(root, R.id.changeUserAvatar);
        click(dialogRoot(), R.id.tv_confirm);
        click(dialogRoot(), R.id.img_choosepic);
        // Writes a small file that is passed to the picker listener as the cropped image.
        File picture = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(picture.getPath());
        media.setCut(true);
        // Calls the selector's static result listener with a media marked as cut, standing for the
        // user picking and cropping, which starts the upload.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Reads the private pictureId field by reflection. It becomes non-zero once the upload's
        // answer has been applied.
        java.lang.reflect.Field pictureId = UserPersonalSettingsActivity.class.getDeclaredField("pictureId");
        pictureId.setAccessible(true);
        waitFor(() -> pictureId.getInt(a) != 0);   // the upload's answer has come back

        a.findViewById(com.tj.tjbase.R.id.tjbase_toolbar_right_text).performClick();
        waitFor(a::isFinishing);
        JsonObject m = member("13800138000");
        assertEquals("永宁河", Json.str(m, "nickName"));
        // Tapping the female option is stored as sex "2".
        assertEquals("2", Json.str(m, "sex"));
        assertEquals("river@example.com", Json.str(m, "email"));
        assertEquals("古蔺县", Json.str(m, "county"));
        assertEquals("社会事务办公室", Json.str(m, "department"));
        // The photo URL is polled separately, since the stored path may arrive after the other
        // fields.
        waitFor(() -> Json.str(member("13800138000"), "photoUrl").contains("/resource/"));
        // The locally saved user info must carry the new nickname too.
        assertEquals("永宁河", new SharedUser(app).readUserInfo().getUsername());
    }

    /**
     * Returns the ListView at index in depth-first order, or null if the tree holds fewer. The
     * department dialog is expected to hold the unit list first and the department list second.
     */
    private static ListView findList(View root, int index) {
        java.util.List<ListView> lists = new java.util.ArrayList<>();
        collect(root, lists);
        return index < lists.size() ? lists.get(index) : null;
    }

    /**
     * Does not descend into a ListView itself, so only the outermost lists are collected.
     */
    private static void collect(View v, java.util.List<ListView> out) {
        if (v instanceof ListView) {
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Fails the test if no matching view accepted the click, then idles so the click's effects
     * land.
     */
    private static void clickText(View v, String text) {
        if (!clickFirst(v, text)) {
            throw new AssertionError("no " + text);
        }
        idle();
    }

    /**
     * Depth-first search for a TextView whose text equals the argument exactly. It returns
     * performClick's result, so a match with no click listener returns false and the search moves
     * on to later views.
     */
    private static boolean clickFirst(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickFirst(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A third-party user (the platform's answer simulated) binds a new phone through the profile. */
    @Test
    public void bindsAPhoneToAThirdPartyAccount() throws Exception {
        wrap.launchUserLogin(host);
        UserLoginSimActivity login = started(UserLoginSimActivity.class);
        // A WeChat sign-in answer is injected directly, and the account it creates is a
        // third-party user.
        login.thirdLogin(SHARE_MEDIA.WEIXIN, "wx-1001", "微信用户", "", "男");
        waitFor(login::isFinishing);
        assertTrue(User.getInstance().isThirdPartyUser());

        wrap.launchUserInfo(host);
        UserPersonalSettingsActivity a = started(UserPersonalSettingsActivity.class);
        click(a.getWindow().getDecorView(), R.id.bindPhone);
        View step1 = dialogRoot();
        type(step1, R.id.edit_phone, "13711112222");
        click(step1, R.id.btn_next);
        // The phone check answers asynchronously, so the test waits until the newest dialog is the
        // code step.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_auth_code) != null);
        View step2 = dialogRoot();
        click(step2, R.id.btn_send_auth_code);
        type(step2, R.id.edit_auth_code, smsCode("13711112222"));
        click(step2, R.id.btn_next);
        View step3 = dialogRoot();
        type(step3, R.id.edit_pwd, "bind1234");
        type(step3, R.id.edit_pwd2, "bind1234");
        click(step3, R.id.btn_bind);
        waitFor(a::isFinishing);
        // The member is now found by the new phone. It holds the typed password and has the WeChat
        // id in its thirdPlatform list.
        JsonObject m = member("13711112222");
        assertEquals("bind1234", Json.str(m, "password"));
        assertTrue(m.getAsJsonArray("thirdPlatform").toString().contains("wx-1001"));
        // Binding ends with the user logged out.
        assertFalse(User.isAlreadyLogined());
    }

    /** Binds and unbinds WeChat; the platform's sign-in answer is simulated. */
    @Test
    public void bindsAndUnbindsAThirdPartyAccount() throws Exception {
        logIn();
        wrap.launchUserInfo(host);
        UserPersonalSettingsActivity info = started(UserPersonalSettingsActivity.class);
        click(info.getWindow().getDecorView(), R.id.bind_third_platform_layout);
        UserThirdPlatformBindActivity a = started(UserThirdPlatformBindActivity.class);
        TextView button = a.findViewById(R.id.btn_bind_weixin);
        // With no WeChat app installed the tap only shows a toast, so the sign-in answer is
        // injected through the activity's handler.
        button.performClick();
        waitToast("未安装微信应用，无法使用微信登录");
        a.handler.thirdLogin(SHARE_MEDIA.WEIXIN, "wx-2002", "小李的微信", "", "男");
        // A successful bind switches the button to its unbind label and shows the WeChat nickname
        // in parentheses.
        waitFor(() -> "解除绑定".equals(button.getText().toString()));
        assertEquals("(小李的微信)", ((TextView) a.findViewById(R.id.text_weixin_nickname)).getText().toString());
        assertTrue(member("13800138000").getAsJsonArray("thirdPlatform").toString().contains("wx-2002"));
        idle();
        // After idle, the personal-settings screen still open underneath shows the WeChat icon.
        assertEquals(View.VISIBLE, info.findViewById(R.id.user_icon_weixin).getVisibility());

        // Tapping again unbinds: the button reverts and the id leaves the member's thirdPlatform
        // list.
        button.performClick();
        waitFor(() -> "立即绑定".equals(button.getText().toString()));
        assertFalse(member("13800138000").getAsJsonArray("thirdPlatform").toString().contains("wx-2002"));
    }
}
