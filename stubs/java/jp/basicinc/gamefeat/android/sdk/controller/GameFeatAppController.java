package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the GameFeat SDK (ad services are not rebuilt): once activated, show opens the offer wall
 * as a plain dialog.
 */
public class GameFeatAppController {

	private boolean _activated;

	public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
		_activated = true;
	}

	public void show(Activity activity) {
		if (_activated) {
			new AlertDialog.Builder(activity).setTitle("GameFeat").setMessage("Offer wall").setPositiveButton("Close", null).show();
		}
	}
}
