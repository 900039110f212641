/*
 * Records the microphone into the file set by setOutputFile, as AMR narrowband audio in a 3GPP
 * container, and blinks a view while recording. Calls go setOutputFile, prepare, start, stop, then
 * release. If prepare or start fails, the recorder is released and nulled, so later calls on it do
 * nothing.
 */
package com.zoho.livechat.android.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.io.IOException;

/**
 * Records the visitor's voice message into a file, while the recording view blinks. One recorder
 * at a time (getInstance makes a new one for each recording).
 */
public class WavAudioRecorder {
    private final View animView;
    private final Context context;
    private MediaRecorder recorder;
    private String outputFile;

    private WavAudioRecorder(View animView, Context context) {
        this.animView = animView;
        this.context = context;
    }

    public static WavAudioRecorder getInstance(View animView, Context context) {
        return new WavAudioRecorder(animView, context);
    }

    public void setOutputFile(String path) {
        this.outputFile = path;
    }

    public void prepare() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // outputFile must be set before prepare, since this is the only place it is read.
        recorder.setOutputFile(outputFile);
        try {
            recorder.prepare();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
        }
    }

    public void start() {
        if (recorder != null) {
            try {
                recorder.start();
            } catch (RuntimeException e) {
                // release nulls the recorder, so a later stop skips it.
                release();
            }
        }
    }

    public void stop() {
        // The blink ends even when no recorder exists.
        setAnimate(false);
        if (recorder != null) {
            try {
                // stop neither releases nor nulls the recorder, so release must still be called.
                recorder.stop();
            } catch (RuntimeException e) {
                // Nothing was recorded yet.
            }
        }
    }

    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public void setAnimate(boolean animate) {
        if (animView == null) {
            return;
        }
        if (animate) {
            // Fades from full to 30% opacity over 500 ms and back, repeating until clearAnimation.
            AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            animView.startAnimation(blink);
        } else {
            animView.clearAnimation();
        }
    }
}
