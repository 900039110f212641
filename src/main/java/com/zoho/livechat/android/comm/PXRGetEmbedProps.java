/*
 * Asks the server for the chat's embed settings and copies four known keys of the answer into the
 * chat preferences.
 */
package com.zoho.livechat.android.comm;

import android.content.SharedPreferences;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

/** Fetches the chat's settings (whether operators are online, chat, articles) into the preferences. */
public class PXRGetEmbedProps extends PXRRequest {
    public void request() {
        send("embedprops", new Hashtable<String, Object>());
    }

    @Override
    protected void onResult(Hashtable<String, Object> result) {
        SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
        // Each key is written only when the answer holds it, so a missing key keeps its earlier
        // value.
        if (result.containsKey("embedstatus")) {
            editor.putBoolean("embedstatus", LiveChatUtil.getBoolean(result.get("embedstatus")));
        }
        if (result.containsKey("enableconversation")) {
            editor.putBoolean("enableconversation", LiveChatUtil.getBoolean(result.get("enableconversation")));
        }
        if (result.containsKey("enablearticles")) {
            editor.putBoolean("enablearticles", LiveChatUtil.getBoolean(result.get("enablearticles")));
        }
        if (result.containsKey("conversation_title")) {
            editor.putString("conversation_title", LiveChatUtil.getString(result.get("conversation_title")));
        }
        // The edits are saved asynchronously with apply. A failed request reaches the empty
        // onFailed and writes nothing.
        editor.apply();
    }
}
