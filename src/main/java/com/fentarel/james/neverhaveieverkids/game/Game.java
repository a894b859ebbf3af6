/*
 * Runs the game flow for single-player and multiplayer modes through static state that every
 * method reads and writes. Multiplayer needs at least two stored players. startNewRound clears the
 * per-round answer lists and gives the turn to player 1. processNextTurn moves the turn only after
 * getServerStats has set the answered flag, and after the last player it shows a results panel
 * listing who chose have and who chose never. In single player, each advance or skip just draws a
 * new question.
 */
package com.fentarel.james.neverhaveieverkids.game;

import android.view.View;

import com.fentarel.james.neverhaveieverkids.MainActivity;
import com.fentarel.james.neverhaveieverkids.admob.AdMobInfo;
import com.fentarel.james.neverhaveieverkids.analytics.AnalyticsInfo;
import com.fentarel.james.neverhaveieverkids.data.Player;
import com.fentarel.james.neverhaveieverkids.lists.Realm.PlayerRealm;
import com.fentarel.james.neverhaveieverkids.questions.GameQuestions;
import com.fentarel.james.neverhaveieverkids.server.ActionCheckStats;
import com.fentarel.james.neverhaveieverkids.util.Util;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import java.util.ArrayList;

public class Game 
{
	/*
	 * Active player turn, index, and player
	 */
	public static int currentPlayerTurn;
	/**
	 * Turn numbers start at 1 and indexes at 0; setCurrentPlayer recomputes this field from the
	 * turn, so turn 1 maps to index 0.
	 */
	public static int currentPlayerIndex = currentPlayerTurn - 1;
	public static Player currentPlayer;
	
	/*
	 * Stats
	 */
	public static  ArrayList<String> playersHaveList;
	public static  ArrayList<String> playersNeverList;
	
	/*
	 * Managers
	 */
	public static boolean isMultiplayer = false;
	/**
	 * skipQuestion reads this flag to choose between starting a new round and passing the turn.
	 */
	public static boolean isResultShowing = false;
	
	
	public static void startSinglePlayerGame()
	{
		// Only a switch away from multiplayer does anything: the title, the results panel and the
		// multiplayer ad counter are restored before a fresh question.
		if(isMultiplayer == true)
		{
			isMultiplayer = false;
			
			AvailableViews.textAppTitle.setText("Never Have I Ever");
			if(isResultShowing == true)
			{
				hideMultiplayerResults();
			}
			
			AdMobInfo.count_question_ads_multiplayer = 0;
			
			GameQuestions.generateQuestion();
			
			Util.showToastMessage("Starting Single Player Game");
			AnalyticsInfo.sendAnalyticsTrackerEvent("Start Game Single Player");
		}
		else
		{
			Util.showToastMessage("Already in Single Player Mode");
		}
	}
	
	public static void startMultiplayerGame()
	{
		// A null player list and a list with fewer than two players give the same message.
		if(PlayerRealm.players != null)
		{
			if(PlayerRealm.players.size() >= 2)
			{
				isMultiplayer = true;
				
				Util.showHomeLayout();
				
				Util.clearPlayerStats();
				
				startNewRound();
				
				AnalyticsInfo.sendAnalyticsTrackerEvent("Start Game Multiplayer: " + PlayerRealm.players.size() + " players");
			}
			else
			{
				Util.showToastMessage("Need at least 2 players.");
			}
		}
		else
		{
			Util.showToastMessage("Need at least 2 players.");
		}
	}

	public static void startNewRound() 
	{
		playersHaveList = new ArrayList<String>();
		playersNeverList = new ArrayList<String>();
		
		currentPlayerTurn = 1;

		// Counts rounds toward the full-screen ad; showMultiplayerResults compares this counter
		// with 3.
		AdMobInfo.count_question_ads_multiplayer++;
		
		// Set first player
		setCurrentPlayer();

		// This relies on setCurrentPlayer having just set the index; reading it before that call
		// would name the previous player.
		AvailableViews.textAppTitle.setText(PlayerRealm.players.get(currentPlayerIndex).getName());

		GameQuestions.generateQuestion();

		if(isResultShowing == true)
		{
			hideMultiplayerResults();
		}
	}
	
	public static void savePlayerAnswer()
	{
		// The counts are read before the update, so the stored value is the old count plus one,
		// e.g. have 4 is saved as 5.
		long id = currentPlayer.getId();
		String name = currentPlayer.getName();
		int have = currentPlayer.getNumberAnsweredHave();
		int never = currentPlayer.getNumberAnsweredNever();

		// Type 1 is the have answer and type 2 the never answer; any other value records nothing
		// and saves nothing.
		if(GameQuestions.currentSelectedButtonType == 1)
		{
			// Add player to 'Have' stats
			playersHaveList.add(PlayerRealm.players.get(currentPlayerIndex).getName());
			// Increment Have player stats and update
			PlayerRealm.updatePlayerToRealm(id, name, (have + 1), never);

		}
		else if(GameQuestions.currentSelectedButtonType == 2)
		{
			// Add player to 'Never' stats
			playersNeverList.add(PlayerRealm.players.get(currentPlayerIndex).getName());
			// Increment Never player stats and update
			PlayerRealm.updatePlayerToRealm(id, name, have, (never + 1));
		}
	}
	
