package com.zoho.salesiqembed.android.tracking;

/** The visitor tracking's connection: live while the app shows a tracked screen. */
public final class UTSAdapter {
    private static boolean connected;
    private static boolean held;

    private UTSAdapter() {
    }

    public static synchronized void connect() {
        connected = true;
        held = false;
    }

    /** Pauses tracking while the app is in the background. */
    public static synchronized void hold() {
        held = true;
    }

    public static synchronized void disconnect() {
        connected = false;
        held = false;
    }

    public static synchronized boolean isConnected() {
        return connected && !held;
    }
}
