/*
 * Drives the main activity's screen through static helpers: it recolours the home screen and
 * status bar, switches between the plain vote buttons and a stats view with sized bars and percent
 * buttons, sets fullscreen and system UI flags, hides the keyboard, swaps the home and add-player
 * layouts, and clears player stats. The helpers share static state: a context captured at class
 * load, vote percentages set by other code, and the flags isStatsShowing, isTitleBarShowing and
 * showingViewLayoutType. showStatsViews reads currentHavePercent and currentNeverPercent, so those
 * must be set before it runs. hideStatsViews undoes each change that showStatsViews makes.
 */
package com.fentarel.james.neverhaveieverkids.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentarel.james.neverhaveieverkids.MainActivity;
import com.fentarel.james.neverhaveieverkids.R;
import com.fentarel.james.neverhaveieverkids.animation.AnimationObject;
import com.fentarel.james.neverhaveieverkids.colors.ColorChoices;
import com.fentarel.james.neverhaveieverkids.data.Player;
import com.fentarel.james.neverhaveieverkids.lists.Realm.PlayerRealm;
import com.fentarel.james.neverhaveieverkids.questions.GameQuestions;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import java.util.ArrayList;
import java.util.Arrays;

public class Util {
    /**
     * Read once when the class is initialised, so it keeps the activity reference from that
     * moment.
     */
    public static Activity context = MainActivity.activity_main;
    public static boolean showAds = true;

    public static int currentHaveVotes;
    public static int currentNeverVotes;
    public static int currentHavePercent;
    public static int currentNeverPercent;

    public static boolean isTitleBarShowing;
    public static boolean isStatsShowing;

    /**
     * Holds every shortened form of "type question" down to "type", ten entries, each dropping one
     * more trailing character.
     */
    public static ArrayList<String> inputFilterList = new ArrayList<>(
            Arrays.asList(
                    "type question", "type questio", "type questi", "type quest",
                    "type ques", "type que", "type qu", "type q", "type ", "type"));

    public static void changeColorsHN(int color) {
        AvailableViews.rootHome.setBackgroundColor(color);

        // Keeps text readable: a dark gray background gets white text, and any other colour, such
        // as color_have, gets dark gray text.
        int textColor = (color == ColorChoices.color_dark_gray) ? ColorChoices.color_white : ColorChoices.color_dark_gray;

        AvailableViews.textSinglePlayerButton.setTextColor(textColor);
        AvailableViews.textMultiplayerButton.setTextColor(textColor);
        AvailableViews.textSkipButton.setTextColor(textColor);

        changeColorsStatusBar(color);
    }

    public static void changeColorsStatusBar(int color) {
        // setStatusBarColor exists only from API 21, and it takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; on older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = MainActivity.activity_main.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void animateHaveNeverButtons() {
        // The two holders slide in from opposite sides, one right to left and the other left to
        // right.
        AnimationObject.animate(AvailableViews.holderButtonHave, R.anim.animate_right_to_left, MainActivity.activity_main);
        AnimationObject.animate(AvailableViews.holderButtonNever, R.anim.animate_left_to_right, MainActivity.activity_main);
    }

