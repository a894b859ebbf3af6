/*
 * Attaches swipe listeners to the question card, the question text, the multiplayer question text
 * and the home root. A horizontal swipe on a question goes to Game.skipQuestion, whose effect
 * depends on the game mode and on whether results are showing. A downward swipe flips
 * Util.isTitleBarShowing and then hides or shows the title bar. Each override calls the base
 * method first.
 */
package com.fentarel.james.neverhaveieverkids.gestures;

import com.fentarel.james.neverhaveieverkids.MainActivity;
import com.fentarel.james.neverhaveieverkids.analytics.AnalyticsInfo;
import com.fentarel.james.neverhaveieverkids.game.Game;
import com.fentarel.james.neverhaveieverkids.util.Util;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

public class Gestures 
{
	public static void processGesturesMessageView()
	{
		// Horizontal swipes on the card log the same analytics event in both directions before
		// skipping.
		AvailableViews.cardviewQuestion.setOnTouchListener(new OnSwipeTouchListener(MainActivity.activity_main)
		{
			@Override
			public void onSwipeRight()
			{
				super.onSwipeRight();
				AnalyticsInfo.sendAnalyticsTrackerEvent("Swipe Gesture: New Question");
				Game.skipQuestion();
			}

			@Override
			public void onSwipeLeft()
			{
				super.onSwipeLeft();
				AnalyticsInfo.sendAnalyticsTrackerEvent("Swipe Gesture: New Question");
				Game.skipQuestion();
			}

			@Override
			public void onSwipeBottom()
			{
				super.onSwipeBottom();

				// The flag is flipped before the check, so a value of true after the flip calls
				// hideTitleBar and false calls showTitleBar.
				Util.isTitleBarShowing = !Util.isTitleBarShowing;

				if(Util.isTitleBarShowing)
				{
					Util.hideTitleBar();
				}
				else
				{
					Util.showTitleBar();
				}
			}
		});

		// The text view repeats the card's handlers, so swipes that land on the text act the same
		// as swipes on the card.
		AvailableViews.textQuestionMessage.setOnTouchListener(new OnSwipeTouchListener(MainActivity.activity_main)
		{
			@Override
			public void onSwipeRight()
			{
				super.onSwipeRight();
				AnalyticsInfo.sendAnalyticsTrackerEvent("Swipe Gesture: New Question");
				Game.skipQuestion();
			}

			@Override
			public void onSwipeLeft()
			{
				super.onSwipeLeft();
				AnalyticsInfo.sendAnalyticsTrackerEvent("Swipe Gesture: New Question");
				Game.skipQuestion();
			}

			@Override
			public void onSwipeBottom()
			{
				super.onSwipeBottom();

				Util.isTitleBarShowing = !Util.isTitleBarShowing;

				if(Util.isTitleBarShowing)
				{
					Util.hideTitleBar();
				}
				else
				{
					Util.showTitleBar();
				}
			}
		});
	}
	
	public static void processGesturesMultiplayerMessageView()
	{		
		// Only horizontal swipes are handled here, with no analytics event; while the results
		// panel is showing, they start the next round.
		AvailableViews.textMultiplayerQuestionMessage.setOnTouchListener(new OnSwipeTouchListener(MainActivity.activity_main)
		{
			@Override
			public void onSwipeRight()
			{
				super.onSwipeRight();
				Game.skipQuestion();
			}

			@Override
			public void onSwipeLeft()
			{
				super.onSwipeLeft();
				Game.skipQuestion();
			}
		});
	}
	
	public static void processGesturesRootHome()
	{
		// Only the downward swipe is handled, so a sideways swipe on the home background is not
		// handled by this listener.
		AvailableViews.rootHome.setOnTouchListener(new OnSwipeTouchListener(MainActivity.activity_main)
		{
			@Override
			public void onSwipeBottom()
			{
				super.onSwipeBottom();

				Util.isTitleBarShowing = !Util.isTitleBarShowing;

				if(Util.isTitleBarShowing)
				{
					Util.hideTitleBar();
				}
				else
				{
					Util.showTitleBar();
				}
			}
		});
	}
}
