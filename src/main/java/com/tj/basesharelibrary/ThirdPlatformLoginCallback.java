/*
 * Receives ThirdPlatformLoginUtil's login results: user profile fields and messages to show.
 */
package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ThirdPlatformLoginCallback {

    void onToastShow(String msg);

    void thirdLogin(SHARE_MEDIA platform, String openid, String nickName, String imageUrl, String sex);

}
