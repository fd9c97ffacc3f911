package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the i-mobile SDK (ad services are not rebuilt): a full-screen spot shows as a plain
 * dialog once it is registered and started; any other spot fails.
 */
public class ImobileSdkAd {

	private static final Set<String> _registered = new HashSet<String>();
	private static final Set<String> _started = new HashSet<String>();

	public static void registerSpotFullScreen(Activity activity, String pubId, String mediaId, String spotId) {
		_registered.add(spotId);
	}

	public static void start(String spotId) {
		if (_registered.contains(spotId)) {
			_started.add(spotId);
		}
	}

	public static void activityDestory() {
		_registered.clear();
		_started.clear();
	}

	public static void showAdForce(Activity activity, String spotId, final ImobileSdkAdListener listener) {
		if (!_started.contains(spotId)) {
			listener.onFailed(FailNotificationReason.NOT_STARTED);
			return;
		}
		new AlertDialog.Builder(activity).setTitle("i-mobile").setMessage(spotId).setCancelable(false)
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onAdCloseCompleted();
					}
				}).show();
	}
}
