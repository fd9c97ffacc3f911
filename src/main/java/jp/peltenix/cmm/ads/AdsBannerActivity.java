package jp.peltenix.cmm.ads;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Shows the banner of the network that the app data's adId picks, over the engine view at the top.
 */
public class AdsBannerActivity extends Cocos2dxActivity {

	public enum AdsBannerLayout {
		TOP,
		BOTTOM,
	};

	/**
	 * The app data's adId is the index of the network in this order.
	 */
	public enum AdsBannerType {
		NONE,
		NEND,
	};

	protected AdsBannerType _adsBannerType = AdsBannerType.NONE;
	protected NendAdView _nendAdView;

	public void rotateAdsBanner(int adId) {
		AdsBannerType[] types = AdsBannerType.values();
		_adsBannerType = (adId >= 0 && adId < types.length) ? types[adId] : AdsBannerType.NONE;

		if (_adsBannerType == AdsBannerType.NEND && _nendAdView == null) {
			_nendAdView = new NendAdView(this);
			addAdsView(_nendAdView, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		}
		setAdsBannerVisible(true);
	}

	public void setAdsBannerVisible(boolean visible) {
		if (_nendAdView != null) {
			_nendAdView.setVisibility(visible && _adsBannerType == AdsBannerType.NEND ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Lays an ad view over the engine view, placed by gravity in a full-screen layout.
	 */
	protected void addAdsView(View view, int gravity) {
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(gravity);
		layout.addView(view);
		addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
