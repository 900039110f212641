/*
 * Picks the app's external cache directory, or the internal cache when external storage is
 * unavailable, and uses a fixed subfolder inside it that is created whenever it is missing.
 */
package com.zoho.livechat.android.utils;

import android.content.Context;

import java.io.File;

/**
 * Class that handles file caching.
 */
public class FileCache {
    private File cacheDir;

    public FileCache(Context context) {
        if (context.getExternalCacheDir() != null) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        cacheDir = new File(cacheDir, "Mobilisten");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public File getCacheDir() {
        // The folder is recreated on each call, since the cache may be cleared after construction.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }
}
