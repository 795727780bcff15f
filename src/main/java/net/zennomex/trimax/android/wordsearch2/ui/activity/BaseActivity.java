/*
 * A base activity that loads three asset fonts into static fields and builds a multicolored logo,
 * letter by letter, from the app name. The static typefaces are also read by other classes such as
 * the word list adapter, so they hold values only after some subclass has run onCreate.
 * constructTitle splits the name into words, adds one centered row per word to the given
 * container, and inflates one two-layer letter view per character. Each upper layer takes the next
 * palette color, and each lower layer takes a shade 70% as bright.
 */
package net.zennomex.trimax.android.wordsearch2.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.zennomex.trimax.android.wordsearch2.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * These stay null until a subclass's onCreate runs. Every create reloads them from assets,
     * replacing the shared values.
     */
    public static Typeface regularTypeface;
    public static Typeface boldTypeface;
    public static Typeface titleTypeface;

    /**
     * The palette is indexed by letter position across the whole title, not per word, so the title
     * can have at most 28 letters.
     */
    protected int[][] colors = new int[][] {
        {165, 189, 58}, // greenish
        {219, 150, 0}, // orange
        {236, 204, 54}, // yellow
        {193, 33, 68}, // red
        {19, 104, 167}, // blue
        {173, 59, 156}, // purple
        {53, 131, 164}, // teal
        {40, 175, 161}, // seafoam
        {165, 111, 35}, // brown
        {128, 90, 176}, // lavender
        {173, 90, 96}, // med pink
        {133, 32, 51}, // dark red
        {183, 92, 47}, // natural red
        {219, 27, 158}, // magenta
        {40, 43, 177}, // royal blue
        {65, 194, 126}, // green
        {165, 111, 35}, // brown
        {19, 104, 167}, // blue
        {165, 189, 58}, // greenish
        {190, 106, 37}, // natural brown
        {45, 231, 194}, // pastel green
        {255, 115, 240}, // pastel pink
        {49, 18, 184}, // purple blue
        {51, 129, 148},  // blue green
        {172, 78, 15}, // burnt brown
        {29, 103, 27}, // trad green
        {139, 139, 139}, // gray
        {193, 8, 91} // crimson
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/PassionOne-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/PassionOne-Bold.ttf");
        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/LuckiestGuy.ttf");
    }

    protected List<View> constructTitle(ViewGroup container) {
        String title = getString(R.string.app_name);
        // Splits on runs of whitespace, so "Word  Search" gives two words and therefore two rows.
        String[] words = title.split("\\s+");
        List<View> views = new ArrayList<>();
        int index = 0;
        int width = getResources().getDimensionPixelSize(R.dimen.logo_letter_box_width);
        int marginX = getResources().getDimensionPixelSize(R.dimen.logo_letter_x_spacing);
        int marginY = getResources().getDimensionPixelSize(R.dimen.logo_letter_y_spacing);
        int longestWord = findGreatest(words);
        // When any word has nine or more letters, the boxes shrink to 92% width and half the
        // horizontal spacing. Compound assignment truncates back to int, so a width of 100 becomes
        // 92 and a margin of 10 becomes 5.
        if (longestWord >= 9) {
            width *= 0.92;
            marginX *= 0.5;
        }

        for (int i = 0; i < words.length; i++) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.setOrientation(LinearLayout.HORIZONTAL);
            container.addView(row);

            for (int j = 0; j < words[i].length(); j++) {
                View view = getTextView(row);
                TextView upper = (TextView) view.findViewById(R.id.upper);
                TextView lower = (TextView) view.findViewById(R.id.lower);

                // index keeps counting across words, so the second word picks up the palette where
                // the first word stopped.
                int r = colors[index][0];
                int g = colors[index][1];
                int b = colors[index][2];
                int color = Color.rgb(r, g, b);
                // Each channel is multiplied by 0.7 and truncated. For example, (165, 189, 58)
                // becomes (115, 132, 40).
                int darkerColor = Color.rgb((int)(r * 0.7), (int)(g * 0.7), (int)(b * 0.7));
                upper.setTextColor(color);
                lower.setTextColor(darkerColor);
                upper.setTypeface(titleTypeface);
                lower.setTypeface(titleTypeface);

                // Both layers get the same single character; only their colors differ.
                String letter =  new String(new char[] {words[i].charAt(j)});
                upper.setText(letter);
                lower.setText(letter);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = marginX;
                params.topMargin = marginY;
                params.width = width;
                // Height is 1.2 times the width, truncated, so a width of 92 gives a height of
                // 110.
                params.height = new Double(params.width * 1.2).intValue();
                view.setLayoutParams(params);

                row.addView(view);
                views.add(view);
                index++;
            }
        }
        return views;
    }

    /**
     * Returns the longest word length for one to five words. Any other count returns 0, so a title
     * with six or more words never gets the smaller boxes.
     */
    private int findGreatest(String[] words) {
        int i = 0;
        if (words.length == 1) {
            i = words[0].length();
        } else if (words.length == 2) {
            i = Math.max(words[0].length(), words[1].length());
        } else if (words.length == 3) {
            i = Math.max(Math.max(words[0].length(), words[1].length()), words[2].length());
        } else if (words.length == 4) {
            i = Math.max(Math.max(Math.max(words[0].length(), words[1].length()), words[2].length()), words[3].length());
        } else if (words.length == 5) {
            i = Math.max(Math.max(Math.max(Math.max(words[0].length(), words[1].length()), words[2].length()), words[3].length()), words[4].length());
        }
        return i;
    }

    private View getTextView(ViewGroup parent) {
        // Inflating with a null parent drops the XML root's layout params. constructTitle sets its
        // own params before adding the view to a row.
        View tv = LayoutInflater.from(this).inflate(R.layout.logo_letter, null);
        return tv;
    }

}
