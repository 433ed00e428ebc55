/*
 * Shows the interstitial on the UI thread if one has loaded; otherwise the request is dropped and
 * nothing retries it.
 */
package com.talraria.attackherodroid;

import android.os.Handler;
import android.os.Message;

final class InterstitialHandler extends Handler {
	final MainActivity activity;
	InterstitialHandler(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
