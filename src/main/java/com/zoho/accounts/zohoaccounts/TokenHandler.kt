/*
 * Gets an access token for a user, either from a process-wide cache and the database while it is
 * still valid or by sending a refresh-token grant to the OAuth token endpoint. The companion holds
 * one shared TokenHandler, the DBHelper and the cache map, and getInstance sets all three.
 * getToken is the entry point: it calls internalNewGetToken, which checks validity and then
 * refreshes in one of two ways: with credentials stored in AccountManager for SSO accounts, or
 * with the stored refresh token and client secret for other accounts. The result then goes to
 * sendTokenToApp. Cache reads and writes synchronize on the companion object, and refreshes
 * synchronize on tokenRequestLock, rechecking validity after taking the lock so that callers
 * waiting on it reuse a token another thread just fetched. If the server rejects the client
 * secret, or the refresh throws SQLiteException, handleDuplicateRefreshToken retries with each
 * stored client secret.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.database.sqlite.SQLiteException
import com.zoho.accounts.zohoaccounts.database.TokenTable
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Keeps the Context it was built with and uses it for AccountManager, networking, device id and
 * logging calls.
 */
class TokenHandler(private val context: Context) {

    companion object {
        /**
         * Keyed by ZUID and holding one access-token entry per user, shared by every instance;
         * reads and writes go through synchronized(TokenHandler).
         */
        private var oauthAccessTokenCache: HashMap<String, InternalIAMToken>? = null
        /**
         * Reassigned from DBHelper.getInstance on every getInstance call, not only the first.
         */
        var dbHelper: DBHelper? = null
        private var tokenHandler: TokenHandler? = null
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TokenHandler {
            if(tokenHandler == null){
                tokenHandler = TokenHandler(context)
            }
            dbHelper = DBHelper.getInstance(context)

            if (oauthAccessTokenCache == null) {
                oauthAccessTokenCache = HashMap()
            }
            return tokenHandler!!
        }
    }

    /**
     * Refreshes through the same instance run one at a time on this lock; because getInstance
     * returns a single instance, its callers share it.
     */
    private val tokenRequestLock = Any()

    /**
     * Returns every token-table entry of the given type in stored order, or an empty list if none
     * match.
     */
    private fun getTokenTablesFromUserWithToken(zohoUser: ZohoUser, type: String): ArrayList<TokenTable> {
        val tokens = ArrayList<TokenTable>()
        for (index in 0 until zohoUser.tokenTable.size){
            if(zohoUser.tokenTable[index].type == type) {
                tokens.add(zohoUser.tokenTable[index])
            }
        }
        return tokens
    }

    /**
     * Uses the first entry of the type; when there is none it returns a token with null value and
     * expiry -1 instead of null.
     */
    fun getIamTokenFromUserWithToken(zohoUser: ZohoUser, type: String): InternalIAMToken {
        val user = getTokenTableFromUserWithToken(zohoUser, type)
        if(user != null){
            return InternalIAMToken(user.token, user.expiry, user.scopes, user.type, user.ZUID,user.apiDomain)
        }
        return InternalIAMToken(null, -1, null, type)
    }

    /**
     * Returns the first entry whose type matches, or null.
     */
    private fun getTokenTableFromUserWithToken(zohoUser: ZohoUser, type: String): TokenTable? {
        for (table in zohoUser.tokenTable){
            if(table.type == type) {
                return table
            }
        }
        return null
    }

    /**
     * Converts each matching entry into an InternalIAMToken; handleDuplicateRefreshToken uses it
     * to list every stored "CS" entry.
     */
    private fun getAllTokens(zohoUser: ZohoUser, type: String): MutableList<InternalIAMToken>{
        val tokens= mutableListOf<InternalIAMToken>()
        for (table in getTokenTablesFromUserWithToken(zohoUser, type)){
            tokens.add(InternalIAMToken(table.token,table.expiry,table.scopes,table.type,table.ZUID,table.apiDomain))
        }
        return tokens
    }

