/*
 * Checks the Add Player screen through its views. Each test opens the screen with the given names
 * and acts by typing or clicking. It then compares the player list against expected strings built
 * by rows(). Two tests also check the toast shown for refused names, and the last test checks that
 * players and the asked question ids held in StoredListsTinyDB remain after restartApp.
 */
package com.fentarel.james.neverhaveieverkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fentarel.james.neverhaveieverkids.lists.TinyDB.StoredListsTinyDB;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayersTest extends GameTestBase {

    /**
     * Each row of the Add Player list as "name have never".
     */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < AvailableViews.listPlayers.getChildCount(); i++) {
            View row = AvailableViews.listPlayers.getChildAt(i);
            // Each row becomes its name, have points and never points joined by single spaces, so
            // a fresh player named Ann reads "Ann 0 0".
            rows.add(text(row, R.id.item_text_name) + " " + text(row, R.id.text_have_points) + " " + text(row, R.id.text_never_points));
        }
        return rows;
    }

    private static String text(View row, int id) {
        // The cast assumes every id passed here names a TextView inside the row; otherwise it
        // throws ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void savedNamesAreListedWithZeroCounters() throws Exception {
        openAddPlayer("Ann", "Bo");

        assertEquals(Arrays.asList("Ann 0 0", "Bo 0 0"), rows());
        // The name input is expected to be blank once the screen has been opened and filled.
        assertEquals("", AvailableViews.inputName.getText().toString());
    }

    @Test
    public void emptyAndDuplicateNamesAreRefused() throws Exception {
        openAddPlayer("Ann");

        addPlayer("");
        assertEquals("Empty Name", lastToast());
        // "aNN" differs from "Ann" only in letter case, so this expects names to be compared
        // without regard to case.
        addPlayer("aNN");
        assertEquals("Duplicate Name", lastToast());

        // Neither refused name may reach the list, and the input must be blank again afterwards.
        assertEquals(Arrays.asList("Ann 0 0"), rows());
        assertEquals("", AvailableViews.inputName.getText().toString());
    }

    @Test
    public void deleteImageRemovesThatPlayerOnly() throws Exception {
        openAddPlayer("Ann", "Bo", "Cy");

        // Child 1 is the second row, Bo, so only the first and third rows should remain.
        click(AvailableViews.listPlayers.getChildAt(1).findViewById(R.id.item_button_delete));

        assertEquals(Arrays.asList("Ann 0 0", "Cy 0 0"), rows());
    }

    @Test
    public void clearRemovesAllPlayers() throws Exception {
        openAddPlayer("Ann", "Bo");

        click(AvailableViews.buttonClearPlayers);

        assertEquals(0, AvailableViews.listPlayers.getChildCount());
    }

    @Test
    public void playersAndAskedQuestionsOutliveARestart() throws Exception {
        openAddPlayer("Ann", "Bo");
        click(AvailableViews.buttonBackAddPlayer);
        click(AvailableViews.buttonSkipQuestion);
        // The ids are copied into a new list so that the later check compares against this moment
        // rather than the live set.
        List<Integer> asked = new ArrayList<>(StoredListsTinyDB.askedQuestions);
        assertEquals(2, asked.size());

        restartApp();
        click(AvailableViews.buttonMultiplayer);

        assertEquals(Arrays.asList("Ann 0 0", "Bo 0 0"), rows());
        // Opening multiplayer after the restart adds one id to the two kept ones, for three in
        // total.
        assertEquals(3, StoredListsTinyDB.askedQuestions.size());
        assertTrue(StoredListsTinyDB.askedQuestions.containsAll(asked));
    }
}
