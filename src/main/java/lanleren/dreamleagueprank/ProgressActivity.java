/*
 * Plays a scripted log and then hands off to LastActivity. The log lines are fixed strings in this
 * class, added one per tick of a 24-second countdown that ticks every second, and the shown code
 * sends or receives nothing. When the countdown ends the button becomes visible, the progress bar
 * is removed and a StartApp ad is shown. The button forwards the same VAL and UN extras it
 * received. The timer is kept in a field so onDestroy can cancel it.
 */
package lanleren.dreamleagueprank;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class ProgressActivity extends AppCompatActivity {
    TextView progressText, button;
    String val = "", username = "";
    /**
     * Holds the log lines in display order, and currentLine indexes into it.
     */
    ArrayList<String> stringsList;
    ProgressBar progressBar2;
    int currentLine = 0;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        if (getIntent() != null) {
            if (getIntent().hasExtra("VAL")) {
                val = getIntent().getStringExtra("VAL");
            }
            if (getIntent().hasExtra("UN")) {
                username = getIntent().getStringExtra("UN");
            }
        }
        stringsList = new ArrayList<String>();
        progressText = findViewById(R.id.progressText);
        // ScrollingMovementMethod lets the text view scroll as lines pile up past its height.
        progressText.setMovementMethod(new ScrollingMovementMethod());
        button = findViewById(R.id.button);
        // The layout's button label gets the value appended, so with VAL "500" it reads "<label>
        // 500 coins".
        button.setText(button.getText().toString() + " " + val + " coins");
        progressBar2 = findViewById(R.id.progressBar2);

        // Lines shown one per timer tick
        stringsList.add(">Preparing Generation !");
        stringsList.add(">Importing packets !");
        stringsList.add(">@Dream_League_Server -imported-");
        stringsList.add(">@Dream_League_Server 2017 -imported-");
        stringsList.add(">@Dream_League_Server_v.[latest]  -imported-");
        stringsList.add(">@Dream_League_Server [requirement got from server]");
        stringsList.add(">Server authenticate running...");
        stringsList.add(">Server authenticate running...");
        stringsList.add(">Server authenticate successful");
        stringsList.add(">Sending username");
        stringsList.add(">Sending username successful");
        stringsList.add(">Sending password");
        stringsList.add(">Sending password -error-");
        stringsList.add(">Sending prototype password again");
        stringsList.add(">Sending password successful");
        stringsList.add(">Login successful");
        stringsList.add(">Getting coins table");
        stringsList.add(">Getting coins table successful");
        stringsList.add(">Adding coins to Username");
        stringsList.add(">Adding coins to Username -error-");
        stringsList.add(">Adding coins to Username again");
        stringsList.add(">Adding coins to Username successful");
        stringsList.add(">Logging out safely");
        stringsList.add(">Operation successful");

        // CountDownTimer calls onTick about once a second during the 24 seconds and then calls
        // onFinish once.
        timer = new CountDownTimer(24000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps all earlier text and appends a blank line and then the entry at
                // currentLine, so the first tick adds ">Preparing Generation !".
                progressText.setText(progressText.getText() + "\n\n" + stringsList.get(currentLine));
                if (currentLine <= 23) {
                    currentLine++;
                }
            }

            @Override
            public void onFinish() {
                button.setVisibility(View.VISIBLE);
                progressBar2.setVisibility(View.GONE);
                // The ad appears as soon as the log ends, before the button is pressed.
                StartAppAd.showAd(ProgressActivity.this);
            }
        }.start();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProgressActivity.this, LastActivity.class);
                // These are the same keys that LastActivity reads.
                intent.putExtra("VAL", val);
                intent.putExtra("UN", username);
                startActivity(intent);
                StartAppAd.showAd(ProgressActivity.this);
                // Finishing here takes this screen off the back stack, so going back from
                // LastActivity does not replay the log.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the screen is left before it ends.
        timer.cancel();
        // The timer is always assigned in onCreate, so it is set by the time this runs.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
