/*
 * Base of the chat's server requests. A subclass builds its values and calls send, which posts
 * them to the screen-name action path with itself as the PEX handler. The library then calls back,
 * and onComplete or onTimeOut route the outcome to onResult or onFailed, which subclasses override
 * as needed. result unwraps the first entry of the answer's d list, and refresh broadcasts the
 * chat-screen refresh that subclasses use after changing stored data.
 */
package com.zoho.livechat.android.comm;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSEventException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A request of the chat to its server over the connection (as JoinProActive sends): a POST to
 * "&lt;screen name&gt;/&lt;action&gt;.mls" with the given values. The server answers
 * {"d":[{"objType":..., "objString":{...}}]}; onResult gets the objString of a non-error answer.
 */
abstract class PXRRequest implements PEXEventHandler {

    /** Sends the values to the action; nothing is sent while the connection is down. */
    protected void send(String action, Hashtable<String, Object> data) {
        // If building or handing over the request throws, the error is logged and onFailed runs at
        // once, on the caller's thread.
        try {
            // The path joins the screen name and the action; for example, the screen name siq and
            // the action closechat give siq/closechat.mls.
            PEXRequest request = new PEXRequest(WmsService.LIVEDESK, LiveChatUtil.getScreenName() + "/" + action + ".mls", data);
            request.setMethod("POST");
            request.addHeader("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
            request.setHandler(this);
            LiveChatAdapter.process(request);
        } catch (PEXException | WMSEventException e) {
            Log.e(DeviceConfig.getLogName(), String.valueOf(e.getMessage()));
            onFailed();
        }
    }

    /** The answer's object, or null when the server answered an error. */
    @SuppressWarnings("unchecked")
    protected static Hashtable<String, Object> result(PEXResponse response) {
        // An answer that is not a table, has no non-empty d list, or whose first entry has objType
        // error gives null, and onComplete treats null as failure.
        if (response == null || !(response.get() instanceof Hashtable)) {
            return null;
        }
        Object d = ((Hashtable<String, Object>) response.get()).get("d");
        if (!(d instanceof ArrayList) || ((ArrayList) d).isEmpty()) {
            return null;
        }
        // Only the first entry of d is read.
        Hashtable<String, Object> inner = (Hashtable<String, Object>) ((ArrayList) d).get(0);
        if ("error".equalsIgnoreCase(LiveChatUtil.getString(inner.get("objType")))) {
            return null;
        }
        Object object = inner.get("objString");
        // A good answer without an objString table gives an empty table, so onResult still runs.
        return object instanceof Hashtable ? (Hashtable<String, Object>) object : new Hashtable<String, Object>();
    }

    /** Tells the chat screen to read the chat again. */
    protected static void refresh(String chid) {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chid);
        LocalBroadcastManager.getInstance(ZohoLiveChat.getApplicationManager().getApplication()).sendBroadcast(intent);
    }

    /**
     * Both hooks are empty by default, so a subclass that needs no answer leaves them alone.
     */
    protected void onResult(Hashtable<String, Object> result) {
    }

    protected void onFailed() {
    }

    /**
     * The PEX progress and result callbacks are left empty, because the outcome is handled in
     * onComplete and onTimeOut.
     */
    @Override
    public void onBeforeSend(PEXEvent event) {
    }

    @Override
    public void onProgress(PEXResponse response) {
    }

    @Override
    public void onSuccess(PEXResponse response) {
    }

    @Override
    public void onFailure(PEXError error) {
    }

    @Override
    public void onTimeOut(PEXEvent event) {
        onFailed();
    }

    @Override
    public void onComplete(PEXResponse response, boolean success) {
        // An unsuccessful completion skips parsing and goes straight to onFailed.
        Hashtable<String, Object> result = success ? result(response) : null;
        if (result != null) {
            onResult(result);
        } else {
            onFailed();
        }
    }

    /**
     * The text form of a value, built by HttpDataWraper; PXRSendChatMessage uses it for meta.
     */
    static String json(Object value) {
        return HttpDataWraper.getString(value);
    }
}
