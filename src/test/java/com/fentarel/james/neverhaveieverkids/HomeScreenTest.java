/*
 * Checks the home screen: the first question and how it looks, stats when offline, new questions
 * from skip and from sideways swipes, a draw that uses every question once before starting over,
 * the title bar toggled by downward swipes, and the way back from the Add Player screen. Question
 * texts are compared with the lines of the questions.txt asset.
 */
package com.fentarel.james.neverhaveieverkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.fentarel.james.neverhaveieverkids.colors.ColorChoices;
import com.fentarel.james.neverhaveieverkids.fonts.Fonts;
import com.fentarel.james.neverhaveieverkids.questions.GameQuestions;
import com.fentarel.james.neverhaveieverkids.util.Util;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HomeScreenTest extends GameTestBase {

    /**
     * Reads the questions.txt asset one question per line, in file order.
     */
    private List<String> questionLines() throws Exception {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("questions.txt")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    public void startShowsTitleAndAQuestionOnDarkGray() throws Exception {
        // The server is restarted with the flag set to false; setUp left showAds true, so a false
        // value proves the app asked for the flag and took it.
        server.stop();
        server = startServer("false");
        startApp();

        assertEquals("Never Have I Ever", AvailableViews.textAppTitle.getText().toString());
        assertTrue(questionLines().contains(question()));
        assertEquals(Fonts.font_mr_marcoozie, AvailableViews.textQuestionMessage.getTypeface());
        assertEquals(ColorChoices.color_dark_gray, ((ColorDrawable) AvailableViews.rootHome.getBackground()).getColor());
        assertEquals(View.VISIBLE, AvailableViews.rootHome.getVisibility());
        // The server's flag was asked for and taken.
        assertFalse(Util.showAds);
    }

    @Test
    public void answerOfflineShowsNA() {
        startApp();
        // The network goes after startApp, so the start's own requests finish and only the answer
        // finds no connection.
        goOffline();

        click(AvailableViews.buttonHave);

        assertEquals("NA", AvailableViews.textStatsHavePeople.getText().toString());
        assertEquals("NA", AvailableViews.textStatsNeverPeople.getText().toString());
        assertEquals("NA", AvailableViews.buttonHavePercent.getText().toString());
        assertEquals("NA", AvailableViews.buttonNeverPercent.getText().toString());
        assertEquals(View.VISIBLE, AvailableViews.buttonHavePercent.getVisibility());
    }

    @Test
    public void skipAndSwipesShowANewQuestion() {
        startApp();
        // The card and the text on it each take a left and a right swipe. A drag of 200 px over 50
        // ms passes both thresholds of 100: distance 200, speed about 4000 px/s.
        View[] swiped = {AvailableViews.cardviewQuestion, AvailableViews.cardviewQuestion,
                AvailableViews.textQuestionMessage, AvailableViews.textQuestionMessage};
        float[] dx = {-200, 200, -200, 200};

        for (int i = 0; i < swiped.length; i++) {
            int before = GameQuestions.currentQuestionNumber;
            fling(swiped[i], dx[i], 0);
            // Each swipe must move to another question, and the text shown must be the one at that
            // index.
            assertNotEquals(before, GameQuestions.currentQuestionNumber);
            assertEquals(GameQuestions.questions.get(GameQuestions.currentQuestionNumber), question());
        }

        int before = GameQuestions.currentQuestionNumber;
        click(AvailableViews.buttonSkipQuestion);
        assertNotEquals(before, GameQuestions.currentQuestionNumber);
    }

    @Test
    public void everyQuestionIsAskedOnceThenDrawingStartsOver() throws Exception {
        startApp();
        List<String> lines = questionLines();
        List<String> shown = new ArrayList<>();
        shown.add(question());

        // The count starts at 1 because the question shown at start is the first draw, so n lines
        // take n - 1 skips.
        for (int i = 1; i < lines.size(); i++) {
            click(AvailableViews.buttonSkipQuestion);
            shown.add(question());
        }
        assertTrue(shown.containsAll(lines));
        // Together with containsAll, equal sizes mean that, if the lines are distinct, each
        // question came exactly once in the first full pass.
        assertEquals(lines.size(), shown.size());

        // Five draws past a full pass show that drawing starts over and does not run out or fail.
        for (int i = 0; i < lines.size() + 5; i++) {
            click(AvailableViews.buttonSkipQuestion);
            assertTrue(lines.contains(question()));
        }
    }

    @Test
    public void downwardSwipeTogglesTheTitleBar() {
        startApp();
        int flags;

        // A 300 px downward drag on the root: the first swipe sets isTitleBarShowing and adds
        // FLAG_FULLSCREEN to the window.
        fling(AvailableViews.rootHome, 0, 300);
        assertTrue(Util.isTitleBarShowing);
        flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The second downward swipe is on the card, showing that the card takes it too and toggles
        // the state back.
        fling(AvailableViews.cardviewQuestion, 0, 300);
        assertFalse(Util.isTitleBarShowing);
        flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0);
        // Both flags are checked, since setting the force flag alone would still leave
        // FLAG_FULLSCREEN from the first swipe.
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void backButtonAndBackKeyReturnHome() {
        startApp();

        click(AvailableViews.buttonMultiplayer);
        assertEquals(View.VISIBLE, AvailableViews.rootAddPlayer.getVisibility());
        click(AvailableViews.buttonBackAddPlayer);
        assertEquals(View.VISIBLE, AvailableViews.rootHome.getVisibility());
        assertEquals(View.GONE, AvailableViews.rootAddPlayer.getVisibility());

        click(AvailableViews.buttonMultiplayer);
        // The back key is sent as a down and up pair, as a device sends it. With the add player
        // screen up, MainActivity's onBackPressed shows home and does not pass the key on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, AvailableViews.rootHome.getVisibility());
        assertEquals(View.GONE, AvailableViews.rootAddPlayer.getVisibility());
        // The activity still running proves the home branch was taken, since the default back
        // handling would finish it.
        assertFalse(activity.isFinishing());
    }
}
