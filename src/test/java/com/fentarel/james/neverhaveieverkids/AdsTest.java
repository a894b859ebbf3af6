/*
 * Checks when the full-screen ad appears: on the ninth single player answer, and on the results of
 * the third multiplayer round. A false ads flag from the test server stops ads, and a failed
 * request to it leaves them on. Each ad shown is counted as one log entry under the ad's tag.
 */
package com.fentarel.james.neverhaveieverkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentarel.james.neverhaveieverkids.util.Util;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTestBase {

    private static int adsShown() {
        return ShadowLog.getLogsForTag(InterstitialAd.TAG).size();
    }

    /**
     * Answers nine questions in single player, checking after each how many ads have shown.
     */
    private static void answerNineQuestions(int adsAtTheNinth) {
        // The player goes offline after the start, so the answers below never reach the server.
        goOffline();
        for (int i = 1; i <= 9; i++) {
            click(AvailableViews.buttonHave);
            // The first eight answers show no ad. The ninth shows adsAtTheNinth: 1 with the
            // server's flag true, 0 with it false.
            assertEquals(i < 9 ? 0 : adsAtTheNinth, adsShown());
            click(AvailableViews.buttonSkipQuestion);
        }
    }

    @Test
    public void theNinthSinglePlayerAnswerShowsAnAd() {
        startApp();
        answerNineQuestions(1);
    }

    @Test
    public void serverFlagFalseShowsNoAds() throws Exception {
        server.stop();
        server = startServer("false");
        startApp();
        answerNineQuestions(0);
    }

    @Test
    public void noAnswerFromTheServerLeavesAdsOn() {
        // The proxy still names the stopped server's port: the request fails.
        server.stop();
        // showAds is set false first, so a true value afterwards must come from the app's own
        // start.
        Util.showAds = false;
        startApp();
        assertTrue(Util.showAds);
    }

    @Test
    public void resultsOfTheThirdRoundShowAnAd() throws Exception {
        openAddPlayer("Ann", "Bo");
        click(AvailableViews.buttonStartMultiplayerGame);
        goOffline();

        for (int round = 1; round <= 3; round++) {
            click(AvailableViews.buttonHave);
            click(AvailableViews.buttonSkipQuestion);
            click(AvailableViews.buttonNever);
            click(AvailableViews.buttonSkipQuestion);
            assertEquals("Results", AvailableViews.textAppTitle.getText().toString());
            // Each round is two answers, so only the third results screen, after six answers,
            // shows the ad.
            assertEquals(round < 3 ? 0 : 1, adsShown());
            click(AvailableViews.buttonSkipQuestion);
        }
    }
}
