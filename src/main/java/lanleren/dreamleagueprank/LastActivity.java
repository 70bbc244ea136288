/*
 * Shows the closing screen of the flow. It reads the VAL and UN string extras, keeping empty
 * strings when either is absent, and writes them into a fixed congratulation text. It then opens a
 * rating dialog over that text straight away. The button goes back to MainActivity, shows a
 * StartApp ad and finishes this screen, and a back press passes through StartApp before the normal
 * back handling.
 */
package lanleren.dreamleagueprank;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class LastActivity extends AppCompatActivity {
    TextView welcome, button;
    String val = "", username = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);
        // The SDK is initialised here, before either handler below can call StartAppAd.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        if (getIntent() != null) {
            if (getIntent().hasExtra("VAL")) {
                val = getIntent().getStringExtra("VAL");
            }
            if (getIntent().hasExtra("UN")) {
                username = getIntent().getStringExtra("UN");
            }
        }
        welcome = findViewById(R.id.welcome);
        button = findViewById(R.id.button);

        // With UN "sam" and VAL "500" the text starts "Hi sam," and reads "You got 500 coins." on
        // its third line.
        welcome.setText("Hi " + username + ",\nCongratulation !\nYou got " + val + " coins. \n\nPlease wait 24 hours to apply changes to your account.");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started, the ad is shown and then this screen is finished, so it
                // is no longer on the back stack.
                startActivity(new Intent(LastActivity.this, MainActivity.class));
                StartAppAd.showAd(LastActivity.this);
                finish();
            }
        });
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.app_name));
        alert.setMessage("Please wait 24 hours to apply changes to your account\n\nDid you like our free service?\nPlease rate us 5 STAR.");
        // A null listener means Close only dismisses the dialog.
        alert.setNegativeButton("Close", null);
        alert.setPositiveButton("RATE US 5 STAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                final String appPackageName = getPackageName();
                try {
                    // The market scheme opens the store app for this package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // The market scheme throws ActivityNotFoundException when nothing can open it,
                    // so this opens the same store page in a browser instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        // The result of create() is not kept, and show() builds and displays the dialog itself.
        alert.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
