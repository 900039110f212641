/*
 * Keeps one shared PEX socket connection for the visitor and routes its events, with all state
 * held in static fields. connect opens the socket only from DISCONNECTED and only when an annonid
 * preference exists. WMSPEXConnectionHandler gets the connection callbacks, saves session data
 * from the mtype 0 message, and passes each message to ChatMessageHandler according to its mtype.
 * After a disconnect that was not forced, a Timer retries with growing delays. hold, networkDown
 * and disconnect set the flag that stops retries, and resume clears it.
 */
package com.zoho.livechat.android.comm;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXConnectionHandler;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.credentials.PEXAuthToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveChatAdapter {

	private static PEX pex;
	private static Timer timer;
	private static ChatMessageHandler messageHandler = new ChatMessageHandler();
	/**
	 * connect moves status from DISCONNECTED to CONNECTING, connect callbacks set CONNECTED, and
	 * an unforced disconnect sets RECONNECT; process sends only while CONNECTED.
	 */
	private static Status status = Status.DISCONNECTED;
	/**
	 * Set by hold, networkDown, disconnect and an mtype -5 message to stop automatic reconnects;
	 * the Timer thread also reads it.
	 */
	private static volatile boolean isforcedisconnect = false;
	/**
	 * recvar indexes rectime and stops at 4, so retry waits are 5 s, 15 s, 30 s, 60 s, then 15
	 * minutes for every later attempt.
	 */
	private static int recvar = 0;
	private static String sid = null;
	/**
	 * sid and reconnectToken come from the mtype 0 message and are passed to pex.reconnect;
	 * clearSid resets both.
	 */
	private static String reconnectToken = null;
	/**
	 * Prevents a second retry chain from starting while one is already running.
	 */
	private static boolean isreconnect = false;
	private static List<Long> rectime = Arrays.asList(5000L, 15000L, 30000L, 60000L, 15*60*1000L);
	private static final Long BANDWIDTH = 2048 * 1024L;

	public static class WMSPEXConnectionHandler implements PEXConnectionHandler {

		public void onBeforeConnect() {
		}

		public void onConnect() {
			// Cancels any pending retry and resets the delay index, so the next disconnect starts
			// again at 5 seconds.
			status = Status.CONNECTED;
			isreconnect = false;
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			recvar = 0;
		}

		public void onDisconnect() {
			status = Status.DISCONNECTED;
			messageHandler.onDisconnect();
			try {
				// Status first becomes DISCONNECTED, then RECONNECT unless the disconnect was
				// forced.
				if (!isforcedisconnect) {
					status = Status.RECONNECT;
				}
				// A retry chain starts only when none is running, the disconnect was not forced
				// and the connection is not on hold. If pex.isHold throws, the exception is caught
				// and no retry is scheduled.
				if (!isreconnect && !isforcedisconnect && !pex.isHold()) {
					isreconnect = true;
					schedule();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void onMessage(Hashtable message) {
			// A missing or non-numeric mtype throws out of this method.
			int messageType = Integer.parseInt(message.get("mtype").toString());
			if (messageType == 0) {
				Hashtable<String, String> msg = (Hashtable<String, String>) (message.get("msg"));
				// The xa value becomes the reconnect token and sid becomes the session id that
				// startReconnect uses.
				reconnectToken = msg.get("xa");
				sid = msg.get("sid");
				String stime = null;
				SharedPreferences sharedpreferences = DeviceConfig.getPreferences();
				SharedPreferences.Editor editor = sharedpreferences.edit();
				if (sharedpreferences.contains("sid")) {
					editor.remove("sid");
				}
				if (msg.containsKey("t")) {
					stime = msg.get("t");
				}
				if (stime != null && stime.trim().length() > 0) {
					// stime is local time minus the server time t; for example a local clock of
					// 1000500 and t of 1000000 store 500.
					stime = String.valueOf(System.currentTimeMillis() - Long.valueOf(stime));
					editor.putString("stime", stime);
				}
				// sid and wmsid are committed first, then screenname and embeduname in a second
				// edit, before the handler is told about the connection.
				editor.putString("sid", sid);
				String wmsid = msg.get("zuid").toString();
				editor.putString("wmsid", wmsid);
				editor.commit();
				String embedname = msg.get("accesskey");
				String screenname = msg.get("screenname");
				editor = sharedpreferences.edit();
				editor.putString("screenname", screenname);
				editor.putString("embeduname", embedname);
				editor.commit();
				messageHandler.onConnect();
			} else if (messageType == -3) {
				// mtype -3 and -4 both restore CONNECTED and stop retries as onConnect does, but
				// notify onReconnect and onNetworkUp respectively.
				status = Status.CONNECTED;
				isreconnect = false;
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				recvar = 0;
				messageHandler.onReconnect();
			} else if (messageType == -4) {
				status = Status.CONNECTED;
				isreconnect = false;
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				recvar = 0;
				messageHandler.onNetworkUp();
			} else if (messageType == -5) {
				// mtype -5 stops retries, and no new chain is scheduled until connect or resume
				// clears the flag.
				isforcedisconnect = true;
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				recvar = 0;
				messageHandler.onDisconnect();
			} else if (messageType == 2) {
				Hashtable<String, String> msg = (Hashtable<String, String>) (message.get("msg"));
				messageHandler.onCustomMessage(msg);
			} else if (messageType == 12) {
				Hashtable<String, String> msg = (Hashtable<String, String>) (message.get("msg"));
				messageHandler.onTextMessage(msg);
			}else if (messageType == 20) {
				Hashtable<String, Object> msg = (Hashtable<String, Object>) (message.get("msg"));
				messageHandler.onAttachmentMessage(msg);
			} else if (messageType == 104) {// typing
				Hashtable<String, Object> msg = (Hashtable<String, Object>) (message.get("msg"));
				messageHandler.onTyping(msg);
			} else if (messageType == 105) {// idle
				Hashtable<String, Object> msg = (Hashtable<String, Object>) (message.get("msg"));
				messageHandler.onIdle(msg);
			} else if (messageType == 110) {// message draft
				Hashtable<String, Object> msg = (Hashtable<String, Object>) (message.get("msg"));
				messageHandler.onTextEntered(msg);
			} else {
				Hashtable<String, Object> msg = (Hashtable<String, Object>) (message.get("msg"));
				messageHandler.onMessage(messageType, msg);
			}
		}

		private void schedule() {
			// A cancelled Timer cannot schedule again, so each round cancels the old Timer and
			// creates a new one.
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// recvar grows after the attempt, so the next wait uses the next delay; status
					// is checked right after pex.reconnect returns.
					startReconnect();
					if (recvar < 4) {
						recvar++;
					}
					// Each run reschedules itself until status becomes CONNECTED or a disconnect
					// is forced.
					if (status != Status.CONNECTED && !isforcedisconnect) {
						schedule();
					}
				}
			}, rectime.get(recvar));
		}
	}

	/**
	 * Clears the in-memory session id and token and the sid, xa, insid and pnskey system
	 * properties; stored preferences are left unchanged.
	 */
	public static void clearSid() {
		sid = null;
		reconnectToken = null;
		System.clearProperty("sid");
		System.clearProperty("xa");
		System.clearProperty("insid");
		System.clearProperty("pnskey");
	}

	public static void connect() {
		// The PEX instance and its handler are set up only on the first call.
		if (pex == null) {
			pex = PEX.getInstance();
			pex.setHandler(new WMSPEXConnectionHandler());
		}
		if (timer == null) {
			timer = new Timer();
		}
		if (!isHold()) {
			// While a connect is in progress, only the forced flag is cleared; status is not
			// DISCONNECTED, so no second init runs.
			if (status == Status.CONNECTING) {
				isforcedisconnect = false;
			}
			// A pending reconnect is dropped and status is reset to DISCONNECTED so that a fresh
			// init runs below.
			if (status == Status.RECONNECT) {
				isreconnect = false;
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				recvar = 0;
				status = Status.DISCONNECTED;
			}
			SharedPreferences sharedpreferences = DeviceConfig.getPreferences();
			System.setProperty("enablelog", "false");
			// Without a stored annonid, which HTRGetWMSId saves, nothing is opened and status
			// stays DISCONNECTED.
			if (status == Status.DISCONNECTED && sharedpreferences.contains("annonid")) {
				status = Status.CONNECTING;
				isreconnect = false;
				isforcedisconnect = false;
				String uname = sharedpreferences.getString("annonid", null);
				System.setProperty("pex.prd", "LD");
				System.setProperty("pex.config", "15");
				HashMap<String, String> properties = new HashMap<>();
				properties.put("X-Pex-Agent", DeviceConfig.getUserAgentDetails());
				properties.put("x-pex-bw", String.valueOf(BANDWIDTH));
				properties.put("x-appkey", LiveChatUtil.getAppkey());
				String insid = null;
				String pnskey = null;
				// Stored insid and pnskey values are copied into system properties, which clearSid
				// later clears.
				if (sharedpreferences.contains("insid")) {
					insid = sharedpreferences.getString("insid", null);
					System.setProperty("insid", insid);
				}
				if (sharedpreferences.contains("pnskey")) {
					pnskey = sharedpreferences.getString("pnskey", null);
					System.setProperty("pnskey", pnskey);
				}
				PEXAuthToken pexToken = new PEXAuthToken(LiveChatUtil.getAccesskey());
				pexToken.setBundleId(ZohoLiveChat.getApplicationManager().getApplication().getPackageName());
				pexToken.setUserAgent(DeviceConfig.getOs());
				pexToken.setUserName(uname);
				pexToken.setDisplayName(LiveChatUtil.getVisitorName());
				pex.setEventTimeout(60);
				try {
					// If init throws, status returns to DISCONNECTED so that a later connect can
					// try again.
					pex.init(getWmsServerUrl() + "/pconnect", pexToken, properties);
				} catch (Exception e) {
					status = Status.DISCONNECTED;
					e.printStackTrace();
				}
			}
		}
	}

	public static void disconnect() {
		// Retries stop before shutdown. If pex was never created, the resulting exception is
		// caught and only printed.
		setNoReconnect();
		try {
			status = Status.DISCONNECTED;
			pex.shutDown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ChatMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public static Status getStatus() {
		return status;
	}

	private static String getWmsServerUrl() {
		String wmsUrl;
		// If the livechat_domain system property is localzoho, a fixed development host is used;
		// otherwise the host is wms plus the data center's domain and suffix.
		if ("localzoho".equals(System.getProperty("livechat_domain"))) {
			wmsUrl = "wss://wms.devhost.example";
		} else {
			wmsUrl = "wss://wms" + UrlUtil.getDataCenter().getDomain() + UrlUtil.getDataCenter().getSufix();
		}
		return wmsUrl;
	}

	public static void hold() {
		setNoReconnect();
		// Retries stop in every case, but the socket is held only while connected.
		if (status == Status.CONNECTED) {
			try {
				pex.hold();
			} catch (Exception e) {
				Log.e(DeviceConfig.getLogName(), e.toString());
			}
		}
	}

	/**
	 * Returns false when pex is null or isHold throws, because the exception is caught.
	 */
	public static boolean isHold() {
		try {
			if (pex.isHold()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void networkDown() {
		setNoReconnect();
	}

	/**
	 * Events are dropped without error unless status is CONNECTED.
	 */
	public static void process(PEXEvent event) {
		if (status == Status.CONNECTED) {
			try {
				pex.process(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void resume() {
		try {
			// Clears the forced flag so retries can run again; does nothing while DISCONNECTED.
			if ((status != Status.DISCONNECTED)) {
				isforcedisconnect = false;
				pex.resume();
			}
		} catch (Exception e) {
			Log.e(DeviceConfig.getLogName(), e.toString());
		}
	}

	private static void setNoReconnect() {
		isforcedisconnect = true;
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		recvar = 0;
	}

	/**
	 * Runs on the Timer thread; failures are only printed, and the retry chain decides whether to
	 * try again.
	 */
	private static void startReconnect() {
		try {
			pex.reconnect(sid, reconnectToken);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public enum Status {
		CONNECTING, DISCONNECTED, RECONNECT, CONNECTED
	}
}
