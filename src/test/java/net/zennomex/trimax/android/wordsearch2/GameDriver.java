/*
 * Shared Robolectric helpers that the game and menu tests extend. openMenu builds the menu,
 * tapStart presses its start button and returns the intent it fired, and openGame builds the game
 * from that intent and waits for the board. Time moves only when idle advances the paused main
 * looper, so helpers that trigger delayed work idle afterwards. Other helpers read private fields
 * by reflection, turn cell numbers into touch points, and inspect dialogs, logs and played sounds.
 */
package net.zennomex.trimax.android.wordsearch2;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.zennomex.trimax.android.wordsearch2.game.SoundPlayer;
import net.zennomex.trimax.android.wordsearch2.game.WSLayout;
import net.zennomex.trimax.android.wordsearch2.game.Word;
import net.zennomex.trimax.android.wordsearch2.ui.activity.GameActivity;
import net.zennomex.trimax.android.wordsearch2.ui.activity.OptionActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: the menu, its start button, the game it opens, drags on the
 * board, list dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {

    /**
     * Runs before every subclass test, so logged sees only the current test's messages.
     */
    @Before
    public void clearLogs() {
        ShadowLog.clear();
    }

    /**
     * Advances the main looper's clock by millis and runs every task due in that span; timers and
     * animations progress only through this.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Class<?> k = owner.getClass();
        // Climbs superclasses until one declares the name, so inherited private fields are found;
        // if none does, k turns null past Object and the walk fails with a NullPointerException.
        while (!java.util.Arrays.stream(k.getDeclaredFields()).anyMatch(x -> x.getName().equals(name)))
            k = k.getSuperclass();
        Field f = k.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    public static OptionActivity openMenu() {
        OptionActivity menu = Robolectric.buildActivity(OptionActivity.class).setup().get();
        idle(500);
        return menu;
    }

    /** Picks a difficulty on the menu (a radio button id, or 0 to keep it), taps start, returns the game's intent. */
    public static Intent tapStart(OptionActivity menu, int difficultyId) {
        if (difficultyId != 0)
            ((RadioButton) menu.findViewById(difficultyId)).setChecked(true);
        menu.findViewById(R.id.btn_start_game).performClick();
        // The menu starts the game after a delay (MenuTest still sees its loader 100 ms after the
        // tap), so 1.5 s pass before the intent is read; it is null if nothing started.
        idle(1500);
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Opens the game as the menu starts it, waits until the letters have dropped in. */
    public static ActivityController<GameActivity> openGame(int difficultyId) throws Exception {
        // Building from the menu's own intent hands the game the same extras a real start would.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, tapStart(openMenu(), difficultyId)).setup();
        // Robolectric keeps its windows' visibility at GONE: show the window, so that the timer ticks
        game.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        waitForBoard(game.get());
        return game;
    }

    public static void waitForBoard(GameActivity game) throws Exception {
        WSLayout grid = game.findViewById(R.id.game_board);
        // At most 200 rounds of 50 ms looper time plus a real 10 ms sleep; ready means the board
        // is enabled and sortedWords exists.
        for (int i = 0; i < 200 && !(grid.isEnabled() && field(game, "sortedWords") != null); i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertTrue("board ready", grid.isEnabled() && field(game, "sortedWords") != null);
    }

    public static List<Integer> cellsOf(Word w, int cols) {
        List<Integer> cells = new ArrayList<>();
        int row = w.getY(), col = w.getX();
        for (int i = 0; i < w.getText().length(); i++) {
            cells.add(row * cols + col);
            // One step per letter on each axis the direction names, so diagonals move on both; a
            // 3-letter word at x 2, y 1 going right on 8 columns covers cells 10, 11, 12.
            row += w.getDirection().isUp() ? -1 : w.getDirection().isDown() ? 1 : 0;
            col += w.getDirection().isLeft() ? -1 : w.getDirection().isRight() ? 1 : 0;
        }
        return cells;
    }

    /** Drags a finger on the board from cell to cell (row * cols + col), through the cells given. */
    public static void drag(WSLayout grid, int cols, int rows, int... cells) {
        // First cell gets ACTION_DOWN, last ACTION_UP, the rest ACTION_MOVE; two cells send no
        // move, which is why callers repeat the end cell.
        for (int i = 0; i < cells.length; i++)
            touch(grid, cols, rows, i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, cells[i]);
    }

    /** Sends one touch event at the centre of a board cell. */
    public static void touch(WSLayout grid, int cols, int rows, int action, int cell) {
        // Cells are square, sized by the smaller span, with the board centred; an 800 by 1000 view
        // of 8 by 8 gives size 100, top 100, so cell 10 is touched at 250, 250.
        float size = Math.min(grid.getWidth() / (float) cols, grid.getHeight() / (float) rows);
        float left = (grid.getWidth() - size * cols) / 2, top = (grid.getHeight() - size * rows) / 2;
        float x = left + (cell % cols + 0.5f) * size, y = top + (cell / cols + 0.5f) * size;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The entries of an item-list dialog (either AlertDialog). */
    public static ListView listOf(Dialog dialog) {
        // Any dialog other than the two AlertDialog types fails the cast.
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
    }

    public static void clickEntry(Dialog dialog, int position) {
        listOf(dialog).performItemClick(null, position, position);
    }

    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(text))
                return true;
        return false;
    }

    public static ShadowSoundPool sounds() throws Exception {
        Field f = SoundPlayer.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        return shadowOf((SoundPool) f.get(null));
    }

    public static void clickView(View v) {
        v.performClick();
        idle(50);
    }
}
