/*
 * Hands out OAuth access tokens from the token JSON kept in shared preferences, and refreshes them
 * over the network when they have expired or when a refresh is forced. The constructor loads the
 * stored token once. getAuthToken either answers from that token on the caller's thread after a
 * scope check, or starts a thread that calls refreshAccessToken. The refresh posts the refresh
 * token, updates the same token object and writes it back to preferences. Callbacks after a
 * refresh run on that new thread.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;

import com.zoho.accounts.clientframework.prefutil.NewSharedPref;

import java.util.Arrays;
import java.util.TreeSet;

import org.json.JSONObject;

class AccountsHandler{
  private IAMOAuth2Token currentToken = null;
  /**
   * This is 420000 ms, or 7 minutes, taken off the expiry when forWMS is set, so such tokens are
   * treated as expired that much earlier.
   */
  private static final long OFFSET_FOR_WMS = 7 * 60 * 1000;
  private Context mContext;

  public AccountsHandler(Context mContext) {
    this.mContext = mContext;
    currentToken = new IAMOAuth2Token(new NewSharedPref(mContext).getFromStoredPref("com.zoho.accounts.data",null));
    Log.d("Loaded stored token");
  }

  /**
   * Turns a relative lifetime in milliseconds into an absolute epoch time. For example, expiresIn
   * 3600000 gives now + 3180000 with forWMS and now + 3600000 without it.
   */
  public static long calculateExpiry(long expiresIn, boolean forWMS){
    if(forWMS){
      return (System.currentTimeMillis() + expiresIn - OFFSET_FOR_WMS);
    }else {
      return System.currentTimeMillis() + expiresIn;
    }
  }

  /**
   * Sorts the scopes and drops duplicates so that order does not affect comparisons. For example,
   * "b,a,a" becomes the set {a,b}, then ",a,b", then "a,b" once the leading comma is cut. Null or
   * comma-free input is returned unchanged, spaces are not trimmed and the sort is case-sensitive.
   */
  private String getOrderedScopes(String scopes) {
    String orderedScope = scopes;
    if (scopes != null && scopes.contains(",")) {
      StringBuilder stringBuilder = new StringBuilder();
      TreeSet<String> scopesTree = new TreeSet<>();
      scopesTree.addAll(Arrays.asList(scopes.split(",")));
      for (String scope : scopesTree) {
        stringBuilder.append(",").append(scope);
      }
      orderedScope = stringBuilder.toString().substring(1);
    }
    return orderedScope;
  }

  /**
   * Passes the stored token's own scopes, so the scope check in the four-argument overload
   * compares them with themselves.
   */
  public void getAuthToken(IAMTokenCallback callback, boolean forceRefresh, boolean forWMS) {
    getAuthToken(currentToken.getScopes(), callback, forceRefresh, forWMS);
  }

  /**
   * Makes a blocking POST, which is why getAuthToken calls it on its own thread. It returns null
   * when the token has no refresh token. A response without access_token throws an Exception whose
   * message is the server's error field, or an empty string.
   */
  public IAMToken refreshAccessToken(IAMOAuth2Token token, boolean forWMS) throws Exception {
    IAMClientSDK sdk = IAMClientSDK.getInstance(mContext);
    String refreshToken = token.getRefreshToken();
    if (refreshToken != null) {
      String postParams = "client_id=" + sdk.getClientID() + "&client_secret=" +
              sdk.getClientSecret() + "&refresh_token=" + refreshToken + "&grant_type=" + "refresh_token";
      NetworkingUtil.Response response = NetworkingUtil.connectToPOSTData(
              URLUtil.getIAMOAuthTokenURL(mContext), postParams);

      JSONObject resJS = new JSONObject(response.getResponse());

      if(resJS.has("access_token")) {
        String authToken = resJS.getString("access_token");

        long validUpTo = calculateExpiry(resJS.getLong("expires_in"), forWMS);

        token.setAuthToken(authToken);
        token.setValidUpto(validUpTo);

        // Persisting here lets the next AccountsHandler, which reloads from preferences, see the
        // new access token and expiry.
        new NewSharedPref(mContext).setIntoStoredPref("com.zoho.accounts.data", token.toString());

        return new IAMToken(authToken, token.getMillisRemaining());
      }else{
        String errorCode = "";
        if(resJS.has("error")) {
          errorCode = resJS.getString("error");
        }
        throw new Exception(errorCode);
      }
    }else{
      return null;
    }
  }

  public void getAuthToken(final String requestedScope, final IAMTokenCallback callback, final boolean forceRefresh, final boolean forWMS) {
    if (callback != null) {
      callback.onTokenFetchInitiated();
    }
    final String orderedScope = getOrderedScopes(requestedScope);
    // A network call happens only when a refresh is forced or the stored token has expired.
    if (!forceRefresh && (currentToken == null || !currentToken.hasExpired())) {
      // Token is still valid: hand it out only if the requested scopes match the stored ones
      if(requestedScope == null || getOrderedScopes(this.currentToken.getScopes()).equalsIgnoreCase(orderedScope)) {
        if (callback != null) {
          callback.onTokenFetchComplete(new IAMToken(this.currentToken.getAuthToken(), this.currentToken.getMillisRemaining()));
        }
      } else if (callback != null) {
        callback.onTokenFetchFailed(Util.getErrorCode("invalid_scope"));
      }
    } else {
      Thread refresher = new Thread() {
        public void run() {
          try {
            // The refresh updates currentToken in place, so this handler's later calls see the new
            // token too.
            IAMToken token = refreshAccessToken(currentToken, forWMS);
            if (callback != null) {
              callback.onTokenFetchComplete(token);
            }
          } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
              // Network, JSON and server failures all reach the callback through the exception
              // message mapped by Util.getErrorCode.
              callback.onTokenFetchFailed(Util.getErrorCode(e.getMessage()));
            }
          }
        }
      };
      refresher.start();
    }
  }

}
