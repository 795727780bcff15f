/*
 * Lists the eight compass directions a word may run in. The four predicates report a direction's
 * vertical and horizontal parts, and each diagonal answers true to one of each; for example,
 * NORTH_EAST is both up and right.
 */
package net.zennomex.trimax.android.wordsearch2.game;

/**
 * The eight directions a word can run in on the board.
 */
public enum Direction {
    NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST;

    public boolean isUp() {
        return this == NORTH || this == NORTH_EAST || this == NORTH_WEST;
    }

    public boolean isDown() {
        return this == SOUTH || this == SOUTH_EAST || this == SOUTH_WEST;
    }

    public boolean isLeft() {
        return this == WEST || this == NORTH_WEST || this == SOUTH_WEST;
    }

    public boolean isRight() {
        return this == EAST || this == NORTH_EAST || this == SOUTH_EAST;
    }
}
