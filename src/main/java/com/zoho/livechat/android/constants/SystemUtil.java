package com.zoho.livechat.android.constants;

import java.io.File;

/** A screenshot that the visitor is taking to share in the chat: whether one is due, and its file. */
public final class SystemUtil {
    public static boolean istakescreenshot;
    public static File screenurl;

    private SystemUtil() {
    }
}
