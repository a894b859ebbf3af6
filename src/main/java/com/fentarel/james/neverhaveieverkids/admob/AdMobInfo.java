package com.fentarel.james.neverhaveieverkids.admob;

import com.fentarel.james.neverhaveieverkids.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The full-screen ad and the counters that space it out; the callers count and reset them.
 */
public class AdMobInfo
{
	// Google's published test unit for full-screen ads.
	private static final String AD_UNIT_ID_FULL_SCREEN = "ca-app-pub-3940256099942544/1033173712";

	public static int count_question_ads_questions = 0;
	public static int count_question_ads_multiplayer = 0;

	private static InterstitialAd interstitialAd;

	/**
	 * Made when the app starts, so that an ad is loaded before the first one is due.
	 */
	public static void loadAdmobFullScreen()
	{
		interstitialAd = new InterstitialAd(MainActivity.activity_main);
		interstitialAd.setAdUnitId(AD_UNIT_ID_FULL_SCREEN);
		requestNewFullScreenAd();
	}

	/**
	 * Shows the loaded ad, if there is one, and loads the next.
	 */
	public static void checkAdmobFullScreenStatus()
	{
		if (interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
		requestNewFullScreenAd();
	}

	private static void requestNewFullScreenAd()
	{
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
