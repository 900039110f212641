package com.zoho.accounts.clientframework;

import android.content.Context;

/**
 *
 * A helper class to deal with different types of urls used in OAuth for this
 * SDK.
 * <p/>
 * For instance, getAccountsURL(context) will return a Accounts URL for this
 * SDK.
 * <p/>
 * Similiarly, getRedirectURL(context) will return a valid redirectURL for the
 * OAuth process.
 */
class URLUtil {

	public URLUtil() {

	}

	/**
	 * Taken from the SDK instance, not from resources. getAccountsURLFromXML reads the resource
	 * value.
	 */
	public static String getAccountsURL(Context context) {
		return IAMClientSDK.getInstance(context).getAccountsPortalBaseUrl();
	}

	/**
	 * Returns the IAM Accounts server URL that is present in the app's resource
	 * file. Supports legacy method of storing the accounts url in the app xml
	 * file.
	 *
	 * @param context context
	 * @return the Application's IAM accounts server URL, null if not present.
	 */
	public static String getAccountsURLFromXML(Context context) {
		// A resource id of 0 is treated as "not found" and yields null instead of an exception.
		int resourceId = Util.getStringID("iam_portal_url", context);
		if (resourceId != 0) {
			return context.getResources().getString(resourceId);
		}
		return null;
	}

	/**
	 * General form of the fixed-key lookups: returns the string resource named searchKey, or null
	 * if it is absent.
	 */
	public static String getFromXML(Context context, String searchKey) {
		int resourceId = Util.getStringID(searchKey, context);
		if (resourceId != 0) {
			return context.getResources().getString(resourceId);
		}
		return null;
	}

	public static String getIAMOAuthTokenURL(Context context) {
		IAMClientSDK iamSDK = IAMClientSDK.getInstance(context);
		// With accounts base B and portal ID P this gives B/clientoauth/v2/P/token.
		return getAccountsURL(context) + "/clientoauth/v2/" + iamSDK.getPortalID() + "/token";
	}

	public static String getIAMOAuthURL(Context context, String scopes, String query_params) {
		IAMClientSDK iamSDK = IAMClientSDK.getInstance(context);

		// Values are concatenated without URL encoding, so they must already be safe for a query
		// string. The scopes argument is sent as state, while the scope parameter uses the SDK's
		// configured scopes.
		String url = getAccountsURL(context) + "/clientoauth/v2/" + iamSDK.getPortalID() + "/mobile/auth?scope=" + iamSDK.getScopes() + "&client_id=" + iamSDK.getClientID() + "&redirect_uri=" + getRedirectURL(context) + "&response_type=code&state=" + scopes + "&access_type=offline&newmobilepage=true";

		// Appended as-is after an '&', so pass it without a leading '&'.
		if (query_params != null) {
			url = url + "&" + query_params;
		}

		return url;
	}

	public static String getIAMRevokeURL(Context context) {
		// Revocation sits under the token endpoint: B/clientoauth/v2/P/token/revoke.
		return getIAMOAuthTokenURL(context) + "/revoke";
	}

	public static String getRedirectURL(Context context) {
		IAMClientSDK iamSDK = IAMClientSDK.getInstance(context);
		return iamSDK.getRedirUrl();
	}

	/**
	 * Returns the redirect URL that will be passed on to the default browser
	 * for OAuth from the XML.
	 *
	 * @param context context
	 * @return redir_url value from the app's resources, or null if not present.
	 */
	public static String getRedirectURLFromXML(Context context) {
		int resourceId = Util.getStringID("redir_url", context);
		if (resourceId != 0) {
			return context.getResources().getString(resourceId);
		}
		return null;
	}

	/**
	 * Generate a remote login URL for the user
	 *
	 * @param context context
	 * @return a valid remote login URL
	 */
	public static String getRemoteAuthURL(Context context, String user_token) {

		// The path and query are built first and the accounts base is prepended last. Nothing is
		// encoded, so user_token must already be query-safe.
		IAMClientSDK iamSDK = IAMClientSDK.getInstance(context);
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("/clientoauth/v2/");
		urlBuilder.append(iamSDK.getPortalID());
		urlBuilder.append("/mobile/remote/auth?");
		urlBuilder.append("scope=");
		urlBuilder.append(iamSDK.getScopes());
		urlBuilder.append("&client_id=");
		urlBuilder.append(iamSDK.getClientID());
		urlBuilder.append("&grant_type=client_mobile_sso");
		urlBuilder.append("&client_secret=");
		urlBuilder.append(iamSDK.getClientSecret());
		urlBuilder.append("&user_token=");
		urlBuilder.append(user_token);
		String req_path = urlBuilder.toString();

		return getAccountsURL(context) + req_path;

	}
}
