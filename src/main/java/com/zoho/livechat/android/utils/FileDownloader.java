/*
 * Downloads a URL into a named cache file through a process-wide singleton running a pool of two
 * worker threads. It reports start, percent progress and the outcome on the main thread. Two maps
 * guarded by the instance lock share the state: running holds a token for each URL in flight, and
 * listeners holds one listener per URL, which later registrations replace. A second request for a
 * running URL only swaps its listener. Each finish checks its token, so a run dropped by remove,
 * or replaced by a newer run, reports nothing.
 */
package com.zoho.livechat.android.utils;

import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.ui.listener.FileDownloadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads attachments and operators' pictures into the chat's file cache (ImageUtils), one at a
 * time per address; the listener set for an address hears of its progress on the main thread.
 */
public final class FileDownloader {
    private static FileDownloader instance;

    /**
     * At most two downloads transfer at once; further ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, FileDownloadingListener> listeners = new HashMap<>();
    /**
     * Maps each URL to the token of its current run; the presence of a key is what
     * isAlreadyDownloading and downloadFile test.
     */
    private final Map<String, Object> running = new HashMap<>();

    private FileDownloader() {
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public synchronized boolean isAlreadyDownloading(String url) {
        return running.containsKey(url);
    }

    public synchronized void setListener(String url, FileDownloadingListener listener) {
        listeners.put(url, listener);
    }

    /** Stops telling about the download (it is dropped when it ends). */
    public synchronized void remove(String url) {
        // Does not stop the worker: it keeps writing and may still rename its file into place, but
        // its finish finds no matching token and stays silent.
        running.remove(url);
        listeners.remove(url);
    }

    public synchronized void removeAllListener() {
        // Leaves running untouched, so downloads in flight still end and clear their entries, just
        // without callbacks.
        listeners.clear();
    }

    private synchronized FileDownloadingListener listener(String url) {
        return listeners.get(url);
    }

    /** Downloads the address into the cache under the name; size is the expected length, or 0. */
    public void downloadFile(final String url, final String fileName, final long size, FileDownloadingListener listener) {
        final Object token = new Object();
        synchronized (this) {
            // A duplicate request starts nothing, and a non-null listener takes over the reports
            // of the running download.
            if (running.containsKey(url)) {
                if (listener != null) {
                    listeners.put(url, listener);
                }
                return;
            }
            running.put(url, token);
            if (listener != null) {
                listeners.put(url, listener);
            }
        }
        // The start is posted before the work is queued, so on the main thread it comes before any
        // progress.
        post(url, 0, 0);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File target = ImageUtils.INSTANCE.getFileFromDisk(fileName);
                // Each run has its own partial file, so a run cancelled by remove never shares one.
                File partial = new File(target.getAbsolutePath() + "." + System.identityHashCode(token) + ".part");
                boolean ok = false;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    // Any status other than 200 leaves ok false, so the partial file is removed
                    // and the listener hears of a failure.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // The given size takes precedence over the header; with neither (a size of
                        // 0 and an unknown length of -1), no progress is reported.
                        long total = size > 0 ? size : connection.getContentLength();
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                                done += read;
                                // Posts a percent after every buffer of up to 8192 bytes.
                                progress(url, done, total);
                            }
                        }
                        // The download counts as done only if the rename to the cached name
                        // succeeds.
                        ok = partial.renameTo(target);
                    }
                } catch (IOException e) {
                    ok = false;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (!ok) {
                        partial.delete();
                    }
                }
                finish(url, ok, token);
            }
        });
    }

    private void post(final String url, final int what, final int progress) {
        main.post(new Runnable() {
            @Override
            public void run() {
                FileDownloadingListener listener = listener(url);
                if (listener == null) {
                    return;
                }
                if (what == 0) {
                    listener.onDownloadStarted();
                } else {
                    // Progress is always sent as a percent out of 100.
                    listener.onProgressUpdate(progress, 100);
                }
            }
        });
    }

    private void progress(String url, long done, long total) {
        if (total > 0) {
            // For example, 4096 of 16384 bytes gives 4096*100/16384 = 25; multiplying in long
            // before dividing keeps the fraction from being lost and avoids overflow.
            post(url, 1, (int) (done * 100 / total));
        }
    }

    private void finish(final String url, final boolean ok, final Object token) {
        main.post(new Runnable() {
            @Override
            public void run() {
                FileDownloadingListener listener;
                synchronized (FileDownloader.this) {
                    // A cancelled run leaves alone the state of a newer run of the address.
                    if (running.get(url) != token) {
                        return;
                    }
                    running.remove(url);
                    // Takes the listener out under the lock, then calls it after the lock is
                    // released.
                    listener = listeners.remove(url);
                }
                if (listener != null) {
                    if (ok) {
                        listener.onDownloadComplete();
                    } else {
                        listener.onDownloadFailed();
                    }
                }
            }
        });
    }
}
