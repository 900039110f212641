/*
 * Uploads attachment files as multipart POSTs and records each message's outcome in the stored
 * messages. uploadFile registers the path in uploading, marks the message sending, then queues the
 * request on a worker thread. The worker stores its Call in calls so that remove can cancel it.
 * finish runs after the request returns or fails: it drops the path and, unless remove already
 * did, marks the message sent or failed and notifies the path's listener on the main thread. The
 * three maps are keyed by path and guarded by the instance lock.
 */
package com.zoho.livechat.android.utils;

import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQMessage;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.listener.FileUploadingListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the visitor's files (pictures, audio, logs) to the chat server as the message that shows
 * them; the message turns sent, or failed, when the upload ends. Uploads are keyed by the file's
 * path, which is the attachment's url until it is sent.
 */
public final class FileUploader {
    private static FileUploader instance;

    /**
     * One worker thread, so uploads run one at a time in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Filled by setListener; each listener is removed and called once, when its upload finishes.
     */
    private final Map<String, FileUploadingListener> listeners = new HashMap<>();
    /**
     * Paths with an upload in progress. Presence here is what isAlreadyUploading reports, and what
     * finish and remove check to decide which of them settles the message.
     */
    private final Map<String, SalesIQMessage> uploading = new HashMap<>();
    /**
     * Filled only once the worker has built the request, so a remove before that finds no Call,
     * and the worker sees the path gone instead.
     */
    private final Map<String, Call> calls = new HashMap<>();

    private FileUploader() {
    }

    public static synchronized FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    public synchronized boolean isAlreadyUploading(String path) {
        return uploading.containsKey(path);
    }

    public synchronized void setListener(SalesIQMessage message, String path, FileUploadingListener listener) {
        listeners.put(path, listener);
    }

    /** Cancels the upload of the file (its message stays unsent). */
    public synchronized void remove(String path) {
        // A cancelled request makes execute throw, which leads to finish. Because the path is
        // removed here first, finish leaves this failure status in place.
        SalesIQMessage message = uploading.remove(path);
        listeners.remove(path);
        Call call = calls.remove(path);
        if (call != null) {
            call.cancel();
        }
        if (message != null) {
            message.setStatus(ZohoLDContract.MSGSTATUS.FAILURE.value());
            CursorUtility.INSTANCE.syncMessage(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), message);
        }
    }

    public void uploadFile(File file, SalesIQMessage message, boolean isLogFile) {
        uploadFile(file.getAbsolutePath(), message, isLogFile);
    }

    public void uploadFile(final String path, final SalesIQMessage message, final boolean isLogFile) {
        synchronized (this) {
            // A second upload of the same path while one is pending is ignored.
            if (uploading.containsKey(path)) {
                return;
            }
            uploading.put(path, message);
        }
        message.setStatus(ZohoLDContract.MSGSTATUS.SENDING.value());
        CursorUtility.INSTANCE.syncMessage(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), message);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                File file = new File(path);
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("chid", String.valueOf(message.getChid()))
                        .addFormDataPart("msgid", String.valueOf(message.getMsgid()))
                        .addFormDataPart("islog", String.valueOf(isLogFile))
                        .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                        .build();
                Request request = new Request.Builder()
                        .url(UrlUtil.getServiceUrl() + "/" + LiveChatUtil.getScreenName() + "/upload.ls")
                        .header("x-appkey", String.valueOf(LiveChatUtil.getAppkey()))
                        .header("x-accesskey", String.valueOf(LiveChatUtil.getAccesskey()))
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                // Checked under the lock, so a remove between queueing and this point stops the
                // upload before any request is sent.
                synchronized (FileUploader.this) {
                    if (!uploading.containsKey(path)) {
                        return;
                    }
                    calls.put(path, call);
                }
                try (Response response = call.execute()) {
                    ok = response.isSuccessful();
                } catch (IOException e) {
                    ok = false;
                }
                // Reached on success, HTTP error and IOException alike, so every request that was
                // sent clears its entry in calls.
                finish(path, message, ok);
            }
        });
    }

    private void finish(final String path, final SalesIQMessage message, final boolean ok) {
        synchronized (this) {
            calls.remove(path);
            // remove already settled this message, so there is nothing to update or notify.
            if (!uploading.containsKey(path)) {
                return;
            }
            uploading.remove(path);
        }
        message.setStatus(ok ? ZohoLDContract.MSGSTATUS.SENT.value() : ZohoLDContract.MSGSTATUS.FAILURE.value());
        CursorUtility.INSTANCE.syncMessage(ZohoLiveChat.getApplicationManager().getApplication().getContentResolver(), message);
        main.post(new Runnable() {
            @Override
            public void run() {
                FileUploadingListener listener;
                synchronized (FileUploader.this) {
                    listener = listeners.remove(path);
                }
                if (listener != null) {
                    // Progress is reported only as a final 100 of 100 on success or 0 of 100 on
                    // failure, never as intermediate steps.
                    listener.onProgressUpdate(ok ? 100 : 0, 100);
                }
            }
        });
    }
}
