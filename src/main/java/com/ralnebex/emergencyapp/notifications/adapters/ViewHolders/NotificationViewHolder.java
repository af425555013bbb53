/*
 * Binds one NotificationClass to a card row and opens the item's link when the card is tapped. The
 * constructor finds the row's views, sets the title typeface and the body line spacing, and
 * registers the holder as the card's click listener. setValue fills the title, body and date, and
 * shows the link icon only when the url is non-empty. onClick looks the item up again through the
 * adapter by its current position and starts an ACTION_VIEW intent for the url.
 */
package com.ralnebex.emergencyapp.notifications.adapters.ViewHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.ralnebex.emergencyapp.general.utils.CustomToast;
import com.ralnebex.emergencyapp.main.application.MyApplication;
import com.ralnebex.emergencyapp.notifications.adapters.AdapterNotifications;
import com.ralnebex.emergencyapp.notifications.classes.NotificationClass;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    public TextView txt_notif_title;
    CardView lin_row_notif;

    private TextViewWithCustomFont txt_notif_Context;
    private TextViewWithCustomFont txt_notif_Date;

    Typeface font;
    ImageView img_link;

    private final AdapterNotifications obj_adapter;

    private Context Notif_ctx;

    public NotificationViewHolder(View v, Context ctx, AdapterNotifications obj_adapter) {

        super(v);

        txt_notif_title = (TextView) v.findViewById(R.id.txt_notif_title);
        // The font file is read from assets each time a holder is built.
        txt_notif_title.setTypeface(Typeface.createFromAsset(MyApplication.getInstance().getApplicationContext().getAssets(), "iransans.ttf"));

        txt_notif_Context = (TextViewWithCustomFont) v.findViewById(R.id.txt_notif_Context);
        // setLineSpacing takes extra pixels first and a multiplier second, so this adds 1.5 px and
        // also scales line height by 1.5.
        txt_notif_Context.setLineSpacing(Float.valueOf("1.5"), Float.valueOf("1.5"));

        txt_notif_Date = (TextViewWithCustomFont) v.findViewById(R.id.txt_notif_Date);

        lin_row_notif = (CardView) v.findViewById(R.id.news_adapter_rlRootInside);


        img_link = (ImageView) v.findViewById(R.id.img_link);

        Notif_ctx = ctx;

        this.obj_adapter = obj_adapter;

        lin_row_notif.setOnClickListener(this);


    }

    public void setValue(NotificationClass value) {
        txt_notif_title.setText(value.getTitle());
        txt_notif_Context.setText(value.getContext());

        // Rows are recycled, so without the else branch a null date would leave the previous
        // item's date on screen.
        if (value.getDate() != null) {

            txt_notif_Date.setText(value.getDate());
        } else {
            txt_notif_Date.setText("");
        }

        // Both branches are needed for recycled rows: a row that showed a link must hide the icon
        // again for an item without one.
        if (value.getUrl() != null && !value.getUrl().equals("")) {
            img_link.setVisibility(View.VISIBLE);
        } else {
            img_link.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // The item is read through the adapter at click time rather than kept from setValue, so
        // the tap acts on whatever the row shows now.
        if (obj_adapter.getItem(getAdapterPosition()).getUrl() != null && !obj_adapter.getItem(getAdapterPosition()).getUrl().equals("")) {

            try {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(obj_adapter.getItem(getAdapterPosition()).getUrl()));
                // NEW_TASK is required because Notif_ctx is the application context, not an
                // activity.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Notif_ctx.startActivity(browserIntent);

            } catch (Exception e) {

                // Uri.parse accepts almost any string. A url that no app can open, such as one
                // with no scheme, makes startActivity throw, and the toast is shown instead.
                CustomToast.showMessage(MyApplication.getInstance().getApplicationContext(),obj_adapter.getItem(getAdapterPosition()).getUrl() + " " + "is invlaid.must start with http/https");

            }

        }
    }
}
