/*
 * Keeps one process-wide connection to a messaging server over PEX and routes what arrives to
 * registered application handlers. connect builds the server URL from the data-centre prefix and
 * domain supplied by the registered ConnectionHandler, publishes settings as system properties and
 * calls pex.init. The nested WMSPEXConnectionHandler receives the connection callbacks and
 * messages. It updates the shared static status, sid and xa, and starts a timer chain of reconnect
 * attempts whose delays come from rectime. Each message is routed by its mtype to the connection
 * handler, to chat listeners keyed by ctype, to the contacts handler or to the message handler. A
 * ConnectionHandler must be registered before connect, because connect calls it without a null
 * check.
 */
package com.zoho.messenger.comm;

import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.constants.MType;
import com.zoho.messenger.api.constants.UserStatus;
import com.zoho.messenger.api.handler.BotHandler;
import com.zoho.messenger.api.handler.ChannelHandler;
import com.zoho.messenger.api.handler.ChatHandler;
import com.zoho.messenger.api.handler.ChatInterface;
import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.api.handler.ContactsHandler;
import com.zoho.messenger.api.handler.CustomChatHandler;
import com.zoho.messenger.api.handler.EntityChatHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.messenger.api.handler.PresenceGroupHandler;
import com.zoho.messenger.api.handler.ServiceChatHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXConnectionHandler;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.OauthToken;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All state is static, so every caller shares one connection, one status and one set of handlers.
 */
public class WMSPEXAdapter
{
	/**
	 * Moves from DISCONNECTED to CONNECTING in connect, and to CONNECTED on onConnect or on a -3
	 * or -4 message. It becomes RECONNECTED after a disconnect that was not forced. process
	 * refuses to send unless it is CONNECTED.
	 */
	private static Status					status					= Status.DISCONNECTED;
	private static PEX						pex;
	/**
	 * Set by setNoReconnect and by a -5 message, and cleared by connect and resume. While it is
	 * true, onDisconnect reports a forced disconnect and schedules no retry.
	 */
	private static volatile boolean			isforcedisconnect		= false;
	/**
	 * Index into rectime for the next retry delay. schedule caps it at 4, and it returns to 0
	 * whenever the retry timer is cancelled.
	 */
	public static int						recvar					= 0;
	/**
	 * True while a retry chain is running, so that onDisconnect starts only one chain at a time.
	 */
	public static boolean					isreconnect				= false;
	/**
	 * A cancelled Timer cannot take new tasks, so schedule replaces it with a fresh one each time.
	 * connect creates it only when it is null.
	 */
	private static Timer					timer;
	/**
	 * Session values taken from the type 0 message and passed back to init and reconnect. clearSid
	 * resets both to null so the next connect opens a new session.
	 */
	private static String					sid						= null;
	private static String					xa						= null;
	/**
	 * Guards only the lazy creation of pex and timer. The status checks in connect run outside
	 * this lock.
	 */
	private static Object					conLock					= new Object();
	/**
	 * Retry delays in milliseconds, indexed by recvar: 5 s, 15 s, 30 s, 60 s, then 15 minutes for
	 * every later attempt.
	 */
	public static List<Long>				rectime					= Arrays.asList(5000L, 15000L, 30000L, 60000L, 15 * 60 * 1000L);
	private static ContactsHandler			conthandler;
	private static MessageHandler			mhandler;
	private static ConnectionHandler		chandler;
	/**
	 * Default base URL. connect may rewrite it with a data-centre prefix and domain, and the
	 * wmsserver system property replaces the result entirely.
	 */
	private static String					wmsserver				= "wss://mms.zoho.com";
	/**
	 * Holds the time in milliseconds at which the latest init or reconnect started. It is reset to
	 * 0 when a type 0 message arrives.
	 */
	private static Long						contime					= 0L;
	/**
	 * Set by a -11 message. The next onDisconnect then skips notifying the ConnectionHandler and
	 * clears the flag again.
	 */
	private static boolean					serverdisconnect		= false;
	/**
	 * Listeners keyed by the numeric chat type carried as ctype in messages. Registering and
	 * unregistering put a changed copy of a list, so a dispatch keeps the list it read.
	 */
	private static HashMap<Integer, ArrayList<ChatInterface>>	wmshandler	= new HashMap<Integer, ArrayList<ChatInterface>>();
	
	/**
	 * RECONNECTED marks a connection that was lost without being forced and is waiting for a
	 * retry. connect treats it as a reason to reset to DISCONNECTED and start over.
	 */
	public enum Status
	{
		CONNECTING, DISCONNECTED, RECONNECTED, CONNECTED
	};
	
	/**
	 * Clears the in-memory session values and the sid, xa and insid system properties, so the next
	 * init is sent with null sid and xa.
	 */
	public static void clearSid()
	{
		sid = null;
		xa = null;
		System.clearProperty("sid");
		System.clearProperty("xa");
		System.clearProperty("insid");
	}
	
