package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the AID ads SDK's controller (ad services are not rebuilt): a dialog asks its blocker
 * first and then shows as a plain dialog whose close and quit buttons call the protected hooks.
 */
public class AdController {

	public enum CreativeStyle {
		POPUP_IMAGE,
	}

	public enum DialogType {
		ON_EXIT,
	}

	public interface DialogBlocker {
		boolean shouldBlock(AdController ctrl, DialogType dialogType);
	}

	private final String _adId;
	private final Activity _activity;
	private DialogBlocker _blocker;
	private final Map<DialogType, Integer> _attempts = new EnumMap<DialogType, Integer>(DialogType.class);

	public AdController(String adId, Activity activity) {
		_adId = adId;
		_activity = activity;
	}

	public void startPreloading() {
	}

	public void stopPreloading() {
	}

	public void setCreativeStyle(CreativeStyle style) {
	}

	public void setDialogBlocker(DialogBlocker blocker) {
		_blocker = blocker;
	}

	public int countAttemptsToShowDialogOfType(DialogType type) {
		Integer count = _attempts.get(type);
		return count == null ? 0 : count;
	}

	public void showDialog(DialogType type) {
		_attempts.put(type, countAttemptsToShowDialogOfType(type) + 1);
		if (_blocker != null && _blocker.shouldBlock(this, type)) {
			return;
		}
		final TextView view = new TextView(_activity);
		view.setText("AID " + _adId);
		final AlertDialog dialog = new AlertDialog.Builder(_activity).setView(view).setCancelable(false).create();
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				dialogCloseButtonWasClicked(dialog, view);
			}
		});
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Quit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				dialogQuitButtonWasClicked(dialog, view);
			}
		});
		dialog.show();
	}

	protected void dialogCloseButtonWasClicked(Dialog dialog, View dialogView) {
		dialog.dismiss();
	}

	protected void dialogQuitButtonWasClicked(Dialog dialog, View dialogView) {
		dialog.dismiss();
	}
}
