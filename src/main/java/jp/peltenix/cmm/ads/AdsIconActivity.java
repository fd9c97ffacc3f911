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

	protected static final int AST_ICON_COUNT = 4;

	protected LinearLayout _astIconLayout;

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

		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		layout.addView(_astIconLayout);
		addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void showAdsIcon(AdsIconType type) {
		setAdsIconVisible(type, View.VISIBLE);
	}

	public void hideAdsIcon(AdsIconType type) {
		setAdsIconVisible(type, View.GONE);
	}

	private void setAdsIconVisible(AdsIconType type, int visibility) {
		if (type == AdsIconType.AST && _astIconLayout != null) {
			_astIconLayout.setVisibility(visibility);
		}
	}
}
