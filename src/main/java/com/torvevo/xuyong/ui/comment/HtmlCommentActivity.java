/*
 * Full-screen comment page for a CommentBean taken from the intent extra named by EXTRA_COMMENT.
 * onCreate makes the toolbar's left image finish the activity and puts an HtmlCommentFragment2
 * built from the bean into the comment container. The publish button opens the composer with emoji
 * support turned on.
 */
package com.torvevo.xuyong.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_comment)
public class HtmlCommentActivity extends BaseActivity {

    public static final String EXTRA_COMMENT = "commentBean"; //CommentBean
    @ViewInject(R.id.toolbar)
    private WrapToolbar toolbar;
    @ViewInject(R.id.comment_count)
    private TextView commentCountText;
    private CommentBean commentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // Null when the extra is absent; the fragment still receives it, and publishing then does
        // nothing.
        commentBean = (CommentBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HtmlCommentFragment2 commentFragment2 = HtmlCommentFragment2.newInstance(commentBean);
        fragmentTransaction.replace(R.id.comment_fragment_container, commentFragment2);
        // Commits even when the activity state is already saved, without throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 添加一条评论
     */
    @Event(R.id.publish_comment_container)
    private void onClickPublishComment(View view) {
        if (commentBean == null) {
            return;
        }
        commentBean.setSupportEmo(true);
        OpenHandler.openCommentPublish(this, commentBean);
    }
}