    /**
     * A cache hit needs an entry for the ZUID that hasExpired, with the given flag, reports as
     * unexpired. Otherwise the "AT" row is read from the database, stored in the cache even if it
     * is expired, and read back. A null database result or a null cache map raises
     * NullPointerException, which is logged before the database is read again. A second null
     * escapes to the caller.
     */
    private fun getCachedTokenIfPresentOrGetFromDB(zuid: String,shouldProactivelyRefresh: Boolean): InternalIAMToken {
        var cachedToken: InternalIAMToken
        synchronized(TokenHandler) {
            if (oauthAccessTokenCache != null && oauthAccessTokenCache!!.containsKey(zuid) && !oauthAccessTokenCache!![zuid]!!.hasExpired(shouldProactivelyRefresh)) {
                cachedToken = oauthAccessTokenCache!![zuid]!!
            } else {
                try {
                    // The !! turns a missing row or missing dbHelper into the NullPointerException
                    // handled below.
                    cachedToken = dbHelper?.getToken(zuid,"AT")!!
                    updateCache(zuid,cachedToken)
                    // Returns the cached instance; this throws if the cache map was never created,
                    // because updateCache then stores nothing.
                    cachedToken = oauthAccessTokenCache!![zuid]!!
                } catch (exp: NullPointerException) {
                    LogUtil.sendLogs(exp)
                    // Retry path; a null here throws out of the method.
                    cachedToken = dbHelper?.getToken(zuid,"AT")!!
                }
            }
        }
        return cachedToken
    }

    private fun updateCache(zuid: String,token: InternalIAMToken){
        // Does nothing when the cache map is null.
        synchronized(TokenHandler) { oauthAccessTokenCache?.put(zuid,token) }
    }

    /**
     * Steps run in order: the restriction check, then the SSO branch, then the regular branch.
     * Each branch checks validity without the lock first, then checks again under tokenRequestLock
     * before any network call.
     */
    internal fun internalNewGetToken(zohoUser: ZohoUser, forceRefresh: Boolean,forWMS: Boolean): IAMToken {
        // Check if user is restricted
        if (zohoUser.isRestrictedUser(context)) {
            return IAMToken(IAMErrorCodes.UNAUTHORISED_USER)
        }
        
        val zuid =zohoUser.user.ZUID

        // Handle SSO account tokens
        if (zohoUser.user.isSsoAccount) {
            // If the SSO user has no AccountManager account, the user is removed and a no-user
            // error is returned.
            val ssoAccount = TokenUtil.getAccountFromAccountManager(context, zohoUser.user)
                ?: run {
                    TokenUtil.deleteAndRemoveUser(context, zohoUser)
                    return IAMToken(Util.getNoUserErrorCode("No ssoAccount available in account manager - internalNewGetToken"))
                }

            // Fast path: Check if token is already valid
            if (isValidToken(zuid, forceRefresh, forWMS)) {
                return getTokenFromDB(zuid, forWMS)
            }

            synchronized(tokenRequestLock) {
                // Double-check after acquiring lock as another thread might have refreshed
                return if (isValidToken(zuid, forceRefresh, forWMS)) {
                    getTokenFromDB(zuid, forWMS)
                } else {
                    // Runs while holding tokenRequestLock, so only one SSO refresh at a time goes
                    // through this instance.
                    getSSOTokenFromSSOKit(zohoUser, forWMS)
                }
            }
        }

        // Handle regular (non-SSO) tokens
        // Fast path: Check if token is already valid
        if (isValidToken(zuid, forceRefresh, forWMS)) {
            return getTokenFromDB(zuid, forWMS)
        }

        synchronized(tokenRequestLock) {
            // Double-check after acquiring lock as another thread might have refreshed
            return if (isValidToken(zuid, forceRefresh, forWMS)) {
                getTokenFromDB(zuid, forWMS)
            } else {
                // refreshNewAccessToken locks tokenRequestLock again; JVM monitors are reentrant,
                // so this nested lock on the same thread does not block.
                refreshNewAccessToken(zohoUser, forWMS,forceRefresh)
            }
        }
    }

    // Gets token from cache or database and checks if it's valid
    private fun isValidToken(zuid: String, forceRefresh: Boolean, forWMS: Boolean): Boolean {
        // forWMS is passed as the proactive-refresh flag of the cache lookup. The lookup runs even
        // when forceRefresh is set, so it may still load the cache from the database.
        val currentToken = getCachedTokenIfPresentOrGetFromDB(zuid, forWMS)
        return !isTokenExpired(forceRefresh, forWMS, currentToken)
    }

    // Helper function to check if token is expired
    private fun isTokenExpired(forceRefresh: Boolean, forWMS: Boolean, token: InternalIAMToken): Boolean {
        // With forceRefresh true the result is true whatever the expiry, so the caller always
        // refreshes.
        return forceRefresh || token.hasExpired(forWMS)
    }

