/*
 * Tests AppActivity's ads by calling GameActivity's static entry points and then checking the
 * window's views, the shown dialogs, and the native calls logged under cocos2dcpp. Each test
 * launches with a chosen answer from AppTestBase's local server. Most static calls are followed by
 * idle() or shownDialog(), which run the queued main-looper work before any assertion.
 */
package jp.peltenix.cmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import jp.peltenix.cmm.ads.AdsBannerActivity;
import jp.peltenix.cmm.ads.MyBannerAdsView;

import ast.icon.AstIconView;
import net.nend.android.NendAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

public class AdsTest extends AppTestBase {

	@Test
	public void appDataPicksTheBannerOncePerActivity() throws Exception {
		// adId 0 is NONE's index in AdsBannerType, so no network banner view should be created.
		answer = "{\"adId\":0,\"adIconId\":2}";
		launch();
		// launch sets the default locale to English, so the query carries lang=en.
		assertEquals("appid=jp.peltenix.cmm&lang=en", queries.get(0));
		assertEquals(2, activity._dataEt.adIconId);
		assertTrue(views(NendAdView.class).isEmpty());
		// The 4 matches AST_ICON_COUNT, and all icons share one horizontal row.
		assertEquals(4, views(AstIconView.class).size());
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) views(AstIconView.class).get(0).getParent()).getOrientation());

		// A second startAds is expected to send no second request, so the query count stays at 1.
		activity.startAds();
		finishDownloads();
		assertEquals(1, queries.size());
	}

	@Test
	public void appDataDefaultsStayWithoutAUsableAnswer() throws Exception {
		// null makes the server answer 404, "" gives an empty 200, and "not json" gives a body
		// that can't be parsed. Each must leave adId at its default 1, which is NEND, so the
		// banner shows.
		for (String body : new String[] {null, "", "not json"}) {
			answer = body;
			launch();
			assertEquals(1, queries.size());
			assertEquals(View.VISIBLE, views(NendAdView.class).get(0).getVisibility());
			// Tearing down here lets the next body launch a fresh activity.
			close();
		}
	}

	@Test
	public void networkBannerShowsHidesAndPausesDuringAGame() throws Exception {
		launch();
		NendAdView nend = views(NendAdView.class).get(0);
		GameActivity.hideBanner();
		idle();
		assertEquals(View.GONE, nend.getVisibility());
		GameActivity.showBanner();
		// A startGame and endGame pair is expected to log pause() and then resume() on the banner
		// view.
		GameActivity.startGame();
		GameActivity.endGame();
		idle();
		assertEquals(View.VISIBLE, nend.getVisibility());
		assertEquals("[pause(), resume()]", log("NendAdView").toString());

		// rotateAdsBanner(0) selects NONE, so setAdsBannerVisible keeps the existing view GONE
		// even after showBanner. startGame then adds no third log entry.
		activity.rotateAdsBanner(0);
		GameActivity.showBanner();
		GameActivity.startGame();
		idle();
		assertEquals(View.GONE, nend.getVisibility());
		assertEquals(2, log("NendAdView").size());
	}

	@Test
	public void iconsShowAndHide() throws Exception {
		launch();
		View icons = (View) views(AstIconView.class).get(0).getParent();
		GameActivity.hideAdsIcon();
		idle();
		assertEquals(View.GONE, icons.getVisibility());
		GameActivity.showAdsIcon();
		idle();
		assertEquals(View.VISIBLE, icons.getVisibility());
	}

	@Test
	public void houseBannerIsAddedOnceAndShowsAndHides() throws Exception {
		// hideMyBanner must also run without throwing on an activity that never started a house
		// banner.
		GameActivity plain = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameActivity.hideMyBanner();
		idle();
		plain.finish();

		launch();
		// onCreate already started the house banner, so this second start must still leave exactly
		// 1 view.
		activity.startAdsHouseBanner();
		assertEquals(1, views(MyBannerAdsView.class).size());
		MyBannerAdsView view = views(MyBannerAdsView.class).get(0);
		// The default placement is bottom-center.
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((LinearLayout) view.getParent()).getGravity());
		GameActivity.hideMyBanner();
		idle();
		assertEquals(View.GONE, view.getVisibility());
		GameActivity.showMyBanner();
		idle();
		assertEquals(View.VISIBLE, view.getVisibility());

		// Choosing TOP changes the reported gravity to top-center.
		activity.setAdsHouseBannerLayout(AdsBannerActivity.AdsBannerLayout.TOP);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, activity.getAdsHouseBannerLayoutGravity());
	}

	@Test
	public void imobileInterstitialReportsCloseAndFailure() throws Exception {
		launch();
		activity.setAdsInterstitialImobileId("pub", "media", "spot");
		activity.startAdsInterstitial(GameActivity.AdsInterstitialType.IMOBILE);
		GameActivity.showAdsInterstitial();
		// Pressing the positive button closes the ad and sends one onCloseAdsInterstitial to
		// native code.
		click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, nativeCalls("onCloseAdsInterstitial()"));

		// After the stop, no dialog appears, yet the failed show is still reported as a close,
		// bringing the count to 2.
		activity.stopAdsInterstitialImobile();
		GameActivity.showAdsInterstitial();
		assertNull(shownDialog());
		assertEquals(2, nativeCalls("onCloseAdsInterstitial()"));
	}

	@Test
	public void adfurikunInterstitialReportsClose() throws Exception {
		launch();
		activity.setAdsInterstitialAdfurikunId("app");
		activity.startAdsInterstitial(GameActivity.AdsInterstitialType.ADFURIKUN);
		GameActivity.showAdsInterstitial();
		AlertDialog dialog = shownDialog();
		assertEquals("Recommend", shadowOf(dialog).getTitle());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, nativeCalls("onCloseAdsInterstitial()"));
	}

	@Test
	public void admobInterstitialReloadsAfterClose() throws Exception {
		launch();
		// A NONE request is expected to keep the ADMOB type that onCreate chose.
		activity.startAdsInterstitial(GameActivity.AdsInterstitialType.NONE);
		assertEquals(GameActivity.AdsInterstitialType.ADMOB, activity._adsInterstitialType);
		GameActivity.showAdsInterstitial();
		click(shownDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, nativeCalls("onCloseAdsInterstitial()"));
		// Closing is expected to load the next ad at once.
		assertTrue(activity._adsInterstitialAdmob.isLoaded());

		// With an empty ad unit id no ad loads, so nothing shows, but the close is still reported.
		activity.setAdsInterstitialAdmobId("");
		activity.startAdsInterstitial(GameActivity.AdsInterstitialType.ADMOB);
		GameActivity.showAdsInterstitial();
		assertNull(shownDialog());
		assertEquals(2, nativeCalls("onCloseAdsInterstitial()"));
	}

	@Test
	public void aidExitAdQuitKillsTheProcess() throws Exception {
		launch();
		// A first argument other than "command", or a command other than "ExitAd", must show no
		// dialog.
		activity.showDialog("title", "ExitAd");
		activity.showDialog("command", "Exit");
		assertNull(shownDialog());

		activity.showDialog("command", "ExitAd");
		// The negative button dismisses without reporting a close, while the positive button kills
		// the process.
		click(shownDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, nativeCalls("onCloseAdsInterstitial()"));
		activity.showDialog("command", "ExitAd");
		click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void adfurikunExitAdCustomCloseFinishes() throws Exception {
		launch();
		activity.setAdsInterstitialAdfurikunId("app");
		// With the ADFURIKUN exit type, the button labeled "Exit" both finishes the activity and
		// kills the process.
		activity.startAdsExit(GameActivity.AdsExitType.ADFURIKUN);
		activity.showDialog("command", "ExitAd");
		AlertDialog dialog = shownDialog();
		assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertFalse(activity.isFinishing());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void offerWallShows() throws Exception {
		launch();
		GameActivity.showAdsWall();
		assertEquals("GameFeat", shadowOf(shownDialog()).getTitle());
	}
}
