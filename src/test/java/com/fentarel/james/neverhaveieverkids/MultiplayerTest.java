/*
 * Checks a multiplayer game started from the Add Player screen: the two-player minimum, turns
 * passed by name in the title, round results listing who answered each way, what the multiplayer
 * and single player images do to the counters and the mode, and the analytics events sent on start
 * and swipe. Players are added through GameTestBase, which waits for a new second before each
 * name.
 */
package com.fentarel.james.neverhaveieverkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fentarel.james.neverhaveieverkids.colors.ColorChoices;
import com.fentarel.james.neverhaveieverkids.game.Game;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class MultiplayerTest extends GameTestBase {

    /**
     * Adds the players on the Add Player screen and presses start.
     */
    private void startGame(String... names) throws InterruptedException {
        openAddPlayer(names);
        click(AvailableViews.buttonStartMultiplayerGame);
    }

    private static String title() {
        return AvailableViews.textAppTitle.getText().toString();
    }

    @Test
    public void startNeedsTwoPlayersThenTheFirstPlaysAQuestion() throws Exception {
        startGame("Ann");
        // With one player, start only gives a toast and the Add Player screen stays up, so a
        // second name can be added there at once.
        assertEquals("Need at least 2 players.", lastToast());
        assertEquals(View.VISIBLE, AvailableViews.rootAddPlayer.getVisibility());

        addPlayer("Bo");
        click(AvailableViews.buttonStartMultiplayerGame);

        assertTrue(Game.isMultiplayer);
        assertEquals(View.VISIBLE, AvailableViews.rootHome.getVisibility());
        assertEquals("Ann", title());
        assertFalse(question().isEmpty());
    }

    @Test
    public void aTurnCountsTheAnswerAndPassesToTheNextPlayer() throws Exception {
        startGame("Ann", "Bo");

        // In multiplayer a skip before an answer is refused, so the turn stays with Ann.
        click(AvailableViews.buttonSkipQuestion);
        assertEquals("Please Choose an Answer!", lastToast());
        assertEquals("Ann", title());

        click(AvailableViews.buttonHave);
        click(AvailableViews.buttonSkipQuestion);
        assertEquals("Bo", title());

        click(AvailableViews.buttonMultiplayer);
        // After Ann's have answer her first counter reads 1 and Bo's row is untouched.
        assertEquals(Arrays.asList("Ann 1 0", "Bo 0 0"), PlayersTest.rows());
    }

    @Test
    public void roundResultsNameEachAnswerThenANewRoundStarts() throws Exception {
        startGame("Ann", "Bo", "Cy");
        String question = question();
        click(AvailableViews.buttonHave);
        click(AvailableViews.buttonSkipQuestion);
        click(AvailableViews.buttonHave);
        click(AvailableViews.buttonSkipQuestion);
        click(AvailableViews.buttonNever);
        click(AvailableViews.buttonSkipQuestion);

        // The third answer completes the round for three players. The results list the question,
        // then the have names and the never names, in turn order and joined by a comma.
        assertEquals("Results", title());
        assertEquals(View.VISIBLE, AvailableViews.rootMultiplayerResults.getVisibility());
        assertEquals(View.GONE, AvailableViews.rootHomeCenterPlaying.getVisibility());
        assertEquals(question, AvailableViews.textMultiplayerQuestionMessage.getText().toString());
        assertEquals("Ann, Bo", AvailableViews.textPlayerNamesHave.getText().toString());
        assertEquals("Cy", AvailableViews.textPlayerNamesNever.getText().toString());

        // A left swipe on the results text starts the next round with the first player and a new
        // question.
        fling(AvailableViews.textMultiplayerQuestionMessage, -200, 0);
        assertEquals("Ann", title());
        assertEquals(View.GONE, AvailableViews.rootMultiplayerResults.getVisibility());
        assertNotEquals(question, question());
    }

    @Test
    public void multiplayerImageClearsCountersOnlyOutsideAGame() throws Exception {
        startGame("Ann", "Bo");
        click(AvailableViews.buttonHave);

        // Opening Add Player in the middle of a game keeps the counters. Only after leaving for
        // single player does the same image clear them to 0.
        click(AvailableViews.buttonMultiplayer);
        assertEquals(View.VISIBLE, AvailableViews.rootAddPlayer.getVisibility());
        assertEquals(ColorChoices.color_white, activity.getWindow().getStatusBarColor());
        assertEquals(Arrays.asList("Ann 1 0", "Bo 0 0"), PlayersTest.rows());

        click(AvailableViews.buttonBackAddPlayer);
        click(AvailableViews.buttonSinglePlayer);
        click(AvailableViews.buttonMultiplayer);
        assertEquals(Arrays.asList("Ann 0 0", "Bo 0 0"), PlayersTest.rows());
    }

    @Test
    public void singlePlayerImageLeavesMultiplayer() throws Exception {
        startGame("Ann", "Bo");
        click(AvailableViews.buttonHave);
        click(AvailableViews.buttonSkipQuestion);
        click(AvailableViews.buttonHave);
        click(AvailableViews.buttonSkipQuestion);
        String question = question();

        // The single player image ends multiplayer, hides the results and draws a new question;
        // pressed again in single player, it only shows a toast.
        click(AvailableViews.buttonSinglePlayer);
        assertEquals("Starting Single Player Game", lastToast());
        assertFalse(Game.isMultiplayer);
        assertEquals("Never Have I Ever", title());
        assertEquals(View.GONE, AvailableViews.rootMultiplayerResults.getVisibility());
        assertNotEquals(question, question());

        click(AvailableViews.buttonSinglePlayer);
        assertEquals("Already in Single Player Mode", lastToast());
    }

    private static void awaitEvent(String action) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart (about 10 s), because the event's log line can appear
        // after the click has returned.
        for (int i = 0; i < 500; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                // Requiring the comma after the action keeps a short action name from matching a
                // longer one that starts with it.
                if (item.msg.contains("t=event") && item.msg.contains("ea=" + action + ",")) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("No analytics event " + action);
    }

    @Test
    public void startingGamesAndSwipingSendAnalyticsEvents() throws Exception {
        // GAv4 debug lines are kept only once the tag is made loggable, so this comes before the
        // game starts.
        ShadowLog.setLoggable("GAv4", android.util.Log.DEBUG);
        startGame("Ann", "Bo");
        // The multiplayer start event names the player count, here 2.
        awaitEvent("Start Game Multiplayer: 2 players");

        click(AvailableViews.buttonSinglePlayer);
        awaitEvent("Start Game Single Player");

        // A right swipe on the card in single player draws a new question and sends its own event.
        fling(AvailableViews.cardviewQuestion, 200, 0);
        awaitEvent("Swipe Gesture: New Question");
    }
}
