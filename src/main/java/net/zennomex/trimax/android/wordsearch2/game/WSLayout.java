/*
 * Draws a square grid of letters and turns touch drags into straight selections of cells. A drag
 * runs from the cell under ACTION_DOWN to the current cell, snapped by line() to the nearest of
 * eight directions. Each move reports its letters to the TouchListener, and lifting the finger
 * hands the cells to the OnWordHighlightedListener. Found words are kept as marks with one colour
 * each and are drawn as wide translucent lines under the letters, along with the live selection
 * and a hint. populateBoard must be called before touches or drawing do anything, and dropletters
 * animates the letters falling into place.
 */
package net.zennomex.trimax.android.wordsearch2.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zennomex.trimax.android.wordsearch2.category.Settings;
import net.zennomex.trimax.android.wordsearch2.ui.activity.BaseActivity;
import net.zennomex.trimax.android.wordsearch2.ui.activity.OptionActivity;

/**
 * The letter board. A drag snaps to a straight line in one of the eight directions and is handed
 * to the OnWordHighlightedListener as cell positions, row * cols + col, from one end to the other.
 */
public class WSLayout extends View {

    public interface OnWordHighlightedListener {
        boolean wordHighlighted(List<Integer> positions);
    }

    public interface DropListener {
        void dropFinished();
    }

    public interface TouchListener {
        void touchStarted();

        void dragging(String letters);

        void touchEnded();
    }

    public DropListener dropListener;
    private OnWordHighlightedListener wordListener;
    private TouchListener touchListener;

    private char[][] board;
    private int rows;
    private int cols;
    /**
     * This is the default when setColors is never called: every found word gets this one colour.
     */
    private int[] colors = {Color.rgb(19, 104, 167)};
    private int nextColor;
    /**
     * marks and markColors are parallel lists; entry i of each describes the same found word.
     */
    private List<List<Integer>> marks = new ArrayList<>();
    private List<Integer> markColors = new ArrayList<>();
    private List<Integer> selection = Collections.emptyList();
    private List<Integer> hinted = Collections.emptyList();
    /**
     * This is the cell where the current drag began; every later move measures its line from here.
     */
    private int startCell;
    /** How far the letters have dropped into place, 0 to 1. */
    private float drop = 1f;
    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        letterPaint.setColor(Color.rgb(51, 51, 51));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getNumColumns() {
        // The size is read from the saved difficulty on each call, not from the populated board's
        // width.
        return boardSize();
    }

    public int getNumRows() {
        return boardSize();
    }

    private int boardSize() {
        // Any stored value other than easy or difficult, including an unknown one, falls back to
        // the medium size.
        switch (Settings.getIntValue(getContext(), OptionActivity.SELECTED_DIFFICULTY, OptionActivity.DIFFICULTY_DEFAULT)) {
            case OptionActivity.DIFFICULTY_EASY:
                return OptionActivity.DIFFICULTY_EASY_SIZE;
            case OptionActivity.DIFFICULTY_DIFFICULT:
                return OptionActivity.DIFFICULTY_DIFFICULT_SIZE;
            default:
                return OptionActivity.DIFFICULTY_MEDIUM_SIZE;
        }
    }

