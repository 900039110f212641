package com.zoho.livechat.android.utils;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.zoho.livechat.android.ZohoLiveChat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/** The chat's files: where attachments are kept, and the copying and scaling of pictures. */
public enum ImageUtils {
    INSTANCE;

    /** Longest side of a picture that is sent; larger ones are scaled down. */
    private static final int MAX_DIMENSION = 1600;

    public final FileCache fileCache = new FileCache(ZohoLiveChat.getApplicationManager().getApplication());

    /** The name an attachment is kept under: its time, then its own name. */
    public String getFileName(String name, long time) {
        return time + "_" + name;
    }

    public File getFileFromDisk(String name) {
        return new File(fileCache.getCacheDir(), name);
    }

    public String getFileNameFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = ZohoLiveChat.getApplicationManager().getApplication().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getLastPathSegment();
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Keeps the stream's content in the cache; its path, or null if it could not be written. */
    public String putFileinCache(InputStream stream, String name) {
        File file = getFileFromDisk(name);
        try {
            copy(stream, file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public File writeImageToFile(InputStream stream, String name) {
        String path = putFileinCache(stream, name);
        return path == null ? null : new File(path);
    }

    /** A copy of the picture in the device's pictures folder, to share it. */
    public File putImageInSdcard(File file, String name) {
        File dir = ZohoLiveChat.getApplicationManager().getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = fileCache.getCacheDir();
        }
        File target = new File(dir, name);
        try {
            copy(new java.io.FileInputStream(file), target);
            return target;
        } catch (IOException e) {
            return file;
        }
    }

    /** The picture, scaled down to at most MAX_DIMENSION on its longest side, kept under the name. */
    public File checkImageDimension(File file, String name) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest <= MAX_DIMENSION) {
            return file;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        float scale = (float) MAX_DIMENSION / longest;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        File target = getFileFromDisk(name);
        try (OutputStream out = new FileOutputStream(target)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return target;
        } catch (IOException e) {
            return file;
        }
    }

    /** The picture's size as sent with the attachment (width and height). */
    public Hashtable getDimensions(int width, int height) {
        Hashtable<String, Object> dim = new Hashtable<>();
        dim.put("width", width);
        dim.put("height", height);
        return dim;
    }
}
