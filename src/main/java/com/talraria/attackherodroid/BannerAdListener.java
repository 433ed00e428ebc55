/*
 * Records that the banner ad has loaded, then flips its view GONE and back to VISIBLE so the
 * layout measures the banner again now that it has content.
 */
package com.talraria.attackherodroid;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
	final MainActivity activity;
	BannerAdListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
    public final void onAdLoaded() {
		activity.bannerLoaded = true;
        super.onAdLoaded();
        Log.i("Ads", "banner ad loaded!");
        activity.bannerView.setVisibility(View.GONE);
        activity.bannerView.setVisibility(View.VISIBLE);
    }	
}
