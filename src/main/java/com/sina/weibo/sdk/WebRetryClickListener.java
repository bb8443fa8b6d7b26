/*
 * Click handler tied to one WebActivity that reports the click to AutoTrackerAgent, then hides a,
 * makes d visible and calls reload on d.
 */
package com.sina.weibo.sdk;

import android.view.View;

import com.sina.weibo.sdk.web.WebActivity;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

public final class WebRetryClickListener implements View.OnClickListener {
	public final WebActivity webActivity;

	public WebRetryClickListener(final WebActivity webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public final void onClick(final View v) {
		AutoTrackerAgent.onViewClick(v);
		final WebActivity webActivity = this.webActivity;
		webActivity.a.setVisibility(View.GONE);
		webActivity.d.setVisibility(View.VISIBLE);
		this.webActivity.d.reload();
	}
}
