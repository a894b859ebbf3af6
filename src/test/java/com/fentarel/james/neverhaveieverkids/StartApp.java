package com.fentarel.james.neverhaveieverkids;

import com.fentarel.james.neverhaveieverkids.util.Util;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import org.junit.Test;

/**
 * The app's start (see README): the stand-in app server runs, the app's server name points at it,
 * and MainActivity opens under Robolectric; it prints what the home screen shows.
 */
public class StartApp extends GameTestBase {

    @Test
    public void start() {
        startApp();

        System.out.println();
        System.out.println("== " + AvailableViews.textAppTitle.getText());
        System.out.println("   " + AvailableViews.textSinglePlayerButton.getText()
                + " | " + AvailableViews.textMultiplayerButton.getText()
                + " | " + AvailableViews.textSkipButton.getText());
        System.out.println("   Question: " + AvailableViews.textQuestionMessage.getText());
        System.out.println("   Ads from the app server: " + Util.showAds);
        System.out.println();
    }
}
