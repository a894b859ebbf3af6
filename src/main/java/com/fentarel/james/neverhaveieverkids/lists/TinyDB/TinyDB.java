/*
 * Keeps each list of integers as text under one SharedPreferences key: writes join the items with
 * commas, and reads split the text and parse each piece again.
 */
package com.fentarel.james.neverhaveieverkids.lists.TinyDB;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Lists kept in the app's SharedPreferences, each stored as one comma separated string.
 */
public class TinyDB {
    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * A key never written gives an empty list.
     */
    public ArrayList<Integer> getListInt(String key) {
        ArrayList<Integer> list = new ArrayList<>();

        for (String item : preferences.getString(key, "").split(",")) {
            // Splitting an empty string gives one empty piece; skipping it makes a missing key
            // read as an empty list and not a parse failure.
            if (!item.isEmpty())
                list.add(Integer.parseInt(item));
        }

        return list;
    }

    public void putListInt(String key, ArrayList<Integer> intList) {
        StringBuilder joined = new StringBuilder();

        for (Integer item : intList) {
            // A comma goes only between items, so [3, 7] is stored as "3,7" and an empty list as
            // an empty string.
            if (joined.length() > 0)
                joined.append(",");
            joined.append(item);
        }

        preferences.edit().putString(key, joined.toString()).apply();
    }
}
