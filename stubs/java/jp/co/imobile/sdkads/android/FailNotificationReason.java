package jp.co.imobile.sdkads.android;

/**
 * Stand-in for the i-mobile SDK's reason of a failed ad (ad services are not rebuilt).
 */
public enum FailNotificationReason {
	NOT_STARTED,
}
