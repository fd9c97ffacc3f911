package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener (ad services are not rebuilt).
 */
public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
