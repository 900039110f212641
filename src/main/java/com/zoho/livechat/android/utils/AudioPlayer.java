/*
 * Plays one audio clip at a time through a shared static MediaPlayer, keyed by a message id, and
 * reports progress to AudioSeekbarHandler once a second. initMediaPlayer works on a new thread,
 * locked on the class: for the clip already loaded it pauses or seeks and resumes, otherwise it
 * releases the old player and prepares the new uri asynchronously. Once prepared, the clip starts,
 * its id becomes currentlyplaying and the timer begins. Each tick stores the position and then,
 * through the static Handler, calls the clip's SeekBarListener. When a tick finds playback
 * stopped, it releases the player, and the posted step clears currentlyplaying after a final reset
 * callback.
 */
package com.zoho.livechat.android.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.zoho.livechat.android.ZohoLiveChat;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
    /**
     * Null whenever no clip is loaded; closeMediaPlayer is the only place that releases it and
     * sets it to null.
     */
    private static MediaPlayer audioPlayer;
    /**
     * Set only in onPrepared, so isPlaying stays false while a clip is still preparing; cleared by
     * the posted tick step once the player is gone.
     */
    private static String currentlyplaying;
    private static TimerTask timerTask;
    private static Timer timer;
    private static Handler handler = new Handler();

    /**
     * Cancels the progress ticks before releasing the player; does nothing when no player exists.
     */
    public static void closeMediaPlayer() {
        if (audioPlayer != null) {
            stopTimer();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    public static String getCurrentlyPlaying() {
        return currentlyplaying;
    }

    /**
     * starttime is a position in milliseconds for seekTo; -1 pauses the loaded clip, or starts a
     * newly loaded clip from 0.
     */
    public static void initMediaPlayer(final String pkid, final Uri uri, final int starttime) {

        new Thread() {
            public void run() {
                synchronized (AudioPlayer.class) {
                // The same id with a live player means the request is for the clip already loaded.
                if (pkid.equals(currentlyplaying) && audioPlayer != null) {
                    if (starttime == -1) {
                        audioPlayer.pause();
                        stopTimer();
                    } else {
                        audioPlayer.seekTo(starttime);
                        audioPlayer.start();
                        // startTimer replaces the timer field without cancelling it, so the old
                        // timer is stopped first to keep a single ticking timer.
                        stopTimer();
                        startTimer();

                    }
                } else {
                    // Any other loaded clip is released before the new one is built.
                    closeMediaPlayer();
                    try {
                        audioPlayer = new MediaPlayer();
                        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        audioPlayer.setDataSource(
                                ZohoLiveChat.getApplicationManager().getApplication(), uri);
                        audioPlayer
                                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer player) {

                                        // -1 maps to 0 here, so the first play of a clip starts
                                        // from the beginning.
                                        int time = starttime;
                                        if (starttime == -1) {
                                            time = 0;
                                        }

                                        player.seekTo(time);
                                        player.start();
                                        currentlyplaying = pkid;

                                        startTimer();
                                    }
                                });
                        // A clip that can't be played is released and its row goes back to play.
                        audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer player, int what, int extra) {
                                // Only the current player is released, so an error from a player
                                // that has already been replaced leaves its successor running.
                                if (player == audioPlayer) {
                                    closeMediaPlayer();
                                }
                                notifyFailure(pkid);
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not go on to call a completion listener.
                                return true;
                            }
                        });
                        // Returns at once; playback begins later, in onPrepared.
                        audioPlayer.prepareAsync();

                    } catch (Exception e) {
                        // Failures from setDataSource or player setup land here; the player is
                        // released and the row is notified just as in the error listener.
                        e.printStackTrace();
                        closeMediaPlayer();
                        notifyFailure(pkid);
                    }
                }
                }
            }
        }.start();

    }

    /** Tells the row of pkid, on the main thread, that its clip stopped. */
    private static void notifyFailure(final String pkid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler.getListener(pkid);
                if (listener != null) {
                    listener.onProgress(AudioSeekbarHandler.getProgress(pkid), true);
                }
            }
        });
    }

    /**
     * A loaded but paused clip gives false.
     */
    public static boolean isPlaying(String pkid) {
        if (pkid.equals(currentlyplaying) && audioPlayer != null && audioPlayer.isPlaying())
            return true;
        return false;
    }

    private static void initTimerTask() {
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // Progress reads the player's position on each tick.
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    AudioSeekbarHandler
                            .updateSeekProgress(currentlyplaying, audioPlayer.getCurrentPosition());
                } else {
                    // Reached when a clip has finished or the player is gone: the stored position
                    // resets to 0 and the player is released.
                    AudioSeekbarHandler.updateSeekProgress(currentlyplaying, 0);
                    closeMediaPlayer();
                }
                // Listener calls are posted so that views are only touched on the handler's
                // thread, not the Timer thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentlyplaying == null) {
                            return;
                        }
                        AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler
                                .getListener(currentlyplaying);

                        if (listener != null) {
                            // reset is true when the player was released by the time this step
                            // runs.
                            listener.onProgress(
                                    AudioSeekbarHandler.getProgress(currentlyplaying),
                                    audioPlayer == null);
                        }

                        // Cleared only after the final reset callback, so the row still receives
                        // it under its own id.
                        if (audioPlayer == null) {
                            currentlyplaying = null;
                        }
                    }
                });
            }
        };

    }

    private static void startTimer() {
        timer = new Timer();
        initTimerTask();
        // The first tick runs immediately, then every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    private static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
