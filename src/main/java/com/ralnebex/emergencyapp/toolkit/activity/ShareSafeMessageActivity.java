/*
 * Lists the apps that can receive a plain-text share; when one is tapped, it saves the current
 * message and sends it to that app. onCreate shows the message and attaches the item click
 * listener. It then fills applicationPackageInfoList from the package manager and displays the
 * list through setApplist. HandleClick builds the outgoing intent from the message read back from
 * preferences and picks one of three shapes by package name. These are an rfc822 intent restricted
 * to a package, an intent addressed to an explicit component, and per-app variants for six listed
 * package substrings.
 */
package com.ralnebex.emergencyapp.toolkit.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.ralnebex.emergencyapp.general.interfaces.RecyclerItemClickListener;
import com.ralnebex.emergencyapp.toolkit.activity.ui.ShareSafeMessageView;
import com.ralnebex.emergencyapp.toolkit.classes.ApplicationPackageInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareSafeMessageActivity extends ShareSafeMessageView {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setSafeMessage();

        setOnItemClickListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Must run before HandleClick, which reads the text back from preferences rather
                // than from the view. Appending "" turns any value into a String, and null becomes
                // "null".
                setSafeMessageToPreference(getMessage() + "");
                HandleClick(position);
            }
        }));


        // A NameNotFoundException stops the loop part-way, leaving the list partly filled and
        // setApplist uncalled.
        try {
            GetListPackagesForShare();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }


    }

    private void GetListPackagesForShare() throws PackageManager.NameNotFoundException {

        // A new list is made on each call; click positions from the RecyclerView index into this
        // list.
        applicationPackageInfoList = new ArrayList<ApplicationPackageInfo>();

        PackageManager pm = getPackageManager();


        // Extras play no part in matching, so only the action and the type decide which activities
        // are returned.
        String shareBody = "shareBody";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        // Flag 0 returns every matching activity, including those without CATEGORY_DEFAULT. One
        // package can appear several times, once for each share activity.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sharingIntent,0);


        for(int i =0;i<resInfo.size();i++)
        {
            ResolveInfo ri = resInfo.get(i);

            // skip file-transfer apps that can't carry a text message
            if (ri.activityInfo.packageName.contains("bluetooth") || ri.activityInfo.packageName.contains("dewmobile.kuaiya")) {
                continue;
            }
            // Throws NameNotFoundException if the package is gone between the query and this
            // lookup.
            ApplicationInfo ai = pm.getApplicationInfo(ri.activityInfo.packageName,0);


            ApplicationPackageInfo applicationPackageInfo = new ApplicationPackageInfo(ri.activityInfo.packageName,
                    ri.activityInfo.name, pm.getApplicationLabel(ai).toString(),
                    pm.getApplicationIcon(ri.activityInfo.packageName));

            applicationPackageInfoList.add(applicationPackageInfo);

        }

        // With no entries, setApplist is skipped.
        if (applicationPackageInfoList.size() > 0) {
            setApplist();
        }
    }


    /**
     * The position comes from RecyclerItemClickListener and indexes applicationPackageInfoList.
     * This first intent is used as built only by the "android.email" branch, where setPackage
     * keeps the rfc822 type.
     */
    private void HandleClick(int position) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, getSafeMessageFromPreference());
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        intent.setType("message/rfc822");


        if (applicationPackageInfoList.get(position).getPackageName().contains("android.email")) {
            intent.setPackage(applicationPackageInfoList.get(position).getPackageName());

        } else if (!applicationPackageInfoList.get(position).getPackageName().contains("twitter") &&
                !applicationPackageInfoList.get(position).getPackageName().contains("facebook") &&
                !applicationPackageInfoList.get(position).getPackageName().contains("mms")
                && !applicationPackageInfoList.get(position).getPackageName().contains("android.gm") &&
                !applicationPackageInfoList.get(position).getPackageName().contains("com.viber.voip") &&
                !applicationPackageInfoList.get(position).getPackageName().contains("org.telegram.messenger")) {

            // A package matching none of the six substrings lands here. It is given an explicit
            // component, so the tapped activity itself receives the text without a chooser.
            Log.i("setComponent", "else");

            intent = new Intent(Intent.ACTION_SEND);

            intent.setType("text/plain");


            intent.setComponent(new ComponentName(applicationPackageInfoList.get(position).getPackageName(),
                    applicationPackageInfoList.get(position).getClassName()));

            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");

            intent.putExtra(Intent.EXTRA_TEXT, getSafeMessageFromPreference());


            Log.i("setComponent", "end_else");

        } else {

            // The six listed packages are also addressed by component here; the inner checks
            // change only extras and type, and the first substring that matches wins.
            intent = new Intent();
            intent.setComponent(new ComponentName(applicationPackageInfoList.get(position).getPackageName(),
                    applicationPackageInfoList.get(position).getClassName()));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");

            if (applicationPackageInfoList.get(position).getPackageName().contains("twitter")) {
                intent.putExtra(Intent.EXTRA_TEXT, getSafeMessageFromPreference());

            } else if (applicationPackageInfoList.get(position).getPackageName().contains("facebook")) {
                intent.putExtra(Intent.EXTRA_TEXT, getSafeMessageFromPreference());

            } else if (applicationPackageInfoList.get(position).getPackageName().contains("mms")) {
                intent.putExtra(Intent.EXTRA_TEXT, getSafeMessageFromPreference());

            } else if (applicationPackageInfoList.get(position).getPackageName().contains("android.gm")) {

                // Html.fromHtml parses the message as HTML, so this extra is a styled CharSequence
                // rather than a String.
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getSafeMessageFromPreference()));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                // This replaces the text/plain type set above.
                intent.setType("message/rfc822");

            } else if (applicationPackageInfoList.get(position).getPackageName().contains("com.viber.voip")) {

                Log.i("setComponent", "viber");
                // Discards the component intent built above and targets the package only, letting
                // the system pick the share activity inside that package.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.viber.voip");
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getSafeMessageFromPreference());


            } else if (applicationPackageInfoList.get(position).getPackageName().contains("org.telegram.messenger")) {

                Log.i("setComponent", "telegram");
                // As in the previous branch, the component is dropped and only the package is set.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("org.telegram.messenger");
                intent.putExtra(Intent.EXTRA_TEXT, getSafeMessageFromPreference());
            }

        }
        // One launch serves every branch; intent holds whichever object the chosen branch built
        // last.
        startActivity(intent);
    }


}
