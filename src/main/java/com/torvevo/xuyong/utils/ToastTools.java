package com.torvevo.xuyong.utils;

/**
 * The app's name for the one-at-a-time toast of com.tj.basesharelibrary.ToastTools (showToast is
 * that class's).
 */
public class ToastTools extends com.tj.basesharelibrary.ToastTools {
}
