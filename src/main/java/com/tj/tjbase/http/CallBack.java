package com.tj.tjbase.http;

/**
 * xUtils callback with every method empty, so callers override only what they need. Same shape
 * as the app's com.torvevo.xuyong.listener.CallBack, whose behaviour it takes over unchanged.
 */
public class CallBack<ResultType> extends com.torvevo.xuyong.listener.CallBack<ResultType> {
}
