package net.zennomex.trimax.android.wordsearch2.category;

/**
 * A built-in language; code is the two-letter code compared with the device locale.
 */
public class Language {
    public int id;
    public String code;

    public Language(int id, String code) {
        this.id = id;
        this.code = code;
    }
}
