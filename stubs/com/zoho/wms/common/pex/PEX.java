// Stand-in for the messaging transport library (com.zoho.wms.common: WMS/PEX), which no registry
// serves. Only the members that the tree calls, written from the callers: JSON text to and from
// Hashtable/ArrayList, and a PEX connection over plain HTTP to the chat server (stand-in).
package com.zoho.wms.common.pex;

import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.credentials.OauthToken;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One connection to the messaging server, over HTTP: init POSTs the credentials to the connect
 * URL ("/pconnect") and hands each message of the answer to the handler (the first, of mtype 0,
 * carries the session); then "/pevents" is polled for the server's next messages until the
 * connection is shut down, held or lost. A request (PEXRequest) is sent to its path under the
 * server's address, and its JSON answer goes to the request's handler.
 */
public class PEX {
    private static PEX instance;

    private final ExecutorService requests = Executors.newCachedThreadPool();
    private OkHttpClient client = new OkHttpClient();
    private PEXConnectionHandler handler;
    private PEXCredentials credentials;
    private Map<String, String> headers = new Hashtable<>();
    private String baseUrl;
    private String connectUrl;
    private volatile String sid;
    private volatile boolean connected;
    private volatile boolean hold;
    private Thread poller;

    public static synchronized PEX getInstance() {
        if (instance == null) {
            instance = new PEX();
        }
        return instance;
    }

    public void setHandler(PEXConnectionHandler handler) {
        this.handler = handler;
    }

    public void setEventTimeout(int seconds) {
        client = client.newBuilder().readTimeout(seconds, TimeUnit.SECONDS).build();
    }

    public PEXCredentials getCredentials() {
        return credentials;
    }

    public void init(String url, PEXCredentials credentials, Map<String, String> headers) throws WMSCommunicationException {
        init(url, credentials, headers, null, null);
    }

    public void init(String url, PEXCredentials credentials, Map<String, String> headers, String sid, String xa) throws WMSCommunicationException {
        if (url != null && url.startsWith("ws")) {
            // The messaging server's socket address; the stand-in speaks HTTP to the same host.
            url = "http" + url.substring(2);
        }
        if (url == null || HttpUrl.parse(url) == null) {
            throw new WMSCommunicationException("Bad server address " + url);
        }
        this.connectUrl = url;
        this.baseUrl = url.endsWith("/pconnect") ? url.substring(0, url.length() - "/pconnect".length()) : url;
        this.credentials = credentials;
        this.headers = headers == null ? new Hashtable<String, String>() : headers;
        connect(sid, xa);
    }

    /** Connects again, with the session of the last connection when given. */
    public void reconnect(String sid, String xa) throws WMSCommunicationException {
        if (connectUrl == null) {
            throw new WMSCommunicationException("Not initialised");
        }
        hold = false;
        connect(sid, xa);
    }

    public void updateOauthToken(String token, long expiryTime) {
        if (credentials instanceof OauthToken) {
            ((OauthToken) credentials).update(token, expiryTime);
        } else {
            credentials = new OauthToken(token, expiryTime);
        }
    }

