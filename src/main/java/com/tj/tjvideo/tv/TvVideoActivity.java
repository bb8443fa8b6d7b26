/*
 * Shows the TV channel screen: the toolbar is titled "电视", its left icon finishes the activity,
 * and a TvVideoFragment is added into the fl_content container to show the content.
 */
package com.tj.tjvideo.tv;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjvideo.R;

/**
 * 电视频道页面
 */
public class TvVideoActivity extends JBaseActivity {
	
	private WrapToolbar wrapToolbar;
	
	@Override
	protected boolean hasAudioFloat() {
		return false;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.tjvideo_activity_tvvideo;
	}
	
	@Override
	protected void initEventAndData() {
		wrapToolbar = findViewById(R.id.wrapToolbar);
		wrapToolbar.setMainTitle("电视");
		wrapToolbar.setLeftImgClickListenter(() -> finish());
		
		getSupportFragmentManager().beginTransaction().add(R.id
				.fl_content, new TvVideoFragment()).commit();
	}
	
	
}
