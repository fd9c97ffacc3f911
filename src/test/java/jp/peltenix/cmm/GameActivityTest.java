/*
 * Tests GameActivity behavior through AppActivity: launch state, the review prompt in two
 * languages, rewards, toasts, and three share paths. The share paths are plain text, a copied
 * image, and a messaging package. Intent checks read the shadow activity's queue of started
 * intents, and each read takes one entry off that queue.
 */
package jp.peltenix.cmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class GameActivityTest extends AppTestBase {

	@Test
	public void launchShowsEngineViewAndReportsResume() throws Exception {
		launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The engine surface is expected as the first child of the content view's first child.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		// Launching alone is expected to log exactly one onPostSnsClose() native call.
		assertEquals(1, nativeCalls("onPostSnsClose()"));
	}

	@Test
	public void reviewPromptSpeaksTheDeviceLanguageAndOpensTheMarket() throws Exception {
		launch();
		// The locale changes after launch, so the prompt must follow the locale in effect when it
		// is shown.
		Locale.setDefault(Locale.JAPAN);
		GameActivity.showReviewView();
		AlertDialog dialog = shownDialog();
		assertEquals("レビューのお願い", shadowOf(dialog).getTitle());
		assertEquals("する", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);

		Locale.setDefault(Locale.ENGLISH);
		GameActivity.showReviewView();
		dialog = shownDialog();
		assertEquals("Please leave a rating!", shadowOf(dialog).getMessage());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The market URI is built from the package id.
		assertEquals(Uri.parse("market://details?id=jp.peltenix.cmm"), intent.getData());
	}

	@Test
	public void rewardsReachNativeCode() throws Exception {
		launch();
		GameActivity.onAddRewardPoints(true, 10);
		idle();
		assertEquals(1, nativeCalls("addRewardPoints(true, 10)"));
	}

	@Test
	public void alertShowsToast() throws Exception {
		launch();
		GameActivity.showAlert("hello");
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lineShareNeedsLine() throws Exception {
		launch();
		// Type 3 without jp.naver.line.android installed shows a toast and starts nothing.
		GameActivity.postSns(3, "hi", "");
		idle();
		assertEquals("LINEがインストールされていません", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		PackageInfo line = new PackageInfo();
		line.packageName = "jp.naver.line.android";
		shadowOf(activity.getPackageManager()).installPackage(line);
		GameActivity.postSns(3, "hi", "");
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GameActivity.REQ_POST_SNS, started.requestCode);
		assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
		assertEquals(Uri.parse("line://msg/text/hi"), started.intent.getData());
	}

	@Test
	public void shareSendsTextOrTheCopiedImage() throws Exception {
		launch();
		// Type 0 sends the text as text/plain through ACTION_SEND.
		GameActivity.postSns(0, "score", "");
		idle();
		Intent text = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertEquals("text/plain", text.getType());
		assertEquals("score", text.getStringExtra(Intent.EXTRA_TEXT));

		// For type 1 the image is copied to Pictures/screenshot.jpeg, the copy's bytes 1, 2, 3
		// must match the source, and its file URI goes in EXTRA_STREAM.
		File shot = new File(activity.getCacheDir(), "shot.jpeg");
		FileOutputStream out = new FileOutputStream(shot);
		out.write(new byte[] {1, 2, 3});
		out.close();
		GameActivity.postSns(1, "score", shot.getPath());
		idle();
		Intent image = shadowOf(activity).getNextStartedActivity();
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
		assertArrayEquals(new byte[] {1, 2, 3}, Utils.readFileToByte(copy.getPath()));
		assertEquals("image/jpeg", image.getType());
		assertEquals(Uri.fromFile(copy), image.getParcelableExtra(Intent.EXTRA_STREAM));

		// A source file that is missing starts no intent.
		GameActivity.postSns(1, "score", new File(activity.getCacheDir(), "missing.jpeg").getPath());
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
