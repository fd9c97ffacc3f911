/*
 * Test harness that starts a class-wide HTTP server and points the JVM's http.proxyHost at it, so
 * requests for the app-data URL reach it. Tests set answer before launch(), which builds
 * AppActivity and waits for its download. close() tears the activity down after each test. The
 * helpers find views, dialogs and log lines.
 */
package jp.peltenix.cmm;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches AppActivity as the host does, with APP_DATA_URL's host pointed at a local server, and reads
 * the native library's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** The app-data server's body; null answers 404. */
	static String answer = "";
	/**
	 * The list is synchronized because the server thread adds to it while the test thread reads
	 * it.
	 */
	static final List<String> queries = Collections.synchronizedList(new ArrayList<String>());

	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	/** Serves the app data unless the JVM's proxy settings already point APP_DATA_URL's host elsewhere. */
	@BeforeClass
	public static void startAppDataServer() throws IOException {
		// When a proxy is already set, that proxy answers instead, and answer has no effect.
		if (System.getProperty("http.proxyHost") != null) {
			return;
		}
		// Port 0 lets the system pick a free port, which is read back for http.proxyPort.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only the path is matched, so a proxied request for any host reaches this handler.
		server.createContext("/app/internal/data_a.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				queries.add(exchange.getRequestURI().getQuery());
				byte[] body = answer == null ? new byte[0] : answer.getBytes("UTF-8");
				// A length of -1 sends no body, so null gives an empty 404 and "" gives an empty
				// 200.
				exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		// Only plain http connections honor these proxy properties.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	protected AppActivity launch() throws Exception {
		// The English locale makes the query send lang=en.
		Locale.setDefault(Locale.ENGLISH);
		// Clearing per launch makes the counts cover this launch only.
		queries.clear();
		ShadowLog.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		finishDownloads();
		return activity;
	}

	@After
	public void close() {
		if (controller != null) {
			// Running onDestroy here lets the next launch start fresh, and resetting answer keeps
			// one test's body from leaking into the next.
			controller.pause().stop().destroy();
			controller = null;
		}
		answer = "";
	}

	/** Waits for the app-data download, then runs its result on the UI thread. */
	protected static void finishDownloads() throws Exception {
		// A marker queued on AsyncTask.SERIAL_EXECUTOR runs only after the tasks queued there
		// before it. The latch therefore opens once those finish, and the wait gives up after 10
		// seconds without failing.
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await(10, TimeUnit.SECONDS);
		// idle then runs the results that were posted to the main looper.
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static AlertDialog shownDialog() {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may already be dismissed, so only a showing one counts, and anything
		// else gives null.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	protected static void click(AlertDialog dialog, int button) {
		// idle runs the work that the click posted, so the next assertion sees its effects.
		dialog.getButton(button).performClick();
		idle();
	}

	/** The views of a type in the activity's window. */
	protected <T extends View> List<T> views(Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(activity.getWindow().getDecorView(), type, found);
		return found;
	}

	/**
	 * The tree is walked depth-first with the parent before its children, so get(0) is the first
	 * match in window order.
	 */
	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), type, found);
		}
	}

	protected static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Only log messages that exactly equal call are counted.
	 */
	protected static int nativeCalls(String call) {
		return Collections.frequency(log("cocos2dcpp"), call);
	}
}
