package jp.tjkapp.adfurikunsdk;

/**
 * Stand-in for the Adfurikun SDK's interstitial listener (ad services are not rebuilt).
 */
public interface OnAdfurikunIntersAdFinishListener {
	void onAdfurikunIntersAdClose(int index);
	void onAdfurikunIntersAdCustomClose(int index);
	void onAdfurikunIntersAdError(int index, int err);
	void onAdfurikunIntersAdMaxEnd(int index);
	void onAdfurikunIntersAdSkip(int index);
}
