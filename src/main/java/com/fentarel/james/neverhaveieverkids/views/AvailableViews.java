/*
 * Finds the views of the activity held in activity_main by id and stores each one in a public
 * static field that other classes can reach. It also applies the shared custom typeface to the
 * text views, builds one reusable styled toast, and connects the player list to its adapter.
 * setAllViews is the entry point. It must run after activity_main holds an activity whose layout
 * contains these ids. Its fixed call order assigns the fields before the Gestures and Clicks hooks
 * are invoked.
 */
package com.fentarel.james.neverhaveieverkids.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentarel.james.neverhaveieverkids.R;
import com.fentarel.james.neverhaveieverkids.clicks.Clicks;
import com.fentarel.james.neverhaveieverkids.gestures.Gestures;
import com.fentarel.james.neverhaveieverkids.players.PlayersAdapter;

import static com.fentarel.james.neverhaveieverkids.MainActivity.activity_main;
import static com.fentarel.james.neverhaveieverkids.fonts.Fonts.font_mr_marcoozie;

/**
 * Declared abstract and made only of static members, so it acts as a global holder of view
 * references rather than something to instantiate.
 */
public abstract class AvailableViews {

    /**
     * Every field stays null until setAllViews, or the setter method that assigns it, has run.
     */
    public static Button buttonHavePercent, buttonNeverPercent, buttonBackAddPlayer, buttonClearPlayers, buttonStartMultiplayerGame;
    public static LinearLayout rootHome, rootHomeCenterPlaying, rootAddPlayer, rootBookmarkHolder, rootMultiplayerResults;
    public static LinearLayout cardviewQuestion, cardviewQuestionHolder, holderButtonHave, holderButtonNever;
    public static TextView textStatsHavePeople, textStatsNeverPeople, textAppTitle, textQuestionMessage, textSinglePlayerButton, textMultiplayerButton, textSkipButton;
    public static TextView textMultiplayerQuestionMessage, textPlayerNamesHave, textPlayerNamesNever;
    public static EditText inputName;
    public static ImageView buttonHave, buttonNever, buttonSkipQuestion, buttonSinglePlayer, buttonMultiplayer, buttonSaveName;
    public static RecyclerView listPlayers;
    public static PlayersAdapter playersAdapter;

    /**
     * A single toast instance built once in setToast. Its message goes through toast_textview, and
     * toast_view is the custom view it displays.
     */
    public static Toast toast;
    public static TextView toast_textview;
    public static View toast_view;

    /**
     * Order matters: the three layout methods assign the view fields, and setLayoutClicks comes
     * last, so all fields are already assigned before any Clicks method runs.
     */
    public static void setAllViews() {
        setToast();
        setHomeLayout();
        setMultiplayerResults();
        setAddPlayerLayout();
        setLayoutClicks();
    }

    private static void setHomeLayout() {
        rootHome = (LinearLayout) activity_main.findViewById(R.id.root_home);
        rootHomeCenterPlaying = (LinearLayout) activity_main.findViewById(R.id.root_home_center_playing);
        rootMultiplayerResults = (LinearLayout) activity_main.findViewById(R.id.root_multiplayer_results);

        cardviewQuestionHolder = (LinearLayout) activity_main.findViewById(R.id.cardview_question_holder);
        holderButtonHave = (LinearLayout) activity_main.findViewById(R.id.holder_button_have);
        holderButtonNever = (LinearLayout) activity_main.findViewById(R.id.holder_button_never);

        buttonHave = (ImageView) activity_main.findViewById(R.id.button_have);
        buttonNever = (ImageView) activity_main.findViewById(R.id.button_never);
        buttonSkipQuestion = (ImageView) activity_main.findViewById(R.id.button_skip_question);
        buttonSinglePlayer = (ImageView) activity_main.findViewById(R.id.button_single_player);
        buttonMultiplayer = (ImageView) activity_main.findViewById(R.id.button_multiplayer);

        textSinglePlayerButton = (TextView) activity_main.findViewById(R.id.text_single_player_button);
        textMultiplayerButton = (TextView) activity_main.findViewById(R.id.text_multiplayer_button);
        textSkipButton = (TextView) activity_main.findViewById(R.id.text_skip_button);
        textQuestionMessage = (TextView) activity_main.findViewById(R.id.text_game_question_message);
        cardviewQuestion = (LinearLayout) activity_main.findViewById(R.id.cardview_question);

        textStatsHavePeople = (TextView) activity_main.findViewById(R.id.text_stats_have_people);
        textStatsNeverPeople = (TextView) activity_main.findViewById(R.id.text_stats_never_people);
        buttonHavePercent = (Button) activity_main.findViewById(R.id.button_have_percent);
        buttonNeverPercent = (Button) activity_main.findViewById(R.id.button_never_percent);
        rootBookmarkHolder = (LinearLayout) activity_main.findViewById(R.id.root_bookmark_holder);

        textAppTitle = (TextView) activity_main.findViewById(R.id.text_app_title);

        // If any of these ids is absent from the layout, findViewById returns null and the
        // matching setTypeface call throws NullPointerException.
        textQuestionMessage.setTypeface(font_mr_marcoozie);
        textStatsHavePeople.setTypeface(font_mr_marcoozie);
        textStatsNeverPeople.setTypeface(font_mr_marcoozie);
        buttonHavePercent.setTypeface(font_mr_marcoozie);
        buttonNeverPercent.setTypeface(font_mr_marcoozie);
        textAppTitle.setTypeface(font_mr_marcoozie);
        textSinglePlayerButton.setTypeface(font_mr_marcoozie);
        textMultiplayerButton.setTypeface(font_mr_marcoozie);
        textSkipButton.setTypeface(font_mr_marcoozie);

        // The gesture hooks are invoked only after every view in this method has been assigned.
        Gestures.processGesturesRootHome();
        Gestures.processGesturesMessageView();
    }

