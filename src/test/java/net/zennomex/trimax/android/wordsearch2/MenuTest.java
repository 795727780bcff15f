/*
 * Exercises the menu activity: its title tiles, category wheel and the dialog it opens with,
 * category names per device language, word lookup by category, the wheel choice reaching the
 * started game, difficulty and wheel position kept across instances, the interstitials shown after
 * three seconds, and where each entry of the gift dialog leads. Each test opens a fresh menu
 * through GameDriver; log messages are how the ad networks' calls are observed.
 */
package net.zennomex.trimax.android.wordsearch2;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kankan.wheel.widget.WheelView;
import net.zennomex.trimax.android.wordsearch2.category.Category;
import net.zennomex.trimax.android.wordsearch2.category.WSDatabase;
import net.zennomex.trimax.android.wordsearch2.ui.activity.OptionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuTest extends GameDriver {

    private static String shownItem(WheelView wheel) {
        // The wheel's current item is the child drawn at full alpha; null if no child is.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View v = wheel.getChildAt(i);
            if (v.getAlpha() == 1f)
                return ((TextView) v.findViewById(R.id.txt)).getText().toString();
        }
        return null;
    }

    @Test
    public void menuShowsTitleTilesCategoriesAndMoreGames() {
        OptionActivity menu = openMenu();
        ViewGroup title = menu.findViewById(R.id.title_container);
        // Two title rows, the first of four tiles; the second row's first tile shows S.
        assertEquals(2, title.getChildCount());
        assertEquals(4, ((ViewGroup) title.getChildAt(0)).getChildCount());
        assertEquals("S", ((TextView) ((ViewGroup) title.getChildAt(1)).getChildAt(0).findViewById(R.id.upper)).getText());
        WheelView wheel = menu.findViewById(R.id.wheel);
        // Defaults: item 2, Colors, and medium difficulty.
        assertEquals(2, wheel.getCurrentItem());
        assertEquals("Colors", shownItem(wheel));
        assertTrue(((RadioButton) menu.findViewById(R.id.medium)).isChecked());
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // A six-entry dialog is already open, its last entry Hot Apps.
        assertEquals(6, listOf(dialog).getCount());
        assertEquals("Hot Apps", listOf(dialog).getItemAtPosition(5));
    }

    @Test
    public void categoriesFollowTheDeviceLanguageWithEnglishAsFallback() {
        RuntimeEnvironment.setQualifiers("fr");
        WheelView wheel = openMenu().findViewById(R.id.wheel);
        assertEquals("Couleurs", shownItem(wheel));
        assertEquals("fr", OptionActivity.getLanguage(RuntimeEnvironment.getApplication()).code);
        RuntimeEnvironment.setQualifiers("de");
        // German has no categories of its own, so English is chosen.
        assertEquals("en", OptionActivity.getLanguage(RuntimeEnvironment.getApplication()).code);
    }

    @Test
    public void unknownCategoryGivesNoWords() {
        WSDatabase db = new WSDatabase(RuntimeEnvironment.getApplication());
        db.open();
        List<Category> english = db.getCategories(OptionActivity.getLanguage(RuntimeEnvironment.getApplication()).id);
        assertEquals(10, db.getWordsByCategory(english.get(0).id).length);
        // An unknown category id yields an empty array.
        assertEquals(0, db.getWordsByCategory(-1).length);
        db.close();
    }

    @Test
    public void draggingTheWheelPicksTheCategoryThatStartOpens() {
        OptionActivity menu = openMenu();
        WheelView wheel = menu.findViewById(R.id.wheel);
        // One child's height is one wheel step; dragging up by it moves from item 2 to 3.
        float step = wheel.getChildAt(0).getHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 50, 150 - step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 50, 150 - step, 0));
        assertEquals(3, wheel.getCurrentItem());
        assertEquals("Sports", shownItem(wheel));

        menu.findViewById(R.id.btn_start_game).performClick();
        idle(100);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.loader).getVisibility());
        // While the game loads the wheel is disabled, so a further drag down keeps item 3.
        assertFalse(wheel.isEnabled());
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 50, 150 + step, 0));
        assertEquals(3, wheel.getCurrentItem());
        idle(1500);
        Intent game = org.robolectric.Shadows.shadowOf(menu).getNextStartedActivity();
        // The chosen category's name reaches the game as an extra.
        assertEquals("Sports", game.getStringExtra(OptionActivity.SELECTED_CATEGORY_NAME));
    }

    @Test
    public void difficultyAndWheelPositionStayAfterRestart() {
        OptionActivity menu = openMenu();
        ((WheelView) menu.findViewById(R.id.wheel)).setCurrentItem(0);
        tapStart(menu, R.id.easy);
        // A new menu instance restores the easy difficulty and wheel position chosen before start.
        menu = openMenu();
        assertTrue(((RadioButton) menu.findViewById(R.id.easy)).isChecked());
        assertEquals(0, ((WheelView) menu.findViewById(R.id.wheel)).getCurrentItem());
    }

    @Test
    public void interstitialsShowThreeSecondsAfterTheMenuOpens() {
        openMenu();
        assertFalse(logged("AdMob", "show"));
        idle(3000);
        // Nothing is shown before 3 s; then both networks log a show with their unit and
        // placement.
        assertTrue(logged("AdMob", "show unit admob-interstitial-unit"));
        assertTrue(logged("Facebook", "show placement facebook-interstitial-placement"));
    }

    @Test
    public void moreGamesEntriesReachTheirNetworks() {
        OptionActivity menu = openMenu();
        // Per gift dialog entry, in order: the log tag and message that entry produces.
        String[][] answers = {{"NativeX", "showAd placement Main_Menu_Screen"}, {"IronSource", "showOfferwall"},
                {"onAdNotAvailable", "No ad available"}, {"Tapjoy", "showContent placement Word"},
                {"AdMob", "show unit"}, {"Facebook", "show placement"}};
        for (int i = 0; i < answers.length; i++) {
            // Cleared each round so an earlier entry's message cannot pass a later check.
            org.robolectric.shadows.ShadowLog.clear();
            clickView(menu.findViewById(R.id.img_gift));
            Dialog dialog = latestDialog();
            assertTrue(dialog.isShowing());
            clickEntry(dialog, i);
            idle(100);
            assertTrue(answers[i][0], logged(answers[i][0], answers[i][1]));
        }
    }
}
