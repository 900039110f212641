/*
 * Registers or unregisters this device for push delivery with the chat service on a background
 * thread, and records the outcome in shared preferences. The constructor fixes which endpoint is
 * called and the test-device flag. run() reads credentials and device ids from DeviceConfig
 * preferences, builds a form body with createQueryStringForParameters, POSTs it, and on a 200
 * reply whose parsed "status" is "success" sets or removes the "pushstatus" preference. Callers
 * should start() the thread rather than call run() directly, because run() does blocking network
 * I/O.
 */
package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;
import android.os.Build;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class RegisterUtil extends Thread {
    /**
     * Chooses both the endpoint and the preference update: true posts to registerdevice.sdk and
     * stores "pushstatus" as "true" on success, while false posts to unregisterdevice.sdk and
     * removes the key.
     */
    private boolean isregister;
    /**
     * Sent as the "istestdevice" form value, stringified so that true becomes "true".
     */
    private boolean istestdevice;

    public RegisterUtil(boolean isregister,boolean istestdevice) {
        this.isregister = isregister;
        this.istestdevice = istestdevice;
    }

    private static final char PARAMETER_DELIMITER = '&';
    private static final char PARAMETER_EQUALS_CHAR = '=';

    /**
     * Builds a form body such as {"os":"2","istestdevice":"true"} -> "os=2&istestdevice=true".
     * Pair order follows HashMap iteration, so it is not fixed. Names go in unencoded and only
     * values are URL-encoded. A null map gives "". A null value is sent empty, as "name=".
     */
    private static String createQueryStringForParameters(Map<String, String> parameters) {

        StringBuilder parametersAsQueryString = new StringBuilder();
        if (parameters != null) {

            boolean firstParameter = true;

            for (String parameterName : parameters.keySet()) {
                if (!firstParameter) {
                    parametersAsQueryString.append(PARAMETER_DELIMITER);
                }

                parametersAsQueryString.append(parameterName)
                        .append(PARAMETER_EQUALS_CHAR)
                        .append(URLEncoder.encode(parameters.get(parameterName) == null ? "" : parameters.get(parameterName)));

                firstParameter = false;
            }
        }
        return parametersAsQueryString.toString();
    }

    /**
     * Every failure is caught and printed, including a network error, a malformed reply or a
     * missing preference, so the only visible result is the change to "pushstatus".
     */
    public void run() {
        try {
            SharedPreferences preferences = DeviceConfig.getPreferences();
            // The register URL is built first and replaced when unregistering, so both requests
            // share the service base and the screen-name path.
            String url = UrlUtil.getServiceUrl()+"/"+LiveChatUtil.getScreenName()+"/registerdevice.sdk";
            if(!isregister){
                url = UrlUtil.getServiceUrl()+"/"+LiveChatUtil.getScreenName()+"/unregisterdevice.sdk";
            }
            URL Url = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) Url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(30000);
            String appkey = preferences.getString("salesiq_appkey",null);
            String accesskey = preferences.getString("salesiq_accesskey",null);
            // The x-appkey, x-accesskey and x-bundleid headers identify the calling app;
            // SearchArticlesUtil sends the same three headers.
            conn.addRequestProperty("x-appkey",appkey);
            conn.addRequestProperty("x-accesskey",accesskey);
            conn.addRequestProperty("x-bundleid",ZohoLiveChat.getApplicationManager().getApplication().getPackageName());
            conn.setReadTimeout(30000);

            Map<String, String> urlParameters = new HashMap<String, String>();
            urlParameters.put("os", "2");
            urlParameters.put("wmsid", preferences.getString("annonid",null));
            urlParameters.put("username", LiveChatUtil.getVisitorName());
            String istestappuser = istestdevice+"";
            urlParameters.put("istestdevice",istestappuser);

            // Preference entries that are absent go into the map as null and are sent as empty
            // values by createQueryStringForParameters.
            String register_id = preferences.getString("fcmid",null);
            String instanceid = preferences.getString("insid",null);
            urlParameters.put("registrationid", register_id);
            urlParameters.put("insid", instanceid);
            urlParameters.put("_zldp", preferences.getString("zldp",null));
            urlParameters.put("osversion",Build.VERSION.SDK_INT+"");
            // Email is added only when the visitor has one, so otherwise the field is left out
            // rather than sent empty.
            if(ZohoLiveChat.Visitor.getEmail()!=null) {
                urlParameters.put("email", ZohoLiveChat.Visitor.getEmail());
            }
            urlParameters.put("deviceinfo",DeviceConfig.getManufacturer());
            // Fixed-length streaming needs the exact byte count before writing. The body is built
            // twice from the same unmodified map, so both builds iterate in the same order.
            // getBytes() also uses the same platform default charset as the PrintWriter, which
            // keeps the declared length equal to the bytes written.
            int postDataLength = createQueryStringForParameters(urlParameters).getBytes().length;
            conn.setFixedLengthStreamingMode(postDataLength);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            PrintWriter out = new PrintWriter(conn.getOutputStream());
            out.print(createQueryStringForParameters(urlParameters));
            out.flush();
            out.close();
            // getResponseCode completes the exchange; any status other than 200 leaves preferences
            // untouched.
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                InputStream in = conn.getInputStream();
                StringBuffer stringBuffer = new StringBuffer();
                int ch;
                // Reads one byte at a time and casts each to char, so the reply is treated as
                // single-byte text.
                while ((ch = in.read()) != -1) { stringBuffer.append((char) ch); }
                in.close();

                String dataStr = stringBuffer.toString();
                // A blank reply is ignored. Otherwise HttpDataWraper parses it into a Hashtable,
                // and only a "success" status, compared without case, changes state.
                if (dataStr.trim().length() > 0) {
                    Hashtable dataHashtable = (Hashtable) HttpDataWraper.getObject(dataStr);
                    String status = (String) dataHashtable.get("status");
                    if(status!=null && status.equalsIgnoreCase("success")){
                        SharedPreferences.Editor editor = DeviceConfig.getPreferences().edit();
                        if(isregister){
                            editor.putString("pushstatus","true");
                            // commit() writes synchronously on this worker thread, so the
                            // preference is saved before run() ends.
                            editor.commit();
                        } else {
                            editor.remove("pushstatus");
                            editor.commit();
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
