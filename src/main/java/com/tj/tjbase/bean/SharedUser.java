/*
 * Stores the logged-in user's profile in the private preferences file named user_info and reads it
 * back into the shared User object. writeUserInfo first wipes the whole file, then writes fixed
 * keys, then one openid and one nickname key per bound third-party platform. readUserInfo rebuilds
 * those entries by probing every platform type. Login is judged only by whether the stored user id
 * is positive, so a write must come before any read can succeed. Every method goes through the one
 * shared/editor pair created in the constructor.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SharedUser {
    public final static String USER_INFO = "user_info";
    public final static String key_userId = "userid";
    public final static String key_anchorId = "anchorId";
    public final static String key_username = "username";
    public final static String key_password = "password";
    public final static String key_phone = "phone";
    public final static String key_email = "email";
    public final static String key_photo = "userphoto";
    public final static String key_sex = "usersex";
    public final static String key_province = "province";
    public final static String key_city = "city";
    public final static String key_county = "county";
    public final static String key_invitationCode = "invitationCode";//用户邀请码
    public final static String key_shareUlr = "shareUlr";//用户分享地址
    public final static String key_inviterInvitationCode = "inviterInvitationCode";//邀请者的邀请码
    public final static String key_invitationUrl = "invitationUrl";//用户分享的连接地址
    public final static String key_thirdPartyUser = "thirdPartyUser";//是否是第三方登录用户的标识

    /**
     * Public and shared by all methods; callers that write through it directly are also cleared by
     * the next writeUserInfo or clearUserInfo.
     */
    public SharedPreferences shared;
    public SharedPreferences.Editor editor;

    public SharedUser(Context context) {
        shared = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        editor = shared.edit();
    }

    /**
     * 保存用户的基本信息
     */
    public void writeUserInfo(User user) {
        // Clearing first drops keys left by an earlier user, including platform entries this user
        // no longer has bound.
        editor.clear();
        editor.commit();
        editor.putInt(key_userId, user.getUserId());
        editor.putInt(key_anchorId, user.getAnchorId());
        editor.putString(key_username, user.getUsername());
        editor.putString(key_password, user.getPassword());
        editor.putString(key_phone, user.getPhone());
        editor.putString(key_email, user.getEmail());
        editor.putString(key_photo, user.getPhotoUrl());
        editor.putString(key_sex, user.getGender());
        editor.putString(key_province, user.getProvince());
        editor.putString(key_city, user.getCity());
        editor.putString(key_county, user.getCounty());
        editor.putString(key_invitationCode, user.getInvitationCode());
        editor.putString(key_inviterInvitationCode, user.getInviterInvitationCode());
        editor.putString(key_shareUlr, user.getShareUlr());
        editor.putString(key_invitationUrl, user.getInvitationUrl());
        editor.putBoolean(key_thirdPartyUser, user.isThirdPartyUser());
        // Profile fields are committed before the platform loop, so they are saved even if reading
        // the platform list then throws.
        editor.commit();

        List<ThirdPlatform> bindPlatforms = user.getBindThirdPlatforms();
        if (bindPlatforms != null) {
            for (int i = 0; i < bindPlatforms.size(); i++) {
                ThirdPlatform item = bindPlatforms.get(i);
                // Entries that are null or have no platform type are skipped, because the key name
                // needs the type's value().
                if (item == null || item.getPlatformType() == null) {
                    continue;
                }

                String nickname = item.getNickname();
                String openID = item.getOpenid();
                // The key is the prefix plus the type's value(); a type whose value() is v is
                // stored as third_platform_openid_v, and readUserInfo rebuilds that same name.
                editor.putString("third_platform_openid_" + item.getPlatformType().value(), openID);
                editor.putString("third_platform_nickname_" + item.getPlatformType().value(), nickname);
            }

            // This second commit runs only when a platform list exists; otherwise the first commit
            // already saved everything.
            editor.commit();
        }
    }

    /**
     * 读取用户的基本信息
     */
    public User readUserInfo() {
        // The object returned by User.getInstance() is filled in place and returned, not a fresh
        // User.
        User user = User.getInstance();
        try {
            // Returns null when the stored user id is not positive, and in that case the instance
            // is left untouched.
            if (!isExistUserInfo()) {
                return null;
            }
            // A stored positive id alone is enough to mark the user as logged in; the password is
            // not checked here.
            user.setIsLogined(true);
            user.setUserId(shared.getInt(key_userId, 0));
            user.setAnchorId(shared.getInt(key_anchorId, 0));
            user.setUsername(shared.getString(key_username, ""));
            user.setPassword(shared.getString(key_password, ""));
            user.setPhone(shared.getString(key_phone, ""));
            user.setEmail(shared.getString(key_email, ""));
            user.setPhotoUrl(shared.getString(key_photo, ""));
            user.setGender(shared.getString(key_sex, ""));
            user.setProvince(shared.getString(key_province, ""));
            user.setCity(shared.getString(key_city, ""));
            user.setCounty(shared.getString(key_county, ""));
            user.setInvitationCode(shared.getString(key_invitationCode, ""));
            user.setInviterInvitationCode(shared.getString(key_inviterInvitationCode, ""));
            user.setShareUlr(shared.getString(key_shareUlr, ""));
            user.setInvitationUrl(shared.getString(key_invitationUrl, ""));
            user.setThirdPartyUser(shared.getBoolean(key_thirdPartyUser, false));

            if (ThirdPlatform.PlatformType.values() != null) {
                List<ThirdPlatform> bindPlatforms = new ArrayList<>();
                for (ThirdPlatform.PlatformType type : ThirdPlatform.PlatformType.values()) {
                    String openID = shared.getString("third_platform_openid_" + type.value(), null);
                    String nickname = shared.getString("third_platform_nickname_" + type.value(), null);
                    // A platform counts as bound only if its openid is non-empty; its nickname may
                    // still be null.
                    if (!TextUtils.isEmpty(openID)) {
                        ThirdPlatform bindPlatform = new ThirdPlatform();
                        bindPlatform.setOpenid(openID);
                        bindPlatform.setNickname(nickname);
                        bindPlatform.setPlatformType(type);
                        bindPlatforms.add(bindPlatform);
                    }
                }

                // If no platform is found, any list the user object already holds is kept, not
                // replaced by an empty one.
                if (bindPlatforms.size() > 0) {
                    user.setBindThirdPlatforms(bindPlatforms);
                }
            }
        } catch (Exception e) {
            // On an exception the partly filled user is still returned, not null.
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 清空用户的基本信息
     */
    public boolean clearUserInfo() {
        // Returns false only if clear or commit throws; the boolean result of commit is not
        // checked.
        try {
            editor.clear();
            editor.commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否存在用户的基本信息
     */
    public boolean isExistUserInfo() {
        // A missing key reads as 0. For example, a stored id of 0 or -5 both count as no user.
        int userId = shared.getInt(key_userId, 0);
        if (userId > 0) {
            return true;
        } else {
            return false;
        }
    }
}