    /**
     * Public, so it can be called again. Each call looks the views up afresh and replaces
     * playersAdapter with a new PlayersAdapter.
     */
    public static void setAddPlayerLayout() {
        rootAddPlayer = (LinearLayout) activity_main.findViewById(R.id.root_add_player);
        buttonSaveName  = (ImageView) activity_main.findViewById(R.id.button_save_name);
        inputName = (EditText) activity_main.findViewById(R.id.input_name);

        buttonBackAddPlayer = (Button) activity_main.findViewById(R.id.button_back_add_player);
        buttonClearPlayers = (Button) activity_main.findViewById(R.id.button_clear_players);
        buttonStartMultiplayerGame = (Button) activity_main.findViewById(R.id.button_start_multiplayer_game);
        listPlayers = (RecyclerView) activity_main.findViewById(R.id.list_saved_players);
        // The LinearLayoutManager uses its default vertical orientation, so saved players are
        // listed top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity_main);
        playersAdapter = new PlayersAdapter();
        listPlayers.setLayoutManager(linearLayoutManager);
        listPlayers.setAdapter(playersAdapter);
    }

    public static void setMultiplayerResults() {
        textMultiplayerQuestionMessage = (TextView) activity_main.findViewById(R.id.text_multiplayer_question_message);
        textPlayerNamesHave = (TextView) activity_main.findViewById(R.id.text_player_names_have);
        textPlayerNamesNever = (TextView) activity_main.findViewById(R.id.text_player_names_never);

        // Called after the three result text views above are assigned.
        Gestures.processGesturesMultiplayerMessageView();
    }


    /**
     * Each Clicks method is invoked once per setAllViews call, after all view fields are set.
     */
    private static void setLayoutClicks() {
        Clicks.onClickHave();
        Clicks.onClickNever();
        Clicks.onClickSinglePlayer();
        Clicks.onClickMultiplayer();
        Clicks.onClickSkipQuestion();
        Clicks.onClickButtonSaveName();
        Clicks.onClickInputName();
        Clicks.onClickButtonBackAddPlayer();
        Clicks.onClickButtonClearAllPlayers();
        Clicks.onClickStartMultiplayerGame();
    }



    private static void setToast() {
        // The toast layout is inflated with the layout_toast_holder view as its parent.
        // textview_toast is kept so the message text can change without rebuilding the toast.
        toast_view = activity_main.getLayoutInflater().inflate(R.layout.toast_layout, (ViewGroup) activity_main.findViewById(R.id.layout_toast_holder));
        toast_textview = (TextView) toast_view.findViewById(R.id.textview_toast);
        toast_textview.setTypeface(font_mr_marcoozie);

        toast = new Toast(activity_main);

        // Anchored at the bottom edge with zero x and y offsets, and shown for the short standard
        // duration.
        toast.setGravity(Gravity.BOTTOM,0,0);
        toast.setView(toast_view);
        toast.setDuration(Toast.LENGTH_SHORT);
    }
}
