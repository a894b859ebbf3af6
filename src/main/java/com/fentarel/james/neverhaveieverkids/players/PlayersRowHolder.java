/*
 * Holds the views of one player row, finding each child view once when the row is created so
 * binding only sets text. The fields are protected so PlayersAdapter in the same package can fill
 * them. The constructor applies one shared typeface to all five text views and makes the whole row
 * clickable.
 */
package com.fentarel.james.neverhaveieverkids.players;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentarel.james.neverhaveieverkids.R;
import com.fentarel.james.neverhaveieverkids.fonts.Fonts;

public class PlayersRowHolder extends RecyclerView.ViewHolder {

    protected LinearLayout root;

    protected TextView textName;
    protected TextView textHave;
    protected TextView textNever;

    protected TextView textTitleHave;
    protected TextView textTitleNever;

    protected ImageView buttonDelete;

    public PlayersRowHolder(View v) {
        super(v);

        // Each lookup uses an id from the list_row_name layout that PlayersAdapter inflates, so
        // the casts match that layout's views.
        root = (LinearLayout) v.findViewById(R.id.root_list_row);

        textName = (TextView) v.findViewById(R.id.item_text_name);

        textHave = (TextView) v.findViewById(R.id.text_have_points);
        textNever = (TextView) v.findViewById(R.id.text_never_points);

        textTitleHave = (TextView) v.findViewById(R.id.text_title_have_clicks);
        textTitleNever = (TextView) v.findViewById(R.id.text_title_never_clicks);

        buttonDelete = (ImageView) v.findViewById(R.id.item_button_delete);

        //Set Fonts
        setObjectsFontTypeface();

        //Allow user to click on row
        v.setClickable(true);
    }

    //Set Fonts
    private void setObjectsFontTypeface() {
        // Both the value texts and the two title texts get the same typeface.
        textName.setTypeface(Fonts.font_mr_marcoozie);
        textHave.setTypeface(Fonts.font_mr_marcoozie);
        textNever.setTypeface(Fonts.font_mr_marcoozie);
        textTitleHave.setTypeface(Fonts.font_mr_marcoozie);
        textTitleNever.setTypeface(Fonts.font_mr_marcoozie);
    }

}
