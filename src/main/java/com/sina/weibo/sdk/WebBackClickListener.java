/*
 * Click handler tied to one WebActivity: each click is first reported to AutoTrackerAgent, then
 * passed on by calling b() on that activity's g field.
 */
package com.sina.weibo.sdk;

import android.view.View;

import com.sina.weibo.sdk.web.WebActivity;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

public final class WebBackClickListener implements View.OnClickListener {
	public final WebActivity webActivity;

	public WebBackClickListener(final WebActivity webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public final void onClick(final View v) {
		AutoTrackerAgent.onViewClick(v);
		this.webActivity.g.b();
	}
}
