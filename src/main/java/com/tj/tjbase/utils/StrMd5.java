package com.tj.tjbase.utils;

/**
 * MD5 hex digest and string reversal, as used for request tokens. The logic lives in
 * com.torvevo.xuyong.utils.StrMd5.
 */
public class StrMd5 extends com.torvevo.xuyong.utils.StrMd5 {
}