	/**
	 * Starts a connection only from DISCONNECTED, or from RECONNECTED after stopping the retry
	 * chain. It does nothing while pex reports hold, and a call made while CONNECTING only clears
	 * the forced-disconnect flag.
	 */
	public static void connect(PEXCredentials credentials, WmsService wmsservice, WmsConfig config)
	{
		synchronized (conLock)
		{
			// PEX and its callback handler are set up once. Later calls reuse the same instance.
			if (pex == null)
			{
				pex = PEX.getInstance();
				pex.setHandler(new WMSPEXConnectionHandler());
			}
			if (timer == null)
			{
				timer = new Timer();
			}
		}
		// isHold returns false when pex throws, so an error while checking hold still lets the
		// connect go ahead.
		if (!isHold())
		{
			// A connect that arrives while a connect is already pending undoes an earlier forced
			// disconnect without starting a second init.
			if (status == Status.CONNECTING)
			{
				isforcedisconnect = false;
			}
			// Stops any pending retry and resets the index, then falls through to the DISCONNECTED
			// branch below so that a fresh init is made.
			if (status == Status.RECONNECTED)
			{
				isreconnect = false;
				if (timer != null)
				{
					timer.cancel();
					timer.purge();
				}
				recvar = 0;
				status = Status.DISCONNECTED;
			}
			if (status == Status.DISCONNECTED)
			{
				status = Status.CONNECTING;
				isreconnect = false;
				isforcedisconnect = false;
				String serverUrl = wmsserver;
				try
				{
					// Apply the data-centre prefix to the host and swap the base domain if one is given
					URI uri = new URI(serverUrl);
					String scheme = uri.getScheme();
					String host = uri.getHost();
					// chandler is dereferenced here without a null check, so
					// registerHandler(ConnectionHandler) has to come before connect.
					String dclPrefix = chandler.getDCLPFX();
					String dclDomain = chandler.getDCLBD();
					if (dclPrefix != null)
					{
						serverUrl = scheme + "://" + dclPrefix + host;
					}
					if (dclDomain != null)
					{
						// The text from just after the dot of the searched marker to the end of
						// the URL is replaced by the base domain. When the marker is absent, the
						// URL stays unchanged.
						int i = serverUrl.indexOf(".zoho");
						if (i >= 0)
						{
							serverUrl = serverUrl.replace(serverUrl.substring(i + 1), dclDomain);
						}
					}
				}
				catch (URISyntaxException e1)
				{
					// A malformed URL leaves serverUrl at the default and the connect continues.
					e1.printStackTrace();
				}
				// Product and configuration are handed over as JVM-wide system properties before
				// init.
				System.setProperty("pex.prd", wmsservice.getPrd());
				System.setProperty("pex.config", String.valueOf(config.getConfig()));
				HashMap<String, String> additionHeaders = new HashMap<String,String>();
				additionHeaders.put("Accept-Language", Locale.getDefault().getLanguage());
				// The User-Agent header is "AND" unless the useragent system property is set.
				String Useragent = System.getProperty("useragent", "AND");
				additionHeaders.put("User-Agent", Useragent);
				// When the wmsserver system property is set, it overrides the whole computed URL,
				// including any prefix or domain change.
				serverUrl = System.getProperty("wmsserver", serverUrl);
				pex.setEventTimeout(60);
				try
				{
					// Marks when this attempt started. A type 0 message later resets it to 0.
					contime = System.currentTimeMillis();
					chandler.onBeforeconnect();
					// sid and xa are null on a first connect and carry the previous session after
					// a type 0 message. A failure returns status to DISCONNECTED, so a later
					// connect tries again.
					pex.init(serverUrl + "/pconnect", credentials, additionHeaders, sid, xa);
				}
				catch (Exception e)
				{
					// A failed init returns status to DISCONNECTED, so a later connect tries
					// again.
					status = Status.DISCONNECTED;
					e.printStackTrace();
				}
				
			}
		}
	}
	