    /**
     * Builds a refresh_token grant from the refresh token, client id and client secret held as
     * AccountManager auth tokens for the SSO account, then stores and returns the new access
     * token.
     */
    private fun getSSOTokenFromSSOKit(zohoUser: ZohoUser, forWMS: Boolean):IAMToken {
        var params: HashMap<String, String>
        val futureTokenRequest: IAMNetworkResponse?
        val tokenString: String
        val expiresAt: Long
        val clientID: String
        val apiDomain: String
        val zuid: String
        val user: UserTable = zohoUser.user
        // Fails with app_signature_failed before any credential is read.
        if (!Util.isSameAppSignatures(context)) {
            val accessToken = IAMErrorCodes.app_signature_failed.also { it.trace = Throwable(it.description) }
            return IAMToken(accessToken)
        }
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        // internalNewGetToken found this account in AccountManager before calling here.
        val account: Account = TokenUtil.getAccountFromAccountManager(context, zohoUser.user)
        val am = AccountManager.get(context)
        // peekAuthToken returns the stored value without prompting, or null when none is stored.
        val existingRefreshToken = am.peekAuthToken(account, "refresh_token")
        val encryptedClientId = am.peekAuthToken(account, "client_id")
        // A null or empty stored client id falls back to the literal on the right.
        clientID = if(encryptedClientId == null || encryptedClientId == ""){ "<CLIENT_ID>"} else{encryptedClientId}
        params = HashMap()
        params["client_id"] = clientID
        params["grant_type"] = "refresh_token"
        val clientSecret = am.peekAuthToken(account, "client_secret")
        params["client_secret"] = clientSecret
        params["refresh_token"] = existingRefreshToken
        params["scope"] = user.currentScopes
        zuid = user.ZUID
        // mzuid is only sent when the ZUID is non-empty.
        if (zuid.isNotEmpty()) params["mzuid"] = zuid
        val headers: HashMap<String, String> = Util.getLoginHeaderParam(context,true)
        return try {
            val networkingUtil: NetworkingUtil? = NetworkingUtil.getInstance(context)
            futureTokenRequest = networkingUtil?.post(
                URLUtils.getIAMOAuthTokenURL(iamOAuth2SDKImpl.getAccountsBaseURL(zohoUser.userData)), params, headers
            )
            // If NetworkingUtil.getInstance returns null, the !! throws and the catch at the end
            // turns it into an error token.
            if (futureTokenRequest!!.isSuccess) {
                val responseJson = futureTokenRequest.response
                if(responseJson.has("access_token")) {
                    tokenString = responseJson.optString("access_token")
                    // expires_in is added straight to currentTimeMillis, so it counts as
                    // milliseconds: 3600000 gives one hour from now. A missing field gives 0,
                    // which makes a token that expires now.
                    expiresAt = (System.currentTimeMillis() + responseJson.optLong("expires_in"))
                    apiDomain = responseJson.optString("api_domain")
                    //update in cache and db
                    updateCache(zuid,InternalIAMToken(tokenString,expiresAt,user.currentScopes,"AT",zuid,apiDomain))
                    dbHelper?.updateToken(zuid,"AT", tokenString, expiresAt, apiDomain)
                    // A server device id is saved only when none is stored yet.
                    if (responseJson.has("deviceId") && DeviceIDHelper.getDeviceId(context) == null) {
                        val deviceID = responseJson.optString("deviceId")
                        DeviceIDHelper.setDeviceId(context, deviceID)
                    }
                    val iamToken = TokenUtil.offSetIfNeeded(expiresAt,forWMS).toLong().let { InternalIAMToken(tokenString,it,user.currentScopes,"AT",zuid,apiDomain) }
                    IAMToken(iamToken)
                } else{
                    // A response without access_token maps to its "error" field, or to
                    // NETWORK_ERROR's name when that field is missing.
                    val errorCodeString = if (responseJson.has("error")) {
                        responseJson.optString("error")
                    } else { IAMErrorCodes.NETWORK_ERROR.getName() }
                    if(errorCodeString == IAMErrorCodes.invalid_mobile_code.getName()){
                        // After the user is removed, the code falls through to the branches below,
                        // so an error token is still returned.
                        TokenUtil.deleteAndRemoveUser(context,zohoUser)
                    }
                    if(errorCodeString == IAMErrorCodes.unconfirmed_user.getName()) {
                        val uncToken = responseJson.optString("unc_token")
                        // This if/else chain is the value of the try expression, so this token is
                        // returned.
                        IAMToken(uncToken, IAMErrorCodes.unconfirmed_user)
                    }
                    else if (errorCodeString == IAMErrorCodes.inactive_refreshtoken.getName()) {
                        val incToken = responseJson.optString("inc_token")
                        IAMToken(incToken, IAMErrorCodes.inactive_refreshtoken)
                    }
                    else {
                        val errorCodes = Util.getErrorCode(errorCodeString)
                        errorCodes.trace = Throwable(errorCodeString)
                        IAMToken(errorCodes)
                    }
                }
            } else {
                // On a failed request the response's error code is returned with the request
                // exception as its trace.
                val errorCodes = futureTokenRequest.iamErrorCodes
                errorCodes?.trace = futureTokenRequest.exception
                IAMToken(errorCodes)
            }
        } catch (exception: Exception) {
            // Any exception, including the !! on a null response, is logged and converted with
            // Util.getErrorCode.
            LogUtil.sendLogs(exception, context)
            IAMToken(Util.getErrorCode(exception))
        }
    }