	public static void processNextTurn()
	{
		if(isMultiplayer == true)
		{
			if(GameQuestions.isCurrentQuestionAlreadyAnswered == true)
			{

				// With 3 players the turn goes 1, 2, 3; once the turn equals the player count, the
				// round ends instead of advancing.
				if(currentPlayerTurn < PlayerRealm.players.size())
				{
					// Add up current player turn
					currentPlayerTurn++;

					// Set player as current
					setCurrentPlayer();

					// Show name
					AvailableViews.textAppTitle.setText(PlayerRealm.players.get(currentPlayerIndex).getName());

					Util.showHomeLayout();
					Util.hideStatsViews();
				}
				else if(currentPlayerTurn == PlayerRealm.players.size())
				{
					// Set current player as first person
					currentPlayerTurn = 1;
					// Resetting to turn 1 keeps currentPlayer pointing at a real player while the
					// results are shown.
					setCurrentPlayer();

					// Show Round Results
					AvailableViews.textAppTitle.setText("Results");
					showMultiplayerResults();
				}

				// The flag is cleared after either branch, so the next player must answer before
				// the turn can move again.
				GameQuestions.isCurrentQuestionAlreadyAnswered = false;
			}
			else
			{
				Util.showToastMessage("Please Choose an Answer!");
			}
		}
		else
		{
			// Single player needs no answer before a new question is drawn.
			GameQuestions.generateQuestion();
		}
	}

	public static void setCurrentPlayer()
	{
		// Set current player
		currentPlayerIndex = currentPlayerTurn - 1;
		currentPlayer = PlayerRealm.players.get(currentPlayerIndex);
	}
	
	public static void showMultiplayerResults() 
	{
		if(Util.showAds == true)
		{
			// The counter rises once per round, so this check passes on the third round's results
			// and then restarts from 0.
			if(AdMobInfo.count_question_ads_multiplayer >= 3)
			{
				AdMobInfo.checkAdmobFullScreenStatus();
				AdMobInfo.count_question_ads_multiplayer = 0;
			}
		}

		Util.showHomeLayout();
		Util.hideStatsViews();

		getPlayerAnswers();

		AvailableViews.rootHomeCenterPlaying.setVisibility(View.GONE);
		AvailableViews.rootMultiplayerResults.setVisibility(View.VISIBLE);

		isResultShowing = true;
	}
	
	public static void hideMultiplayerResults() 
	{
		AvailableViews.rootMultiplayerResults.setVisibility(View.GONE);
		AvailableViews.rootHomeCenterPlaying.setVisibility(View.VISIBLE);

		isResultShowing = false;
	}

	private static void getPlayerAnswers()
	{
		StringBuilder haveStringBuilder = new StringBuilder();
		StringBuilder neverStringBuilder = new StringBuilder();

		int haveSize = playersHaveList.size();
		int neverSize = playersNeverList.size();

		// Get HAVE VOTES
		int playerPositionInList = 0;
		// Names are joined with ", " and nothing follows the last one, e.g. Ann and Bo give "Ann,
		// Bo"; an empty list gives an empty string.
		for (String currentPlayerName : playersHaveList)
		{
			if(playerPositionInList == (haveSize - 1))
			{
				// Last Person So, NO Comma
				haveStringBuilder.append(currentPlayerName);	
			}
			else
			{
				// Add a Comma
				haveStringBuilder.append(currentPlayerName + ", ");	
			}
			playerPositionInList++;
		}

		// Get NEVER VOTES
		playerPositionInList = 0;
		for (String currentPlayerName : playersNeverList)
		{
			if(playerPositionInList == (neverSize - 1))
			{
				// Last Person So, NO Comma
				neverStringBuilder.append(currentPlayerName);	
			}
			else
			{
				// Add a Comma
				neverStringBuilder.append(currentPlayerName + ", ");	
			}
			playerPositionInList++;
		}

		// The current question is shown above the two name lists.
		AvailableViews.textMultiplayerQuestionMessage.setText(GameQuestions.questions.get(GameQuestions.currentQuestionNumber));
		AvailableViews.textPlayerNamesHave.setText(haveStringBuilder.toString());
		AvailableViews.textPlayerNamesNever.setText(neverStringBuilder.toString());

	}
	
	public static void skipQuestion()
	{
		if(isMultiplayer == true)
		{
			// While results are shown, a skip starts the next round; otherwise it tries to pass
			// the turn, which still requires an answer.
			if(isResultShowing == true)
			{
				startNewRound();
			}
			else
			{
				processNextTurn();
			}
		}
		else
		{
			GameQuestions.generateQuestion();
		}
	}

	public static void getServerStats()
	{
		// The connectivity flag is refreshed before every request.
		MainActivity.isInternetOnline = MainActivity.checkInternetStatus();
		
		if(MainActivity.isInternetOnline == true)
		{
			if(GameQuestions.currentSelectedButtonType == 1)
			{
				// The question index is sent plus one together with the chosen answer, e.g. index
				// 0 goes as "1".
				new ActionCheckStats().execute(String.valueOf(GameQuestions.currentQuestionNumber + 1), "have");
			}
			else if(GameQuestions.currentSelectedButtonType == 2)
			{
				new ActionCheckStats().execute(String.valueOf(GameQuestions.currentQuestionNumber + 1), "never");
			}
		}
		else
		{
			// ------------------------------
			// Display message if no internet
			// ------------------------------
			AvailableViews.textStatsHavePeople.setText("NA");
			AvailableViews.textStatsNeverPeople.setText("NA");

			AvailableViews.buttonHavePercent.setText("NA");
			AvailableViews.buttonNeverPercent.setText("NA");

			// Reset stats values
			Util.currentHavePercent = 0;
			Util.currentNeverPercent = 0;
			Util.currentHaveVotes = 0;
			Util.currentNeverVotes = 0;

			// In offline mode the stats views still appear, showing "NA" instead of numbers.
			Util.showStatsViews();
		}

		// Mark question as answered so the turn can advance
		GameQuestions.isCurrentQuestionAlreadyAnswered = true;
	}
}
