// Stand-in for Google Mobile Ads (not served by Maven Central): the one callback the game overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
