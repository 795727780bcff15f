/*
 * Reads and writes int and boolean values by key in one private SharedPreferences file named by
 * PREFS, so they outlast restarts; each getter returns the given default when the key has never
 * been saved.
 */
package net.zennomex.trimax.android.wordsearch2.category;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in SharedPreferences, so they last across restarts.
 */
public class Settings {

    private static final String PREFS = "settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void saveIntValue(Context context, String key, int value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after a save already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void saveBooleanValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