    private fun getTokenFromDB(zuid: String, forWMS: Boolean): IAMToken {
        // Reads through the cache again with forWMS as the proactive-refresh flag and wraps the
        // result with forWMS and the ZUID.
        val iamToken = getCachedTokenIfPresentOrGetFromDB(zuid,forWMS)
        return IAMToken(iamToken,forWMS,zuid)
    }

    private fun refreshNewAccessToken(zohoUser: ZohoUser, forWMS: Boolean, forceRefresh: Boolean): IAMToken {
        val user = zohoUser.user
        // Get stored refresh token
        val refreshToken = zohoUser.getRefreshToken(context) ?: run {
            TokenUtil.deleteAndRemoveUser(context, zohoUser)
            return IAMToken(Util.getNoUserErrorCode("No refresh token available in DB - refreshAccessToken"))
        }

        // Reentrant when called from internalNewGetToken, which already holds this lock.
        synchronized(tokenRequestLock) {
            // Double-check if token was refreshed by another thread
            return if (!isValidToken(user.ZUID, forceRefresh, forWMS)) {
                // Try to refresh token
                refreshAccessTokenInServer(zohoUser, forWMS, refreshToken)
            } else {
                // Another thread already refreshed it, get from cache
                getTokenFromDB(user.ZUID, forWMS)
            }
        }
    }

