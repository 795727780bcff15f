/*
 * Robolectric tests for the game's ad features, using helpers inherited from GameDriver such as
 * openGame, idle, logged, latestDialog, clickView and clickEntry. The first test serves stub files
 * through a local HTTP server on port 8765 and checks that the banner shows the served image and
 * opens its link. The second runs with no server and checks that the failure is only logged while
 * the game keeps working. The last two drive the more-games dialog and the DialogListAds activity,
 * and assert which ad network each entry or button reaches through its log line.
 */
package net.zennomex.trimax.android.wordsearch2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.studio.adscanhcanh.DialogListAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import adserver.AdServer;
import net.zennomex.trimax.android.wordsearch2.ui.activity.GameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends GameDriver {

    @Test
    public void bannerShowsTheServersImageAndOpensTheAdLink() throws Exception {
        HttpServer server = AdServer.start(8765, new File("stubs/adserver"));
        try {
            GameActivity game = openGame(0).get();
            ImageView banner = game.findViewById(R.id.img_banner);
            Drawable placeholder = banner.getDrawable();
            // Polls up to 200 times, about 4 seconds, because AdsTyCanh downloads on its own
            // thread and hands the bitmap to the view through runOnUiThread; the loop sleeps and
            // idles between checks until the drawable changes.
            for (int i = 0; i < 200 && banner.getDrawable() == placeholder; i++) {
                Thread.sleep(20);
                idle(10);
            }
            // The test expects the decoded banner to be 320 px wide; the cast to BitmapDrawable
            // holds only once the placeholder has been replaced.
            assertEquals(320, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
            banner.performClick();
            Intent link = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://example.com/more-games", link.getDataString());
        } finally {
            // The server is stopped in finally, so port 8765 is freed even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void withoutTheAdServerTheGameStillPlays() throws Exception {
        GameActivity game = openGame(0).get();
        Drawable placeholder = ((ImageView) game.findViewById(R.id.img_banner)).getDrawable();
        // Waits for AdsTyCanh's log line, because the failed download happens on its own thread.
        for (int i = 0; i < 200 && !logged("AdsTyCanh", "no banner"); i++)
            Thread.sleep(20);
        idle(100);
        assertTrue(logged("AdsTyCanh", "no banner"));
        // The same Drawable object before and after shows the banner was left untouched.
        assertEquals(placeholder, ((ImageView) game.findViewById(R.id.img_banner)).getDrawable());
        clickView(game.findViewById(R.id.hint));
        // The hint button must still work without ads; after one use the test expects 2 hints
        // left.
        assertEquals("2", ((android.widget.TextView) game.findViewById(R.id.hints_left)).getText().toString());
    }

    @Test
    public void gameMoreGamesDialogOpensOnCreateAndFromTheGift() throws Exception {
        GameActivity game = openGame(0).get();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is expected to list four entries, checked in order against answers.
        assertEquals(4, listOf(dialog).getCount());
        String[][] answers = {{"NativeX", "showAd placement Main_Menu_Screen"}, {"IronSource", "showOfferwall"},
                {"onAdNotAvailable", "No ad available"}, {"Tapjoy", "showContent placement Word"}};
        for (int i = 0; i < answers.length; i++) {
            // The log is cleared before each entry, so the check sees only the lines from that
            // click.
            ShadowLog.clear();
            clickEntry(dialog, i);
            idle(100);
            assertTrue(answers[i][0], logged(answers[i][0], answers[i][1]));
            // After each entry the gift image is clicked and the newest dialog is taken, so each
            // loop step works on a freshly opened dialog.
            clickView(game.findViewById(R.id.img_gift11));
            dialog = latestDialog();
            assertTrue(dialog.isShowing());
        }
    }

    @Test
    public void dialogListAdsButtonsStartTheirNetworks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogListAds.class);
        // resolveActivity returns null unless DialogListAds is declared in the manifest, so this
        // assertion catches a missing declaration before setup.
        assertNotNull("registered", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        DialogListAds ads = Robolectric.buildActivity(DialogListAds.class, intent).setup().get();
        int[] buttons = {R.id.button_sonic, R.id.button_tabjoy, R.id.button_fyber};
        String[] messages = {"Loading Supersonic...", "Loading Tapjoy...", "Loading Fyber..."};
        String[][] answers = {{"IronSource", "showOfferwall"}, {"Tapjoy", "showContent placement Offerwall"},
                {"onAdNotAvailable", "No ad available"}};
        for (int i = 0; i < buttons.length; i++) {
            ads.findViewById(buttons[i]).performClick();
            ProgressDialog spinner = (ProgressDialog) latestDialog();
            assertTrue(spinner.isShowing());
            assertEquals(messages[i], shadowOf(spinner).getMessage());
            idle(100);
            assertTrue(answers[i][0], logged(answers[i][0], answers[i][1]));
            // Only the third button's spinner, the one that ends in onAdNotAvailable, is expected
            // to stay showing; the first two are expected to be dismissed.
            assertEquals("spinner closed by " + answers[i][0], i == 2, spinner.isShowing());
        }
        ads.findViewById(R.id.img_close).performClick();
        // The close image must finish the activity.
        assertTrue(ads.isFinishing());
    }
}
