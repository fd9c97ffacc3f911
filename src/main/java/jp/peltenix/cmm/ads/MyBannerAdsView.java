/*
 * An image of the house_banner drawable, where hiding uses GONE so the hidden banner takes no
 * layout space.
 */
package jp.peltenix.cmm.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import jp.peltenix.cmm.R;

/**
 * The house banner.
 */
public class MyBannerAdsView extends ImageView {

	public MyBannerAdsView(Context context) {
		super(context);
		setImageResource(R.drawable.house_banner);
	}

	public void setAdsVisible(boolean visible) {
		setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
