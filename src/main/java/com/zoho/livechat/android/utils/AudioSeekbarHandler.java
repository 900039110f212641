/*
 * Two static tables, keyed by clip id, hold the last reported playback position and the progress
 * listener for each row. AudioPlayer writes positions and reads listeners, the UI registers
 * listeners, and clearHandler drops both entries for one key.
 */
package com.zoho.livechat.android.utils;

import java.util.Hashtable;

public class AudioSeekbarHandler {

    private static Hashtable<String, Integer> seekprogress = new Hashtable<>();
    private static Hashtable<String, SeekBarListener> listeners = new Hashtable<>();

    public static void clearHandler(String key) {
        listeners.remove(key);
        seekprogress.remove(key);
    }

    public static SeekBarListener getListener(String key) {
        return listeners.get(key);
    }

    /**
     * An unknown key gives 0.
     */
    public static int getProgress(String key) {
        if (seekprogress.containsKey(key)) {
            return seekprogress.get(key);
        }
        return 0;
    }

    public static void setListener(String key, SeekBarListener listener) {
        // Hashtable rejects null values, so a null listener is ignored instead of throwing.
        if (listener != null) {
            listeners.put(key, listener);
        }
    }

    public static void updateSeekProgress(String key, int progress) {
        // Guards against a null currentlyplaying, since Hashtable rejects null keys.
        if (key != null) {
            seekprogress.put(key, progress);
        }
    }

    public interface SeekBarListener {
        /**
         * reset is true when the player has been released and the row should return to its idle
         * state.
         */
        void onProgress(int position, boolean reset);
    }

}
