/*
 * Edits and stores a plan made of two locations plus a contact name and phone. On create it fills
 * the form from PreferenceManager if a plan was saved before, then sets itself as the click
 * handler. The share button sends a "name:phone" text once the contact passes validation. The send
 * button saves all four fields when none of them is empty.
 */
package com.ralnebex.emergencyapp.toolkit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.general.storage.PreferenceManager;
import com.ralnebex.emergencyapp.general.utils.CustomToast;
import com.ralnebex.emergencyapp.toolkit.activity.ui.MakePlanActivtyView;
import com.ralnebex.emergencyapp.toolkit.classes.MakePlan;

import java.util.regex.Pattern;

public class MakePlanActivity extends MakePlanActivtyView implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.i("MakePlanActivity", "1");

        if (PreferenceManager.getInstance().isMadePlan()) {

            MakePlan plan = PreferenceManager.getInstance().getPlan();
            setValue(plan);
        }

        sendButtonClick(this);
    }

    @Override
    public void onClick(View v) {

        // The two ids are tested in separate ifs, and each click runs at most one branch.
        if (v.getId() == R.id.txtSharePhoneNumber) {

            if (contactDataIsValid()) {

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                // For example, name N and phone 09123456789 give "N:09123456789", followed by the
                // contactDesc string on its own line.
                String shareBody = getName() + ":" + getPhone() + "\n" + getString(R.string.contactDesc) + "\n";

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(sharingIntent);


            }

        }


        if (v.getId() == R.id.btnSend) {

            if (dataIsvalid()) {

                // The flag is saved together with the plan, so the isMadePlan check in onCreate
                // reloads the plan next time.
                PreferenceManager.getInstance().setSaveMakePlan(true);
                PreferenceManager.getInstance().setPlan(new MakePlan(getFirstLocation(), getSecondLocation(), getName(), getPhone()));
                CustomToast.showMessage(this, getString(R.string.saveSuccesful));
            }
        }
    }

    private boolean contactDataIsValid() {

        boolean valid = false;

        // The phone is trimmed only for the match. For example, 0912-345-6789 and " 09123456789"
        // pass, while 0901234567 fails because a 0 after "09" is not allowed.
        if (!getName().equals("") && !getPhone().equals("")) {

            // Iranian mobile number: 09xx, optional dashes
            if (!Pattern.matches("09(1[0-9]|3[1-9]|2[1-9])-?[0-9]{3}-?[0-9]{4}", getPhone().trim())) {

                CustomToast.showMessage(this, getString(R.string.phoneIsNotValid));
            } else {

                valid = true;
            }
        } else {

            CustomToast.showMessage(this, getString(R.string.fillContactInfo));
        }


        return valid;
    }

    private boolean dataIsvalid() {

        boolean valid = false;

        // Only saving requires both locations, and saving does not apply the phone pattern that
        // sharing uses.
        if (!getName().equals("") && !getPhone().equals("") && !getFirstLocation().equals("") && !getSecondLocation().equals("")) {

            valid = true;
        } else {

            CustomToast.showMessage(this,getString(R.string.fillAllField));
        }

        return valid;
    }
}
