package com.fentarel.james.neverhaveieverkids.clicks;

import android.os.Handler;
import android.view.View;

import com.fentarel.james.neverhaveieverkids.admob.AdMobInfo;
import com.fentarel.james.neverhaveieverkids.animation.AnimationObject;
import com.fentarel.james.neverhaveieverkids.animation.AnimationRotate;
import com.fentarel.james.neverhaveieverkids.animation.TransitionObject;
import com.fentarel.james.neverhaveieverkids.colors.ColorChoices;
import com.fentarel.james.neverhaveieverkids.game.Game;
import com.fentarel.james.neverhaveieverkids.lists.Realm.PlayerRealm;
import com.fentarel.james.neverhaveieverkids.questions.GameQuestions;
import com.fentarel.james.neverhaveieverkids.util.SoundPlayer;
import com.fentarel.james.neverhaveieverkids.util.Util;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

/**
 * These static installers put click listeners on views held in AvailableViews, so they must run
 * after those views are assigned.
 */
public class Clicks
{
	/**
	 * This is the postDelayed wait in milliseconds for back, save-name and start-multiplayer, and
	 * the grow length for both answer holders.
	 */
	private static final int DELAY_TIME_CLICK_ANIMATION = 200;

	public static void onClickHave()
	{
		// Both the Button Have and its holder register the "have" answer.
		AvailableViews.buttonHave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// User selected "have".
				processHaveClick();
			}
		});

		AvailableViews.holderButtonHave.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				processHaveClick();
			}
		});
	}

	public static void onClickNever()
	{
		// Both the Button Never and its holder register the "never" answer.
		AvailableViews.buttonNever.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				processNeverClick();
			}
		});

		AvailableViews.holderButtonNever.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				processNeverClick();
			}
		});
	}

	public static void onClickSinglePlayer()
	{
		AvailableViews.buttonSinglePlayer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The game starts at once, without waiting for the transition the way multiplayer
				// does.
				TransitionObject.transitionAnimation(AvailableViews.buttonSinglePlayer);
				Game.startSinglePlayerGame();
			}
		});
	}

	public static void onClickMultiplayer()
	{
		AvailableViews.buttonMultiplayer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				TransitionObject.transitionAnimation(AvailableViews.buttonMultiplayer);

				// Show the Add Player layout after the TransitionAnimation completes.
				new Handler().postDelayed(new Runnable()
				{
					public void run()
					{
						// Clear the player stats when not coming from a Multiplayer game.
						if (!Game.isMultiplayer)
						{
							// Stats are only cleared once a player list exists.
							if (PlayerRealm.players != null)
							{
								Util.clearPlayerStats();
							}
						}

						// Change the status bar color to white.
						Util.changeColorsStatusBar(ColorChoices.color_white);
						Util.showAddPlayerLayout();
					}
				}, 100);
			}
		});
	}

	public static void onClickStartMultiplayerGame()
	{
		// Starts the Multiplayer game from the Add Player screen.
		AvailableViews.buttonStartMultiplayerGame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				processStartMultiplayerGameClick(DELAY_TIME_CLICK_ANIMATION);
			}
		});
	}

	public static void onClickSkipQuestion()
	{
		AvailableViews.buttonSkipQuestion.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The skip runs at once while the transition is still playing.
				TransitionObject.transitionAnimation(AvailableViews.buttonSkipQuestion);
				Game.skipQuestion();
			}
		});
	}

	public static void onClickButtonBackAddPlayer()
	{
		// Go back home. Clicked on Back Button on Add Player Screen.
		AvailableViews.buttonBackAddPlayer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				processBackAddPlayerClick(DELAY_TIME_CLICK_ANIMATION);
			}
		});
	}

	public static void onClickButtonClearAllPlayers()
	{
		AvailableViews.buttonClearPlayers.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PlayerRealm.deleteAllPlayersFromRealm();
				// The adapter is notified after the delete so the list redraws without the removed
				// players.
				AvailableViews.playersAdapter.notifyDataSetChanged();
			}
		});
	}

	public static void onClickInputName()
	{
		AvailableViews.inputName.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Change the status bar color to white.
				Util.changeColorsStatusBar(ColorChoices.color_white);
				Util.hideTitleBar();
			}
		});
	}

	public static void onClickButtonSaveName()
	{
		// Save the name to Realm/create a new Player.
		AvailableViews.buttonSaveName.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				processAddPlayerClick(DELAY_TIME_CLICK_ANIMATION);
			}
		});
	}

	/**
	 * The "have" answer is recorded as type 1. It is ignored when the current question already has
	 * an answer.
	 */
	private static void processHaveClick()
	{
		TransitionObject.transitionAnimation(AvailableViews.holderButtonHave);
		AnimationObject.grow(AvailableViews.holderButtonHave, DELAY_TIME_CLICK_ANIMATION, 1.2f);

		SoundPlayer.playSound(SoundPlayer.SOUND_ANSWER_CHOICE_SOUND);

		// The animation and sound above run first, so a repeated press still gives feedback but
		// changes no answer, counter or stats.
		if (GameQuestions.isCurrentQuestionAlreadyAnswered)
		{
			// User already chose an answer.
			Util.showToastMessage("You already chose an answer!");
		} else
		{
			if (Util.showAds)
			{
				// An ad is shown once the counter reaches 8, and it is reset to 0 only here. In
				// single player a counter starting at 0 reaches 8 after eight answers, so the
				// ninth answer shows the ad.
				if (AdMobInfo.count_question_ads_questions >= 8)
				{
					GameQuestions.showAd();
					AdMobInfo.count_question_ads_questions = 0;

				} else
				{
					// Don't increase the counter when Multiplayer is On. Only Single Player.
					if (!Game.isMultiplayer)
					{
						AdMobInfo.count_question_ads_questions++;
					}
				}
			}


			// 1 = "have"
			GameQuestions.currentSelectedButtonType = 1;

			if(Game.isMultiplayer)
			{
				// Only multiplayer stores the answer for the current player.
				Game.savePlayerAnswer();
			}
			Game.getServerStats();
		}
	}

	/**
	 * This mirrors processHaveClick but records "never" as type 2.
	 */
	private static void processNeverClick()
	{
		TransitionObject.transitionAnimation(AvailableViews.holderButtonNever);
		AnimationObject.grow(AvailableViews.holderButtonNever, DELAY_TIME_CLICK_ANIMATION, 1.2f);

		SoundPlayer.playSound(SoundPlayer.SOUND_ANSWER_CHOICE_SOUND);

		if (GameQuestions.isCurrentQuestionAlreadyAnswered)
		{
			// User already chose an answer.
			Util.showToastMessage("You already chose an answer!");
		} else
		{
			if (Util.showAds)
			{
				if (AdMobInfo.count_question_ads_questions >= 8)
				{
					GameQuestions.showAd();
					AdMobInfo.count_question_ads_questions = 0;

				}else
				{
					// Don't increase the counter when Multiplayer is On. Only Single Player.
					if (!Game.isMultiplayer)
					{
						AdMobInfo.count_question_ads_questions++;
					}
				}
			}


			// 2 = "never"
			GameQuestions.currentSelectedButtonType = 2;

			if(Game.isMultiplayer)
			{
				Game.savePlayerAnswer();
			}
			Game.getServerStats();
		}

	}

	private static void processBackAddPlayerClick(final int TIME_TO_WAIT)
	{
		TransitionObject.transitionAnimation(AvailableViews.buttonBackAddPlayer);

		// Show the Home Layout after the TransitionAnimation completes.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				// The transition on the back button is stopped before the layout changes.
				TransitionObject.stopTransition(AvailableViews.buttonBackAddPlayer);
				Util.showHomeLayout();
			}
		}, TIME_TO_WAIT);
	}

	private static void processAddPlayerClick(final int TIME_TO_WAIT)
	{
		AnimationRotate.rotateAnimation(AvailableViews.buttonSaveName);

		// Hide the keyboard and save the name after the Rotate Animation completes.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				AnimationRotate.stopAnimation(AvailableViews.buttonSaveName);
				// The name is read when the delayed runnable runs, not at click time, so typing
				// during the 200 ms wait is included in the saved name.
				PlayerRealm.processSavePlayerToRealm(AvailableViews.inputName.getText().toString());
				Util.hideNameInputKeyboard();

			}
		}, TIME_TO_WAIT);
	}

	private static void processStartMultiplayerGameClick(int DELAY_TIME)
	{
		TransitionObject.transitionAnimation(AvailableViews.buttonStartMultiplayerGame);

		// Start the Multiplayer game after the TransitionAnimation completes.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				Game.startMultiplayerGame();

			}
		}, DELAY_TIME);
	}
}
