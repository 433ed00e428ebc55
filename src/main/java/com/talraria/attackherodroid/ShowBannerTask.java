/*
 * Sends message 1 to BannerHandler so that the banner is shown on the UI thread.
 */
package com.talraria.attackherodroid;

final class ShowBannerTask implements Runnable {
	final MainActivity activity;
	ShowBannerTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.bannerHandler.sendEmptyMessage(1);
	}
}
