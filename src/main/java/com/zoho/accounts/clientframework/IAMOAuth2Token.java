/*
 * Holds an OAuth2 token parsed from a JSON string and writes it back with the same keys, so
 * toString output can be fed to the constructor again. Expiry compares the stored expires_in value
 * directly with System.currentTimeMillis, so that value is treated as an absolute time in
 * milliseconds, and getAuthToken hides the access token once it has passed.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstracts an OAuth2 Access Token.
 */
class IAMOAuth2Token {

	private String authToken, refreshToken, scopes, type;
	
	/**
	 * With -1, hasExpired is true for any positive clock, so a token whose expires_in was never
	 * read never returns its access token.
	 */
	private long validUpto = -1;
	private Context context;
	

	public IAMOAuth2Token(String tokenData) {

		// Keys are read in order, and a missing key ends parsing there: fields set earlier keep
		// their values and later ones stay null.
		try {

			JSONObject mainObj = new JSONObject(tokenData);

			setScopes(mainObj.getString("scopes"));
			setAuthToken(mainObj.getString("access_token"));
			setValidUpto(mainObj.getLong("expires_in"));
			setRefreshToken(mainObj.getString("refresh_token"));
			setType(mainObj.getString("token_type"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private boolean hasScope(String string) {
		// Matches whole comma-separated entries with no trimming: for scopes "a,b", "b" matches,
		// but for "a, b" only " b" does.
		String[] scopes = getScopes().split(",");
		List<String> scopeList = Arrays.asList(scopes);
		return scopeList.contains(string);
	}

	public String getAuthToken() {
		if (!hasExpired()) {
			return authToken;
		} else {
			return null;
		}
	}

	public long getMillisRemaining() {
		return getValidUpto() - System.currentTimeMillis();
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getScopes() {
		return scopes;
	}

	public String getType() {
		return type;
	}

	public long getValidUpto() {
		return validUpto;
	}

	public boolean hasExpired() {

		// Strict comparison: with validUpto 1000 the token is still valid at time 1000 and expired
		// from 1001.
		if (validUpto < System.currentTimeMillis()) {
			return true;
		} else {
			return false;
		}
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setScopes(String scopes) {
		this.scopes = scopes;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setValidUpto(long validUpto) {
		this.validUpto = validUpto;
	}
	
	public String toString(){
		
		JSONObject data = new JSONObject();
		try {
			data.put("scopes", scopes);
			data.put("access_token", authToken);
			data.put("refresh_token", refreshToken);
			data.put("token_type", type);
			data.put("expires_in", validUpto);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data.toString();
		
	}
}
