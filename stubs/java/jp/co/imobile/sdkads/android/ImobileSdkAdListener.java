package jp.co.imobile.sdkads.android;

/**
 * Stand-in for the i-mobile SDK's ad listener (ad services are not rebuilt).
 */
public abstract class ImobileSdkAdListener {

	public void onAdCloseCompleted() {
	}

	public void onFailed(FailNotificationReason reason) {
	}
}
