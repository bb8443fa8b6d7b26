/*
 * Plain Serializable holder of the member's id, name and mobile number. It can travel in a Bundle
 * or Intent to the service page, and it has getters and setters with no checks.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * The member identity handed to a third-party service page.
 */
public class ServiceUserDetail implements Serializable {
    private String userId;
    private String userName;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
