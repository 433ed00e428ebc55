package com.talraria.attackherodroid;

import com.google.android.gms.ads.AdListener;

/**
 * Records load completion and shows the first loaded interstitial immediately.
 */
final class InterstitialAdListener extends AdListener {
	final MainActivity activity;
	InterstitialAdListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
    public final void onAdLoaded() {
		activity.interstitialLoaded = true;
        super.onAdLoaded();
        // The first loaded interstitial is shown right away, only once per process
        if (!MainActivity.interstitialShown) {
        	MainActivity.interstitialShown = true;
        	activity.interstitialAd.show();
        }
    }
}
