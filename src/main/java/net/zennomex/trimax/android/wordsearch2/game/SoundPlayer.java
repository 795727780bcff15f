/*
 * Keeps one shared SoundPool holding three loaded clips, keyed by raw resource id, and plays them
 * only while volumeOn is set. initSounds reloads volumeOn from the settings on every call but
 * builds the pool only once; playSound builds it lazily if nothing has yet.
 */
package net.zennomex.trimax.android.wordsearch2.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import net.zennomex.trimax.android.wordsearch2.R;
import net.zennomex.trimax.android.wordsearch2.category.Settings;
import net.zennomex.trimax.android.wordsearch2.ui.activity.GameActivity;

/**
 * Plays the game's short sounds. volumeOn starts from the saved GameActivity.VOLUME_ON setting.
 */
public class SoundPlayer {

    public static boolean volumeOn = true;

    private static SoundPool soundPool;
    private static final SparseIntArray soundIds = new SparseIntArray();

    public static void initSounds(Context context) {
        volumeOn = Settings.getBooleanValue(context, GameActivity.VOLUME_ON, true);
        if (soundPool != null)
            return;
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // SoundPool.load works asynchronously, so a clip played right after loading may not sound
        // yet.
        for (int rawId : new int[] {R.raw.click, R.raw.word_found, R.raw.victory})
            soundIds.put(rawId, soundPool.load(context.getApplicationContext(), rawId, 1));
    }

    public static void playSound(Context context, int rawId) {
        if (soundPool == null)
            initSounds(context);
        if (volumeOn)
            soundPool.play(soundIds.get(rawId), 1f, 1f, 1, 0, 1f);
    }
}