    private void connect(final String lastSid, final String xa) {
        if (handler != null) {
            handler.onBeforeConnect();
        }
        requests.execute(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder form = new FormBody.Builder();
                if (credentials != null && credentials.getValue() != null) {
                    form.add("token", credentials.getValue());
                }
                if (lastSid != null) {
                    form.add("sid", lastSid);
                }
                if (xa != null) {
                    form.add("xa", xa);
                }
                if (credentials instanceof com.zoho.wms.common.pex.credentials.PEXAuthToken) {
                    com.zoho.wms.common.pex.credentials.PEXAuthToken auth = (com.zoho.wms.common.pex.credentials.PEXAuthToken) credentials;
                    for (String[] field : new String[][]{{"bundleid", auth.getBundleId()}, {"useragent", auth.getUserAgent()}, {"uname", auth.getUserName()}, {"dname", auth.getDisplayName()}}) {
                        if (field[1] != null) {
                            form.add(field[0], field[1]);
                        }
                    }
                }
                try {
                    Object answer = post(connectUrl, form.build());
                    connected = true;
                    if (handler != null) {
                        handler.onConnect();
                    }
                    deliver(answer);
                    startPolling();
                } catch (IOException e) {
                    lost();
                }
            }
        });
    }

    private void startPolling() {
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (connected && !hold) {
                    FormBody.Builder form = new FormBody.Builder();
                    if (sid != null) {
                        form.add("sid", sid);
                    }
                    try {
                        deliver(post(baseUrl + "/pevents", form.build()));
                    } catch (IOException e) {
                        if (connected && !hold) {
                            lost();
                        }
                        return;
                    }
                }
            }
        }, "pex-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void deliver(Object answer) {
        List<Object> messages = new ArrayList<>();
        if (answer instanceof List) {
            messages.addAll((List<?>) answer);
        } else if (answer != null) {
            messages.add(answer);
        }
        for (Object message : messages) {
            if (message instanceof Hashtable) {
                Hashtable table = (Hashtable) message;
                Object msg = table.get("msg");
                if ("0".equals(String.valueOf(table.get("mtype"))) && msg instanceof Map && ((Map) msg).get("sid") != null) {
                    sid = String.valueOf(((Map) msg).get("sid"));
                }
                if (handler != null) {
                    handler.onMessage(table);
                }
            }
        }
    }

    private void lost() {
        connected = false;
        if (handler != null) {
            handler.onDisconnect();
        }
    }

    private Object post(String url, FormBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            String text = response.body() == null ? "" : response.body().string();
            return text.isEmpty() ? null : HttpDataWraper.getObject(text);
        }
    }

    /** Sends a request; its handler hears the answer. */
    public void process(PEXEvent event) throws PEXException {
        if (!connected) {
            throw new PEXException(101, "No connection available");
        }
        if (!(event instanceof PEXRequest)) {
            throw new PEXException(100, "Unsupported event");
        }
        final PEXRequest request = (PEXRequest) event;
        final PEXEventHandler eventHandler = request.getHandler();
        if (eventHandler != null) {
            eventHandler.onBeforeSend(request);
        }
        requests.execute(new Runnable() {
            @Override
            public void run() {
                String path = request.getPath().startsWith("/") ? request.getPath() : "/" + request.getPath();
                HttpUrl url = HttpUrl.parse(baseUrl + path);
                if (url == null) {
                    fail(eventHandler, 400, "Bad path " + path);
                    return;
                }
                Request.Builder http = new Request.Builder();
                if ("POST".equals(request.getMethod())) {
                    FormBody.Builder form = new FormBody.Builder();
                    for (Object key : request.getData().keySet()) {
                        form.add(String.valueOf(key), value(request.getData().get(key)));
                    }
                    http.url(url).post(form.build());
                } else {
                    HttpUrl.Builder query = url.newBuilder();
                    for (Object key : request.getData().keySet()) {
                        query.addQueryParameter(String.valueOf(key), value(request.getData().get(key)));
                    }
                    http.url(query.build());
                }
                if (sid != null) {
                    http.header("x-pex-sid", sid);
                }
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    if (header.getValue() != null) {
                        http.header(header.getKey(), header.getValue());
                    }
                }
                try (Response response = client.newCall(http.build()).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        fail(eventHandler, response.code(), text);
                        return;
                    }
                    PEXResponse answer = new PEXResponse(text.isEmpty() ? null : HttpDataWraper.getObject(text));
                    if (eventHandler != null) {
                        eventHandler.onSuccess(answer);
                        eventHandler.onComplete(answer, true);
                    }
                } catch (java.net.SocketTimeoutException e) {
                    if (eventHandler != null) {
                        eventHandler.onTimeOut(request);
                    }
                } catch (IOException e) {
                    fail(eventHandler, 0, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static String value(Object value) {
        return value instanceof String ? (String) value : HttpDataWraper.getString(value);
    }

    private static void fail(PEXEventHandler eventHandler, int code, String message) {
        if (eventHandler != null) {
            eventHandler.onFailure(new PEXError(code, message));
            eventHandler.onComplete(null, false);
        }
    }

    /** Stops listening for the server's messages, keeping the session to resume. */
    public void hold() {
        hold = true;
    }

    public boolean isHold() {
        return hold;
    }

    public void resume() {
        if (hold && connected) {
            hold = false;
            startPolling();
        }
    }

    /** Ends the connection; the handler hears of it. */
    public void shutDown() {
        boolean was = connected;
        connected = false;
        hold = false;
        sid = null;
        if (was && handler != null) {
            handler.onDisconnect();
        }
    }
}
