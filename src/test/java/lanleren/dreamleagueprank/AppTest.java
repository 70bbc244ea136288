/*
 * Drives the app screen by screen under Robolectric, checking the extras handed on, the progress
 * log, each screen's end state and the rating dialog. Each helper feeds the intent returned by the
 * one before it into the next screen: enterDetails, then watchGeneration, then rateDialog. Every
 * test therefore replays the chain from the launcher. Timed steps run only as the main looper's
 * clock is advanced.
 */
package lanleren.dreamleagueprank;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The intent must name a component: an implicit one would throw here, and a mismatch fails
        // before the activity is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static TextView view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static Intent click(View button) {
        button.performClick();
        // Runs the work the click posted to the main looper, then takes the next intent the
        // application recorded as started, or null when there was none.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Job 1, from the launcher activity that the manifest names. */
    static Intent enterDetails() {
        // The package manager resolves the launcher activity declared in the manifest, and open
        // checks that it is MainActivity.
        MainActivity main = open(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("lanleren.dreamleagueprank"));
        view(main, R.id.username).setText("kim");
        view(main, R.id.val).setText("500");
        return click(view(main, R.id.button));
    }

    /** Job 2, run to its end. */
    static Intent watchGeneration() {
        ProgressActivity progress = open(ProgressActivity.class, enterDetails());
        TextView button = view(progress, R.id.button);
        assertEquals("Claim 500 coins", button.getText().toString());
        // Advances the main looper's clock by one second; by then two log entries show and the
        // claim button is hidden.
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals("\n\n>Preparing Generation !\n\n>Importing packets !", view(progress, R.id.progressText).getText().toString());
        assertEquals(View.GONE, button.getVisibility());
        // Thirty more seconds let every remaining timed step run.
        ShadowLooper.idleMainLooper(30, SECONDS);
        String log = view(progress, R.id.progressText).getText().toString();
        // Each entry starts with the separator, so the split count minus one is the number of
        // entries: "\n\n>A\n\n>B" gives ["", "A", "B"], and 3 − 1 = 2.
        assertEquals(24, log.split("\n\n>").length - 1);
        assertTrue(log.endsWith("\n\n>Operation successful"));
        assertEquals(View.GONE, progress.findViewById(R.id.progressBar2).getVisibility());
        // The button captured before it was hidden is clicked again; that click must finish
        // ProgressActivity and start the next screen.
        Intent next = click(button);
        assertTrue(progress.isFinishing());
        return next;
    }

    static AlertDialog rateDialog() {
        open(LastActivity.class, watchGeneration());
        // LastActivity shows a dialog when it opens, and the latest dialog is taken as the rating
        // dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void enterDetailsOpensProgress() {
        Intent intent = enterDetails();
        assertEquals("kim", intent.getStringExtra("UN"));
        assertEquals("500", intent.getStringExtra("VAL"));
    }

    @Test
    public void watchGenerationOpensLast() {
        Intent intent = watchGeneration();
        assertEquals("500", intent.getStringExtra("VAL"));
        assertEquals("kim", intent.getStringExtra("UN"));
    }

    @Test
    public void seeResultGreetsAndGoesHome() {
        LastActivity last = open(LastActivity.class, watchGeneration());
        assertTrue(view(last, R.id.welcome).getText().toString().startsWith("Hi kim,\nCongratulation !\nYou got 500 coins. \n"));
        assertEquals(MainActivity.class.getName(), click(view(last, R.id.button)).getComponent().getClassName());
        assertTrue(last.isFinishing());
    }

    @Test
    public void rateOpensMarketOrCloses() {
        AlertDialog dialog = rateDialog();
        assertEquals("Dream League Prank", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        assertEquals(Uri.parse("market://details?id=lanleren.dreamleagueprank"), click(dialog.getButton(BUTTON_POSITIVE)).getData());
        dialog = rateDialog();
        click(dialog.getButton(BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorPaths() {
        // Without extras the screens show empty values, not "null".
        assertEquals("Claim  coins", view(Robolectric.setupActivity(ProgressActivity.class), R.id.button).getText().toString());
        // The two spaces in "got  coins" come from the empty amount.
        assertTrue(view(Robolectric.setupActivity(LastActivity.class), R.id.welcome).getText().toString().startsWith("Hi ,\nCongratulation !\nYou got  coins."));
        // Without a store app the rating opens the web address.
        AlertDialog dialog = rateDialog();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=lanleren.dreamleagueprank"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        // Only the web intent resolves, to a made-up browser entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, starting an intent that resolves to nothing throws. The
        // market intent therefore fails and the web intent goes through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), click(dialog.getButton(BUTTON_POSITIVE)).getData());
    }
}