    public void setOnWordHighlightedListener(OnWordHighlightedListener listener) {
        wordListener = listener;
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    /** One RGB triple per colour that found words are marked in, used in turn. */
    public void setColors(int[][] rgb) {
        // rgb must have at least one row, because goal() takes nextColor modulo this array's
        // length.
        colors = new int[rgb.length];
        for (int i = 0; i < rgb.length; i++)
            colors[i] = Color.rgb(rgb[i][0], rgb[i][1], rgb[i][2]);
    }

    public void populateBoard(char[][] board) {
        this.board = board;
        rows = board.length;
        // board must have at least one row, and every row is taken to be as wide as the first.
        cols = board[0].length;
        invalidate();
    }

    /** Forgets the marks of the last game; safe to call off the main thread. */
    public void clear() {
        marks = new ArrayList<>();
        markColors = new ArrayList<>();
        selection = Collections.emptyList();
        hinted = Collections.emptyList();
        // Restarting at 0 makes the next game's first found word take colors[0] again.
        nextColor = 0;
        postInvalidate();
    }

    public void dropletters() {
        // Runs drop from 0 to 1 over 600 ms; onDraw uses it to slide every row down from above the
        // view into its cell.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drop = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so setting drop to exactly 1 here
                // leaves the letters resting in their cells either way.
                drop = 1f;
                invalidate();
                if (dropListener != null)
                    dropListener.dropFinished();
            }
        });
        // drop is set before start so that the first frame drawn already shows the letters above
        // their cells.
        drop = 0f;
        animator.start();
    }

    /** Marks a found word in the next colour; a word already marked keeps its mark. */
    public void goal(Word word) {
        // Color.rgb always sets full alpha, so any mark colour is nonzero and 0 can safely mean
        // not yet marked.
        if (word.isFound() != 0)
            return;
        // Colours are used in turn: with three colours, words four and five get colours 0 and 1
        // again.
        int color = colors[nextColor++ % colors.length];
        word.setFound(color);
        marks.add(cellsOf(word));
        markColors.add(color);
        invalidate();
    }

    /** Outlines a hinted word. */
    public void revealNextWord(Word word) {
        // Only one hint shows at a time; each call replaces the previous outline.
        hinted = cellsOf(word);
        invalidate();
    }

    /**
     * Walks text.length() cells from (getY, getX), one step per letter. For example, a 3-letter
     * SOUTH_WEST word at row 1, col 4 on a 10-wide board gives cells 14, 23 and 32.
     */
    private List<Integer> cellsOf(Word word) {
        List<Integer> cells = new ArrayList<>();
        int row = word.getY();
        int col = word.getX();
        Direction d = word.getDirection();
        for (int i = 0; i < word.getText().length(); i++) {
            cells.add(row * cols + col);
            row += d.isUp() ? -1 : d.isDown() ? 1 : 0;
            col += d.isLeft() ? -1 : d.isRight() ? 1 : 0;
        }
        return cells;
    }

    /** The cells from start toward end, snapped to the nearest of the eight directions. */
    private List<Integer> line(int start, int end) {
        int r = start / cols, c = start % cols;
        int dr = end / cols - r, dc = end % cols - c;
        // atan2 gives the drag's angle, and dividing by 45°, rounding and multiplying back snaps
        // it to a multiple of 45°. For example, a drag from (2,2) to (3,5) has dr=1 and dc=3;
        // atan2 gives about 18.4°, which rounds to 0°, so the line runs east.
        double angle = Math.round(Math.atan2(dr, dc) / (Math.PI / 4)) * (Math.PI / 4);
        // Rounding the sine and cosine of the snapped angle gives unit steps of -1, 0 or 1; for
        // example, 45° gives (0.707, 0.707), which rounds to (1, 1).
        int stepR = (int) Math.round(Math.sin(angle));
        int stepC = (int) Math.round(Math.cos(angle));
        // The length is the larger of the row and column distances. In the example above, steps is
        // 3, so the line covers 4 cells, from (2,2) to (2,5).
        int steps = Math.max(Math.abs(dr), Math.abs(dc));
        List<Integer> cells = new ArrayList<>();
        // The loop stops at the board edge, so a diagonal aimed past a corner is cut short. A tap,
        // where start equals end, gives steps 0 and just the start cell.
        for (int i = 0; i <= steps && r >= 0 && r < rows && c >= 0 && c < cols; i++) {
            cells.add(r * cols + c);
            r += stepR;
            c += stepC;
        }
        return cells;
    }

    private float cellSize() {
        // Cells stay square: the smaller of the two fits wins, and left() and top() centre the
        // grid in the leftover space.
        return Math.min(getWidth() / (float) cols, getHeight() / (float) rows);
    }

    private float left() {
        return (getWidth() - cellSize() * cols) / 2;
    }

    private float top() {
        return (getHeight() - cellSize() * rows) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || board == null)
            return false;
        float size = cellSize();
        // Touches outside the grid clamp to the nearest edge cell, so a drag past the border keeps
        // the line at the edge.
        int col = Math.max(0, Math.min(cols - 1, (int) ((event.getX() - left()) / size)));
        int row = Math.max(0, Math.min(rows - 1, (int) ((event.getY() - top()) / size)));
        int cell = row * cols + col;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startCell = cell;
                if (touchListener != null)
                    touchListener.touchStarted();
                // fall through: the first cell is selected at once
            case MotionEvent.ACTION_MOVE:
                selection = line(startCell, cell);
                if (touchListener != null)
                    touchListener.dragging(lettersOf(selection));
                break;
            case MotionEvent.ACTION_UP:
                selection = line(startCell, cell);
                // fall through: the cell where the finger lifts is part of the selection
            case MotionEvent.ACTION_CANCEL:
                // The finished line is kept before the selection is cleared, so the listener
                // receives it while the view already shows no grey selection.
                List<Integer> chosen = selection;
                selection = Collections.emptyList();
                // Only a real lift reports a word; a cancelled gesture just ends the touch. The
                // listener's boolean result is not used here.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && wordListener != null && !chosen.isEmpty())
                    wordListener.wordHighlighted(chosen);
                if (touchListener != null)
                    touchListener.touchEnded();
                break;
        }
        invalidate();
        return true;
    }

    private String lettersOf(List<Integer> cells) {
        StringBuilder sb = new StringBuilder();
        for (int cell : cells)
            sb.append(board[cell / cols][cell % cols]);
        return sb.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (board == null)
            return;
        float size = cellSize();
        linePaint.setStrokeWidth(size * 0.8f);
        // Draw order is the found marks, then the grey live selection, then the hint, and the
        // letters last so they sit on top of every line.
        for (int i = 0; i < marks.size(); i++)
            drawLine(canvas, marks.get(i), markColors.get(i), 120);
        drawLine(canvas, selection, Color.GRAY, 100);
        drawLine(canvas, hinted, Color.rgb(219, 150, 0), 60);
        letterPaint.setTextSize(size * 0.6f);
        letterPaint.setTypeface(BaseActivity.boldTypeface);
        float left = left(), top = top();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // The baseline sits 0.75 of a cell down, and the second term lifts each row by its
                // bottom edge times (1 - drop). For example, with top 0, size 50 and row 2, drop 0
                // gives 137.5 - 150 = -12.5, just above the view, and drop 1 gives 137.5.
                float y = top + (r + 0.75f) * size - (1 - drop) * (top + (r + 1) * size);
                canvas.drawText(String.valueOf(board[r][c]), left + (c + 0.5f) * size, y, letterPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, List<Integer> cells, int color, int alpha) {
        if (cells.isEmpty())
            return;
        float size = cellSize();
        // Only the end cells are used: a straight stroke between their centres passes over every
        // cell in between because each selection is a straight line.
        int first = cells.get(0), last = cells.get(cells.size() - 1);
        linePaint.setColor(color);
        linePaint.setAlpha(alpha);
        canvas.drawLine(left() + (first % cols + 0.5f) * size, top() + (first / cols + 0.5f) * size,
                left() + (last % cols + 0.5f) * size, top() + (last / cols + 0.5f) * size, linePaint);
    }
}
