/*
 * Sets banner visibility on the UI thread: message 1 shows the banner and any other code hides it;
 * nothing happens before onCreate has created it.
 */
package com.talraria.attackherodroid;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BannerHandler extends Handler {
	final MainActivity activity;
	BannerHandler(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (activity.bannerView != null)
			activity.bannerView.setVisibility(msg.what == 1 ? View.VISIBLE : View.GONE);
	}
}
