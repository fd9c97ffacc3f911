package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Google Play games sample's GameHelper (sign-in services are not rebuilt): a
 * user-initiated sign-in always succeeds; onStop disconnects, and onStart connects again once signed in.
 */
public class GameHelper {

	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private GameHelperListener _listener;
	private GoogleApiClient _client;
	private boolean _connected;

	public GameHelper(Activity activity, int clients) {
	}

	public void setup(GameHelperListener listener) {
		_listener = listener;
	}

	public boolean isSignedIn() {
		return _connected;
	}

	public void beginUserInitiatedSignIn() {
		_client = new GoogleApiClient();
		_connected = true;
		_listener.onSignInSucceeded();
	}

	public void onStart(Activity activity) {
		if (_client != null && !_connected) {
			_connected = true;
			_listener.onSignInSucceeded();
		}
	}

	public void onStop() {
		_connected = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public GoogleApiClient getApiClient() {
		return _client;
	}
}