	/**
	 * The forced flag is set before shutDown, so the resulting onDisconnect reports a forced
	 * disconnect, clears the OAuth token instance and schedules no retry. Exceptions are printed,
	 * not thrown.
	 */
	public static void disconnect()
	{
		setNoReconnect();
		try
		{
			status = Status.DISCONNECTED;
			pex.shutDown();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops retries in every case, but only asks pex to hold while CONNECTED. status itself is
	 * left unchanged.
	 */
	public static void hold()
	{
		setNoReconnect();
		if (status == Status.CONNECTED)
		{
			try
			{
				pex.hold();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	public static boolean isConnected()
	{
		return (status == Status.CONNECTED);
	}
	
	/**
	 * Before connect has created pex, the call throws and this returns false.
	 */
	public static boolean isHold()
	{
		try
		{
			return pex.isHold();
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Throws PEXException with code 101 unless CONNECTED. Errors raised by pex.process itself are
	 * only printed, so the caller cannot see them.
	 */
	public static void process(PEXEvent event) throws PEXException
	{
		if (status != Status.CONNECTED)
		{
			throw new PEXException(101, "No connection available");
		}
		try
		{
			pex.process(event);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Single slot: each registration replaces the previous contacts handler.
	 */
	public static void registerContactsHandler(ContactsHandler handler)
	{
		conthandler = handler;
	}
	
	/**
	 * Copy-on-write: the list for the type's numeric key is copied, extended and put back, so a
	 * dispatch loop that already holds the old list is not disturbed. A handler already present by
	 * equals is not added twice. A null type or handler is ignored.
	 */
	public static synchronized void registerHandler(BaseChatAPI.handlerType type, ChatHandler handler)
	{
		if (type == null || handler == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		else
		{
			temphandlerlist = new ArrayList<ChatInterface>();
		}
		if (!temphandlerlist.contains(handler))
		{
			temphandlerlist.add(handler);
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
		
	}
	
	/**
	 * Same copy-and-put registration as the ChatHandler overload, for custom chat listeners.
	 */
	public static synchronized void registerHandler(BaseChatAPI.handlerType type, CustomChatHandler handler)
	{
		if (type == null || handler == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		else
		{
			temphandlerlist = new ArrayList<ChatInterface>();
		}
		if (!temphandlerlist.contains(handler))
		{
			temphandlerlist.add(handler);
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
		
	}
	
	/**
	 * Same copy-and-put registration, for bot listeners. Handlers of different kinds can share one
	 * numeric key and all receive its messages.
	 */
	public static synchronized void registerHandler(BaseChatAPI.handlerType type, BotHandler handler)
	{
		if (type == null || handler == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		else
		{
			temphandlerlist = new ArrayList<ChatInterface>();
		}
		if (!temphandlerlist.contains(handler))
		{
			temphandlerlist.add(handler);
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
		
	}
	
	public static synchronized void registerHandler(BaseChatAPI.handlerType type, CollaborationHandler handler)
	{
		if (type == null || handler == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		else
		{
			temphandlerlist = new ArrayList<ChatInterface>();
		}
		if (!temphandlerlist.contains(handler))
		{
			temphandlerlist.add(handler);
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
	}
	
	public static synchronized void registerHandler(BaseChatAPI.handlerType type, EntityChatHandler handler)
	{
		if (type == null || handler == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		else
		{
			temphandlerlist = new ArrayList<ChatInterface>();
		}
		if (!temphandlerlist.contains(handler))
		{
			temphandlerlist.add(handler);
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
	}
	
	/**
	 * Single slot used by connect and by every connection callback. It must be set before connect.
	 */
	public static void registerHandler(ConnectionHandler handler)
	{
		chandler = handler;
	}
	
	public static synchronized void registerHandler(BaseChatAPI.handlerType type, PresenceGroupHandler handler)
	{
		if (type == null || handler == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		else
		{
			temphandlerlist = new ArrayList<ChatInterface>();
		}
		if (!temphandlerlist.contains(handler))
		{
			temphandlerlist.add(handler);
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
		
	}
	
	public static synchronized void registerHandler(BaseChatAPI.handlerType type, ServiceChatHandler handler)
	{
		if (type == null || handler == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		else
		{
			temphandlerlist = new ArrayList<ChatInterface>();
		}
		if (!temphandlerlist.contains(handler))
		{
			temphandlerlist.add(handler);
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
		
	}
	
	public static synchronized void registerHandler(BaseChatAPI.handlerType type, ChannelHandler handler)
	{
		if (type == null || handler == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		else
		{
			temphandlerlist = new ArrayList<ChatInterface>();
		}
		if (!temphandlerlist.contains(handler))
		{
			temphandlerlist.add(handler);
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
		
	}

	/**
	 * Single slot for custom, cross-product, ACS and unrouted messages, and for contact statuses
	 * that no case matches.
	 */
	public static void registerMessageHandler(MessageHandler handler)
	{
		mhandler = handler;
	}
	
	/**
	 * Only clears the forced flag and resumes when status is not DISCONNECTED. Any exception,
	 * including a null pex, is silently ignored.
	 */
	public static void resume()
	{
		try
		{
			if (status != Status.DISCONNECTED)
			{
				isforcedisconnect = false;
				pex.resume();
			}
		}
		catch (Exception e)
		{
			
		}
		
	}
	
	/**
	 * Stops the pending retry and resets the delay index. status is not changed, so a connection
	 * that is still open stays usable.
	 */
	public static void setNoReconnect()
	{
		isforcedisconnect = true;
		if (timer != null)
		{
			timer.cancel();
			timer.purge();
		}
		recvar = 0;
	}
	
	/**
	 * Runs on the timer thread and resumes with the stored session values. It only starts the
	 * attempt, and a failure is printed.
	 */
	private static void startReconnect()
	{
		try
		{
			contime = System.currentTimeMillis();
			pex.reconnect(sid, xa);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the list, removes the handler and drops the key once the list is empty, so the map
	 * never holds an empty list. An unknown type or a null type is a no-op.
	 */
	public static synchronized void unregisterHandler(BaseChatAPI.handlerType type, Object handler)
	{
		if (type == null)
			return;
		ArrayList<ChatInterface> temphandlerlist = null;
		if (wmshandler.containsKey(type.getNumericType()))
		{
			temphandlerlist = new ArrayList<ChatInterface>(wmshandler.get(type.getNumericType()));
		}
		if (temphandlerlist == null)
			return;
		temphandlerlist.remove(handler);
		if (temphandlerlist.isEmpty())
		{
			wmshandler.remove(type.getNumericType());
		}
		else
		{
			wmshandler.put(type.getNumericType(), temphandlerlist);
		}
		
	}
	
	/**
	 * Needs pex to exist, so connect must already have run.
	 */
	public static void updateOauthToken(String tokenValue, long expiryTime)
	{
		pex.updateOauthToken(tokenValue, expiryTime);
	}
	
	/**
	 * Only connect creates this handler, through the private constructor. It shares all of its
	 * state with the enclosing static fields.
	 */
	public static class WMSPEXConnectionHandler implements PEXConnectionHandler
	{
		
		private WMSPEXConnectionHandler()
		{
		}
		
		@Override
		public void onBeforeConnect()
		{
			chandler.onBeforeconnect();
		}
		
		/**
		 * Marks the connection live and stops any retry chain before notifying chandler, so an
		 * immediate send from onOpen passes the check in process.
		 */
		@Override
		public void onConnect()
		{
			status = Status.CONNECTED;
			isreconnect = false;
			if (timer != null)
			{
				timer.cancel();
				timer.purge();
			}
			recvar = 0;
			chandler.onOpen();
		}
		
		/**
		 * Marks DISCONNECTED and unschedules the OAuth token's task. Unless the server announced
		 * the disconnect with -11, it tells chandler whether the disconnect was forced. A forced
		 * disconnect also clears the token instance. An unforced one sets RECONNECTED and may
		 * start a retry chain.
		 */
		@Override
		public void onDisconnect()
		{
			status = Status.DISCONNECTED;
			PEXCredentials credentials = pex.getCredentials();
			if (credentials != null && credentials instanceof OauthToken)
			{
				OauthToken token = (OauthToken) credentials;
				token.unscheduleTask();
			}
			if (chandler != null)
			{
				if (!serverdisconnect)
				{
					
					if (isforcedisconnect)
					{
						if (credentials != null && credentials instanceof OauthToken)
						{
							OauthToken token = (OauthToken) credentials;
							token.clearInstance();
						}
						chandler.onDisconnect(true);
					}
					else
					{
						chandler.onDisconnect(false);
						// RECONNECTED lets a later explicit connect cancel the retry chain and run
						// a clean init.
						status = Status.RECONNECTED;
					}
				}
			}
			// The -11 suppression applies to one disconnect only.
			serverdisconnect = false;
			try
			{
				// Starts a retry chain only if none is running, the disconnect was not forced and
				// pex is not on hold.
				if (!isreconnect && !isforcedisconnect && !pex.isHold())
				{
					isreconnect = true;
					schedule();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Each message's mtype is parsed to an int and routed to one branch. Any exception, such
		 * as a missing field, a bad cast or a non-numeric ctype, is printed and the message is
		 * dropped.
		 */
		@Override
		public void onMessage(Hashtable obj)
		{
			try
			{
				Integer type = Integer.valueOf(obj.get("mtype").toString());
				try
				{
					if (chandler != null)
					{
						// Every incoming message first checks whether the app is in the
						// background. If it is, retries stop and the connection is put on hold
						// before the message is handled.
						if (chandler.isAppinBackground())
						{
							setNoReconnect();
							hold();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Session established: sid and xa are stored for later init and reconnect calls.
				// Optional fields go into extras only when present, so an absent key means the
				// server did not send it.
				if (type == 0)
				{
					if (contime != 0)
					{
						contime = 0L;
					}
					Hashtable<String,Object> extras = new Hashtable<String,Object>();
					if (chandler != null)
					{
						
						Hashtable<String,Object> msg = (Hashtable<String, Object>) obj.get("msg");
						String username = (String) msg.get("uname");
						String orgid = (String) msg.get("orgid");
						String resid = (String) msg.get("rsid");
						String deprecated = (String) msg.get("deprecated");
						if (deprecated != null)
						{
							extras.put("deprecated", deprecated);
						}
						String nname = (String) msg.get("nname");
						if (nname != null)
						{
							extras.put("nname", nname);
						}
						xa = (String) msg.get("xa");
						String emailid = (String) msg.get("emailid");
						if (emailid != null)
						{
							extras.put("emailid", emailid);
						}
						sid = (String) msg.get("sid");
						String t = (String) msg.get("t");
						if (t != null)
						{
							extras.put("t", t);
						}
						String ttl = (String) msg.get("ttl");
						if (ttl != null)
						{
							extras.put("ttl", ttl);
						}
						chandler.onConnect(username, orgid, resid, sid, xa, extras);
					}
				}
				else if (type == -3)
				{
					status = Status.CONNECTED;
					isreconnect = false;
					if (timer != null)
					{
						timer.cancel();
						timer.purge();
					}
					recvar = 0;
					chandler.onReconnect();
				}
				else if (type == -4)
				{
					status = Status.CONNECTED;
					isreconnect = false;
					if (timer != null)
					{
						timer.cancel();
						timer.purge();
					}
					recvar = 0;
					chandler.onNetworkUp();
				}
				else if (type == -11)
				{
					serverdisconnect = true;
				}
				else if (type == MType.WM_JOIN.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String chid = (String) msg.get("chid");
					String title = (String) msg.get("title");
					String history = (String) msg.get("history");
					String pcount = (String) msg.get("pcount");
					String interval = (String) msg.get("blockpnsinterval");
					ArrayList<Hashtable<String,Object>> users = (ArrayList<Hashtable<String, Object>>) msg.get("users");
					String ctype = (String) msg.get("ctype");
					String addinfo = (String) msg.get("addinfo");
					Hashtable extras = new Hashtable();
					Object context = msg.get("context");
					if (context != null)
					{
						extras.put("context", context);
					}
					String customgroup = (String) msg.get("customgroup");
					if (customgroup != null)
					{
						extras.put("customgroup", customgroup);
					}
					// Listeners are found by the numeric ctype. When nothing is registered for it,
					// the join is silently skipped.
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onJoin(chid,title, history,users, interval, addinfo, pcount, extras);
						}
					}
				}
				else if (type == MType.WM_TXT_MSG.getNumericType())
				{
					// Handles either a single message or a batch under msglist. A single message
					// is wrapped in a one-entry list so the same loop serves both.
					String ctype = "";
							List<Hashtable<String,Object>> msglist = null;
							boolean nc = false;
							// extras is created once per batch, so a key set by an earlier entry
							// is still present when later entries are dispatched.
							Hashtable extras = new Hashtable();
					try
					{
						Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
						ctype = (String) msg.get("ctype");

						if (msg.containsKey("nc"))
						{
							// nc defaults to false and applies to every entry of the batch.
							nc = Boolean.parseBoolean((String) msg.get("nc"));
						}
						msglist = new ArrayList<Hashtable<String,Object>>();
						if (msg.containsKey("msglist"))
						{
							msglist = (List<Hashtable<String,Object>>) msg.get("msglist");
						}
						else
						{
							msglist.add(msg);
						}
						for (Hashtable<String,Object> smsg : msglist)
						{
							String chid = (String) smsg.get("chid");
							String uname = (String) smsg.get("sender");
							String dname = (String) smsg.get("dname");
							Object text = smsg.get("msg");
							Object meta = smsg.get("meta");
							String msgid = (String) smsg.get("msgid");
							String msguid = (String) smsg.get("msguid");
							String message = (String) smsg.get("m");
							String h = (String) smsg.get("h");
							String history = (String) smsg.get("history");
							// String.valueOf turns a missing time into the text "null" rather than
							// null.
							String time = String.valueOf(smsg.get("time"));
							// Entries of a message list may carry their own message type
							if(smsg.containsKey("mtype"))
							{
								// The entry's own mtype sets type for this entry, and an entry
								// without one is taken as text. Only text and attachment types are
								// dispatched below, and other entries are skipped.
								type = Integer.valueOf((String)smsg.get("mtype"));
							}
							else
							{
								type = MType.WM_TXT_MSG.getNumericType();
							}
							
							Object lmsgtime = smsg.get("lmsgtime");
							if (lmsgtime != null)
							{
								extras.put("lmsgtime", lmsgtime);
							}
							if (h != null)
							{
								extras.put("h", h);
							}
							
							if (smsg.containsKey("temp_info"))
							{
								extras.put("temp_info", smsg.get("temp_info"));
							}
							String addinfo = (String) smsg.get("addinfo");

							// ctype comes from the outer message, so every entry of a batch goes
							// to the same listeners.
							ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
							if(handlerlist != null)
							{
								if(type == MType.WM_TXT_MSG.getNumericType())
								{
									for(ChatInterface i: handlerlist)
									{
										i.onMessage(chid, uname,dname, history,text, msgid,msguid,time,nc,addinfo,meta,message,extras);
									}
								}
								else if(type == MType.WM_NFY_ATTACH.getNumericType())
								{
									String mod = (String) smsg.get("mod");
									for(ChatInterface i: handlerlist)
									{
										i.onAttachment(chid, uname,dname, text, msgid,msguid,history,mod,nc, time,addinfo,message,extras);
									}
								}
							}

						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}
				else if (type == MType.WM_NFY_ATTACH.getNumericType())
				{
					try
					{
						Hashtable extras = new Hashtable();
						Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
						String ctype = (String) msg.get("ctype");
						boolean nc = false;
						if (msg.containsKey("nc"))
						{
							nc = Boolean.parseBoolean((String) msg.get("nc"));
						}
						List<Hashtable<String,Object>> msglist = new ArrayList<Hashtable<String,Object>>();
						if (msg.containsKey("msglist"))
						{
							msglist = (List<Hashtable<String,Object>>) msg.get("msglist");
						}
						else
						{
							msglist.add(msg);
						}
						for (Hashtable<String,Object> smsg : msglist)
						{
							String chid = (String) smsg.get("chid");
							String uname = (String) smsg.get("sender");
							String time = String.valueOf(smsg.get("time"));
							String mod = (String) smsg.get("mod");
							String message = (String) smsg.get("m");
							String h = (String) smsg.get("h");
							String history = (String) smsg.get("history");
							String msgid = (String) smsg.get("msgid");
							String msguid = (String) smsg.get("msguid");
							Object lmsgtime = smsg.get("lmsgtime");
							if (lmsgtime != null)
								extras.put("lmsgtime", lmsgtime);
							if (h != null)
								extras.put("h", h);
							
							String addinfo = (String) smsg.get("addinfo");
							String dname = (String) smsg.get("dname");
							Object text = smsg.get("msg");
							
							ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
							if(handlerlist != null)
							{
								for(ChatInterface i: handlerlist)
								{
									i.onAttachment(chid, uname,dname, text, msgid,msguid,history, mod, nc,time, addinfo,message,extras);
								}
							}
							
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
				}
				else if (type == MType.WM_NFY_USERSTATUS.getNumericType())
				{
					// The local status shadows the static field. "1" calls onMemberIn, "0" calls
					// onMemberOut, and any other value notifies no one.
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String chid = (String) msg.get("chid");
					String uname = (String) msg.get("uname");
					String nname = (String) msg.get("dname");
					String scode = (String) msg.get("scode");
					String smsg = (String) msg.get("smsg");
					String status = (String) msg.get("status");
					String ctype = (String) msg.get("ctype");

					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							if (status.equals("1"))
							{
								i.onMemberIn(chid, uname, nname,new UserStatus(scode, smsg));
							}
							else if (status.equals("0"))
							{
								i.onMemberOut(chid, uname, nname,new UserStatus(scode, smsg));
							}
						}
					}
				}
				else if (type == MType.WM_NFY_MEMBERADD.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String chid = (String) msg.get("chid");
					String ctime = (String) msg.get("time");
					Hashtable<String,Object> opruser = (Hashtable) msg.get("opruser");
					String pcount = (String) msg.get("pcount");
					String uname = (String) opruser.get("uname");
					// zuid falls back to uname when the operator entry has no zuid.
					String zuid = opruser.containsKey("zuid") ? ((String) opruser.get("zuid")) : uname;
					String nname = (String) opruser.get("nname");
					ArrayList<Hashtable<String,Object>> users = (ArrayList<Hashtable<String, Object>>) msg.get("users");
					String ctype = (String) msg.get("ctype");
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onMembersAdded(chid, zuid, nname,users, pcount,ctime);
						}
					}
				}
				else if (type == MType.WM_NFY_MEMBERDELETE.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String chid = (String) msg.get("chid");
					String ctime = (String) msg.get("time");
					Hashtable<String,Object> opruser = (Hashtable) msg.get("opruser");
					String pcount = (String) msg.get("pcount");
					String uname = (String) opruser.get("uname");
					String zuid = opruser.containsKey("zuid") ? ((String) opruser.get("zuid")) : uname;
					String nname = (String) opruser.get("nname");
					ArrayList<Hashtable<String,Object>> users = (ArrayList<Hashtable<String, Object>>) msg.get("users");
					String ctype = (String) msg.get("ctype");
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onMembersDeleted(chid, zuid, nname,users, pcount,ctime);
						}
					}
				}
				else if (type == MType.WM_NFY_INVITE.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String chid = (String) msg.get("chid");
					String uname = (String) msg.get("zuid");
					String nname = (String) msg.get("nname");
					String ctype = (String) msg.get("ctype");
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onInvite(chid, uname, nname);
						}
					}
				}
				else if (type == MType.WM_NFY_REMOVE.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String chid = (String) msg.get("chid");
					String uname = (String) msg.get("zuid");
					String chatname = (String) msg.get("nname");
					String ctype = (String) msg.get("ctype");
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onRemove(chid, uname, chatname);
						}
					}
				}
				else if(type == MType.WM_NFY_INFOMSG.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String chid = (String) msg.get("chid");
					// Mode, title, access and operator all sit in a nested msg table. chid, ctype,
					// addinfo and time are read from the outer table.
					Hashtable<String,Object> msghash = (Hashtable) msg.get("msg");
					String mesmode = (String) msghash.get("mode");
					String chtitle = (String) msghash.get("title");
					String access = (String) msghash.get("access");
					Hashtable<String,Object> operations = (Hashtable) msghash.get("opruser");
					String zuid = (String) operations.get("zuid");
					String dname = (String) operations.get("nname");
					String ctype = (String) msg.get("ctype");
					String addinfo = (String) msg.get("addinfo");
					String time = (String) msg.get("time");
					Object meta = msghash.get("userslist");
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							// Call-notification modes pass the nested msg payload. Every other
							// mode passes the userslist value.
							if(mesmode != null && mesmode.contains("CALLNOTIFICATION"))
							{
								i.onInfoMessage(chid, mesmode,access, chtitle, zuid, dname,msghash.get("msg"), time, addinfo);
							}
							else
							{
								i.onInfoMessage(chid, mesmode,access, chtitle, zuid, dname,meta, time, addinfo);
							}
						}
					}
				}
				else if (type == MType.WM_NFY_TYPING.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String oc = (String) msg.get("oc");
					// oc is split into at most 4 parts, chid:ctype:uname:rest. For example
					// "c1:2:u9" gives chid c1, ctype 2 and uname u9. With fewer than 3 parts the
					// index fails and the outer catch drops the message.
					String[] data = oc.split(":", 4);
					String chid = data[0];
					String ctype = data[1];
					String uname = data[2];
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onTyping(chid, uname);
						}
					}
				}
				else if (type == MType.WM_NFY_IDLE.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String oc = (String) msg.get("oc");
					String[] data = oc.split(":", 4);
					String chid = data[0];
					String ctype = data[1];
					String uname = data[2];
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onIdle(chid, uname);
						}
					}					
				}
				else if (type == MType.WM_NFY_TXTENTRD.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String oc = (String) msg.get("oc");
					String[] data = oc.split(":", 4);
					String chid = data[0];
					String ctype = data[1];
					String uname = data[2];
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onTextEntered(chid, uname);
						}
					}
					
				}
				else if (type == MType.WM_NFY_TITLECHANGE.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String oc = (String) msg.get("oc");
					String[] data = oc.split(":", 4);
					String chid = data[0];
					String ctype = data[1];
					String uname = data[2];
					// Same oc layout as typing. The new title is read from the nested msg table.
					String title = (String) ((Hashtable) msg.get("msg")).get("title");
					String time = (String) msg.get("time");
					ArrayList<ChatInterface> handlerlist = wmshandler.get(Integer.parseInt(ctype));
					if(handlerlist != null)
					{
						for(ChatInterface i: handlerlist)
						{
							i.onTitleChange(chid, uname, title, time);
						}
					}
					
				}
				else if (type == MType.WM_CONTACTS_MSG.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String status = (String) msg.get("status");
					String uname = (String) msg.get("zuid");
					String email = (String) msg.get("uname");
					String useremail = (String) msg.get("email");
					String nname = (String) msg.get("dname");
					String stype = (String) msg.get("st");
					String scode = (String) msg.get("scode");
					String smsg = (String) msg.get("smsg");
					// Status codes map to contact events: -1 invite, 10 accept, -4 delete, -3 add,
					// -5 remove. Other codes go to mhandler, but only when a contacts handler is
					// registered.
					if (conthandler != null)
					{
						if (status.equals("-1"))
							conthandler.onInvite(uname, email, nname, useremail, stype, scode, smsg);
						else if (status.equals("10"))
							conthandler.onAccept(uname, email, nname, useremail, stype, scode, smsg);
						else if (status.equals("-4"))
							conthandler.onDelete(uname, email, nname, useremail, stype, scode, smsg);
						else if (status.equals("-3"))
							conthandler.onAdd(uname, email, nname, useremail, stype, scode, smsg);
						else if (status.equals("-5"))
							conthandler.onRemove(uname, email, nname, useremail, stype, scode, smsg);
						else
						{
							if (mhandler != null)
							{
								mhandler.onMessage(type, msg);
							}
						}
					}
				
				}
				else if (type == MType.WM_STATUS_CHANGE.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String uobj = (String) msg.get("s");
					// s is split into at most 5 parts, so colons inside the status message
					// survive. For example "u1:t:x:c:hi:there" gives stype t, scode c and smsg
					// "hi:there". With only 4 parts, smsg is null.
					String[] data = uobj.split(":", 5);
					String uname = data[0];
					String nname = (String) msg.get("dname");
					String scode = data[3];
					String stype = data[1];
					String smsg = data.length == 5 ? data[4] : null;
					if (conthandler != null)
					{
						// The first field of s is passed as both of the first two arguments.
						conthandler.onStatusChange(uname, uname, nname, scode, stype, smsg);
					}
				}
				else if (type == MType.WM_CUSTOM_MSG.getNumericType())
				{
					Object msg = obj.get("msg");
					if (mhandler != null)
					{
						mhandler.onCustomMessage(msg);
					}
				}
				else if (type == MType.WM_CROSSPRD_MSG.getNumericType())
				{
					String from = (String) obj.get("prd");
					Object msg = obj.get("msg");
					if (mhandler != null)
					{
						// The sending product comes from the top-level prd key, not from msg.
						mhandler.onCrossProductMessage(new WmsService(from), msg);
					}
				}
				else if (type == MType.ZOHO_MSG.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String from = (String) obj.get("prd");
					Object message = msg.get("MSG");
					String url = (String) msg.get("URL");
					String urlstring = (String) msg.get("URLSTRING");
					String category = (String) msg.get("CATEGORY");
					String sender = (String) msg.get("SENDER");
					Object file = msg.get("ATTACHMENTS");
					String param = (String) msg.get("PARAMS");
					String id = (String) msg.get("ID");
					String dname = (String) msg.get("DNAME");
					String orgs = (String) msg.get("ORGS");
					String groups = (String) msg.get("GROUPS");
					
					if (mhandler != null)
					{
						mhandler.onZohoMessage(new WmsService(from), message, url, urlstring, category, sender, file, param, id, dname, orgs, groups);
					}
				}
				else if (type == MType.WM_ACS_MSG.getNumericType())
				{
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String stype = (String) msg.get("type");
					Object data = msg.get("data");
					if (mhandler != null)
					{
						mhandler.onACSMessage(stype, data);
					}
				}
				else if (type == MType.WM_CONTACTS_UPDATE.getNumericType() || type == MType.WM_CONTACTS_DETAILS.getNumericType())
				{
					// Both contact list types read an optional count from top-level meta. It stays
					// null when meta or count is missing.
					Hashtable<String,Object> msg = (Hashtable) obj.get("msg");
					String miscount = null;
					if (obj.containsKey("meta"))
					{
						Hashtable<String,Object> meta = (Hashtable) obj.get("meta");
						if (meta.containsKey("count"))
						{
							miscount = String.valueOf(meta.get("count"));
						}
					}
					if (conthandler != null)
					{
						if (type == MType.WM_CONTACTS_UPDATE.getNumericType())
							conthandler.onReinit(msg, miscount);
						else
							conthandler.onUpdate(msg);
					}
				}
				 else if (type == -1)
				{
					if (!pex.isHold())
					{
						try
						{
							pex.reconnect(null, null);
						}
						catch (WMSCommunicationException e)
						{
							e.printStackTrace();
						}
					}
				}
				else if (type == -5)
				{
					isforcedisconnect = true;
					if (timer != null)
					{
						timer.cancel();
						timer.purge();
					}
					recvar = 0;
					Object msg = obj.get("msg");
					if (mhandler != null)
					{
						mhandler.onMessage(type, msg);
					}
				}
				else
				{
					Object msg = obj.get("msg");
					if (mhandler != null)
					{
						mhandler.onMessage(type, msg);
					}
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}
		
		// Retries the connection with growing delays taken from rectime until connected
		public void schedule()
		{
			// Cancelling and replacing the timer keeps at most one retry task pending.
			if (timer != null)
			{
				timer.cancel();
				timer.purge();
			}
			timer = new Timer();
			timer.schedule(new TimerTask() {
				
				@Override
				public void run()
				{
					// The delays grow 5000, 15000, 30000, 60000 ms, then stay at 900000 ms once
					// recvar reaches 4. Calling schedule from inside run cancels the timer that is
					// running this task, but the current run still finishes.
					startReconnect();
					if (recvar < 4)
					{
						recvar++;
					}
					// reconnect only starts the attempt, so status is usually not yet CONNECTED
					// here and the next attempt gets queued. The chain stops when onConnect or a
					// -3 or -4 message cancels the timer, or when a disconnect is forced.
					if (status != Status.CONNECTED && !isforcedisconnect)
					{
						schedule();
					}
				}
			}, rectime.get(recvar));
		}
		
	}
}
