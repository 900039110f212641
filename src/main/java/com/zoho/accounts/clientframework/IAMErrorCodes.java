/*
 * Lists the error outcomes the client framework reports, each constant carrying a readable
 * description. getName returns the constant's identifier exactly as declared, so callers see mixed
 * casing such as NETWORK_ERROR beside invalid_code.
 */
package com.zoho.accounts.clientframework;

/**
 * A collection of error codes.
 */
public enum IAMErrorCodes {

	NETWORK_ERROR("Internet Interrupted"),
	OK("OK"),
	user_cancelled("User cancelled"),
	nodata("No data in redirection"),
	unauthorized_client("OAuth Client is Invalid"),
	invalid_client("Invalid Client ID (or) client Credentials did not match"),
	invalid_redirect_uri("Invalid Redirect Url configured"),
	invalid_client_secret("Client Secret did not match"),
	/**
	 * Shares its description with INVALID_OAUTHTOKEN, as invalid_scope does with
	 * INVALID_OAUTHSCOPE, so getDescription alone cannot tell these pairs apart; compare the
	 * constants or getName instead.
	 */
	invalid_code("Code Expired (or) Invalid Refresh Token"),
	INVALID_OAUTHTOKEN("Code Expired (or) Invalid Refresh Token"),
	access_denied("Multiple requests failed with same Refresh Token"),
	invalid_scope("Invalid Scopes"),
	INVALID_OAUTHSCOPE("Invalid Scopes"),
	general_error("Something went wrong"),
	scope_enhancement_failed("Scope enhancement Failed"),
	remote_token_error("Error when getting remote token"),
	invalid_fcm_token("FCM token is invalid"),
	invalid_mobile_code("Refresh token revoked from web, Logout!"),
	no_user("No User present"),
	invalid_grant("Invalid grant type"),
	token_limit_reached("Refresh token limit reached"),
	invalid_json_response("Invalid Json Response"),
	refresh_token_limit_reached("Limit for refresh token reached"),
	access_token_limit_reached("Limit for access token reached"),
	invalid_client_type("Invalid client type"),
	invalid_authtoken("Authtoken invalidated"),
	invalid_operation_type("Scope does has an invalid operation");

	private String  tag;

	IAMErrorCodes(String string){
		tag = string;
	}


	public String getDescription(){
		return tag;
	}

	/**
	 * Returns the declared identifier, for example "invalid_grant", while getDescription returns
	 * the message text "Invalid grant type".
	 */
	public String getName() {
		return name();
	}

}
