package com.torvevo.xuyong.ui.comment.bean;

/** The comment list's data (HtmlCommentFragment2 keeps one; the page reads the JSON itself). */
public class CommentDataBean {
}
