package com.fentarel.james.neverhaveieverkids;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.fentarel.james.neverhaveieverkids.admob.AdMobInfo;
import com.fentarel.james.neverhaveieverkids.analytics.AnalyticsInfo;
import com.fentarel.james.neverhaveieverkids.fonts.Fonts;
import com.fentarel.james.neverhaveieverkids.lists.Realm.PlayerRealm;
import com.fentarel.james.neverhaveieverkids.lists.TinyDB.TinyDB;
import com.fentarel.james.neverhaveieverkids.questions.GameQuestions;
import com.fentarel.james.neverhaveieverkids.server.ActionCheckAds;
import com.fentarel.james.neverhaveieverkids.util.SoundPlayer;
import com.fentarel.james.neverhaveieverkids.util.Util;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import io.realm.Realm;

public class MainActivity extends Activity {
    /**
     * The running activity. Util, SoundPlayer and ActionCheckStats read it when they load, so it
     * is set before any of them is touched.
     */
    public static Activity activity_main;
    public static Realm realmDB;
    public static TinyDB tinyDB;
    public static boolean isInternetOnline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity_main = this;
        // Util reads activity_main only once, so an activity made again is handed on here.
        Util.context = this;

        setContentView(R.layout.activity_main);
        Fonts.setFonts();

        Realm.init(this);
        realmDB = Realm.getDefaultInstance();
        tinyDB = new TinyDB(this);

        // Views first: the players and questions below fill them.
        AvailableViews.setAllViews();
        SoundPlayer.setPlayer();
        PlayerRealm.getPlayersFromRealm();
        GameQuestions.setQuestions();

        new ActionCheckAds().execute();
        AdMobInfo.loadAdmobFullScreen();
        AnalyticsInfo.setAnalyticsTracker();

        Util.showHomeLayout();
        GameQuestions.generateQuestion();
    }

    @Override
    public void onBackPressed() {
        // The back key on the add player screen returns home.
        if (Util.showingViewLayoutType == 2) {
            Util.showHomeLayout();
        } else {
            super.onBackPressed();
        }
    }

    public static boolean checkInternetStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity_main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }
}
