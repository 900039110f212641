/*
 * Carries an access token, its expiresIn value and an IAMErrorCodes status; the two-argument
 * constructor sets the status to OK.
 */
package com.zoho.accounts.clientframework;

/**
 *   A structure that contains an access token and other data for a given scope.
 */
public final class IAMToken {

	private String token;
	private long expiresIn;
	private IAMErrorCodes status;
	
	public IAMToken(String token, long expiresIn){
		this(token, expiresIn, IAMErrorCodes.OK);
	}

	public IAMToken(String token, long expiresIn, IAMErrorCodes status) {
		this.token = token;
		this.expiresIn = expiresIn;
		this.status = status;
	}

	/**
	 * Private, so outside this class the status shows up only in toString.
	 */
	private IAMErrorCodes getStatus() {
		return status;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "token='" + token + ", expiresIn=" + expiresIn + ", status=" + status;
	}
	
}
