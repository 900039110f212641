// Stand-in for the sign-in client's helpers (com.zoho.accounts.clientframework.Util): error codes
// by name, URL encoding, and the client's settings looked up as string resources by name.
package com.zoho.accounts.clientframework;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Util {

    /** The error code of that name; general_error for an unknown or missing one. */
    public static IAMErrorCodes getErrorCode(String error) {
        if (error != null) {
            for (IAMErrorCodes code : IAMErrorCodes.values()) {
                if (code.name().equalsIgnoreCase(error.trim())) {
                    return code;
                }
            }
        }
        return IAMErrorCodes.general_error;
    }

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** "a=1&b=x y" with each name and value URL-encoded. */
    public static String encodeParams(String params) {
        if (params == null || params.isEmpty()) {
            return params;
        }
        StringBuilder encoded = new StringBuilder();
        for (String pair : params.split("&")) {
            if (encoded.length() > 0) {
                encoded.append('&');
            }
            int equals = pair.indexOf('=');
            if (equals < 0) {
                encoded.append(encode(pair));
            } else {
                encoded.append(encode(pair.substring(0, equals))).append('=').append(encode(pair.substring(equals + 1)));
            }
        }
        return encoded.toString();
    }

    /** The id of the app's string resource of that name, 0 when there is none. */
    public static int getStringID(String name, Context context) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
