/*
 * Saves and restores the list of asked question indexes under one fixed TinyDB key. The save
 * method writes the current askedQuestions list, and the get method replaces that static field
 * with the stored list.
 */
package com.fentarel.james.neverhaveieverkids.lists.TinyDB;

import com.fentarel.james.neverhaveieverkids.MainActivity;

import java.util.ArrayList;

public class StoredListsTinyDB {
    private static String KEY_TINY_DB_ASKED_QUESTIONS_LIST = "KeyTinyDBAskedQuestionsList";

    /**
     * Indexes into the loaded question list that have already been shown.
     */
    public static ArrayList<Integer> askedQuestions;

    //Save askedQuestions List to TinyDb
    public static void saveAskedQuestionsToTinyDB() {
        MainActivity.tinyDB.putListInt(KEY_TINY_DB_ASKED_QUESTIONS_LIST, askedQuestions);
    }

    //Get askedQuestions List from TinyDB
    public static void getAskedQuestionsFromTinyDB() {
        askedQuestions = MainActivity.tinyDB.getListInt(KEY_TINY_DB_ASKED_QUESTIONS_LIST);
    }
}
