/*
 * Runs in the background to ask a server whether ads should show, and stores the answer in
 * Util.showAds. doInBackground reads the first response line into adsValue. onPostExecute runs on
 * the UI thread and turns ads off only when the request succeeded and that line is exactly
 * "true"'s opposite, that is, any other text.
 */
package com.fentarel.james.neverhaveieverkids.server;

import android.os.AsyncTask;

import com.fentarel.james.neverhaveieverkids.util.Util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class ActionCheckAds extends AsyncTask<Void, Void, Boolean> {

    //Setup
    private String adsValue = "true";

    //Perform action in background
    @Override
    protected Boolean doInBackground(Void... values) {
        boolean success = true;

        try {
            //Connect to Server
            URL url = new URL("http://appserver.example/ads/checkads.php");
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Only the first line is read; anything after it is ignored.
            String result = reader.readLine();
            reader.close();

            if (result != null) {
                adsValue = result;
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            success = false;
        }

        return success;
    }

    //Process result
    @Override
    protected void onPostExecute(Boolean success) {
        try {
            if (success) {
                // The match is exact and case-sensitive, so "True" or a trailing space turns ads
                // off.
                if (adsValue.equals("true"))
                    showAds();
                else
                    hideAds();
            }
            else
                showAds();
        }
        catch (Exception e) {
            // Any exception while handling the result also leaves ads on.
            showAds();
            e.printStackTrace();
        }
    }

    //Show Ads
    private void showAds() {
        Util.showAds = true;
    }

    //Hide Ads
    private void hideAds() {
        Util.showAds = false;
    }
}
