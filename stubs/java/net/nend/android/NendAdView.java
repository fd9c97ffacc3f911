package net.nend.android;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import jp.peltenix.cmm.R;

/**
 * Stand-in for the nend SDK's banner view (ad services are not rebuilt): a plain banner that logs pause
 * and resume.
 */
public class NendAdView extends ImageView {

	private static final String TAG = "NendAdView";

	public NendAdView(Context context) {
		super(context);
		setImageResource(R.drawable.nend_banner);
	}

	public void pause() {
		Log.d(TAG, "pause()");
	}

	public void resume() {
		Log.d(TAG, "resume()");
	}
}
