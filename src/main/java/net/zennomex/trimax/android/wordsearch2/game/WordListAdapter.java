/*
 * Binds a word-search game's word list to a RecyclerView and draws found words with a
 * strike-through. setWordFound and setWordsFound add words to correctWords, and each bind checks
 * whether its word is in that set. The striked array, indexed by position, makes the strike
 * animate on the first bind after a word is found and stay still on later binds.
 */
package net.zennomex.trimax.android.wordsearch2.game;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zennomex.trimax.android.wordsearch2.R;
import net.zennomex.trimax.android.wordsearch2.ui.AnimatedTextView;
import net.zennomex.trimax.android.wordsearch2.ui.activity.BaseActivity;

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.SimpleViewHolder> {

    private Context context;
    private List<Word> words;
    private Set<Word> correctWords;
    /**
     * Holds one flag per row, indexed by adapter position. It is sized once from the list passed
     * to the constructor.
     */
    private boolean[] striked;

    public WordListAdapter(Context ctx, List<Word> wordList) {
        this.context = ctx;
        this.words = wordList;
        correctWords = new HashSet<>();
        striked = new boolean[words.size()];
        Arrays.fill(striked, false);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(context).inflate(R.layout.word_item, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        final Word word = words.get(position);
        holder.tv.setFocusable(false);

        // set word text
        String wordStr = word.getText().toLowerCase();
        // Capitalizes only the first letter, so "APPLE" becomes "apple" and then "Apple". The word
        // must be non-empty, because substring(0, 1) throws on an empty string.
        wordStr = wordStr.substring(0, 1).toUpperCase() + wordStr.substring(1); // first letter uppercase
        holder.tv.setText(wordStr);

        // see if word is correct
        holder.tv.setTypeface(BaseActivity.regularTypeface);
        ((AnimatedTextView)holder.tv).reset();
        // An unfound word is drawn bold with the strike flag cleared. Resetting striked means a
        // later find will animate again.
        if (!correctWords.contains(word)) {
            holder.tv.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv.setPaintFlags(holder.tv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            striked[position] = false;
        }
        else {
            holder.tv.setTypeface(Typeface.DEFAULT);
            // The first bind after a find animates the strike. Later rebinds, such as those caused
            // by scrolling, draw it statically.
            if (!striked[position])
                ((AnimatedTextView)holder.tv).strikeAnimate();
            else
                ((AnimatedTextView)holder.tv).strikeStill();

            striked[position] = true;
        }

    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public void setWordFound(Word word) {
        correctWords.add(word);
        // Rebinds every row so the newly found word's strike animates.
        notifyDataSetChanged();
    }

    public void setWordsFound(Set<Word> words) {
        // This does not notify the adapter, so rows change only when the next rebind happens.
        correctWords.addAll(words);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv;

        public SimpleViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.txt_word);
        }
    }

}
