/*
 * Checks the stats shown after an online answer against the test server's counts: vote lines,
 * percentages, bar heights and the home background colour. A vote sent straight to the server
 * counts together with the app's own, and a second answer on the same question changes neither the
 * screen nor the server.
 */
package com.fentarel.james.neverhaveieverkids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.fentarel.james.neverhaveieverkids.colors.ColorChoices;
import com.fentarel.james.neverhaveieverkids.questions.GameQuestions;
import com.fentarel.james.neverhaveieverkids.util.SoundPlayer;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class AnswerStatsTest extends GameTestBase {

    private static void assertStats(String haveVotes, String neverVotes, String havePercent, String neverPercent, int colour) {
        assertEquals(haveVotes, AvailableViews.textStatsHavePeople.getText().toString());
        assertEquals(neverVotes, AvailableViews.textStatsNeverPeople.getText().toString());
        assertEquals(havePercent, AvailableViews.buttonHavePercent.getText().toString());
        assertEquals(neverPercent, AvailableViews.buttonNeverPercent.getText().toString());
        assertEquals(colour, ((ColorDrawable) AvailableViews.rootHome.getBackground()).getColor());
    }

    @Test
    public void haveShowsTheServersVotesAndBarsInTheHaveColour() {
        startApp();

        click(AvailableViews.holderButtonHave);

        assertStats("1\nvotes", "0\nvotes", "100%", "0%", ColorChoices.color_have);
        int barMin = activity.getResources().getDimensionPixelSize(R.dimen.statsBarHeightMin);
        float hundredDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, activity.getResources().getDisplayMetrics());
        // The have bar, at 100%, is its minimum height plus 100 dp turned into pixels at the test
        // display's density. The never bar, at 0%, stays at the minimum.
        assertEquals(barMin + (int) hundredDp, AvailableViews.textStatsHavePeople.getLayoutParams().height);
        assertEquals(barMin, AvailableViews.textStatsNeverPeople.getLayoutParams().height);
        // The answer sound played to its end.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(SoundPlayer.mediaPlayer).getState());
    }

    @Test
    public void neverCountsTheEarlierVoteOnThatQuestion() throws Exception {
        startApp();
        // The ids the server takes run one above currentQuestionNumber, so this earlier vote lands
        // on the question now on screen.
        voteElsewhere(GameQuestions.currentQuestionNumber + 1, "have");

        click(AvailableViews.buttonNever);

        // With one vote each way the split is 50% to 50%, and the background takes the never
        // colour of the app's own answer.
        assertStats("1\nvotes", "1\nvotes", "50%", "50%", ColorChoices.color_never);
    }

    @Test
    public void secondAnswerOnOneQuestionOnlyGivesAToast() throws Exception {
        startApp();
        click(AvailableViews.buttonHave);

        // The same question is answered again with the other choice, to show that the second
        // answer is refused.
        click(AvailableViews.buttonNever);

        assertEquals("You already chose an answer!", lastToast());
        assertStats("1\nvotes", "0\nvotes", "100%", "0%", ColorChoices.color_have);
        // The server counted the app's first answer only.
        assertEquals("1,1,0.5,0.5", voteElsewhere(GameQuestions.currentQuestionNumber + 1, "never"));
    }
}
