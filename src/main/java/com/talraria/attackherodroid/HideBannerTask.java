/*
 * Sends message 0 to BannerHandler so that the banner is hidden on the UI thread.
 */
package com.talraria.attackherodroid;

final class HideBannerTask implements Runnable {
	final MainActivity activity;
	HideBannerTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.bannerHandler.sendEmptyMessage(0);
	}
}
