/*
 * Runs in the background to post a question id and an answer type as a form body, then shows how
 * many people chose each answer for that question. doInBackground splits the reply into
 * list_results. onPostExecute runs on the UI thread and takes one of two paths. It either fills
 * the vote texts, the percent buttons and Util's current stats fields and reveals the stats views.
 * Or, on any failure, it zeroes those fields without touching the views. Callers must pass the id
 * first and the answer type second.
 */
package com.fentarel.james.neverhaveieverkids.server;

import android.content.Context;
import android.os.AsyncTask;

import com.fentarel.james.neverhaveieverkids.format.FormatNumber;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fentarel.james.neverhaveieverkids.MainActivity.activity_main;
import static com.fentarel.james.neverhaveieverkids.util.Util.currentHavePercent;
import static com.fentarel.james.neverhaveieverkids.util.Util.currentHaveVotes;
import static com.fentarel.james.neverhaveieverkids.util.Util.currentNeverPercent;
import static com.fentarel.james.neverhaveieverkids.util.Util.currentNeverVotes;
import static com.fentarel.james.neverhaveieverkids.util.Util.showStatsViews;
import static com.fentarel.james.neverhaveieverkids.views.AvailableViews.buttonHavePercent;
import static com.fentarel.james.neverhaveieverkids.views.AvailableViews.buttonNeverPercent;
import static com.fentarel.james.neverhaveieverkids.views.AvailableViews.textStatsHavePeople;
import static com.fentarel.james.neverhaveieverkids.views.AvailableViews.textStatsNeverPeople;

/**
 * Posts a question id and answer type, and expects one line back: have votes, never votes, have
 * share, never share, separated by commas.
 */
public class ActionCheckStats extends AsyncTask<String, Void, Boolean> {
    //Setup
    private String key = "";
    /**
     * Taken from the activity when the task object is created.
     */
    private Context context = activity_main;

    /**
     * Replaced with the split reply; starts empty so it is never null.
     */
    private List<String> list_results = new ArrayList<>();

    //Perform action in background
    @Override
    protected Boolean doInBackground(String... params) {
        boolean success = false;

        try {
            //Get results
            String id = params[0];
            // The answer type is also kept in key.
            String never_have = key = params[1];

            // Each name and value is URL-encoded in UTF-8, so characters such as & or spaces
            // cannot break the body; an id of "12" gives "id=12".
            String data = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8");
            data += "&" + URLEncoder.encode("never_have", "UTF-8") + "=" + URLEncoder.encode(never_have, "UTF-8");

            //Send data to Server
            URL url = new URL("http://appserver.example/never_have_i_ever/new_stats_kids.php");
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);

            // The body is written and closed before getInputStream, which sends the request and
            // waits for the reply.
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            // Only the first line is kept; an empty reply leaves sb empty.
            String line = null;

            // Read first line of Server Response
            if ((line = reader.readLine()) != null)
            {
                // Append server response in string
                sb.append(line);
            }
            reader.close();

            // Splitting "" gives one empty field, so parsing later fails and the failure path
            // runs.
            list_results = Arrays.asList(sb.toString().split(","));

            // Reached only if the whole exchange finished; any exception leaves success false.
            success = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    //Reset Values, Before Updating
    private void resetData() {
        list_results.clear();

        textStatsHavePeople.setText("");
        textStatsNeverPeople.setText("");

        buttonHavePercent.setText("");
        buttonNeverPercent.setText("");
    }

    //Process result
    @Override
    protected void onPostExecute(Boolean success) {
        try {
            // Success means only that a reply arrived; it may still fail to parse.
            if (success) {
                showPostExecuteResults();
            }
            else {
                processPostExecuteProblem();
            }
        }
        catch (Exception e) {
            // Parse errors land here too, for example a reply with three fields (get(3) fails) or
            // a non-numeric count.
            processPostExecuteProblem();
            e.printStackTrace();
        }
    }

    //Reset current stats when the server results are unavailable
    private void processPostExecuteProblem() {
        // Zeroing means figures from an earlier question are not kept when this one has no data;
        // the on-screen text is left as it was.
        currentHavePercent = 0;
        currentNeverPercent = 0;
        currentHaveVotes = 0;
        currentNeverVotes = 0;
    }

    //Process Server Results and Show Stats if possible
    private void showPostExecuteResults() {
        // Fields 0 and 1 are integer vote counts, and fields 2 and 3 are the shares as fractions
        // of 1. For example, "120,30,0.8,0.2" gives 120 have votes, 30 never votes, 80 and 20
        // percent.
        int have_votes = Integer.valueOf(list_results.get(0));
        // Integer.valueOf does not trim, so a field such as " 30" with a space after the comma
        // throws and sends control to the failure path.
        int never_votes = Integer.valueOf(list_results.get(1));

        String have_votes_formatted = FormatNumber.formatNumberWithSuffix(have_votes);
        String never_votes_formatted = FormatNumber.formatNumberWithSuffix(never_votes);

        int have_percentage = FormatNumber.formatPercentage(Float.valueOf(list_results.get(2)));
        int never_percentage = FormatNumber.formatPercentage(Float.valueOf(list_results.get(3)));

        String have_percentage_formatted = String.valueOf(have_percentage);
        String never_percentage_formatted = String.valueOf(never_percentage);

        // Every parse runs before this point, so a bad field changes neither these fields nor the
        // views.
        currentHavePercent = have_percentage;
        currentNeverPercent = never_percentage;
        currentHaveVotes = have_votes;
        currentNeverVotes = never_votes;

        //Text Top (Total Votes)
        textStatsHavePeople.setText(have_votes_formatted + "\nvotes");
        // The "\n" puts the word "votes" on a second line under the number.
        textStatsNeverPeople.setText(never_votes_formatted + "\nvotes");

        //Buttons At Bottom (Total Percentages)
        buttonHavePercent.setText(have_percentage_formatted + "%");
        buttonNeverPercent.setText(never_percentage_formatted + "%");

        // Runs only after all four values have been parsed and written.
        showStatsViews();
    }
}
