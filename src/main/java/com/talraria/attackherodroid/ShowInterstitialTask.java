/*
 * Passes an interstitial request to InterstitialHandler on the UI thread; that handler ignores the
 * message code.
 */
package com.talraria.attackherodroid;

final class ShowInterstitialTask implements Runnable {
	final MainActivity activity;
	ShowInterstitialTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.interstitialHandler.sendEmptyMessage(0);
	}
}
