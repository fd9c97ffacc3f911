package jp.peltenix.cmm;

import android.os.Bundle;

/**
 * The game's launcher activity: sets up the ads, analytics and leaderboards that GameActivity serves.
 * The ids are placeholders until the game's own are given.
 */
public class AppActivity extends GameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAdsInterstitialAdmobId("ca-app-pub-0000000000000000/0000000000");
		startAdsInterstitial(AdsInterstitialType.ADMOB);
		setAdsExitAidId("jp.peltenix.cmm.aid");
		startAdsExit(AdsExitType.AID);
		setAnalyticsId("UA-00000000-1");
		initLeaderboards(LeaderboardsType.GOOGLE);
		startAds();
		startAdsHouseBanner();
	}
}
