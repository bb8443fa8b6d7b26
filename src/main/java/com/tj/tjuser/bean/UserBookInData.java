package com.tj.tjuser.bean;

import java.io.Serializable;
import java.util.List;

public class UserBookInData  implements Serializable {

    private String signtime;

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