    public static void animateHaveNeverButtons(int delay) {
        // A Handler built with no arguments uses the calling thread's Looper, so this must be
        // called from a thread that has one, normally the UI thread; the delay is in milliseconds.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationObject.animate(AvailableViews.holderButtonHave, R.anim.animate_right_to_left, MainActivity.activity_main);
                AnimationObject.animate(AvailableViews.holderButtonNever, R.anim.animate_left_to_right, MainActivity.activity_main);
            }
        }, delay);
    }

    public static void clearPlayerStats() {
        // The internet flag is refreshed before the stats are cleared.
        MainActivity.isInternetOnline = MainActivity.checkInternetStatus();

        for (Player player : PlayerRealm.players) {
            long playerID = player.getId();
            String playerName = player.getName();

            // Each player's stats are cleared by both its id and its name.
            PlayerRealm.clearStats(playerID, playerName);
        }

        // Tells the list adapter to redraw so the cleared stats show at once.
        AvailableViews.playersAdapter.notifyDataSetChanged();
    }

    public static void openLink(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));

        // startActivity throws ActivityNotFoundException when no installed app can view the URI.
        MainActivity.activity_main.startActivity(i);
    }

    public static void showStatsViews() {
        // The background and status bar colour follow the selected answer first, then the buttons
        // turn gray and the bars are sized before they become visible.
        changeDecorationOnShowStats();

        AvailableViews.holderButtonHave.setBackgroundResource(R.drawable.button_have_gray_corners);
        AvailableViews.holderButtonNever.setBackgroundResource(R.drawable.button_never_gray_corners);
        adjustStatsScreen();

        AvailableViews.textStatsHavePeople.setVisibility(View.VISIBLE);
        AvailableViews.textStatsNeverPeople.setVisibility(View.VISIBLE);

        isStatsShowing = true;
        // Hides the plain vote buttons, shows the percent buttons and replays the slide-in
        // animation.
        showPercentViews();
    }

    private static void adjustStatsScreen() {
        adjustStatsBars();
        AvailableViews.cardviewQuestion.setBackgroundResource(R.drawable.message_box_dark);
        AvailableViews.textQuestionMessage.setTextColor(ColorChoices.color_white);
    }

    private static void adjustStatsBars() {
        setBarHeight(Util.currentHavePercent, AvailableViews.textStatsHavePeople);
        setBarHeight(Util.currentNeverPercent, AvailableViews.textStatsNeverPeople);
    }

    /**
     * Bar height is a fixed minimum plus the percent taken as dp and converted to pixels; for
     * example, 40 percent on a screen with density 2.0 adds 80 px to statsBarHeightMin.
     */
    private static void setBarHeight(int percent, View v) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.statsBarWidth);
        int barHeightMin = context.getResources().getDimensionPixelSize(R.dimen.statsBarHeightMin);
        float dpHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, percent, context.getResources().getDisplayMetrics());
        int barHeight = barHeightMin + (int) dpHeight;

        // New LinearLayout params replace any earlier size, so the parent of the view must accept
        // LinearLayout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, barHeight);
        v.setLayoutParams(layoutParams);
    }

    private static void resetStatsBars() {
        int width = context.getResources().getDimensionPixelSize(R.dimen.statsBarWidth);
        int height = context.getResources().getDimensionPixelSize(R.dimen.statsBarHeight);
        // Each bar gets its own params object back at the fixed statsBarHeight, so the
        // percent-based height from setBarHeight is dropped.
        LinearLayout.LayoutParams layoutHave = new LinearLayout.LayoutParams(width, height);
        LinearLayout.LayoutParams layoutNever = new LinearLayout.LayoutParams(width, height);

        AvailableViews.textStatsHavePeople.setLayoutParams(layoutHave);
        AvailableViews.textStatsNeverPeople.setLayoutParams(layoutNever);
    }

    private static void resetStatsScreen() {
        AvailableViews.cardviewQuestion.setBackgroundResource(R.drawable.message_box_white);
        AvailableViews.textQuestionMessage.setTextColor(ColorChoices.color_dark_gray);
        resetStatsBars();
    }

    public static void hideStatsViews() {
        // Steps run in the reverse order of showStatsViews, ending with the home colours back on
        // dark gray.
        resetStatsScreen();

        AvailableViews.holderButtonHave.setBackgroundResource(R.drawable.button_have_corners);
        AvailableViews.holderButtonNever.setBackgroundResource(R.drawable.button_never_corners);

        AvailableViews.textStatsHavePeople.setVisibility(View.GONE);
        AvailableViews.textStatsNeverPeople.setVisibility(View.GONE);

        isStatsShowing = false;
        hidePercentViews();
        changeDecorationOnHideStats();
    }

    private static void changeDecorationOnShowStats() {
        AvailableViews.textAppTitle.setTextColor(ColorChoices.color_dark_gray);
        // 1: "have" button selected, 2: "never" button selected
        if (GameQuestions.currentSelectedButtonType == 1) {
            Util.changeColorsHN(ColorChoices.color_have);
        } else if (GameQuestions.currentSelectedButtonType == 2) {
            Util.changeColorsHN(ColorChoices.color_never);
        } else {
            Util.changeColorsHN(ColorChoices.color_dark_gray);
        }
    }

    private static void changeDecorationOnHideStats() {
        // The title goes back to white because the background returns to dark gray.
        AvailableViews.textAppTitle.setTextColor(ColorChoices.color_white);
        Util.changeColorsHN(ColorChoices.color_dark_gray);
    }

    public static void showPercentViews() {
        AvailableViews.buttonHave.setVisibility(View.GONE);
        AvailableViews.buttonNever.setVisibility(View.GONE);
        AvailableViews.buttonHavePercent.setVisibility(View.VISIBLE);
        AvailableViews.buttonNeverPercent.setVisibility(View.VISIBLE);
        AnimationObject.grow(AvailableViews.buttonHavePercent, 50);
        AnimationObject.grow(AvailableViews.buttonNeverPercent, 50);
        animateHaveNeverButtons();
    }

    public static void hidePercentViews() {
        AvailableViews.buttonHavePercent.setVisibility(View.GONE);
        AvailableViews.buttonNeverPercent.setVisibility(View.GONE);
        AvailableViews.buttonHave.setVisibility(View.VISIBLE);
        // Unlike showPercentViews, the buttons come back with no animation.
        AvailableViews.buttonNever.setVisibility(View.VISIBLE);

    }

    public static void setAppFullScreen() {
        // setSystemUiVisibility replaces the whole flag set, so this undoes any flags set earlier;
        // the sticky immersive mode lets bars reappear briefly on a swipe.
        context.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        isTitleBarShowing = false;
    }

    public static void setAppFullScreenStatusBar() {
        // Only delegates to setAppFullScreen.
        Util.setAppFullScreen();
    }

    public static void hideNameInputKeyboard() {
        // Both steps are needed: the soft input mode keeps the keyboard from reopening on focus,
        // and hideSoftInputFromWindow closes one already shown, using the name field's window
        // token.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(AvailableViews.inputName.getWindowToken(), 0);

        Util.hideNavigationBar();
        // Runs after hideNavigationBar and replaces its flags with the full immersive set.
        Util.setAppFullScreenStatusBar();
    }

    public static void hideNavigationBar() {
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showNavigationBar() {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI flag set before.
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void hideTitleBar() {
        try {
            // If the window has no title view, findViewById returns null and getParent throws; the
            // empty catch skips this part, but the window flags below are still applied.
            View title_view = context.findViewById(android.R.id.title);
            View appName_layout = (View) title_view.getParent();
            appName_layout.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }

        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The force-not-fullscreen flag is cleared so it does not override the fullscreen flag
        // just added.
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public static void showTitleBar() {
        try {
            View title_view = context.findViewById(android.R.id.title);
            View appName_layout = (View) title_view.getParent();
            appName_layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        // The flags are the reverse of hideTitleBar, leaving the window out of fullscreen.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // 1: home screen, 2: add player screen
    public static int showingViewLayoutType = 1;

    public static void showHomeLayout() {
        showNewLayout(1);
    }

    public static void showAddPlayerLayout() {
        showNewLayout(2);
    }

    private static void showNewLayout(int layoutType) {
        // The keyboard, fullscreen and title bar setup runs for any layout type, even one the
        // switch does not handle.
        Util.hideNameInputKeyboard();
        Util.setAppFullScreenStatusBar();

        Util.hideTitleBar();

        // The value is recorded before the switch, so an unknown type such as 3 is stored but
        // changes no visibility.
        showingViewLayoutType = layoutType;

        switch (layoutType) {
            case 1: {
                AvailableViews.rootAddPlayer.setVisibility(View.GONE);
                AvailableViews.rootHome.setVisibility(View.VISIBLE);
                // Only the home layout resets the status bar; the add-player layout keeps its
                // current colour.
                Util.changeColorsStatusBar(ColorChoices.color_dark_gray);
                break;
            }
            case 2: {
                AvailableViews.rootHome.setVisibility(View.GONE);
                AvailableViews.rootAddPlayer.setVisibility(View.VISIBLE);
                // Setting null text leaves the name field empty for the next entry.
                AvailableViews.inputName.setText(null);

                break;
            }
        }
    }

    public static void setTextSizeNormal(TextView v) {
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.activity_main.getResources().getDimension(R.dimen.messageNormalSize));
    }

    public static void setTextSizeLarge(TextView v) {
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.activity_main.getResources().getDimension(R.dimen.messageLargeSize));
    }

    public static void showToastMessage(String message) {
        // The shared toast's own text view is reused, so its text is set before each show.
        AvailableViews.toast_textview.setText(message);
        AvailableViews.toast.show();
    }
}
