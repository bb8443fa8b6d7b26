/*
 * Holds one account binding. PlatformType converts between the server's numeric flag and the enum,
 * and User keeps a list of these objects. An unknown flag parses to null, and User's lookups skip
 * bindings whose type is null.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A third-party account bound to the member: platform, openid and the nickname on that platform.
 */
public class ThirdPlatform implements Serializable {

    /**
     * Platform codes as the server uses them ("platformFlag"): WeiXin 1, QQ 2, Weibo 3.
     */
    public enum PlatformType {
        WeiXin(1), QQ(2), Weibo(3);

        /**
         * The code sent and received as "platformFlag".
         */
        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Null for a code that is none of the three.
         */
        public static PlatformType parseValue(int value) {
            // Does a linear search over the three constants. For example, 2 returns QQ, while 0 or
            // 4 returns null, so callers must check for null before use.
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Can be null when the flag did not parse. User.addBindThirdPlatform then appends the binding
     * without replacing an older one.
     */
    private PlatformType platformType;
    private String openid;
    private String nickname;

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
