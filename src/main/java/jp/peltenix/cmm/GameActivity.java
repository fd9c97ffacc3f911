/*
 * Acts as the Android host activity for a Cocos2d-x game, bridging native game code to several ad
 * networks, Play Games leaderboards, sharing, analytics and a review prompt. Native code reaches
 * Java through the static methods, which all go through _myActivity (the most recently created
 * instance), and Java reports back through the native methods, most often onCloseAdsInterstitial.
 * Each interstitial and exit ad network follows a set-id, start, show order: setters store ids,
 * start methods register or preload, and show methods dispatch on the type recorded at start.
 * Every ad path ends, on close, skip, error or failed load, in onShowAdsInterstitialClose so the
 * game is told it may continue. Leaderboard calls create and sign in the GameHelper on demand and
 * replay the pending leaderboard view after sign-in.
 */
package jp.peltenix.cmm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.live_aid.aid.AdController;
import jp.peltenix.cmm.ads.AdsBannerActivity;
import jp.peltenix.cmm.ads.AdsIconActivity;
import jp.peltenix.cmm.ads.MyBannerAdsView;
import jp.peltenix.cmm.entities.AppDataEntity;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;
import jp.tjkapp.adfurikunsdk.OnAdfurikunIntersAdFinishListener;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends AdsIconActivity  implements GameHelper.GameHelperListener, OnAdfurikunIntersAdFinishListener {

	/**
	 * Chooses which network serves the exit ad; anything other than AID is served by the second
	 * Adfurikun slot.
	 */
	public enum AdsExitType {
		NONE,
		AID,
		ADFURIKUN,
	};
	
	/**
	 * Chooses the network behind showAdsInterstitialInner; recorded by startAdsInterstitial.
	 */
	public enum AdsInterstitialType {
		NONE,
		IMOBILE,
		ADFURIKUN,
		ADMOB,
	};

	/**
	 * Tells the Aid close-button handler whether the dialog was an exit dialog, whose close does
	 * not notify native code, or an on-demand one, whose close does.
	 */
	public enum AdsAidType {
		NONE,
		EXIT,
		ONDEMAND,
	};

	public enum LeaderboardsType {
		NONE,
		GOOGLE,
		MARGE,
	};

	protected static final String TAG = "GameActivity";
	/**
	 * Base address of the app-data request; requestAppData appends the package name and a ja or en
	 * language code as query parameters.
	 */
	public static final String APP_DATA_URL = "http://appdata.example/app/internal/data_a.php";
	/**
	 * Request code for share activities, passed to startActivityForResult by both postSns
	 * branches.
	 */
	static final int REQ_POST_SNS = 1;

	protected  String _analyticsId;
	
	protected String _adsInterstitialImobilePubId;
	protected String _adsInterstitialImobileMediaId;
	protected String _adsInterstitialImobileSpotId;
	
	protected String _adsInterstitialAdfurikunAppId;
	
	protected InterstitialAd _adsInterstitialAdmob;
	protected String _adsInterstitialAdmobAppId;
	
	protected GameFeatAppController _gamefeatController;
	protected String _adsRewardTapjoyAppId;
	protected String _adsRewardTapjoySecretKey;

	protected AdsExitType _adsExitType = AdsExitType.NONE;
	
	protected String _adAidAdId;
	private AdController _aidController;

	private MyBannerAdsView _myBannerAdsView;

	/**
	 * Set once the app-data request has been issued, so later startAds calls neither repeat it nor
	 * restart the icon ads.
	 */
	boolean _isRequested = false;
	/**
	 * Holds the ad ids used for banner rotation; it keeps its initial values unless the app-data
	 * response overrides them.
	 */
	protected AppDataEntity _dataEt = new AppDataEntity();
	
	protected AdsAidType _adsAidType = AdsAidType.NONE;
	protected AdsBannerActivity.AdsBannerLayout _adsHouseBannerLayout = AdsBannerActivity.AdsBannerLayout.BOTTOM;
	protected AdsInterstitialType _adsInterstitialType = AdsInterstitialType.NONE;

	protected int _lastRewardPoints = 0;

	/**
	 * Remembers that a leaderboard view was asked for while not signed in, so onSignInSucceeded
	 * can open it once sign-in completes.
	 */
	protected boolean _isShowRankView = false;
	
	// ランキング
	protected LeaderboardsType _leaderboardsType = LeaderboardsType.NONE;
	protected GameHelper _helper = null;
	/**
	 * Sign-in state captured in onStop, letting onStart resume a helper that was signed in when
	 * the activity last stopped.
	 */
	protected boolean _helperSignedInAtStop = false;
  
	/**
	 * Analytics sends are skipped until setAnalyticsId turns this on.
	 */
	boolean _isAnalyticsEnable = false;
	
	/**
	 * Every static bridge method dereferences this, so they all require onCreate to have run
	 * first.
	 */
	protected static GameActivity _myActivity;


	// external native functions
	public native void onCloseAdsInterstitial();
	public native void onPostSnsClose();
	public native void addRewardPoints(boolean result, int point);
	public native void submitRankData();
	
	static {
		// Loads the native game library before any native method here can be called.
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initGamefeat, which passes _myActivity to the GameFeat controller.
		_myActivity = this;

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// gamefeat
		initGamefeat();
	}

	public Cocos2dxGLSurfaceView onCreateView () {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
	
	@Override
	protected void onStart() {

		super.onStart();

		// A helper that is not signed in, and was not at the last stop, is stopped and dropped, so
		// the next leaderboard request builds a fresh one.
		if(_helper != null){
			if (_helper.isSignedIn() || _helperSignedInAtStop) {
				_helper.onStart(this);
			}
			else{
				_helper.onStop();
				_helper = null;
			}
		}
		
	}

	@Override
	protected void onStop () {
		super.onStop();
		
		// Stored before stopping the helper because isSignedIn is read again in onStart to decide
		// whether to resume or discard it.
		_helperSignedInAtStop = _helper != null && _helper.isSignedIn();
		if(_helperSignedInAtStop){
			_helper.onStop();
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(_helper != null){
			_helper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		if(_helper != null){
			_helper = null;
		}

		// Both ad SDKs are torn down here, so any interstitial registered for this activity is
		// released with it.
		stopAdsInterstitialImobile();
		stopAdsInterstitialAdfurikun();

		super.onDestroy();
	}

	@Override
	protected void onResume () {
		Log.d(TAG,"onResume()");
		super.onResume();
		// Aid preloading runs only while the activity is in the foreground; onPause stops it.
		if (_aidController != null) {
			_aidController.startPreloading();
		}

		// Called on every resume, so native code is told the share screen has closed also after
		// returning from the activity started by postSns.
		_myActivity.onPostSnsClose();
	}
	
	@Override
	protected void onPause () {
		Log.d(TAG,"onPause()");
		if (_aidController != null) {
			_aidController.stopPreloading();
		}
		super.onPause();
	}
	
	public void startAds() {
		requestAppData();
	}

	protected void requestAppData() {
		// The flag is set right after execute, not in the callback, so a second call while the
		// download is still running does not send another request.
		if (_isRequested == false) {
			new DownloadTask() {
				protected void onPostExecute(String result) {
			        // An empty response skips parsing; the defaults in _dataEt are used.
			        if (result.length() > 0) {
		    			ObjectMapper mapper = new ObjectMapper();
		    			try {
		    				Log.d(TAG, "requestAppData: " + result);
		    				@SuppressWarnings("unchecked")
							Map<String,Object> map = mapper.readValue(result, Map.class);
		    				if (map.containsKey("adId")) {
		    					_dataEt.adId = Utils.parseInt(map.get("adId").toString(), _dataEt.adId);
		    				}
		    				if (map.containsKey("adIconId")) {
		    					_dataEt.adIconId = Utils.parseInt(map.get("adIconId").toString(), _dataEt.adIconId);
		    				}
		    			} catch (Exception e) {
		    				Log.d(TAG, e.toString());
		    			}
					}
					// Rotation runs whether the request succeeded, returned nothing or failed to
					// parse, so a banner is always started.
					_myActivity.rotateAdsBanner(_dataEt.adId);
					super.onPostExecute(result);
				}

				protected void onCancelled() {
					// Cancellation also starts banner rotation, using the default or earlier ad
					// id.
					_myActivity.rotateAdsBanner(_dataEt.adId);
					super.onCancelled();
				}
			}.execute(APP_DATA_URL + "?appid=" + getPackageName() + "&lang=" + (Utils.isJapan() ? "ja" : "en"));
			// The icon ads are started at once, without waiting for the app-data response.
			_myActivity.startAdsIconAst(AdsIconShowType.LINE);
			_isRequested = true;
		}
	}

	public void startAdsInterstitial(AdsInterstitialType type) {
		// NONE returns without changing the recorded type, so an earlier chosen network stays in
		// effect.
		if (type == AdsInterstitialType.NONE) {
			return;
		}
		
		// Recorded so that showAdsInterstitialInner later shows from the same network that was
		// started here.
		_adsInterstitialType = type;
		switch (_adsInterstitialType) {
		case IMOBILE:
			startAdsInterstitialImobile();
			break;
		case ADFURIKUN:
			startAdsInterstitialAdfurikun();
			break;
		case ADMOB:
			startAdsInterstitialAdmob();
			break;
		default:
			startAdsInterstitialAdmob();
			break;
		}
	}
	
	public void  showAdsInterstitialInner() {
		
		// Dispatches on the type recorded by startAdsInterstitial; when none was recorded the type
		// is NONE and the default branch sends it to AdMob.
		switch (_adsInterstitialType) {
		case IMOBILE:
			showAdsInterstitialImobile();
			break;
		case ADFURIKUN:
			showAdsInterstitialAdfurikun(false);
			break;
		case ADMOB:
			showAdsInterstitialAdmob();
			break;
		default:
			showAdsInterstitialAdmob();
			break;
		}
	}
	
	public void startAdsExit(AdsExitType type) {
		if (type == AdsExitType.NONE) {
			return;
		}
		
		_adsExitType = type;
		// AID uses the Aid exit dialog; every other non-NONE type registers the Adfurikun slots,
		// whose second slot is the exit ad.
		switch (_adsExitType) {
		case AID:
			startAdsExitAid();
			break;
		default:
			startAdsInterstitialAdfurikun();
			break;
		}
	}

	public void  showAdsExitInner() {
		
		switch (_adsExitType) {
		case AID:
			showAdsExitAid();
			break;
		default:
			// Passing true selects Adfurikun slot 1, the one registered with an exit label.
			showAdsInterstitialAdfurikun(true);
			break;
		}
	}
	
	public void setAdsInterstitialImobileId(String pubId, String mediaId, String spotId) {
		_adsInterstitialImobilePubId = pubId;
		_adsInterstitialImobileMediaId = mediaId;
		_adsInterstitialImobileSpotId = spotId;
	}
	
	public void startAdsInterstitialImobile() {
		// The spot must be registered before start is called on it; both use the ids stored by
		// setAdsInterstitialImobileId.
		ImobileSdkAd.registerSpotFullScreen(_myActivity, _adsInterstitialImobilePubId, _adsInterstitialImobileMediaId, _adsInterstitialImobileSpotId);
		ImobileSdkAd.start(_adsInterstitialImobileSpotId);
	}

	public void stopAdsInterstitialImobile() {
		ImobileSdkAd.activityDestory();
	}

	public void showAdsInterstitialImobile() {
		_myActivity.runOnUiThread(new Runnable() {
            public void run() {
        		ImobileSdkAd.showAdForce(_myActivity, _myActivity._adsInterstitialImobileSpotId, new ImobileSdkAdListener() {
        		    @Override
        			public void onAdCloseCompleted() {
        		    	_myActivity.onShowAdsInterstitialClose();
        		    }

        		    @Override
        			public void onFailed(FailNotificationReason reason) {
        		    	_myActivity.onShowAdsInterstitialClose();
        			}
        		});
            }
        });

	}
	
	public void setAdsInterstitialAdfurikunId(String appId) {
		_adsInterstitialAdfurikunAppId = appId;
	}
	
	public void startAdsInterstitialAdfurikun() {
		int frequency = 2;
		String titleStr = "おすすめアプリ";
		String dlStr = "チェックする";
		String exitStr = "閉じる";

		// Japanese labels are kept only when Utils.isJapan is true; otherwise English labels
		// replace them.
		if (!Utils.isJapan()) {
			titleStr = "Recommend";
			dlStr = "Download";
			exitStr = "Exit";
		}
		
		// Registration order fixes the slot index: this first call becomes slot 0, the regular
		// interstitial, with an empty exit label.
		AdfurikunIntersAd.addIntersAdSetting(_myActivity, _adsInterstitialAdfurikunAppId, titleStr, frequency, 0, dlStr, "");
        // The second call becomes slot 1, the exit ad, and is the only one given an exit button
        // label.
        AdfurikunIntersAd.addIntersAdSetting(_myActivity, _adsInterstitialAdfurikunAppId, titleStr, 0, 0, dlStr, exitStr);
	}

	public void stopAdsInterstitialAdfurikun() {
		AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
	}
	
	public void showAdsInterstitialAdfurikun(boolean isExit) {
		// Maps to the slot index fixed by the registration order in startAdsInterstitialAdfurikun.
		final int idx = isExit ? 1 : 0;
		_myActivity.runOnUiThread(new Runnable() {
    		public void run(){
				// This activity is passed as the finish listener, so the Adfurikun callbacks below
				// receive the result.
				AdfurikunIntersAd.showIntersAd(_myActivity, idx, _myActivity);
			}
		});
	}

	@Override
	public void onAdfurikunIntersAdClose(int index) {
    	_myActivity.onShowAdsInterstitialClose();
	}

	@Override
	public void onAdfurikunIntersAdCustomClose(int index) {
		// Ends the activity and then kills the process, so the app exits fully rather than going
		// to the background.
		_myActivity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());  
	}
	
	@Override
	public void onAdfurikunIntersAdError(int index, int err) {
		
		switch (err) {
		// For this error code on slot 1, the exit slot, the activity is finished; on slot 0 it
		// falls through like any other error.
		case 1002:
			if (index == 1) {
				finish();
			}
			break;
		default:
			break;
		}
		// Runs for every error, so native code is always told the ad is over.
		_myActivity.onShowAdsInterstitialClose();
	}

	@Override
	public void onAdfurikunIntersAdMaxEnd(int index) {
		_myActivity.onShowAdsInterstitialClose();
	}

	@Override
	public void onAdfurikunIntersAdSkip(int index) {
		_myActivity.onShowAdsInterstitialClose();
	}
	
    public void setAdsExitAidId(String adId) {
		_adAidAdId = adId;
	}
	
	public void startAdsExitAid() {
		// Requires setAdsExitAidId to have been called; the controller is built only once, so
		// later calls change nothing.
		if (_adAidAdId.length() > 0 && _aidController == null) {
			_aidController = new AdController(_adAidAdId, this) {
    			@Override
				protected void dialogCloseButtonWasClicked(final Dialog dialog, final View dialogView) {
    				super.dialogCloseButtonWasClicked(dialog, dialogView);
    				// Only on-demand dialogs notify native code on close; showAdsExitAid sets
    				// EXIT, so closing the exit dialog leaves the game waiting in place.
    				if (_myActivity._adsAidType == AdsAidType.ONDEMAND) {
    		    		_myActivity.onShowAdsInterstitialClose();
    		    	}
    			}
    			@Override
				protected void dialogQuitButtonWasClicked(final Dialog dialog, final View dialogView) {
    				super.dialogQuitButtonWasClicked(dialog, dialogView);
    		    	// Quitting from the dialog kills the process directly, after the superclass
    		    	// handler has run.
    		    	android.os.Process.killProcess(android.os.Process.myPid());  
    			}
    		};
    		
    		_aidController.setDialogBlocker(new AdController.DialogBlocker(){
    	        public boolean shouldBlock(final AdController ctrl, final AdController.DialogType dialogType) {
    	            boolean result = false;
    	            // Exit dialogs are never blocked; other dialog types are shown only on odd
    	            // attempt counts, so attempts 1 and 3 show while 2 and 4 are blocked.
    	            if(dialogType != AdController.DialogType.ON_EXIT) {
    	                final int count = ctrl.countAttemptsToShowDialogOfType(dialogType);
    	                if((count % 2) != 1) {
    	                	// A blocked dialog still reports a close, so native code is not left
    	                	// waiting for an ad that never appears.
    	                	_myActivity.onShowAdsInterstitialClose();
    	                    result = true;
    	                }
    	            }
    	            return result;
    	        }
    	    });
    		
    		_aidController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
		}
	}
	
	public void showAdsExitAid() {
		_myActivity.runOnUiThread(new Runnable() {
    		public void run(){
    			// Set before showing so the close-button handler treats this dialog as an exit
    			// dialog.
    			_myActivity._adsAidType = AdsAidType.EXIT;
    			_aidController.showDialog(AdController.DialogType.ON_EXIT);
			}
		});
	}
	
	public void setAdsInterstitialAdmobId(String appId) {
		_adsInterstitialAdmobAppId = appId;
	}
	
	public void startAdsInterstitialAdmob() {
		// Drops the previous ad object so the listener below belongs only to the new one.
		stopAdsInterstitialAdmob();
		_adsInterstitialAdmob = new InterstitialAd(_myActivity);
        _adsInterstitialAdmob.setAdUnitId(_adsInterstitialAdmobAppId);
        
    	// set listener
    	_adsInterstitialAdmob.setAdListener(new AdListener() {
    		// After a close or after leaving the app, whichever comes first, the close is reported
    		// and the next ad is loaded at once, so a later show can find one ready.
    		boolean _closeReported = false;
    		public void onAdClosed() {
    			if (_closeReported) {
    				return;
    			}
    			_closeReported = true;
    			_myActivity.onShowAdsInterstitialClose();

    	    	// 閉じたら即読み込み
    	    	_myActivity.startAdsInterstitialAdmob();
    		}
    		public void onAdLeftApplication() {
    			if (_closeReported) {
    				return;
    			}
    			_closeReported = true;
    			_myActivity.onShowAdsInterstitialClose();

    	    	// 閉じたら即読み込み
    	    	_myActivity.startAdsInterstitialAdmob();
    		}
    	});

		// Create ad request.
	    AdRequest req  = new AdRequest.Builder().build();
	    // Start loading the ad.
	    _adsInterstitialAdmob.loadAd(req);
	}
	
	public void stopAdsInterstitialAdmob() {
		_adsInterstitialAdmob = null;
	}
	
	public void showAdsInterstitialAdmob() {
		_myActivity.runOnUiThread(new Runnable() {
    		public void run(){
    			// If no ad has finished loading, the close is reported at once and another load
    			// starts, so the next call may find one ready.
    			if (_adsInterstitialAdmob.isLoaded()) {
    				_adsInterstitialAdmob.show();
    			} else {
    				_myActivity.onShowAdsInterstitialClose();
    				
        	    	// 閉じたら即読み込み
        	    	_myActivity.startAdsInterstitialAdmob();
    			}
			}
		});
	}
	
	public void setAdsRewardTapjoyId(String appId, String secretKey) {
		_adsRewardTapjoyAppId = appId;
		_adsRewardTapjoySecretKey = secretKey;
	}
	
	public void initGamefeat() {
		_gamefeatController = new GameFeatAppController(); 
    	// Requires _myActivity, so this must run after onCreate has set it.
    	_gamefeatController.activateGF(_myActivity, false, false, false);
	}
	
	protected void initLeaderboards(LeaderboardsType type) {
		// NONE leaves leaderboards off, and the helper is then created only when a leaderboard
		// view is first requested.
		if (type == LeaderboardsType.NONE) {
			return;
		}

		_leaderboardsType = type;
		switch (_leaderboardsType) {
		default:
			break;
		}
		
		// Creates the helper once and runs setup on every call.
		initGameService();
	}
	
	protected void showLeaderboardsInner() {
		switch (_leaderboardsType) {
		default:
			break;
		}
		_myActivity.showGameServiceLeaderboards();
	}
	
	protected void submitLeaderboardsInner(String identifier, String score) {
		switch (_leaderboardsType) {
		default:
			break;
		}
		_myActivity.postGameServiceScore(identifier, score);
	}

	/**
	 * Returns the identifier unchanged; postGameServiceScore calls it before every submit, so
	 * subclasses can map game ids to leaderboard ids here.
	 */
	protected String updateLeaderboardsIdentifier(String identifier) {
		return identifier;
	}
	
	protected void initGameService() {
		if(_helper == null) {
		   //  create a GameHelper that will manage authentication, the 2nd parameter selects which 
			// clients to use
			_helper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		}
		// initialize the GameHelper
		_helper.setup(this);
	}

	protected void showGameServiceLeaderboards() {

		if(_helper != null) {
			if(_helper.isSignedIn()){
				// Native code is asked to submit its current scores before the leaderboard list
				// opens.
				_myActivity.submitRankData();
				_myActivity.runOnUiThread(new Runnable() {
					public void run(){
						Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(_helper.getApiClient());
						// Started for a result, so the response comes back through
						// onActivityResult and is passed on to the helper.
						_myActivity.startActivityForResult(intent, 5001);
					}
				});
			}
			else {
				// Flags the view as pending; onSignInSucceeded opens it after sign-in.
				_isShowRankView = true;
				_helper.beginUserInitiatedSignIn();
			}
		}
		else {
			_isShowRankView = true;
			// With no helper yet, one is created and sign-in started on the UI thread.
			_myActivity.runOnUiThread(new Runnable() {
				public void run(){
					_myActivity.initGameService();
					_myActivity._helper.beginUserInitiatedSignIn();
				}
			});
		}
	}

	protected void postGameServiceScore(String identifier, String score) {

		if(_helper != null) {
			// Scores are dropped silently when not signed in; nothing is queued for later.
			if(_helper.isSignedIn()){
				String id = updateLeaderboardsIdentifier(identifier);
				// Dots are removed before parsing, so "12.34" is submitted as 1234; a string with
				// other non-digit characters throws NumberFormatException.
				long sc = Long.parseLong(score.replaceAll("\\.", ""));
				Games.Leaderboards.submitScore(_helper.getApiClient(), id, sc);
			}
		}
	}

    public void onSignInFailed() {
    	Log.d(TAG,"onSignInFailed()");
    	// Clears the pending request so a later successful sign-in does not open the leaderboards
    	// unasked.
    	_isShowRankView = false;
    }

    public void onSignInSucceeded() {
    	Log.d(TAG,"onSignInSucceeded()");
    	if (_isShowRankView == true) {
	    	showGameServiceLeaderboards();
    	}
    	// Cleared after the check so the pending view opens at most once per request.
    	_isShowRankView = false;
    }
	
	public void setAdsHouseBannerLayout(AdsBannerActivity.AdsBannerLayout layout) {
		_adsHouseBannerLayout = layout;
	}

	protected int getAdsHouseBannerLayoutGravity() {
		// BOTTOM gives bottom center; every other layout falls back to top center.
		int gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

		switch (_adsHouseBannerLayout) {
		case BOTTOM:
			gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			break;
		default:
			break;
		}
		
		return gravity;
	}
	
	public void startAdsHouseBanner() {
		// The house banner is built and added only once; later calls do nothing.
		if (_myBannerAdsView == null) {
			_myBannerAdsView = new MyBannerAdsView(this);
			addAdsView(_myBannerAdsView, getAdsHouseBannerLayoutGravity());
		}
	}
	
	public static void postSns(final int type, final String msg, final String filePath) {

		switch (type) {
		// Type 3 opens the messaging app through its URL scheme with msg appended directly, and
		// only if its package is installed; otherwise a toast is shown.
		case 3: // LINE
			if (Utils.checkAppInstalled(_myActivity, "jp.naver.line.android")) {
				String lineStr = "line://msg/text/" + msg;
				Intent intent = new Intent();  
				intent.setAction(Intent.ACTION_VIEW);  
				intent.setData(Uri.parse(lineStr));  
				// Unlike the default branch, this one runs on the calling thread rather than being
				// posted to the UI thread.
				_myActivity.startActivityForResult(intent, REQ_POST_SNS);
			} else {
				GameActivity.showAlert("LINEがインストールされていません");
			}
			break;
		default:
			_myActivity.runOnUiThread(new Runnable() {
				public void run() {
					Uri uri = null; 
					// An empty filePath shares text only; otherwise the image is copied to a
					// public file before sharing.
					if (filePath.length() > 0) {
						byte[] data = null;
						try {
							data = Utils.readFileToByte(filePath);
						} catch (Exception e) {
					    	Log.e("Debug", e.getMessage());
					    	// A failed read aborts the share entirely rather than falling back to
					    	// text.
					    	return;
						}

						File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
						
						// 保存場所フォルダ
						File saveFile = new File(savePath, "screenshot.jpeg");
						 
						if(!savePath.exists()){
						    savePath.mkdir();
						}
						 
						// 保存処理開始
						FileOutputStream fos = null;
						try {
						    fos = new FileOutputStream(saveFile);
							fos.write(data);
							fos.close();
						}
						catch (Exception e) {
					    	Log.e("Debug", e.getMessage());
					    	if (fos != null) {
					    		try { fos.close(); } catch (Exception e2) {}
					    	}
					    	// A failed write also aborts the share after closing the stream.
					    	return;
						}
						
						uri = Uri.fromFile(saveFile);
					}
					
					Intent it = new Intent(Intent.ACTION_SEND);
					it.putExtra(Intent.EXTRA_SUBJECT, "");
					it.putExtra(Intent.EXTRA_TEXT, msg);
					// The MIME type follows whether an image was attached: image/jpeg with the
					// stream, text/plain without.
					if (uri != null) {
						it.putExtra(Intent.EXTRA_STREAM, uri);
						it.setType("image/jpeg");
					} else {
						it.setType("text/plain");
					}
					_myActivity.startActivityForResult(it, REQ_POST_SNS);
				}
			});
			break;
		}
	}
	
	public void setAnalyticsId(String analyticsId) {
		_analyticsId = analyticsId;
		// Setting an id is the only thing that enables the two static send methods.
		_isAnalyticsEnable = true;
	}
	
	public static void sendAnalyticsScene(String scene){
		if (_myActivity._isAnalyticsEnable == true) {
	        // Get tracker.
			Tracker tracker = GoogleAnalytics.getInstance(_myActivity).getTracker(_myActivity._analyticsId);
			
	        // Send hit.
	        tracker.send(MapBuilder.createAppView().set("&cd", scene).build());
		}
	}
	
	public static void sendAnalyticsEvent(String category, String action, String label, int value) {
		if (_myActivity._isAnalyticsEnable == true) {
			// Get tracker.
			Tracker tracker = GoogleAnalytics.getInstance(_myActivity).getTracker(_myActivity._analyticsId);
			
	        // Send hit.
			tracker.send(MapBuilder.createEvent(category, action, label, (long)value).build());
		}
	}

	public static void startGame(){
        Log.d(TAG, "android:startGame()");
        _myActivity.runOnUiThread(new Runnable() {
        	public void run() {
		 		// During play the nend banner is paused; endGame resumes it. Other banner types
		 		// are left untouched.
		 		if(_myActivity._adsBannerType == AdsBannerActivity.AdsBannerType.NEND ){
		 			_myActivity._nendAdView.pause();

				}
        	}
        });
	}
	public static void endGame(){
        Log.d(TAG, "android:endGame()");
        _myActivity.runOnUiThread(new Runnable() {
        	public void run() {
		 		if(_myActivity._adsBannerType == AdsBannerActivity.AdsBannerType.NEND ){
		 			_myActivity._nendAdView.resume();

				}
        	}
        });
	}

	public static void showRankView(){		//显示排行
		Log.d(TAG, "showRankView()");
		_myActivity.showGameServiceLeaderboards();
	}

	/**
	 * Forwards to submitLeaderboardsInner, which submits through the game service only if signed
	 * in.
	 */
	public static void submitRankData(final String identifier, final String score){			//上传分数
		_myActivity.submitLeaderboardsInner(identifier, score);
	}

	public static void showStoreView(){
	}
	public static void showReviewView(){	//显示评分
		_myActivity.runOnUiThread(new Runnable() {
        	public void run() {
				boolean isJapan = Utils.isJapan();

				// The title stays empty outside Japan; only message and buttons have English text.
				String titleStr = "";
				if (isJapan) {
					titleStr = "レビューのお願い";
				}
				
				String msgStr = "";
				if (isJapan) {
					msgStr = "ご利用頂きありがとうございます。宜しければ、このアプリのレビューを書いて頂けますでしょうか。";
				}
				else {
					msgStr = "Please leave a rating!";
				}
				
				String yesStr = "";
				if (isJapan) {
					yesStr = "する";
				}
				else {
					yesStr = "YES";
				}

				String negativeStr = "";
				if (isJapan) {
					negativeStr = "しない";
				}
				else {
					negativeStr = "NO";
				}
				
		        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(_myActivity);
		        alertBuilder.setTitle(titleStr);
		        alertBuilder.setMessage(msgStr);
		        alertBuilder.setPositiveButton(yesStr, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	// Opens the store page for this app's own package.
		            	Uri uri = Uri.parse("market://details?id=" + _myActivity.getPackageName());
		        		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        		_myActivity.startActivity(intent);
		            }
		        });
		        alertBuilder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            }
		        });
		        alertBuilder.setCancelable(true);
		        AlertDialog alertDialog = alertBuilder.create();
		        alertDialog.show();
        	}
        });
	}
	
	public static void showAdsWall() {
		_myActivity.runOnUiThread(new Runnable() {
    		public void run(){
    			_myActivity._gamefeatController.show(_myActivity);
			}
		});
	}

	@Override
	public void showDialog(String pTitle, String pMessage) {
		// Only a "command" title whose message contains "ExitAd" triggers the exit ad; every other
		// dialog request is ignored here.
		if (pTitle.equals("command") && (pMessage.indexOf("ExitAd") >= 0)) {
			_myActivity.showAdsExitInner();
		}
	}
	
	public static void showBanner(){		//显示或隐藏Banner广告
		_myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		_myActivity.setAdsBannerVisible(true);
        	}
        });
	}
	public static void hideBanner(){		//显示或隐藏Banner广告
		_myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		_myActivity.setAdsBannerVisible(false);
        	}
        });
	}
	
	public static void showMyBanner(){		//显示或隐藏Banner广告
		_myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		// The null check covers calls made before startAdsHouseBanner has built the view.
        		if (_myActivity._myBannerAdsView != null) {
        			_myActivity._myBannerAdsView.setAdsVisible(true);
        		}
        	}
        });
	}
	public static void hideMyBanner(){		//显示或隐藏Banner广告
		_myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		if (_myActivity._myBannerAdsView != null) {
        			_myActivity._myBannerAdsView.setAdsVisible(false);
        		}
        	}
        });
	}
	
	public static void showAdsIcon(){		//显示或隐藏ASTアイコン
		_myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		_myActivity.showAdsIcon(AdsIconType.AST);
        	}
        });
	}

	public static void hideAdsIcon(){		//显示或隐藏ASTアイコン
		_myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		_myActivity.hideAdsIcon(AdsIconType.AST);
        	}
        });
	}

	public static void showAdsInterstitial(){		//显示插页广告
		// Dispatches on the network recorded by startAdsInterstitial; the ad close is reported
		// later through onShowAdsInterstitialClose.
		_myActivity.showAdsInterstitialInner();
	}

	/**
	 * Every ad path ends here; the native callback is posted to the UI thread, so it also works
	 * when called from an SDK callback thread.
	 */
	public void onShowAdsInterstitialClose() {
		_myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		_myActivity.onCloseAdsInterstitial();
        	}
		});
	}
	
	public static void showRewardView(){
	}

	public static void onAddRewardPoints(final boolean result, final int point) {		//积分添加的回调函数
        _myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		// Forwards the result and point count to native code on the UI thread.
        		_myActivity.addRewardPoints(result, point);
        	}
		});
	}

	public static void showAlert(final String value) {
		Log.d(TAG, "showAlert(" + value + ")");
        _myActivity.runOnUiThread(new Runnable() {
        	public void run() {
        		// Alerts are shown as short toasts on the UI thread, so this can be called from
        		// any thread.
        		Toast.makeText(_myActivity, value, Toast.LENGTH_SHORT).show();
        	}
        });
	}
}
