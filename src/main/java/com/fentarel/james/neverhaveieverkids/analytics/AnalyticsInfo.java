/*
 * Sends game events to Google Analytics through one shared tracker. setAnalyticsTracker must run
 * before any event is sent, as it does in MainActivity's start, and each event then carries the
 * fixed Game category.
 */
package com.fentarel.james.neverhaveieverkids.analytics;

import com.fentarel.james.neverhaveieverkids.MainActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsInfo
{
	private static final String TRACKING_ID = "UA-00000000-0";
	private static final String CATEGORY_GAME = "Game";

	private static Tracker tracker;

	/**
	 * Made once when the app starts; every event goes through it.
	 */
	public static void setAnalyticsTracker()
	{
		tracker = GoogleAnalytics.getInstance(MainActivity.activity_main).newTracker(TRACKING_ID);
	}

	public static void sendAnalyticsTrackerEvent(String action)
	{
		// Only the action varies from one event to the next.
		tracker.send(new HitBuilders.EventBuilder()
				.setCategory(CATEGORY_GAME)
				.setAction(action)
				.build());
	}
}
