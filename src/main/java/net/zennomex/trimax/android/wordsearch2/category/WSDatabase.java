/*
 * Builds a SQLite database of languages, categories and words the first time it is opened, filling
 * it from the words.txt asset, and then answers three lookups over it. Callers must call open()
 * before any query, since db stays null until then, and close() releases the helper's connection.
 * The three tables are linked only through the language_id and category_id columns. Every query
 * orders rows by id, so results follow the order of the asset file.
 */
package net.zennomex.trimax.android.wordsearch2.category;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The word database. It is created on first use from assets/words.txt, whose lines read
 * "language code|category name|word word ...".
 */
public class WSDatabase {

    private static final String NAME = "words.db";
    private static final String DATA_FILE = "words.txt";

    private final Helper helper;
    private SQLiteDatabase db;

    public WSDatabase(Context context) {
        helper = new Helper(context.getApplicationContext());
    }

    public void open() {
        // getWritableDatabase runs Helper.onCreate on the first call when no words.db exists yet,
        // so the whole import happens inside this call.
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public List<Language> getAvailableLanguages() {
        List<Language> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT id, code FROM language ORDER BY id", null);
        while (c.moveToNext())
            list.add(new Language(c.getInt(0), c.getString(1)));
        c.close();
        return list;
    }

    public List<Category> getCategories(int languageId) {
        List<Category> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT id, name FROM category WHERE language_id = ? ORDER BY id",
                new String[] {String.valueOf(languageId)});
        while (c.moveToNext())
            list.add(new Category(c.getInt(0), c.getString(1)));
        c.close();
        return list;
    }

    public String[] getWordsByCategory(int categoryId) {
        List<String> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT text FROM word WHERE category_id = ? ORDER BY id",
                new String[] {String.valueOf(categoryId)});
        while (c.moveToNext())
            list.add(c.getString(0));
        c.close();
        // An unknown category id yields an empty array, not null.
        return list.toArray(new String[list.size()]);
    }

    private static class Helper extends SQLiteOpenHelper {
        private final Context context;

        Helper(Context context) {
            // With version 1 and an empty onUpgrade, an existing words.db is kept as it is, and
            // later edits to words.txt are not imported into it.
            super(context, NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE language (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT UNIQUE)");
            db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY AUTOINCREMENT, language_id INTEGER, name TEXT)");
            db.execSQL("CREATE TABLE word (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER, text TEXT)");
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
                String line;
                while ((line = in.readLine()) != null) {
                    // Only lines with exactly two '|' separators are used; for example
                    // 'en|Animals' gives 2 parts and 'en|A|b|c' gives 4, so both are skipped.
                    String[] parts = line.split("\\|");
                    if (parts.length != 3)
                        continue;
                    // The language is looked up for each line so that many lines share one
                    // language row; the UNIQUE code column would reject a second insert of the
                    // same code.
                    long languageId = languageId(db, parts[0].trim());
                    ContentValues category = new ContentValues();
                    category.put("language_id", languageId);
                    category.put("name", parts[1].trim());
                    long categoryId = db.insert("category", null, category);
                    // Words are split on runs of whitespace, so 'cat  dog' gives two words, each
                    // stored as its own row under this category.
                    for (String text : parts[2].trim().split("\\s+")) {
                        ContentValues word = new ContentValues();
                        word.put("category_id", categoryId);
                        word.put("text", text);
                        db.insert("word", null, word);
                    }
                }
                in.close();
            } catch (IOException e) {
                // An unreadable asset aborts creation with an unchecked exception, which also
                // makes the open() that triggered the import fail.
                throw new IllegalStateException("cannot read " + DATA_FILE, e);
            }
        }

        private long languageId(SQLiteDatabase db, String code) {
            Cursor c = db.rawQuery("SELECT id FROM language WHERE code = ?", new String[] {code});
            // -1 marks a missing code, since AUTOINCREMENT ids start at 1.
            long id = c.moveToFirst() ? c.getLong(0) : -1;
            c.close();
            if (id < 0) {
                ContentValues language = new ContentValues();
                language.put("code", code);
                id = db.insert("language", null, language);
            }
            return id;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
