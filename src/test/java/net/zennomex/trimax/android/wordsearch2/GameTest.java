/*
 * Plays GameActivity through GameDriver: board size per difficulty, word placement, finding words
 * by dragging in either direction, hints, the volume toggle, pausing, and winning then replaying.
 * Each test calls open first, which sets the shared game, grid and cols fields. The private board,
 * sortedWords and foundWords are read by reflection to check state the screen does not show.
 */
package net.zennomex.trimax.android.wordsearch2;

import android.app.Dialog;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Set;

import net.zennomex.trimax.android.wordsearch2.category.Settings;
import net.zennomex.trimax.android.wordsearch2.game.SoundPlayer;
import net.zennomex.trimax.android.wordsearch2.game.WSLayout;
import net.zennomex.trimax.android.wordsearch2.game.Word;
import net.zennomex.trimax.android.wordsearch2.ui.activity.GameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends GameDriver {

    private GameActivity game;
    private WSLayout grid;
    /**
     * Also used as the row count, since the board is square.
     */
    private int cols;

    private void open(int difficultyId) throws Exception {
        game = openGame(difficultyId).get();
        // A dialog is up once the game opens; it is dismissed so later touches reach the board.
        latestDialog().dismiss();
        grid = game.findViewById(R.id.game_board);
        cols = grid.getNumColumns();
    }

    private List<Word> words() throws Exception {
        return field(game, "sortedWords");
    }

    private Set<Word> found() throws Exception {
        return field(game, "foundWords");
    }

    private void find(Word w, boolean reversed) {
        List<Integer> cells = cellsOf(w, cols);
        int first = cells.get(0), last = cells.get(cells.size() - 1);
        if (reversed)
            drag(grid, cols, cols, last, first, first);
        else
            drag(grid, cols, cols, first, last, last);
        // Lets the game finish handling the find before the caller checks it.
        idle(300);
    }

    /** The vertical offset that the view's animation leaves it at when it ends. */
    private static float movedTo(View v) {
        Animation animation = v.getAnimation();
        // Sampling at the animation's duration from a start time of 0 gives its final transform;
        // the view must have an animation, or this throws.
        animation.initialize(v.getWidth(), v.getHeight(), 0, 0);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation(animation.getDuration(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        return m[Matrix.MTRANS_Y];
    }

    private String wordsLeft() {
        return ((TextView) game.findViewById(R.id.words_left)).getText().toString();
    }

    @Test
    public void gameDealsTheCategoryWordsOnABoardOfTheChosenSize() throws Exception {
        // Pairs of difficulty radio id and expected board side.
        int[][] sizes = {{R.id.easy, 8}, {R.id.medium, 10}, {R.id.difficult, 12}};
        for (int[] size : sizes) {
            open(size[0]);
            char[][] board = field(game, "board");
            assertEquals(size[1], board.length);
            assertEquals(size[1], board[0].length);
            // The ten words of the Colors category, which the menu selects by default.
            List<String> category = java.util.Arrays.asList("RED BLUE GREEN YELLOW PURPLE BLACK WHITE BROWN PINK GRAY".split(" "));
            for (Word w : words()) {
                assertTrue(category.contains(w.getText()));
                StringBuilder read = new StringBuilder();
                // Reading the board along each word's cells must spell the word, proving it was
                // placed where its fields say.
                for (int cell : cellsOf(w, cols))
                    read.append(board[cell / cols][cell % cols]);
                assertEquals(w.getText(), read.toString());
            }
            assertTrue(words().size() >= 5);
            assertEquals(words().size(), ((RecyclerView) game.findViewById(R.id.word_list_view)).getAdapter().getItemCount());
            // The label reads category name, word count, then found count.
            assertEquals("Colors (" + words().size() + "/0)", wordsLeft());
            Chronometer chrono = game.findViewById(R.id.chrono);
            idle(2000);
            // The timer ticks only because openGame marked the window visible.
            assertEquals("00:02", chrono.getText().toString());
        }
    }

    @Test
    public void draggingAcrossAWordFindsItFromEitherEnd() throws Exception {
        open(0);
        // Cleared so wasResourcePlayed reflects only this find.
        sounds().clearPlayed();
        Word first = words().get(0);
        List<Integer> cells = cellsOf(first, cols);
        int last = cells.get(cells.size() - 1);
        View toolbar = game.findViewById(R.id.toolbar);
        // the finger moves up to the last letter but one and lifts on the last
        touch(grid, cols, cols, MotionEvent.ACTION_DOWN, cells.get(0));
        // Stopping one short shows all letters but the last in the preview, and slides the toolbar
        // up by its height.
        touch(grid, cols, cols, MotionEvent.ACTION_MOVE, cells.get(cells.size() - 2));
        assertEquals(first.getText().substring(0, cells.size() - 1), ((TextView) game.findViewById(R.id.preview)).getText().toString());
        assertEquals("the toolbar moves away from the preview", -toolbar.getHeight(), movedTo(toolbar), 0.5f);
        touch(grid, cols, cols, MotionEvent.ACTION_UP, last);
        idle(300);
        assertEquals("the toolbar is back", 0f, movedTo(toolbar), 0.5f);
        assertEquals("", ((TextView) game.findViewById(R.id.preview)).getText().toString());
        assertTrue(found().contains(first));
        // isFound is an int that is non-zero once found.
        assertNotEquals(0, first.isFound());
        assertTrue(sounds().wasResourcePlayed(R.raw.word_found));
        assertEquals("Colors (" + words().size() + "/1)", wordsLeft());
        RecyclerView list = game.findViewById(R.id.word_list_view);
        TextView item = (TextView) list.getLayoutManager().findViewByPosition(0);
        // The entry at position 0 is the first word, just found.
        assertFalse(item.getTypeface().isBold());

        find(words().get(1), true);
        assertEquals(2, found().size());

        // a drag over letters that are not a placed word, and a repeated find, count nothing
        Word third = words().get(2);
        List<Integer> thirdCells = cellsOf(third, cols);
        // Down on the first letter, up on the last but one: those letters are no placed word.
        drag(grid, cols, cols, thirdCells.get(0), thirdCells.get(thirdCells.size() - 2), thirdCells.get(thirdCells.size() - 2));
        idle(300);
        // Finding an already found word again leaves the count unchanged.
        find(first, false);
        assertEquals(2, found().size());
        assertEquals(0, third.isFound());
        assertEquals("Colors (" + words().size() + "/2)", wordsLeft());
    }

    @Test
    public void hintsRevealTheFirstUnfoundWordsAndStopAtZero() throws Exception {
        open(0);
        find(words().get(0), false);
        ImageButton hint = game.findViewById(R.id.hint);
        for (int i = 0; i < 4; i++)
            clickView(hint);
        // After one drag find and four clicks exactly the first four sortedWords are found and the
        // counter reads 0.
        assertEquals(4, found().size());
        for (int i = 0; i < 4; i++)
            assertTrue(found().contains(words().get(i)));
        assertEquals("0", ((TextView) game.findViewById(R.id.hints_left)).getText().toString());
    }

    @Test
    public void volumeButtonSwitchesIconSettingAndSound() throws Exception {
        open(0);
        ImageButton volume = game.findViewById(R.id.volume);
        assertEquals(R.drawable.ic_volume_up_white_48dp, shadowOf(volume.getDrawable()).getCreatedFromResId());
        clickView(volume);
        assertEquals(R.drawable.ic_volume_off_white_48dp, shadowOf(volume.getDrawable()).getCreatedFromResId());
        // The choice is saved under VOLUME_ON.
        assertFalse(Settings.getBooleanValue(game, GameActivity.VOLUME_ON, true));
        sounds().clearPlayed();
        clickView(game.findViewById(R.id.hint));
        // With volume off, a hint click plays no click sound.
        assertFalse(sounds().wasResourcePlayed(R.raw.click));

        // Setting the flag true then reinitialising shows initSounds rereads the saved preference.
        SoundPlayer.volumeOn = true;
        SoundPlayer.initSounds(RuntimeEnvironment.getApplication());
        assertFalse("the saved choice outlasts a restart", SoundPlayer.volumeOn);
        clickView(volume);
        assertEquals(R.drawable.ic_volume_up_white_48dp, shadowOf(volume.getDrawable()).getCreatedFromResId());
        clickView(game.findViewById(R.id.hint));
        assertTrue(sounds().wasResourcePlayed(R.raw.click));
    }

    @Test
    public void pauseStopsTheTimerAndResumeContinuesIt() throws Exception {
        open(0);
        Chronometer chrono = game.findViewById(R.id.chrono);
        idle(2000);
        clickView(game.findViewById(R.id.pause));
        Dialog pause = latestDialog();
        assertTrue(pause.isShowing());
        idle(5000);
        pause.findViewById(R.id.resume).performClick();
        assertFalse(pause.isShowing());
        idle(1000);
        // 2 s running, 5 s paused and not counted, then 1 s after resume: 00:03.
        assertEquals("00:03", chrono.getText().toString());

        ActivityController<GameActivity> controller = openGame(0);
        // A lifecycle pause, as on leaving the app, also shows a dialog, whose back button
        // finishes the game.
        controller.pause();
        Dialog left = latestDialog();
        assertTrue(left.isShowing());
        left.findViewById(R.id.back_to_menu).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void findingTheLastWordEndsTheGame() throws Exception {
        open(0);
        List<Word> words = words();
        for (Word w : words)
            find(w, false);
        // Waits in real time, up to about 2 s, for the victory sound.
        for (int i = 0; i < 100 && !sounds().wasResourcePlayed(R.raw.victory); i++)
            Thread.sleep(20);
        Chronometer chrono = game.findViewById(R.id.chrono);
        Dialog end = latestDialog();
        assertTrue(end.isShowing());
        assertEquals(chrono.getText().toString(), ((TextView) end.findViewById(R.id.time)).getText().toString());
        // A won board no longer takes touches.
        assertFalse(grid.isEnabled());
        assertTrue(sounds().wasResourcePlayed(R.raw.victory));
        idle(3000);
        // 3 s later the timer still matches the dialog: it stopped at the win.
        assertEquals(((TextView) end.findViewById(R.id.time)).getText().toString(), chrono.getText().toString());

        end.findViewById(R.id.play_again).performClick();
        assertFalse(end.isShowing());
        assertTrue(found().isEmpty());
        waitForBoard(game);
        // Replaying clears the found set and deals a new list, compared with the one saved before
        // the win.
        assertNotEquals(words, words());
        for (Word w : words())
            find(w, false);
        latestDialog().findViewById(R.id.back_to_menu).performClick();
        assertTrue(game.isFinishing());
    }
}