    /**
     * Non-SSO refresh, using the configured client id and the client secret from
     * internalGetClientSecret. The params map built here is passed on and changed if a secret
     * retry is needed.
     */
    private fun refreshAccessTokenInServer(
        zohoUser: ZohoUser,
        forWMS: Boolean,
        refreshToken: String
    ): IAMToken {
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        var params: HashMap<String, String>
        var futureTokenRequest: IAMNetworkResponse?
        params = HashMap()
        params["client_id"] = IAMConfig.getInstance().cid
        params["client_secret"] = iamOAuth2SDKImpl.internalGetClientSecret(zohoUser.user.ZUID)
        params["refresh_token"] = refreshToken
        params["grant_type"] = "refresh_token"
        params["mzuid"] = zohoUser.user.ZUID
        params["x_mobileapp_migrated"] = "YES"
        val headers: HashMap<String, String> = Util.getLoginHeaderParam(context,false)
        try {
            futureTokenRequest = NetworkingUtil.getInstance(context)?.post(
                URLUtils.getIAMOAuthTokenURL(iamOAuth2SDKImpl.getAccountsBaseURL(zohoUser.userData)), params, headers
            )
            // A null NetworkingUtil makes the !! throw NullPointerException, which the general
            // catch below returns as NETWORK_ERROR.
            if (futureTokenRequest?.isSuccess!!) {
                val responseJson = futureTokenRequest.response
                if (responseJson.has("access_token")) {
                    val tokenString = responseJson.optString("access_token")
                    val expiresAt = System.currentTimeMillis() + responseJson.optLong("expires_in")
                    val apiDomain = responseJson.optString("api_domain")
                    // Cache first, then database, so a failed database write still leaves this
                    // process with the new token.
                    updateCache(zohoUser.user.ZUID,InternalIAMToken(tokenString,expiresAt,zohoUser.user.currentScopes,"AT",zohoUser.user.ZUID,apiDomain))
                    // A failed database write is only logged, so the new token is still returned.
                    try {
                        dbHelper?.updateToken(zohoUser.user.ZUID,"AT", tokenString, expiresAt, apiDomain)
                    } catch (sqlExp: SQLiteException) {
                        LogUtil.sendLogs(sqlExp, context)
                    }
                    if (responseJson.has("deviceId") && DeviceIDHelper.getDeviceId(context) == null) {
                        val deviceID = responseJson.optString("deviceId")
                        DeviceIDHelper.setDeviceId(context, deviceID)
                    }
                    val iamToken = TokenUtil.offSetIfNeeded(expiresAt, forWMS).toLong().let {
                        InternalIAMToken(tokenString, it,zohoUser.user.currentScopes,"AT",zohoUser.user.ZUID,apiDomain) }
                    return IAMToken(iamToken)
                } else {
                    val errorCodeString = if (responseJson.has("error")) { responseJson.optString(
                        "error") } else { IAMErrorCodes.NETWORK_ERROR.getName() }
                    // Removes the user but keeps going, so the matching branch below still returns
                    // an error.
                    if(errorCodeString == IAMErrorCodes.invalid_mobile_code.getName()){
                        TokenUtil.deleteAndRemoveUser(context,zohoUser)
                    }
                    if (errorCodeString == IAMErrorCodes.unconfirmed_user.getName()) {
                        val uncToken = responseJson.optString("unc_token")
                        // Returns the server's unc_token together with the mapped error code.
                        return IAMToken(uncToken, Util.getErrorCode(errorCodeString))
                    } else if (errorCodeString == IAMErrorCodes.invalid_client_secret.getName()) {
                        // The server rejected this client secret, so every other stored secret is
                        // tried.
                        return handleDuplicateRefreshToken(
                            zohoUser,
                            params,
                            headers,
                            forWMS
                        )

                    } else {
                        val errorCodes = Util.getErrorCode(errorCodeString)
                        errorCodes.trace = Throwable(errorCodeString)
                        return IAMToken(errorCodes)
                    }
                }
            } else {
                // A request that did not succeed returns the networking layer's error code, with
                // its exception as the trace.
                val iamErrorCodes = futureTokenRequest.iamErrorCodes
                iamErrorCodes.trace = futureTokenRequest.exception
                return IAMToken(iamErrorCodes)
            }
        } catch (sqlExp: SQLiteException) {
            LogUtil.sendLogs(sqlExp, context)
            // An SQLiteException from any call in the try not covered by the inner catch also
            // starts the stored-secret retry, using the params built above.
            return handleDuplicateRefreshToken(
                zohoUser,
                params,
                headers,
                forWMS
            )
        } catch (exception: Exception) {
            LogUtil.sendLogs(exception, context)
            // Any other exception becomes NETWORK_ERROR with the exception set as its trace.
            val errorCodes = IAMErrorCodes.NETWORK_ERROR
            errorCodes.trace = exception
            return IAMToken(errorCodes)
        }
    }

    /**
     * Tries the stored client secrets one by one until one gets an access token, and exceptions
     * thrown here are not caught in this method. Responses that fail or carry no access_token go
     * on to the next secret. The first success rewrites the user's stored tokens and returns the
     * new access token.
     */
    private fun handleDuplicateRefreshToken(
        zohoUser: ZohoUser,
        params: HashMap<String, String>,
        headers: HashMap<String, String>,
        forWMS: Boolean
    ):IAMToken{
        var futureTokenRequest: IAMNetworkResponse?
        var accessToken: String
        var expiresAt: Long
        var apiDomain: String
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)

