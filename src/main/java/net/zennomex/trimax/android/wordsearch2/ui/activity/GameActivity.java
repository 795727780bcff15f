/*
 * Runs one word-search round: it builds a letter grid, hides the chosen category's words in it,
 * checks the player's drag selections and times the round. onCreate wires the views, then a
 * delayed main-thread runnable sets up the controls and calls startNewGame. startNewGame clears
 * state and runs selectWords and randomizeWords on a worker thread; randomizeWords places words
 * through addWord, isEmbeddable and embedWord, and the filled board is handed back to the grid on
 * the main thread. The grid reports selections through wordHighlighted and the end of its drop
 * animation through dropFinished, and wordFound records finds until foundWords matches solution
 * and puzzleFinished shows the end dialog. board, lock, solution and foundWords are shared by all
 * these steps, and timeWhenStopped carries the timer across pauses; a menu dialog also opens offer
 * walls from several ad SDKs.
 */
package net.zennomex.trimax.android.wordsearch2.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.SessionListener;
import com.studio.adscanhcanh.AdsTyCanh;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.zennomex.trimax.android.wordsearch2.R;
import net.zennomex.trimax.android.wordsearch2.category.Settings;
import net.zennomex.trimax.android.wordsearch2.category.WSDatabase;
import net.zennomex.trimax.android.wordsearch2.game.Direction;
import net.zennomex.trimax.android.wordsearch2.game.SoundPlayer;
import net.zennomex.trimax.android.wordsearch2.game.WSLayout;
import net.zennomex.trimax.android.wordsearch2.game.Word;
import net.zennomex.trimax.android.wordsearch2.game.WordListAdapter;
import net.zennomex.trimax.android.wordsearch2.ui.Checkmark;

import org.json.JSONException;

public class GameActivity extends BaseActivity implements WSLayout.OnWordHighlightedListener, WSLayout.DropListener {

    /**
     * Preference key for the sound setting; reads default to true when nothing is stored.
     */
    public static final String VOLUME_ON = "volumeOn";
    /**
     * Starting grid size only; startNewGame replaces both with the grid's own column and row
     * counts before any board is built.
     */
    private int rows = 10;
    private int cols = 10;
    /**
     * Words actually placed on the board; embedWord adds to it, clearBoard empties it, and the
     * round ends when foundWords reaches the same size.
     */
    private Set<Word> solution = new HashSet<Word>();
    /**
     * Shared array that addWord reshuffles in place before each word, so its order differs from
     * call to call.
     */
    private final Direction[] directions = Direction.values();
    /**
     * Letters indexed [row][col]; cells not covered by a placed word keep the random letters
     * written by clearBoard.
     */
    private char[][] board;

    /**
     * True where a placed word's letter sits, so a later word may cross that cell only with the
     * same letter.
     */
    private boolean[][] lock;
    /**
     * Words of the chosen category, loaded by selectWords and shuffled in place by randomizeWords.
     */
    private String[] wordList;
    /**
     * Permutation of 0 to rows*cols-1 giving the order in which addWord tries start cells; entry i
     * stands for row i / cols, column i % cols.
     */
    private int[] randIndices;

    /**
     * Words found so far in this round; being a Set, a word found twice counts once.
     */
    private Set<Word> foundWords = new HashSet<Word>();
    /**
     * solution in sorted order; it backs the word list adapter and fixes the order in which hints
     * reveal words.
     */
    private List<Word> sortedWords;
    private WSLayout grid;
    private RecyclerView wordListView;
    private WordListAdapter wordListAdapter;
    private Chronometer chrono;

    /**
     * Negative elapsed milliseconds saved by pauseChrono and added back by resumeChrono.
     */
    private long timeWhenStopped = 0;
    private TextView preview;
    private String categoryName;
    /**
     * Set while a pause or end dialog is up, so onPause does not add another pause dialog and the
     * end dialog opens once per round.
     */
    private boolean dialogOpen;
    YoYo.YoYoString yoyo;
    /**
     * Hints left; revealWord lowers it and clamps it at zero.
     */
    private int hintCount=3;

