package com.fentarel.james.neverhaveieverkids.questions;

import com.fentarel.james.neverhaveieverkids.lists.TinyDB.StoredListsTinyDB;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import static com.fentarel.james.neverhaveieverkids.MainActivity.activity_main;
import static com.fentarel.james.neverhaveieverkids.admob.AdMobInfo.checkAdmobFullScreenStatus;
import static com.fentarel.james.neverhaveieverkids.admob.AdMobInfo.count_question_ads_questions;
import static com.fentarel.james.neverhaveieverkids.game.Game.isMultiplayer;
import static com.fentarel.james.neverhaveieverkids.lists.TinyDB.StoredListsTinyDB.askedQuestions;
import static com.fentarel.james.neverhaveieverkids.util.Util.animateHaveNeverButtons;
import static com.fentarel.james.neverhaveieverkids.util.Util.hideStatsViews;
import static com.fentarel.james.neverhaveieverkids.views.AvailableViews.textQuestionMessage;

public abstract class GameQuestions {
    /**
     * Index in this list is the question number used by askedQuestions.
     */
    public static ArrayList<String> questions;

    public static int currentQuestionNumber;
    public static int currentSelectedButtonType = 2;

    public static int totalQuestions;

    public static boolean isCurrentQuestionAlreadyAnswered;

    private static Random random = new Random();

    //Generate Questions
    public static void setQuestions() {
        createQuestions();

        //Loads list of asked questions
        StoredListsTinyDB.getAskedQuestionsFromTinyDB();
    }

    //Generate all the questions used
    private static void createQuestions() {
        questions = new ArrayList<>();

        try {
            // Each line of the questions.txt asset is one question. If reading fails, the list
            // keeps the lines read so far.
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity_main.getAssets().open("questions.txt")));

            String currentLine;

            while ((currentLine = reader.readLine()) != null) {
                questions.add(currentLine);
            }
            reader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Always matches the number of lines actually loaded, even after a partial read.
        totalQuestions = questions.size();
    }

    //Reset questions (Generate all new questions)
    public static void resetQuestions() {
        createQuestions();

        // Clears the asked history and saves the empty list, so drawing starts fresh after a
        // restart too.
        askedQuestions = new ArrayList<>();
        StoredListsTinyDB.saveAskedQuestionsToTinyDB();
    }

    //Generate a question
    public static void generateQuestion() {
        try {
            if (isMultiplayer) {
                generateQuestionsMultiplayer();
            }
            else {
                generateQuestionSinglePlayer();
            }

            animateHaveNeverButtons();
        }
        catch (Exception e) {
            // On any failure the draw is retried directly. The ad question counter only advances
            // on this path.
            processQuestionWithoutAds();
            count_question_ads_questions++;
        }
    }

    //Generate a question for single mode
    private static void generateQuestionSinglePlayer() {
        processQuestionWithoutAds();
    }

    //Generate a question for multiplayer mode
    private static void generateQuestionsMultiplayer() {
        processQuestionWithoutAds();
    }

    //Method of generating and displaying a new question
    private static void processQuestionWithoutAds() {
        try {
            // Once every question has been asked, drawing starts over.
            if (askedQuestions.size() >= totalQuestions)
                resetQuestions();

            // The draw is 0 to totalQuestions - 1, the zero-based index into questions. A total
            // of 0 makes nextInt throw, which the catch below handles.
            currentQuestionNumber = random.nextInt(totalQuestions);

            // A number already asked starts a fresh draw by recursion.
            if (askedQuestions.contains(currentQuestionNumber))
                generateQuestion();
            else
                askedQuestions.add(currentQuestionNumber);

            textQuestionMessage.setText(questions.get(currentQuestionNumber));

            StoredListsTinyDB.saveAskedQuestionsToTinyDB();

            hideStatsViews();

            isCurrentQuestionAlreadyAnswered = false;
        }
        catch (Exception e) {

            //If the asked questions has reached the end of the list start over generating questions
            if (askedQuestions.size() == totalQuestions)
                resetQuestions();

            generateQuestion();

            StoredListsTinyDB.saveAskedQuestionsToTinyDB();

            hideStatsViews();

            isCurrentQuestionAlreadyAnswered = false;
        }
    }

    //In general, just show ad
    public static void showAd() {
        checkAdmobFullScreenStatus();
    }
}
