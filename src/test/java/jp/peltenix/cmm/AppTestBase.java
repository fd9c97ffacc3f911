package jp.peltenix.cmm;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches AppActivity as the host does and reads the native library's log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void launch() throws Exception {
		ShadowLog.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		finishDownloads();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	/** Waits for the app-data download, then runs its result on the UI thread. */
	protected static void finishDownloads() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await(10, TimeUnit.SECONDS);
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	protected static List<String> nativeLog() {
		return log("cocos2dcpp");
	}
}
