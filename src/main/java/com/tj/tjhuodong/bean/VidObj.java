package com.tj.tjhuodong.bean;

/**
 * A video of an entry (ApplyFormListItem.video, read with Gson). The callers only count the
 * videos, so it has no members of its own.
 */
public class VidObj {
}
