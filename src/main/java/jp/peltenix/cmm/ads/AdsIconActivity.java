/*
 * Builds one horizontal row of AST_ICON_COUNT icon views, laid over the engine view at the center
 * by addAdsView, and later toggles that whole row's visibility.
 */
package jp.peltenix.cmm.ads;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import ast.icon.AstIconView;

/**
 * Shows the AST icon ads over the engine view.
 */
public class AdsIconActivity extends AdsBannerActivity {

	public enum AdsIconShowType {
		LINE,
	};

	public enum AdsIconType {
		AST,
	};

	private static final int AST_ICON_COUNT = 4;

	protected LinearLayout _astIconLayout;

	/**
	 * _astIconLayout also marks a started row, so a second call adds no second row.
	 */
	public void startAdsIconAst(AdsIconShowType showType) {
		if (_astIconLayout != null) {
			return;
		}
		// LINE lays the icons out in one row.
		_astIconLayout = new LinearLayout(this);
		_astIconLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < AST_ICON_COUNT; i++) {
			_astIconLayout.addView(new AstIconView(this));
		}
		addAdsView(_astIconLayout, Gravity.CENTER);
	}

	public void showAdsIcon(AdsIconType type) {
		setAdsIconVisible(View.VISIBLE);
	}

	public void hideAdsIcon(AdsIconType type) {
		setAdsIconVisible(View.GONE);
	}

	/**
	 * The null check makes showing or hiding before startAdsIconAst do nothing.
	 */
	private void setAdsIconVisible(int visibility) {
		if (_astIconLayout != null) {
			_astIconLayout.setVisibility(visibility);
		}
	}
}
