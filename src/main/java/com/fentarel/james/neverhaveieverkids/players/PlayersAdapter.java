/*
 * Shows each entry of PlayerRealm.players as a row with the name and its two answer counts, and
 * wires each row's delete button. Rows read the shared static list by position, so the list must
 * be reloaded whenever the adapter is told to redraw. PlayerRealm's write methods do both. Tapping
 * delete plays a grow animation, then 200 ms later stops it and deletes that player by id.
 */
package com.fentarel.james.neverhaveieverkids.players;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentarel.james.neverhaveieverkids.R;
import com.fentarel.james.neverhaveieverkids.animation.AnimationObject;
import com.fentarel.james.neverhaveieverkids.lists.Realm.PlayerRealm;

public class PlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public PlayersAdapter() {

    }

    public PlayersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_name, parent, false);

        return new PlayersRowHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Each bind reads the current list at this position, so rows reflect the latest reload.
        final String name = PlayerRealm.players.get(position).getName();
        final int numberAnsweredHave = PlayerRealm.players.get(position).getNumberAnsweredHave();
        final int numberAnsweredNever = PlayerRealm.players.get(position).getNumberAnsweredNever();

        final PlayersRowHolder mHolder = (PlayersRowHolder)holder;

        mHolder.textName.setText(name);
        // Prefixing "" turns the count into text; TextView's setText(int) would treat an int as a
        // resource id.
        mHolder.textHave.setText("" + numberAnsweredHave);
        mHolder.textNever.setText("" + numberAnsweredNever);

        //Delete a Single Player
        onClickDelete(mHolder.buttonDelete, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the list has first been loaded, so the view draws no rows instead of
        // failing.
        return PlayerRealm.players != null ? PlayerRealm.players.size() : 0;
    }

    //Delete a Single Player
    private void onClickDelete(final ImageView deleteButton, final int position) {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 200 ms passed here equals the delay below, so the deletion starts as the
                // animation ends.
                AnimationObject.grow(deleteButton, 200, 1.3f);

                //Stop Animation & Delete Data
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationObject.stopAnimation(deleteButton);
                        deleteSingleItem(position);
                    }
                }, 200);
            }
        });
    }

    //Delete One Player
    private void deleteSingleItem(final int position) {
        // Reads the id from the list as it stands when the delete runs, then deletes by that id.
        final long realm_id = PlayerRealm.players.get(position).getId();

        PlayerRealm.deletePlayerFromRealm(realm_id);
    }

    //Delete All Players
    public void clearAdapter() {
        PlayerRealm.deleteAllPlayersFromRealm();

        notifyDataSetChanged();
    }
}
