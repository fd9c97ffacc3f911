/*
 * Tests that leaderboard scores are sent only while signed in, including after a restart, and that
 * analytics hits are logged only once an id is set.
 */
package jp.peltenix.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class GameServicesTest extends AppTestBase {

	@Test
	public void rankViewSignsInAndScoresGoOnlyWhenSignedIn() throws Exception {
		launch();
		// Before sign-in, no score is logged.
		GameActivity.submitRankData("id", "12.34");
		assertTrue(log("Games").isEmpty());

		// showRankView signs in, which triggers one native submitRankData() call, and opens the
		// leaderboards with request code 5001.
		GameActivity.showRankView();
		idle();
		assertEquals(1, nativeCalls("submitRankData()"));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, started.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", started.intent.getAction());

		// The score "12.34" is expected to arrive as 1234.
		GameActivity.submitRankData("id", "12.34");
		assertEquals("[submitScore(id, 1234)]", log("Games").toString());

		// Stopping disconnects, and starting connects again because a client already exists, so
		// the score 5 is still sent.
		controller.pause().stop().start().resume();
		GameActivity.submitRankData("id", "5");
		assertEquals("[submitScore(id, 1234), submitScore(id, 5)]", log("Games").toString());
	}

	@Test
	public void analyticsSendsOnlyAfterAnIdIsSet() throws Exception {
		// A plain GameActivity has no analytics id, so both hits must be dropped.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity.sendAnalyticsScene("title");
		GameActivity.sendAnalyticsEvent("play", "tap", "start", 3);
		assertTrue(log("GAv3").isEmpty());

		game.get().setAnalyticsId("UA-1");
		GameActivity.sendAnalyticsScene("title");
		GameActivity.sendAnalyticsEvent("play", "tap", "start", 3);
		// The hit fields print in sorted key order, so &ea comes before &ec.
		assertEquals("[UA-1 {&cd=title, &t=appview}, UA-1 {&ea=tap, &ec=play, &el=start, &ev=3, &t=event}]", log("GAv3").toString());
		game.pause().stop().destroy();
	}
}
