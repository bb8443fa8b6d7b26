/*
 * Turns an incoming Intent's string extras into a Content, hands it to OpenHandler and closes
 * itself at once. It does this both on first creation and when a new Intent reaches a running
 * instance. A dialog builder offers the same open-or-close choice, showing the content's title.
 */
package com.torvevo.xuyong.ui.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;

public class VideoTransActivity extends BaseActivity {
  public static final String EXTRA_CONTENT        = "content";

  private Content            content;
  private String             extras               = "";
  String action = "什么也没有";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initContent(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.initContent(intent);
  }

  /**
   * Builds content from the "id", "contentId" and "contentType" extras, parsing each non-empty
   * string to an int. With no Intent or no extras bundle, no new Content is made, and on first
   * creation nothing is opened and the activity is not finished.
   */
  private void initContent(Intent intent) {
    if (intent != null) {
      try {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
          String id = bundle.getString("id");
          String type=bundle.getString("contentType");
          String relateId = bundle.getString("contentId");
          // The Content is created before any parsing, so a parse failure still leaves a partly
          // filled object to open. Example: id "12" with contentId "x" sets id to 12, then the
          // thrown exception skips contentType.
          content = new Content();
          if (!TextUtils.isEmpty(id)) {
            int nid = Integer.parseInt(id);
            content.setId(nid);
          }
          if (!TextUtils.isEmpty(relateId)) {
            int nRid = Integer.parseInt(relateId);
            content.setContentId(nRid);
          }
          if (!TextUtils.isEmpty(type)) {
            int nType = Integer.parseInt(type);
            content.setContentType(nType);
          }

        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // finish is called before openContent, so this screen does not stay behind the opened
      // content.
      if(content!=null){
        finish();
        OpenHandler.openContent(context, content);
      }

    }

  }

  /**
   * Expects content to be non-null, since it reads its title; both buttons finish the activity,
   * and only "查看" also opens the content.
   */
  private void showDialog() {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);//弹出框
      builder.setMessage(content.getTitle());
      builder.setPositiveButton("查看", new DialogInterface.OnClickListener() { //设置确定按钮
        @Override
        public void onClick(DialogInterface dialog, int which) {
          finish();
          OpenHandler.openContent(context, content);
        }
      });
      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          finish();
        }
      });
      builder.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
