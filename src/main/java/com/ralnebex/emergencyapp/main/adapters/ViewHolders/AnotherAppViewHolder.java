/*
 * Holds one app row, made of a square image, a description text and an install button, and fills
 * them from an App. The listener given at creation is attached once to the button, while each bind
 * tags the button with the holder's current adapter position, so one listener can serve every row.
 */
package com.ralnebex.emergencyapp.main.adapters.ViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.customView.ButtonWithCustomFont;
import com.ralnebex.emergencyapp.general.customView.SquareImageView;
import com.ralnebex.emergencyapp.general.customView.TextViewWithCustomFont;
import com.ralnebex.emergencyapp.main.classes.App;

public class AnotherAppViewHolder extends RecyclerView.ViewHolder {

    private SquareImageView img;
    private TextViewWithCustomFont txtDescriptin;
    private ButtonWithCustomFont btnInstall;

    public AnotherAppViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);

        img = (SquareImageView) itemView.findViewById(R.id.imgApp);
        txtDescriptin = (TextViewWithCustomFont) itemView.findViewById(R.id.txtDescription);
        btnInstall = (ButtonWithCustomFont) itemView.findViewById(R.id.btnInstall);

        // With a null listener the button gets no click handler at all.
        if (listener != null) {
            btnInstall.setOnClickListener(listener);
        }
    }

    public void setValue(App application) {

        img.setImageResource(application.getImage());
        txtDescriptin.setText(application.getText());
        // Rewritten on each bind because a recycled holder moves to a new position.
        btnInstall.setTag(this.getAdapterPosition());
    }
}