    private AlertDialog pauseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        final ImageView img_banner= (ImageView) this.findViewById(R.id.img_banner);
        final ImageView img_banner1= (ImageView) this.findViewById(R.id.img_gift11);

        // The offer-wall menu opens on every creation of this screen and again whenever the gift
        // image is tapped.
        ShowAlertDialogWithListview();
        connectToTapjoy();
        try {
            AdsTyCanh.ads(img_banner,GameActivity.this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        img_banner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAlertDialogWithListview();
            }
        });

        this.wordListView = (RecyclerView) findViewById(R.id.word_list_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The layout manager is attached only on API level 9 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            wordListView.setLayoutManager(layoutManager);
        }
        this.grid = (WSLayout) findViewById(R.id.game_board);
        // Registering as drop listener lets the grid call dropFinished, the only place here that
        // re-enables the grid after startNewGame disables it.
        grid.dropListener = this;
        grid.setColors(colors);

        // Runs on the main thread 30 ms after onCreate; preview and chrono are assigned only
        // inside this runnable, so the first board is started here, once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageButton hint = (ImageButton) findViewById(R.id.hint);
                hint.setSoundEffectsEnabled(false);
                hint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundPlayer.playSound(GameActivity.this, R.raw.click);
                        revealWord();
                    }
                });

                final ImageButton volume = (ImageButton) findViewById(R.id.volume);
                volume.setSoundEffectsEnabled(false);

                // The icon follows the stored setting here; SoundPlayer.volumeOn is changed only
                // by the toggle listener below.
                boolean volumeOn = Settings.getBooleanValue(GameActivity.this, VOLUME_ON, true);
                setVolume(volumeOn);

                volume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.playSound(GameActivity.this, R.raw.click);
                        // The stored value is read again on each tap, so each tap flips whatever
                        // was last saved.
                        boolean volumeOn = Settings.getBooleanValue(GameActivity.this, VOLUME_ON, true);
                        Settings.saveBooleanValue(GameActivity.this, VOLUME_ON, !volumeOn);
                        setVolume(!volumeOn);
                        SoundPlayer.volumeOn = !volumeOn;
                    }
                });

                GameActivity.this.preview = (TextView) findViewById(R.id.preview);
                preview.setTypeface(BaseActivity.boldTypeface);
                // setPreview must run after preview is assigned above, since its drag callback
                // writes into that field.
                setPreview();
                dialogOpen = false;
                // chrono is still unassigned here, but startNewGame reaches the timer only in a
                // runnable posted to the main thread from its worker, which runs after this
                // runnable returns.
                startNewGame();

                GameActivity.this.chrono = (Chronometer) findViewById(R.id.chrono);
                chrono.setTypeface(BaseActivity.regularTypeface);
                chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        // Below ten minutes the chronometer shows M:SS, so "3:07" has length 4 and
                        // is redrawn as "03:07".
                        CharSequence t = chronometer.getText();
                        if (t.length() == 4) { // add leading zero on minute
                            chrono.setText("0" + t);
                            chrono.invalidate();
                        }
                    }
                });

                ImageButton pauseButton = (ImageButton) findViewById(R.id.pause);
                pauseButton.setSoundEffectsEnabled(false);
                pauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundPlayer.playSound(GameActivity.this, R.raw.click);
                        // The timer is paused before the dialog appears, so time spent in the
                        // dialog is not counted.
                        pauseChrono();
                        showPauseDialog();
                    }
                });

                // Sets the label before the board is ready; the main-thread step of startNewGame
                // refreshes it once words are placed.
                printWordsLeft();
            }
        }, 30);
    }



    /**
     * Shows the finish dialog at most once while dialogOpen is set; the time it displays is the
     * chronometer text left by stopChrono in puzzleFinished.
     */
    private void showGameEndDialog() {
        if (!dialogOpen) {
            dialogOpen = true;
            View customView = LayoutInflater.from(GameActivity.this).inflate(R.layout.congratulation_dialog, null);
            final AlertDialog dialog = new AlertDialog.Builder(GameActivity.this)
                    .setView(customView)
                    .setCancelable(false)
                    .show();
            ((TextView) (customView.findViewById(R.id.title))).setTypeface(BaseActivity.regularTypeface);
            TextView t = (TextView) (customView.findViewById(R.id.time));
            t.setTypeface(BaseActivity.regularTypeface);
            t.setText(chrono.getText());
            Checkmark checkmark = (Checkmark) customView.findViewById(R.id.checkmark);
            checkmark.startAnimation();
            Button backtomenu = (Button) customView.findViewById(R.id.back_to_menu);
            backtomenu.setTypeface(BaseActivity.regularTypeface);
            backtomenu.setSoundEffectsEnabled(false);
            backtomenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going back closes the dialog and then ends this activity.
                    dialogOpen = false;
                    SoundPlayer.playSound(GameActivity.this, R.raw.click);
                    dialog.dismiss();
                    GameActivity.this.finish();
                }
            });

            Button playagain = (Button) customView.findViewById(R.id.play_again);
            playagain.setSoundEffectsEnabled(false);
            playagain.setTypeface(BaseActivity.regularTypeface);
            playagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dialogOpen is cleared first so the next finish can show the dialog again;
                    // startNewGame then rebuilds the board and restarts the timer from zero.
                    dialogOpen = false;
                    SoundPlayer.playSound(GameActivity.this, R.raw.click);
                    dialog.dismiss();
                    startNewGame();
                }
            });
        }
    }

    /**
     * Sets dialogOpen without checking it, leaving that choice to callers; onPause checks it
     * before calling.
     */
    private void showPauseDialog() {
        dialogOpen = true;
        View customView = LayoutInflater.from(GameActivity.this).inflate(R.layout.pause_dialog, null);
        // Kept in a field so both button listeners can dismiss the same dialog.
        pauseDialog = new AlertDialog.Builder(GameActivity.this)
                .setView(customView)
                .setCancelable(false)
                .show();
        ((TextView) (customView.findViewById(R.id.title))).setTypeface(BaseActivity.regularTypeface);

        Button backtomenu = (Button) customView.findViewById(R.id.back_to_menu);
        backtomenu.setTypeface(BaseActivity.regularTypeface);
        backtomenu.setSoundEffectsEnabled(false);
        backtomenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOpen = false;
                SoundPlayer.playSound(GameActivity.this, R.raw.click);
                pauseDialog.dismiss();
                GameActivity.this.finish();
            }
        });

        Button resume = (Button) customView.findViewById(R.id.resume);
        resume.setSoundEffectsEnabled(false);
        resume.setTypeface(BaseActivity.regularTypeface);
        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOpen = false;
                SoundPlayer.playSound(GameActivity.this, R.raw.click);
                pauseDialog.dismiss();
                // Resuming rebases the chronometer, so the paused interval is left out of the
                // shown time.
                resumeChrono();
            }
        });
    }

    /**
     * Only swaps the icon; saving the setting and updating SoundPlayer happen in the volume
     * button's listener.
     */
    private void setVolume(boolean turnOn) {
        ImageButton volume = (ImageButton) findViewById(R.id.volume);
        volume.setImageDrawable(turnOn ? ContextCompat.getDrawable(GameActivity.this, R.drawable.ic_volume_up_white_48dp) :
                ContextCompat.getDrawable(GameActivity.this, R.drawable.ic_volume_off_white_48dp));
    }

    private void printWordsLeft() {
        TextView tv = (TextView) findViewById(R.id.words_left);
        tv.setTypeface(BaseActivity.regularTypeface);
        // The label is the category name, then the solution size, then the found count: with 12
        // words placed and 3 found it ends in "(12/3)".
        tv.setText(this.categoryName + " (" + solution.size() + "/" + foundWords.size() + ")");
    }

    /**
     * Walks sortedWords in order and reveals the first word whose isFound() returns 0, only while
     * hintCount is above zero; the reveal goes through wordFound like a player's find, so the
     * count, list and end check stay in step.
     */
    private void revealWord() {
        for (int i = 0; i < sortedWords.size() && hintCount>0; i++) {
            Word w = sortedWords.get(i);
            if (w.isFound() == 0) {
                grid.revealNextWord(w);
                wordFound(w);
                if (foundWords.size() == solution.size()) {
                    puzzleFinished();
                }
                // Scrolls the horizontal word list to the index of the revealed word.
                wordListView.smoothScrollToPosition(i);
                break;
            }
        }
        // The counter drops even when no word was revealed and is then clamped, so taps give 2, 1,
        // 0 and then 0 each time after.
        hintCount--;
        if(hintCount<0)
            hintCount=0;
        TextView hintstxt= (TextView) findViewById(R.id.hints_left);
        hintstxt.setText(hintCount+"");
    }

    private void setPreview() {
        // Touch start slides the toolbar away, dragging mirrors the selected letters into preview,
        // and touch end zooms preview out and slides the toolbar back.
        WSLayout.TouchListener tl = new WSLayout.TouchListener() {
            @Override
            public void touchStarted() {
                Animation animation = AnimationUtils.loadAnimation(GameActivity.this, R.anim.preview_cover_up);
                (findViewById(R.id.toolbar)).startAnimation(animation);
            }

            @Override
            public void dragging(String text) {
                preview.setText(text);
            }

            @Override
            public void touchEnded() {
                // Stored in a field so the end listener can stop this same animation.
                yoyo=YoYo.with(Techniques.ZoomOut)
                        .duration(200)
                        .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                            }
                            @Override
                            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                // The text is cleared only when the 200 ms zoom-out ends, so the
                                // word stays visible while it shrinks.
                                preview.setText("");
                                animation.removeAllListeners();
                                yoyo.stop(true);
                            }

                            @Override
                            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
                            }
                            @Override
                            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
                            }
                        })
                        .playOn(preview);

                Animation animation = AnimationUtils.loadAnimation(GameActivity.this, R.anim.preview_cover_down);
                (findViewById(R.id.toolbar)).startAnimation(animation);
            }
        };
        grid.setTouchListener(tl);
    }

    private void startChrono() {
        // Starting sets the base to now, so the display begins at zero.
        chrono.setBase(SystemClock.elapsedRealtime());
        chrono.start();
    }

    private void pauseChrono() {
        // Stores base minus now, the negative of elapsed time: base 1000 and now 6000 give -5000.
        timeWhenStopped = chrono.getBase() - SystemClock.elapsedRealtime();
        chrono.stop();
    }

    private void resumeChrono() {
        // Continues from the saved offset: now 9000 plus -5000 gives base 4000, which again shows
        // 5 seconds.
        chrono.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
        chrono.start();
    }

    private void stopChrono() {
        chrono.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopChrono();
        // Only requests a collection; the VM is free to ignore it.
        Runtime.getRuntime().gc();
    }
    public void ShowAlertDialogWithListview()
    {
        // The tapped index selects the method in the switch below, so the list order and the case
        // numbers must stay matched.
        List<String> adNetworks = new ArrayList<String>();
        adNetworks.add("NativeX");
        adNetworks.add("Supersonic");
        adNetworks.add("Fyber");
        adNetworks.add("Tapjoy");

        final CharSequence[] items = adNetworks.toArray(new String[adNetworks.size()]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(GameActivity.this);
        dialogBuilder.setTitle("MORE GAMES");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                switch (item)
                {
                    case 0: GameActivity.this.nativexAds();
                        break;
                    case 1: GameActivity.this.supersonicAds();
                        break;
                    case 2: GameActivity.this.fyberAds() ;
                        break;
                    case 3: GameActivity.this.tapjoyAds();
                        break;
                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The timer pauses and a pause dialog is added whenever the screen leaves the foreground,
        // unless a pause or end dialog has already stopped the timer or the screen is finishing.
        if (!dialogOpen && !isFinishing()) {
            pauseChrono();
            showPauseDialog();
        }
        // Paired with IronSource.onResume in onResume so the SDK sees each pause and resume of
        // this screen.
        IronSource.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with Tapjoy.onActivityStop in onStop.
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Starts the SDK with the key from string resources on every resume.
        Fyber.with(getString(R.string.fyber), this).start();
    }

    @Override
    public boolean wordHighlighted(List<Integer> positions) {
        boolean foundit = false;
        Word found;
        // positions must be non-empty, since its first element is read unconditionally.
        int firstPos = positions.get(0);
        int lastPos = positions.get(positions.size() - 1);
        StringBuilder selectedwordf = new StringBuilder();
        StringBuilder selectedwordr = new StringBuilder();

        for (Integer pos : positions) {
            int row = pos / cols;
            int col = pos % cols;
            char letter = board[row][col];
            selectedwordf.append(letter);
            selectedwordr.insert(0, letter);
        }
        for (Word w : solution) {
            // The start cell is encoded with the same row * cols + col layout as the grid
            // positions, so the two can be compared directly.
            int tmppos = (w.getY() * cols) + w.getX();
            if (tmppos == firstPos || tmppos == lastPos) {
                found = w.getText().equals(selectedwordf.toString()) ? w
                        : null;
                if (found == null)
                    found = w.getText().equals(selectedwordr.toString()) ? w
                            : null;
                if (found != null) {
                    foundit = true;
                    wordFound(found);
                    break;
                }
            }
        }
        if (foundWords.size() == solution.size()) {
            puzzleFinished();
        }
        return foundit;
    }

    private void wordFound(Word w) {
        // Set.add returns false for a word already in foundWords, so the sound plays only on the
        // first find while the grid and list are updated every time.
        boolean firstTimeFound = foundWords.add(w);
        grid.goal(w);
        wordListAdapter.setWordFound(w);
        printWordsLeft();
        if (firstTimeFound) {
            SoundPlayer.playSound(GameActivity.this, R.raw.word_found);
        }
    }

    private void startNewGame() {
        // The grid stays disabled until its drop animation ends and it calls dropFinished, so no
        // selection can be made on a half-built board.
        grid.setEnabled(false);

        // The size is read from the grid each round, so board and lock always match its cells.
        cols = grid.getNumColumns();
        rows = grid.getNumRows();
        board = new char[rows][cols];
        lock = new boolean[rows][cols];
        // clearBoard needs the new arrays, so it must follow their creation.
        clearBoard();
        // Board generation runs on a worker thread; the grid, found words, list, adapter and
        // timer are touched only on the main thread, here and in the runnable posted with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                selectWords();
                randomizeWords();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        grid.setOnWordHighlightedListener(GameActivity.this);
                        // prepareBoard hands the filled board to the grid and rebuilds the sorted
                        // word list before the drop animation starts.
                        prepareBoard();
                        grid.setVisibility(View.VISIBLE);
                        grid.dropletters();
                        wordListView.setEnabled(true);
                        startChrono();
                        printWordsLeft();
                    }
                });
            }
        }).start();
    }

    /**
     * Reached from wordHighlighted and revealWord once foundWords matches solution in size; it
     * stops the timer, locks the grid and list, shows the end dialog and plays the victory sound
     * on a separate thread.
     */
    private void puzzleFinished() {
        stopChrono();
        grid.setEnabled(false);
        wordListView.setEnabled(false);
        showGameEndDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoundPlayer.playSound(GameActivity.this, R.raw.victory);
            }
        }).start();
    }

    private void selectWords() {
        // Runs on the worker thread; the category id defaults to -1 when the launching intent
        // carries none, and the name is used by printWordsLeft.
        Intent intent = getIntent();
        if (intent != null) {
            int categoryId = intent.getIntExtra(OptionActivity.SELECTED_CATEGORY_ID, -1);
            this.categoryName = intent.getStringExtra(OptionActivity.SELECTED_CATEGORY_NAME);
            WSDatabase wsd = new WSDatabase(this);
            wsd.open();
            wordList = wsd.getWordsByCategory(categoryId);
            wsd.close();
        }
    }

    private void prepareBoard() {
        grid.populateBoard(board);
        // Collections.sort uses Word's natural ordering, so Word must implement Comparable for
        // this call to compile.
        sortedWords = new ArrayList<Word>(solution);
        Collections.sort(sortedWords);
        wordListAdapter = new WordListAdapter(this, sortedWords);
        // The adapter is given the live foundWords set, so later finds show up in the list.
        wordListAdapter.setWordsFound(foundWords);
        wordListView.setAdapter(wordListAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Copying into ArrayList<Parcelable> compiles only because Word is a Parcelable.
        savedInstanceState.putParcelableArrayList("solution",
                new ArrayList<Parcelable>(solution));
        savedInstanceState.putParcelableArrayList("found",
                new ArrayList<Parcelable>(foundWords));
        savedInstanceState.putStringArray("words", wordList);
    }

    private void randomizeWords() {
        // randomize the order in which board cells are tried
        randIndices = new int[rows * cols];
        // Seeded from the clock, so each round gets a different cell and word order.
        Random rand = new Random(System.currentTimeMillis());

        for (int i = 0; i < randIndices.length; i++)
            randIndices[i] = i;
        // Each step swaps slot i with a slot drawn from 0 to i-1 by nextInt(i), so element i
        // always moves earlier: with three cells, i=2 swaps with 0 or 1, then i=1 swaps with 0.
        for (int i = randIndices.length - 1; i >= 1; i--) {
            int index = rand.nextInt(i);
            int realIndex = randIndices[i];
            randIndices[i] = randIndices[index];
            randIndices[index] = realIndex;
        }

        // randomize the order to try the words in
        for (int i = wordList.length - 1; i >= 1; i--) {
            int index = rand.nextInt(i);
            String tmp = wordList[i];
            wordList[i] = wordList[index];
            wordList[index] = tmp;
        }

        // Words are placed uppercased; any word addWord cannot place is skipped, so solution may
        // hold fewer words than wordList.
        for (String word : wordList)
            addWord(word.toUpperCase());
    }

    private void addWord(String word) {

        // A word is rejected here only when longer than both dimensions; one that fits a single
        // axis can still be placed along it.
        if (word.length() > cols && word.length() > rows)
            return;

        Random rand = new Random();
        for (int i = directions.length - 1; i >= 1; i--) {
            int index = rand.nextInt(i);
            Direction tmp = directions[i];
            directions[i] = directions[index];
            directions[index] = tmp;
        }

        // The best placement is the one that reuses the most locked cells; strict > keeps the
        // first candidate among ties, and cells are visited in randIndices order. On an empty
        // board every fit scores 0, so the first valid cell and direction win.
        Direction bestDirection = null;
        int bestRow = -1;
        int bestColumn = -1;
        int bestScore = -1;


        for (int i : randIndices) {
            int row = i / cols;
            int col = i % cols;
            for (Direction d : directions) {
                int score = isEmbeddable(word, d, row, col);
                if (score > bestScore) {
                    bestRow = row;
                    bestColumn = col;
                    bestDirection = d;
                    bestScore = score;
                }
            }
        }

        // A best score of -1 means no legal spot, and the word is dropped.
        if (bestScore >= 0) {
            // Built with row then column; embedWord reads them back through getY and getX.
            Word result = new Word(word, bestRow, bestColumn, bestDirection,
                    this);
            embedWord(result);
        }
    }

    /**
     * Writes each letter, locks its cell and steps row and column by the direction; isEmbeddable
     * has already checked room and conflicts for words coming from addWord, so the indices stay on
     * the board.
     */
    private void embedWord(Word wordFound) {
        int curRow = wordFound.getY();
        int curCol = wordFound.getX();
        String word = wordFound.getText();
        Direction dir = wordFound.getDirection();

        for (int i = 0; i < word.length(); i++) {
            char letter = word.charAt(i);
            board[curRow][curCol] = letter;
            lock[curRow][curCol] = true;
            if (dir.isUp())
                curRow--;
            else if (dir.isDown())
                curRow++;
            if (dir.isLeft())
                curCol--;
            else if (dir.isRight())
                curCol++;
        }
        solution.add(wordFound);
    }

    /**
     * Returns -1 if the room along d is shorter than the word or any locked cell holds a different
     * letter, otherwise the count of locked cells the word would reuse. "CAT" placed east over a
     * locked A in its middle cell scores 1.
     */
    private int isEmbeddable(String word, Direction d, int r, int c) {
        int emptySpace = getEmptySpace(d, r, c);

        if (emptySpace >= word.length()) {
            int curRow = r;
            int curCol = c;
            int overlap = 0;
            for (int i = 0; i < word.length(); i++) {
                char cur = word.charAt(i);
                if (lock[curRow][curCol] && board[curRow][curCol] != cur)
                    return -1;

                if (lock[curRow][curCol])
                    overlap++;

                if (d.isUp())
                    curRow--;
                else if (d.isDown())
                    curRow++;
                if (d.isLeft())
                    curCol--;
                else if (d.isRight())
                    curCol++;
            }
            return overlap;
        }
        return -1;
    }

    /**
     * Room from (row, col) toward dir; diagonals take the smaller of the two axes. E.g. EAST at
     * col 7 with cols = 10 gives 3, cells 7, 8 and 9; WEST at col 2 gives 3, cells 2, 1 and 0.
     * Any other direction gives 0, which isEmbeddable rejects for any non-empty word.
     */
    private int getEmptySpace(Direction dir, int row, int col) {
        int retVal = 0;

        switch (dir) {
            case NORTH: retVal = row + 1; break;
            // Row 3, column 8 with cols 10 gives min(4, 2) = 2, since the right edge is nearer
            // than the top.
            case NORTH_EAST: retVal = Math.min(row + 1, cols - col); break;
            case EAST: retVal = cols - col; break;
            case SOUTH_EAST: retVal = Math.min(rows - row, cols - col); break;
            case SOUTH: retVal = rows - row; break;
            case SOUTH_WEST: retVal = Math.min(rows - row, col + 1); break;
            case WEST: retVal = col + 1; break;
            case NORTH_WEST: retVal = Math.min(row + 1, col + 1); break;
            default: break;
        }
        return retVal;
    }

    /**
     * Resets per-round state and fills every cell with a random letter from 'A' to 'Z', as
     * nextInt(26) yields 0 to 25; placed words later overwrite some of these cells.
     */
    private void clearBoard() {
        foundWords.clear();
        solution.clear();
        grid.clear();

        for (int row = 0; row < lock.length; row++)
            for (int col = 0; col < lock[row].length; col++)
                lock[row][col] = false;

        for (int row = 0; row < board.length; row++) {
            for (int col = 0; col < board[row].length; col++) {
                char newLetter = (char) (new Random().nextInt(26) + 'A');
                board[row][col] = newLetter;
            }
        }
    }

    /**
     * Called by the grid after its letter drop, so selections are possible only once the animation
     * has finished.
     */
    @Override
    public void dropFinished() {
        grid.setEnabled(true);
    }


    /**
     * Connects with SDK logging turned on; the two callbacks below only log the outcome.
     */
    private void connectToTapjoy() {
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        Tapjoy.connect(GameActivity.this, getString(R.string.tabjoy), connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                GameActivity.this.onConnectSuccess();
            }

            @Override
            public void onConnectFailure() {
                GameActivity.this.onConnectFail();
            }
        });
    }

    public void onConnectSuccess() {
        Log.e("ContentValues", "Tapjoy connect call successed");
    }

    public void onConnectFail() {
        Log.e("ContentValues", "Tapjoy connect call failed");
    }

    private void supersonicAds() {
        // Initializes the SDK with the key from resources and shows the offer wall as soon as it
        // reports availability; the other callbacks are empty.
        IronSource.init(this, getString(R.string.supersonic));
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

            }

            @Override
            public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
                return false;
            }

            @Override
            public void onOfferwallAvailable(boolean b) {
                if (b)
                    IronSource.showOfferwall("DefaultOfferWall");
            }

            @Override
            public void onOfferwallOpened() {

            }

            @Override
            public void onOfferwallShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onOfferwallClosed() {

            }
        });
    }
    private void fyberAds()
    {
        // One-element array so the anonymous callback can store the intent in a captured final
        // variable.
        final Intent[] offerWallIntent = {null};


        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onAdAvailable(final Intent intent) {
                // an offer wall is available, launch it right away
                offerWallIntent[0] = intent;
                // The offer wall is launched as soon as it is reported available.
                startActivity(offerWallIntent[0]);
                Log.e("onAdAvailable", "Offers are available");
            }

            @Override
            public void onAdNotAvailable(final AdFormat adFormat) {
                offerWallIntent[0] = null;
                Log.e("onAdNotAvailable", "No ad available");
            }

            @Override
            public void onRequestError(final RequestError requestError) {
                offerWallIntent[0] = null;
                Log.e("onRequestError", "Something went wrong with the request: " + requestError.getDescription());
            }
        };
        OfferWallRequester
                .create(requestCallback)
                .request(this);
    }
    /**
     * Creates a session with the resource key and shows an ad at the main menu placement only if
     * session creation succeeded; a failure is only printed to standard output.
     */
    private void nativexAds()
    {
        SessionListener sessionListener = new SessionListener()
        {
            @Override
            public void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String message)
            {
                if(success)
                {
                    System.out.println("Wahoo! Now I'm ready to show an ad."+isOfferWallEnabled);
                    MonetizationManager.showAd(GameActivity.this, NativeXAdPlacement.Main_Menu_Screen);
                }
                else
                {
                    System.out.println("Oh no! Something isn't set up correctly ");
                }
            }
        };
        MonetizationManager.createSession(this, getString(R.string.nativex), sessionListener);
    }
    private void tapjoyAds()
    {
        // Content for the placement named "Word" is shown from onContentReady; the other callbacks
        // only log or do nothing.
        TJPlacement placement = new TJPlacement(GameActivity.this, "Word", new TJPlacementListener()
        {
            @Override
            public void onRequestSuccess(TJPlacement placement)
            {
                TapjoyLog.e("ContentValues", "onRequestSuccess for placement " + placement.getName());
            }

            @Override
            public void onRequestFailure(TJPlacement placement, TJError error)
            {
                TapjoyLog.e("ContentValues", "onRequestFailure for placement " + placement.getName());
            }

            @Override
            public void onContentReady(TJPlacement placement)
            {
                TapjoyLog.e("ContentValues", "onContentReady for placement " + placement.getName());
                placement.showContent();
            }

            @Override
            public void onContentShow(TJPlacement placement)
            {
                TapjoyLog.e("ContentValues", "onContentShow for placement " + placement.getName());
            }

            @Override
            public void onContentDismiss(TJPlacement placement)
            {
                TapjoyLog.e("ContentValues", "onContentDismiss for placement " + placement.getName());
            }

            @Override
            public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
            {
            }

            @Override
            public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)
            {
            }
        });
        // Requesting content starts the callback chain that ends in showContent.
        placement.requestContent();

    }
}
