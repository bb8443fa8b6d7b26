/*
 * JPush common service subclass that adds no behaviour of its own.
 */
package com.torvevo.xuyong.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
