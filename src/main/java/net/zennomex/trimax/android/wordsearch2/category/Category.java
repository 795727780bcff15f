package net.zennomex.trimax.android.wordsearch2.category;

/**
 * A word category of one language, as stored in WSDatabase.
 */
public class Category {
    public int id;
    public String name;

    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
