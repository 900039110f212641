/*
 * Process-wide entry point for OAuth sign-in, token access, revocation and sign-out, kept as one
 * lazily created instance. init stores the client settings. presentLoginScreen records a random
 * state and opens ChromeTabActivity on the authorization URL. The activity that receives the
 * redirect calls handleRedirection, which checks the state and exchanges the code for tokens on a
 * background thread. The resulting token JSON goes into shared preferences, where isUserSignedIn,
 * AccountsHandler and revoke read it back. tokenCallback and chromeTabActivity are static and hold
 * the most recently set values.
 */
package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import com.zoho.accounts.clientframework.prefutil.NewSharedPref;
import com.zoho.accounts.clientframework.prefutil.OldSharedPref;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IAMClientSDK {
	private Context mContext;
	private static IAMClientSDK mInstance = null;
	private String clientID;
	private String redirUrl;
	private String portalID;
	private String clientSecret;
	private String scopes;
	private String accountsPortalBaseUrl;
	/**
	 * Holds the state from the latest createAuthState call. handleRedirection accepts only a
	 * redirect carrying this value.
	 */
	private String authState;
	private static ChromeTabActivity chromeTabActivity = null;
	private static IAMTokenCallback tokenCallback = null;

	public interface OnLogoutListener{
		void onLogoutSuccess();
		void onLogoutFailed();
	}

	private IAMClientSDK(Context context) {
		mContext = context;
	}

	public boolean isUserSignedIn() {
		return (new NewSharedPref(mContext).getFromStoredPref("com.zoho.accounts.data", null) != null);
	}

	/**
	 * Each call swaps in the given Context, so the instance keeps the most recent caller's
	 * Context.
	 */
	public static IAMClientSDK getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new IAMClientSDK(context);
		} else {
			mInstance.setContext(context);
		}
		
		return mInstance;
	}
	
	public static void showLogs() {
		Log.setDebugMode();
	}
	
	private void setContext(Context context) {
		mContext = context;
	}
	
	public String getAccountsPortalBaseUrl() {
		return accountsPortalBaseUrl;
	}
	
	public void setAccountsPortalBaseUrl(String accountsPortalBaseUrl) {
		this.accountsPortalBaseUrl = accountsPortalBaseUrl;
	}
	
	/**
	 * Client id, secret and portal id are returned through Util.encode, while the setters store
	 * them as given.
	 */
	public String getClientID() {
		return Util.encode(mInstance.clientID);
	}
	
	public void setClientID(String clientID) {
		mInstance.clientID = clientID;
	}
	
	public String getClientSecret() {
		return Util.encode(clientSecret);
	}
	
	public void setClientSecret(String clientSecret) {
		mInstance.clientSecret = clientSecret;
	}
	
	public String getPortalID() {
		return Util.encode(mInstance.portalID);
	}
	
	public void setPortalID(String portalID) {
		mInstance.portalID = portalID;
	}
	
	public String getRedirUrl() {
		return redirUrl;
	}
	
	public void setRedirUrl(String redirUrl) {
		this.redirUrl = redirUrl;
	}
	
	public String getScopes() {
		return mInstance.scopes;
	}
	
	public void setScopes(String scopes) {
		mInstance.scopes = scopes;
	}
	
	public static IAMTokenCallback getTokenCallback() {
		return tokenCallback;
	}
	
	public static void setTokenCallback(IAMTokenCallback tokenCallback) {
		IAMClientSDK.tokenCallback = tokenCallback;
	}

	/**
	 * onTokenFetchInitiated fires even when the intent has no data; in that case nothing else
	 * happens and no activity is finished.
	 */
	public void handleRedirection(Activity activity) {
		if(tokenCallback != null) {
			tokenCallback.onTokenFetchInitiated();
		}
		Intent intent = activity.getIntent();

		if (intent != null && intent.getData() != null) {
			Uri uri = intent.getData();
			// The query carries the authorization code, so it is left out of the log
			Log.e(uri.buildUpon().clearQuery().build().toString());

			String error = uri.getQueryParameter("error");
			String returnedState = uri.getQueryParameter("state");
			String expectedState = authState;
			// A missing or different state fails with general_error and leaves authState set, so a
			// later redirect carrying the right state can still match.
			if (expectedState == null || !expectedState.equals(returnedState)) {
				if (tokenCallback != null) {
					tokenCallback.onTokenFetchFailed(IAMErrorCodes.general_error);
				}
			} else if (error == null) {
				// Clearing the state means a second redirect with the same state fails the check
				// above.
				authState = null;
				String code = uri.getQueryParameter("code");
				fetchOauthAndLogin(code, getClientID(), clientSecret, URLUtil.getRedirectURL(activity));
			} else {
				authState = null;
				if (tokenCallback != null) {
					IAMErrorCodes errorCode = Util.getErrorCode(error);
					tokenCallback.onTokenFetchFailed(errorCode);
				}
			}
			// finishActivity marks the tab host as not closed by the user, so its onDestroy does
			// not also report user_cancelled.
			if(chromeTabActivity != null) {
				chromeTabActivity.finishActivity();
			}
			activity.finish();
		}
	}
	
	/**
	 * Also replaces authState, so a login URL built earlier will fail the state check.
	 */
	public String getIAMAuthUrl(String dcString){
		String state = createAuthState();
		return  URLUtil.getIAMOAuthURL(mContext, state, dcString);
	}

	private String createAuthState() {
		// A UUID string is 36 bytes, which URL-safe Base64 turns into 48 characters, so taking the
		// first 20 is always in range.
		String state = new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)).substring(0, 20);
		authState = state;
		return state;
	}
	
	public void presentLoginScreen(Context context, IAMTokenCallback callback, String dcString) {
		presentLoginScreen(context, callback, dcString, Color.BLACK);
	}
	
	/**
	 * Replaces the static callback, so a login still in progress will report to this callback.
	 */
	public void presentLoginScreen(Context context, IAMTokenCallback tokenCallback, String dcString, int themeColor) {
		IAMClientSDK.tokenCallback = tokenCallback;

		String state = createAuthState();
        String authURL = URLUtil.getIAMOAuthURL(mContext, state, dcString);

        Intent intent = new Intent(context, ChromeTabActivity.class);
		intent.putExtra("com.zoho.accounts.url", authURL);
        intent.putExtra("com.zoho.accounts.color", themeColor);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
	}
	
	/**
	 * Runs the code exchange on a new thread, and both callbacks are called from that thread. The
	 * response must contain both access_token and refresh_token; otherwise the server's error
	 * field, or general_error, is reported.
	 */
	private void fetchOauthAndLogin(final String code, final String clientID, final String clientSecret, final String redirUrl) {
		Thread refreshToken = new Thread() {
			public void run() {
				try{
					String postParams = "client_id=" + clientID + "&redirect_uri=" + redirUrl + "&client_secret=" + clientSecret + "&code=" + code + "&grant_type=" + "authorization_code";
					NetworkingUtil.Response response = NetworkingUtil.connectToPOSTData(URLUtil.getIAMOAuthTokenURL(mContext), postParams);
					
					JSONObject resJS = new JSONObject(response.getResponse());
					if(resJS.has("access_token") && (resJS.has("refresh_token"))){
						// The forWMS offset is always applied here, so a fresh login token is
						// stored as expiring 7 minutes early. expires_in is rewritten as that
						// absolute time, and the configured scopes are added for later scope
						// checks.
						long cal_exp = AccountsHandler.calculateExpiry(resJS.getLong("expires_in"), true);
						resJS.put("expires_in", cal_exp);
						resJS.put("scopes", getScopes());
						IAMOAuth2Token oAuth2Token = new IAMOAuth2Token(resJS.toString());
						IAMToken token;
						// The token is persisted before onTokenFetchComplete is called.
						new NewSharedPref(mContext).setIntoStoredPref("com.zoho.accounts.data", resJS.toString());
						if(tokenCallback!=null){
							token = new IAMToken(oAuth2Token.getAuthToken(), oAuth2Token.getMillisRemaining());
							tokenCallback.onTokenFetchComplete(token);
						}
					}else{
						IAMErrorCodes errorCode = IAMErrorCodes.general_error;
						if(resJS.has("error")) {
							errorCode  = Util.getErrorCode(resJS.getString("error"));
						}
						if(tokenCallback!=null){
							tokenCallback.onTokenFetchFailed(errorCode);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
					Log.e(e.getMessage());
					if(tokenCallback != null){
						tokenCallback.onTokenFetchFailed(Util.getErrorCode(e.getMessage()));
					}
				}
			};
		};
		refreshToken.start();
	}

	/**
	 * Each call builds a new AccountsHandler, so it reads the most recently stored token; none of
	 * these entry points forces a refresh.
	 */
	public void getToken(IAMTokenCallback callback){
		new AccountsHandler(mContext).getAuthToken(callback, false, false);
	}

	public void getToken(String scopes, IAMTokenCallback callback){
		new AccountsHandler(mContext).getAuthToken(scopes, callback, false, false);
	}

	/**
	 * forWMS matters only when a refresh happens, because it sets the refreshed expiry 7 minutes
	 * early.
	 */
	public void getTokenForWMS(IAMTokenCallback callback){
		new AccountsHandler(mContext).getAuthToken(callback, false, true);
	}

	public void getTokenForWMS(String scopes, IAMTokenCallback callback){
		new AccountsHandler(mContext).getAuthToken(scopes, callback, false, true);
	}

	/**
	 * Sends the stored refresh token to the revoke URL on an AsyncTask, and the listener methods
	 * run on its background thread. Success is reported once the request returns without throwing,
	 * before the stored token is cleared. After an exception the stored token is kept.
	 */
	public void revoke(OnLogoutListener logoutListener) {

		NewSharedPref newSharedPref = new NewSharedPref(mContext);

		if(isUserSignedIn()) {
			new AsyncTask<String, String, Void>(){
				@Override
				public Void doInBackground(String[] params) {
					try {
						String token = params[0];
						NetworkingUtil.Response response = NetworkingUtil.connectToGETData(URLUtil.getIAMRevokeURL(mContext), "token=" + token, null);
						response.getResponse();

						logoutListener.onLogoutSuccess();
						newSharedPref.setIntoStoredPref("com.zoho.accounts.data", null);
					}catch(Exception e){
						logoutListener.onLogoutFailed();
					}

					return null;
				}
			}.execute(new IAMOAuth2Token(newSharedPref.getFromStoredPref("com.zoho.accounts.data")).getRefreshToken());
		}else{
			Log.e("No user to revoke");
		}
	}

	/**
	 * onTokenFetchInitiated runs on the main thread before the work starts. Failures call
	 * onTokenFetchFailed from the background thread and return null, so onPostExecute reports
	 * nothing more.
	 */
	public void getRemoteToken(final String remoteToken, final IAMTokenCallback callback) {
		new AsyncTask<Void, Void, String>() {
			@Override
			public void onPreExecute() {
				super.onPreExecute();
				callback.onTokenFetchInitiated();
			}

			@Override
			public String doInBackground(Void... params) {
				String authToken = null;
				String iamAuthURL = URLUtil.getRemoteAuthURL(mContext, remoteToken);
				NetworkingUtil.Response response = NetworkingUtil.connectToPOSTData(iamAuthURL, null, null);
				try {
					JSONObject responseObj = new JSONObject(response.getResponse());
					if(responseObj.has("access_token") && responseObj.has("refresh_token")) {
						// Unlike the login path, no 7-minute offset is taken here.
						long expiresIn = responseObj.getLong("expires_in");
						expiresIn += System.currentTimeMillis();

						responseObj.put("expires_in", expiresIn);
						responseObj.put("scopes", getScopes());

						authToken = responseObj.getString("access_token");

						new NewSharedPref(mContext).setIntoStoredPref("com.zoho.accounts.data", responseObj.toString());
					} else {
						if (responseObj.has("error")) {
							String error = responseObj.getString("error");
							IAMErrorCodes iamErrorCode = Util.getErrorCode(error);
							callback.onTokenFetchFailed(iamErrorCode);
						} else {
							callback.onTokenFetchFailed(IAMErrorCodes.general_error);
						}
					}
				} catch (JSONException e) {
					// JSON parse failures map to general_error, and other exceptions map to
					// NETWORK_ERROR.
					callback.onTokenFetchFailed(IAMErrorCodes.general_error);
				} catch (Exception e) {
					callback.onTokenFetchFailed(IAMErrorCodes.NETWORK_ERROR);
				}

				return authToken;
			}

			@Override
			public void onPostExecute(String s) {
				super.onPostExecute(s);
				if(s != null) {
					// Only the access token reaches the callback, and the remaining lifetime is
					// given as -1.
					callback.onTokenFetchComplete(new IAMToken(s, -1));
				}
			}
		}.execute();
	}

	/**
	 * Reads the accounts and redirect URLs from XML resources through URLUtil, then runs the full
	 * init.
	 */
	public void init(String clientID, String clientSecret, String portalID, String scopes) {
		init(URLUtil.getAccountsURLFromXML(mContext), URLUtil.getRedirectURLFromXML(mContext), clientID, clientSecret, portalID, scopes);
	}

	/**
	 * Migrates the stored token key from the old preference store before setting the
	 * configuration, so a token saved there stays readable.
	 */
	public void init(String accountsURL, String redirectURL, String clientID, String clientSecret, String portalID, String scopes) {
		ArrayList<String> spList = new ArrayList<>();
		spList.add("com.zoho.accounts.data");
		new NewSharedPref(mContext).migrateIfNeeded(new OldSharedPref(mContext), spList);

		setAccountsPortalBaseUrl(accountsURL);
		setRedirUrl(redirectURL);
		setClientID(clientID);
		setClientSecret(clientSecret);
		setPortalID(portalID);
		setScopes(scopes);
	}
	
	/**
	 * Clears the client settings and the stored token; the base URL, redirect URL, authState and
	 * static callback are left as they are.
	 */
	public void flush() {
		setClientID(null);
		setClientSecret(null);
		setPortalID(null);
		setScopes(null);
		
		new NewSharedPref(mContext).setIntoStoredPref("com.zoho.accounts.data", null);
	}

	public void init(String scopes) {
		init(URLUtil.getFromXML(mContext, "iam_portal_url"),
				URLUtil.getFromXML(mContext, "redir_url"),
				URLUtil.getFromXML(mContext, "c_id"),
				URLUtil.getFromXML(mContext, "c_secret"),
				URLUtil.getFromXML(mContext, "c_portal"),
				scopes);
	}

	/**
	 * Set by ChromeTabActivity when its tab connects, and cleared in its onDestroy.
	 */
	public static void setChromeTabActivity(ChromeTabActivity activity) {
		IAMClientSDK.chromeTabActivity = activity;
	}
}