        // Read before deleteAllToken below, so the refresh token can be written back afterwards.
        val refreshToken = getIamTokenFromUserWithToken(zohoUser, "RT")
        var clientSecretTokenList: List<InternalIAMToken>? = getAllTokens(zohoUser,"CS")
        // The loop only runs with two or more "CS" entries. For example, with secrets A and B,
        // where A is rejected and B returns access_token, the database ends up with the new "AT",
        // the refresh token and B.
        if (clientSecretTokenList!!.size > 1) {
            for (clientSecretToken in clientSecretTokenList) {
                // Changes the caller's params map in place, one secret per attempt.
                params["client_secret"] = clientSecretToken.token
                futureTokenRequest = NetworkingUtil.getInstance(context)?.post(
                    URLUtils.getIAMOAuthTokenURL(
                        iamOAuth2SDKImpl.getAccountsBaseURL(iamOAuth2SDKImpl.getUser(zohoUser.user.ZUID))
                    ), params, headers
                )
                if (futureTokenRequest!!.isSuccess) {
                    val responseJson = futureTokenRequest.response
                    if (responseJson.has("access_token")) {
                        //get the api domain to update the iamuser object
                        apiDomain = responseJson.optString("api_domain")
                        //remove all tokens and set the matching tokens of refreshtoken and clientsecret
                        dbHelper?.deleteAllToken(zohoUser.user.ZUID)
                        iamOAuth2SDKImpl.addAccessToken(
                            zohoUser.user.ZUID,
                            zohoUser.user.currentScopes,
                            responseJson.optString("access_token"),
                            (System.currentTimeMillis() + responseJson.optLong("expires_in")),
                            apiDomain
                        )
                        iamOAuth2SDKImpl.setRefreshToken(
                            zohoUser.user.ZUID,
                            refreshToken.token, zohoUser.user.currentScopes
                        )
                        iamOAuth2SDKImpl.setClientSecret(
                            zohoUser.user.ZUID,
                            clientSecretToken.token
                        )
                        accessToken = responseJson.optString("access_token")
                        // Expiry is computed again from the clock, so it can be slightly later
                        // than the value addAccessToken stored.
                        expiresAt =
                            System.currentTimeMillis() + responseJson.optLong("expires_in")
                        expiresAt = TokenUtil.offSetIfNeeded(expiresAt,forWMS).toLong()
                        val iamToken = InternalIAMToken(accessToken, expiresAt.toLong(),
                            iamOAuth2SDKImpl.getUser(zohoUser.user.ZUID)?.currScopes, "AT", zohoUser.user.ZUID,apiDomain
                        )
                        return IAMToken(iamToken)
                    }
                }
            }
        }
        // This is reached when at most one client secret is stored or every stored secret failed;
        // it removes the user whose refresh failed.
        TokenUtil.deleteAndRemoveUser(context, zohoUser)
        //neither refresh token was valid nor the client secret
        return IAMToken(Util.getNoUserErrorCode("No refresh token available in DB - invalid_client_secret"))
    }

    internal fun sendTokenToApp(zohoUser: ZohoUser,iamToken: IAMToken, tokenCallback: IAMTokenCallback) {
        // Only an OK status goes straight to the callback; any other status goes to
        // handleInvalidToken, which receives the callback.
        if(iamToken.status == IAMErrorCodes.OK){ tokenCallback.setCalledAndTokenComplete(iamToken);return }
        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        iamOAuth2SDK.handleInvalidToken(zohoUser.userData, iamToken,tokenCallback)
        return
    }

    /**
     * forceRefresh skips reuse of a valid token. forWMS is passed as the proactive-refresh flag in
     * expiry checks and to offSetIfNeeded for the returned expiry.
     */
    fun getToken(callback: IAMTokenCallback, zohoUser: ZohoUser, forceRefresh: Boolean, forWMS: Boolean) {
        try {
            // On the main thread the token is fetched on Dispatchers.IO and the callback runs on
            // Dispatchers.Main. On any other thread the fetch blocks and the callback runs on the
            // calling thread. This try only catches exceptions thrown synchronously; exceptions
            // thrown inside the launched coroutine are caught there.
            if(Util.isMainThread()){
                //get token using coroutine if main thread
                GlobalScope.launch {
                    try {
                        // Fetch the token on IO; withContext rethrows a failure here without
                        // cancelling this coroutine, so the catch below can still report it.
                        val iamToken = withContext(Dispatchers.IO) {
                            internalNewGetToken(zohoUser, forceRefresh, forWMS)
                        }
                        // Switch back to Main thread for UI updates
                        withContext(Dispatchers.Main) {
                            sendTokenToApp(zohoUser, iamToken, callback)
                        }
                    } catch (exp: Exception) {
                        // An exception from the IO fetch or from the callback is logged and
                        // reported as a failure on the main thread.
                        LogUtil.sendLogs(exp, context)
                        withContext(Dispatchers.Main) {
                            callback.onTokenFetchFailed(Util.getErrorCode(exp))
                        }
                    }
                }
            }else{
                //get token not using coroutine if background thread
                sendTokenToApp(zohoUser, internalNewGetToken(zohoUser, forceRefresh, forWMS), callback)
            }
        }
        catch (exp: Exception){
            LogUtil.sendLogs(exp, context)
            callback.onTokenFetchFailed(Util.getErrorCode(exp))
        }
    }

    fun invalidateCacheForUser(zuid: String) {
        // Only the cached entry is removed; the next lookup reloads the "AT" row from the
        // database.
        synchronized(TokenHandler) { oauthAccessTokenCache?.remove(zuid) }
    }
}
