/*
 * Keeps a static in-memory copy of the Player rows stored in Realm, and the players list adapter
 * draws its rows from that copy. Each write method changes Realm inside a transaction and then
 * calls updatePlayersList. That method reloads every Player row and tells the adapter to redraw.
 * The duplicate-name check reads only the in-memory list, so it sees the rows from the latest
 * reload. If the list was never loaded, the check's exception is caught and the name counts as
 * new.
 */
package com.fentarel.james.neverhaveieverkids.lists.Realm;

import com.fentarel.james.neverhaveieverkids.data.Player;
import com.fentarel.james.neverhaveieverkids.util.Util;

import java.util.ArrayList;

import io.realm.RealmResults;

import static com.fentarel.james.neverhaveieverkids.MainActivity.realmDB;
import static com.fentarel.james.neverhaveieverkids.views.AvailableViews.inputName;
import static com.fentarel.james.neverhaveieverkids.views.AvailableViews.playersAdapter;

public class PlayerRealm {
    /**
     * Replaced as a whole on each reload, and PlayersAdapter indexes it by position, so row order
     * follows the order findAll returns.
     */
    public static ArrayList<Player> players;

    public static void getPlayersFromRealm() {
        try {
            // A fresh list is made before the query, so a failed query leaves an empty list rather
            // than the previous rows.
            players = new ArrayList<>();

            RealmResults<Player> player_realm = realmDB.where(Player.class).findAll();

            for (Player x : player_realm)
                players.add(x);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Update Local List of Players
    public static void updatePlayersList() {
        getPlayersFromRealm();

        // Redraws every row, because the whole list object has just been replaced.
        playersAdapter.notifyDataSetChanged();
    }

    //Save to Realm
    public static void processSavePlayerToRealm(String name) {
        try {
            // Runs before the empty check, and compares without case, so with "Sam" stored the
            // name "sam" is rejected.
            if (checkDuplicatePlayer(name))
                Util.showToastMessage("Duplicate Name");
            //Check if EditText is not empty
            else if (!name.isEmpty() && !name.equals("") && !name.equals(" ")) {
                // The transaction opens only after the name has passed both checks, so rejected
                // names never touch Realm.
                realmDB.beginTransaction();

                    final Player player = realmDB.createObject(Player.class);

                    // Keeps the id the new object already holds and starts both answer counts at
                    // 0.
                    player.setValues(player.getId(), name, 0, 0);

                realmDB.commitTransaction();

                // Reloads after the commit so the new player appears in the list.
                updatePlayersList();
            }
            else
                Util.showToastMessage("Empty Name");

            // Runs in every branch, so the input box is emptied after duplicates and empty names
            // too.
            inputName.setText(null);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Cancels only if a transaction is still open, since the failure may happen before
            // beginTransaction or after commit.
            if (realmDB.isInTransaction())
                realmDB.cancelTransaction();

            Util.showToastMessage("Error saving player to device.");
        }
    }

    //Don't allow repeat names
    private static boolean checkDuplicatePlayer(String name) {
        boolean duplicate = false;

        try {
            for (Player x : players) {
                // Both sides are lowercased, so the match ignores case only.
                if (name.toLowerCase().equals(x.getName().toLowerCase())) {
                    duplicate = true;
                    break;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return duplicate;
    }

    //Update Player Data
    public static void updatePlayerToRealm(long player_id_realm, String name, int numberAnsweredHave, int numberAnsweredNever) {
        // Looks the player up by its id field.
        Player player = realmDB.where(Player.class).equalTo("id", player_id_realm).findFirst();

        realmDB.beginTransaction();

        player.setValues(player_id_realm, name, numberAnsweredHave, numberAnsweredNever);

        updatePlayersList();

        realmDB.commitTransaction();
    }

    //Delete Single Player
    public static void deletePlayerFromRealm(long realm_id) {
        realmDB.beginTransaction();

        // Finds the single row whose id field equals realm_id.
        Player x = realmDB.where(Player.class).findAll().where().equalTo("id", realm_id).findFirst();

        x.deleteFromRealm();

        updatePlayersList();

        realmDB.commitTransaction();
    }

    //Delete All Players
    public static void deleteAllPlayersFromRealm() {
        try {
            realmDB.beginTransaction();

            RealmResults<Player> all_rows = realmDB.where(Player.class).findAll();
            // Removes every Player row in one call inside the open transaction.
            all_rows.deleteAllFromRealm();

            realmDB.commitTransaction();

            updatePlayersList();
        }
        catch (Exception e) {
            if (realmDB.isInTransaction())
                realmDB.cancelTransaction();

            e.printStackTrace();
        }
    }

    //Clear Stats of Individual Player
    public static void clearStats(long id, String name) {
        // Keeps the id and name and writes 0 to both answer counts through the normal update path.
        updatePlayerToRealm(id, name, 0, 0);
    }
}
