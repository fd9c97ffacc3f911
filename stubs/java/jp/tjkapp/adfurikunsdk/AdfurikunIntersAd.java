package jp.tjkapp.adfurikunsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adfurikun SDK's interstitial (ad services are not rebuilt): settings are numbered in
 * the order they are added; an ad shows as a plain dialog with its title, its download label, a close
 * button and, when given, a button with the custom label. With a frequency of n only every n-th show
 * from the first is shown and the others skip; past max shows (0: no limit) it ends.
 */
public class AdfurikunIntersAd {

	private static final int ERROR_NO_SETTING = 1002;

	private static class Setting {
		String title, downloadLabel, customLabel;
		int frequency, max, attempts, shown;
	}

	private static final List<Setting> _settings = new ArrayList<Setting>();

	public static void addIntersAdSetting(Activity activity, String appId, String title, int frequency, int max, String downloadLabel, String customLabel) {
		Setting setting = new Setting();
		setting.title = title;
		setting.frequency = frequency;
		setting.max = max;
		setting.downloadLabel = downloadLabel;
		setting.customLabel = customLabel;
		_settings.add(setting);
	}

	public static void showIntersAd(Activity activity, final int index, final OnAdfurikunIntersAdFinishListener listener) {
		if (index < 0 || index >= _settings.size()) {
			listener.onAdfurikunIntersAdError(index, ERROR_NO_SETTING);
			return;
		}
		Setting setting = _settings.get(index);
		if (setting.max > 0 && setting.shown >= setting.max) {
			listener.onAdfurikunIntersAdMaxEnd(index);
			return;
		}
		if (setting.frequency > 1 && setting.attempts++ % setting.frequency != 0) {
			listener.onAdfurikunIntersAdSkip(index);
			return;
		}
		setting.shown++;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(setting.title).setMessage(setting.downloadLabel)
				.setCancelable(false).setNegativeButton("×", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onAdfurikunIntersAdClose(index);
					}
				});
		if (setting.customLabel.length() > 0) {
			builder.setPositiveButton(setting.customLabel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.onAdfurikunIntersAdCustomClose(index);
				}
			});
		}
		builder.show();
	}

	public static void adfurikunIntersAdFinalizeAll() {
		_settings.clear();
	}
}
