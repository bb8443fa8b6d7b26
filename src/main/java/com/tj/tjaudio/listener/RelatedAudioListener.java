package com.tj.tjaudio.listener;

/**
 * desc: 相关语音分享接听
 */

public interface RelatedAudioListener {

    /**
     * 点击分享时触发，
     * 调用v层唤起分享功能
     */
    void shareAudioListener();
}
