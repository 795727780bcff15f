/*
 * Holds the fixed placement of a word plus a changeable found colour, and the word can be
 * compared, hashed and passed through a Parcel. Equality, hashing and ordering use text, row, col
 * and direction but not the found colour, so a word keeps its identity after being marked. The
 * Context constructor argument is not stored.
 */
package net.zennomex.trimax.android.wordsearch2.game;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A word placed on the board: its text, start cell and direction. isFound() is 0 until the board
 * marks the word, then the colour it is marked in.
 */
public class Word implements Comparable<Word>, Parcelable {

    private final String text;
    private final int row;
    private final int col;
    private final Direction direction;
    private int found;

    public Word(String text, int row, int col, Direction d, Context c) {
        this.text = text;
        this.row = row;
        this.col = col;
        this.direction = d;
    }

    public String getText() {
        return text;
    }

    public int getY() {
        return row;
    }

    public int getX() {
        return col;
    }

    public Direction getDirection() {
        return direction;
    }

    public int isFound() {
        return found;
    }

    /**
     * setFound is package-private, so only classes in this package, such as the board's goal(),
     * can set the colour.
     */
    void setFound(int color) {
        found = color;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Word))
            return false;
        Word w = (Word) o;
        return text.equals(w.text) && row == w.row && col == w.col && direction == w.direction;
    }

    @Override
    public int hashCode() {
        return ((text.hashCode() * 31 + row) * 31 + col) * 31 + direction.ordinal();
    }

    @Override
    public int compareTo(Word o) {
        int c = text.compareTo(o.text);
        if (c == 0)
            c = (row * 1000 + col) - (o.row * 1000 + o.col);
        return c != 0 ? c : direction.compareTo(o.direction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(row);
        dest.writeInt(col);
        dest.writeInt(direction.ordinal());
        dest.writeInt(found);
    }

    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the values are read back in
            // writeToParcel's order: text, row, col and direction ordinal. found is read last, as
            // it was written last.
            Word w = new Word(in.readString(), in.readInt(), in.readInt(), Direction.values()[in.readInt()], null);
            w.found = in.readInt();
            return w;
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
}
