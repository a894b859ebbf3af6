package com.fentarel.james.neverhaveieverkids.gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns flings on a view into swipes. Override the swipes that the view reacts to; the others do
 * nothing.
 */
public class OnSwipeTouchListener implements View.OnTouchListener
{
	private static final int SWIPE_DISTANCE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context)
	{
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeRight()
	{
	}

	public void onSwipeLeft()
	{
	}

	public void onSwipeBottom()
	{
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent e)
		{
			// The fling that may follow is only seen when the down is taken.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			float diffX = e2.getX() - e1.getX();
			float diffY = e2.getY() - e1.getY();

			// Mostly sideways: right or left. Mostly vertical: only downward counts.
			if (Math.abs(diffX) > Math.abs(diffY))
			{
				if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD)
				{
					if (diffX > 0)
					{
						onSwipeRight();
					}
					else
					{
						onSwipeLeft();
					}
					return true;
				}
			}
			else if (diffY > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD)
			{
				onSwipeBottom();
				return true;
			}
			return false;
		}
	}
}
