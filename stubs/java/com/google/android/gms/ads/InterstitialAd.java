package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for AdMob's interstitial (ad services are not rebuilt): an ad loads when an ad unit id is
 * set and shows once as a plain dialog; closing it calls onAdClosed, opening the advertiser
 * onAdLeftApplication and then, on return, onAdClosed.
 */
public class InterstitialAd {

	private final Context _context;
	private String _adUnitId;
	private AdListener _listener;
	private boolean _loaded;

	public InterstitialAd(Context context) {
		_context = context;
	}

	public void setAdUnitId(String adUnitId) {
		_adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		_listener = listener;
	}

	public void loadAd(AdRequest request) {
		_loaded = _adUnitId != null && _adUnitId.length() > 0;
	}

	public boolean isLoaded() {
		return _loaded;
	}

	public void show() {
		if (!_loaded) {
			return;
		}
		_loaded = false;
		new AlertDialog.Builder(_context).setTitle("AdMob").setMessage(_adUnitId).setCancelable(false)
				.setNegativeButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						_listener.onAdClosed();
					}
				})
				.setPositiveButton("Open", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The user leaves for the advertiser, comes back and closes the ad.
						_listener.onAdLeftApplication();
						_listener.onAdClosed();
					}
				}).show();
	}
}
