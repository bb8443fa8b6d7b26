/*
 * Holds the member state in one lazily created object. It is filled from storage through
 * SharedUser on first use and again in isAlreadyLogined. logout clears memory, then storage, then
 * posts the logged-out event. Third-party bindings live in a list that is never null:
 * clearUserInfo and setBindThirdPlatforms replace a null or cleared list with a new empty one,
 * which addBindThirdPlatform, removeBindThirdPlatform and getFirstValidThirdPlatform rely on when
 * they iterate.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.TJBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in member, one instance per process. The login survives restarts through SharedUser
 * (SharedPreferences "user_info"): isAlreadyLogined reloads this instance from there when the
 * in-memory state is not logged in.
 */
public class User {

    /**
     * Gender as sent to and stored from the server: "1" male, "2" female, "0" unknown.
     */
    public enum Sex {
        /**
         * The ints are compared as text through valueStr, matching the string gender the server
         * sends.
         */
        Male(1), Female(2), Unknow(0);

        private final int value;

        Sex(int value) {
            this.value = value;
        }

        public String valueStr() {
            return String.valueOf(value);
        }

        /**
         * Anything that is not "1" or "2" (null, empty, other digits) counts as Unknow.
         */
        public static Sex parse(String value) {
            // The input is trimmed before an exact text compare. For example, " 2 " gives Female,
            // while "02" or "f" gives Unknow.
            if (value != null) {
                String v = value.trim();
                for (Sex sex : values()) {
                    if (sex.valueStr().equals(v)) {
                        return sex;
                    }
                }
            }
            return Unknow;
        }
    }

    /**
     * volatile so that the unlocked first check in getInstance sees a fully published reference.
     */
    private static volatile User instance;

    private boolean isLogined;
    private int userId;
    private int anchorId;
    private String username;
    private String password;
    private String phone;
    private String email;
    private String photoUrl;
    private String pictureId;
    private String gender;
    private String province;
    private String city;
    private String county;
    private String invitationCode;
    private String inviterInvitationCode;
    private String shareUlr;
    private String invitationUrl;
    private String department;
    private boolean infoAuditing;
    private boolean thirdPartyUser;
    private List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();

    private User() {
    }

    /**
     * The first call also restores a login stored by an earlier run, when TJBase is configured.
     */
    public static User getInstance() {
        // Double-checked locking: the outer check skips the lock once the object exists, and the
        // inner check stops two threads racing past the outer check from each creating an object.
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) {
                    // Assigning the field before the restore means a getInstance call made during
                    // the restore returns this same object instead of entering creation again.
                    instance = new User();
                    restoreStoredLogin();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the stored login into the instance. Returns false when there is none, or when TJBase
     * is not configured yet (its getters throw ExceptionInInitializerError until then).
     */
    private static boolean restoreStoredLogin() {
        SharedUser sharedUser;
        try {
            // Called before TJBase is configured, the caught Error makes the method return false,
            // so the member stays logged out until isAlreadyLogined restores again later.
            sharedUser = new SharedUser(TJBase.getInstance().getContext());
        } catch (ExceptionInInitializerError e) {
            return false;
        }
        if (!sharedUser.isExistUserInfo()) {
            return false;
        }
        // The stored fields are read into the shared instance. The method returns true because
        // stored data exists, even though that data may not mark the member as logged in.
        sharedUser.readUserInfo();
        return true;
    }

    /**
     * True when this instance is logged in, or when a stored login exists; in the latter case the
     * stored fields are loaded into this instance first.
     */
    public static boolean isAlreadyLogined() {
        User user = getInstance();
        if (user.isLogined()) {
            return true;
        }
        // Short-circuit: when nothing is stored, the flag is not read again. Otherwise the
        // restored flag decides, because stored data can exist with isLogined still false.
        return restoreStoredLogin() && user.isLogined();
    }

    /**
     * Clears this instance and the stored copy, then tells observers of
     * UserMessageEvent.REFRESH_USER_LOGIN_STATE that the user logged out.
     */
    public static void logout(Context context) {
        // Memory is cleared first and the event is posted last, so an observer that reads User on
        // the event already sees the logged-out state.
        getInstance().clearUserInfo();
        new SharedUser(context).clearUserInfo();
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
    }

    /**
     * Resets every field of this instance to the logged-out state. The stored copy is cleared
     * separately through SharedUser.clearUserInfo.
     */
    public void clearUserInfo() {
        isLogined = false;
        userId = 0;
        anchorId = 0;
        username = null;
        password = null;
        phone = null;
        email = null;
        photoUrl = null;
        pictureId = null;
        gender = null;
        province = null;
        city = null;
        county = null;
        invitationCode = null;
        inviterInvitationCode = null;
        shareUlr = null;
        invitationUrl = null;
        department = null;
        infoAuditing = false;
        thirdPartyUser = false;
        // A new list instead of clear(), so a list handed out earlier by getBindThirdPlatforms
        // keeps its items.
        bindThirdPlatforms = new ArrayList<>();
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    /**
     * A phone number is bound when one is known for the user.
     */
    public boolean isBindPhone() {
        // The literal text "null" also counts as no phone. For example, "null" and "" both give
        // false.
        return !TextUtils.isEmpty(phone) && !"null".equals(phone);
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public boolean isInfoAuditing() {
        return infoAuditing;
    }

    public void setInfoAuditing(boolean infoAuditing) {
        this.infoAuditing = infoAuditing;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        // A null list becomes empty, so the add, remove and lookup loops never iterate over null.
        // A non-null list is kept as given, so later changes to the caller's list show up here.
        this.bindThirdPlatforms = bindThirdPlatforms != null ? bindThirdPlatforms : new ArrayList<ThirdPlatform>();
    }

    /**
     * Adds the binding, replacing an earlier one of the same platform type.
     */
    public void addBindThirdPlatform(ThirdPlatform thirdPlatform) {
        if (thirdPlatform == null) {
            return;
        }
        // A binding with no type removes nothing before it is appended, so several typeless
        // entries can pile up.
        if (thirdPlatform.getPlatformType() != null) {
            removeBindThirdPlatform(thirdPlatform.getPlatformType());
        }
        bindThirdPlatforms.add(thirdPlatform);
    }

    public void removeBindThirdPlatform(ThirdPlatform.PlatformType type) {
        // Iterates from the end so that removing index i does not shift the indices still to
        // visit. For example, [WeiXin, QQ, WeiXin] with WeiXin removes index 2, keeps 1, removes
        // 0, and leaves [QQ].
        for (int i = bindThirdPlatforms.size() - 1; i >= 0; i--) {
            ThirdPlatform item = bindThirdPlatforms.get(i);
            // Compares enums by reference, so passing null removes the entries whose type is null.
            if (item != null && item.getPlatformType() == type) {
                bindThirdPlatforms.remove(i);
            }
        }
    }

    /**
     * The first binding with a platform type and an openid, or null when there is none.
     */
    public ThirdPlatform getFirstValidThirdPlatform() {
        for (ThirdPlatform item : bindThirdPlatforms) {
            // Skips null entries, typeless entries and entries with an empty openid, and returns
            // the earliest in list order that passes.
            if (item != null && item.getPlatformType() != null && !TextUtils.isEmpty(item.getOpenid())) {
                return item;
            }
        }
        return null;
    }
}
