/*
 * Base for network repositories: it resolves the portal key, obtains an OAuth token, then runs a
 * caller-supplied DeskNetworkCall with either the token or an error model set. sendAPI and
 * sendAPIWithoutAuthorisation first call getConfigData, which returns the cached desk key, a
 * config request not yet sent, or an offline error; a fetched config is stored through the file
 * handler before the token step. sendAPIWithOAuth asks the SDK for a token only when a user is
 * signed in or an accounts user is set, and otherwise runs the call directly. The context, file
 * handler and network interface are static and assigned by getInstance, which must run before the
 * other methods use them.
 */
package com.zoho.deskportalsdk.android.network;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.model.DeskUserDetailsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import okhttp3.ResponseBody;

public class DeskAPIBaseRepository {
    /**
     * Per-instance in-memory database, wiped together with the stored keys whenever the config
     * request fails.
     */
    protected DeskPortalSDKDatabase mDeskPortalSDKDB;
    /**
     * These three statics are assigned only on the first getInstance call, so a context passed on
     * later calls is ignored.
     */
    protected static Context mContext;
    protected static DeskFileHandler fileHandler;
    protected static DeskArchNetworkInterface mNetworkInterface;

    private static DeskAPIBaseRepository instance;

    /**
     * Returns the shared instance, building it on first use; the constructor runs before the file
     * handler and network interface are assigned.
     */
    public static DeskAPIBaseRepository getInstance(Context context) {
        if (instance == null) {
            mContext = context;
            instance = new DeskAPIBaseRepository(mContext);
            fileHandler = DeskFileHandler.getInstance(mContext);
            mNetworkInterface = DeskArchNetworkInterface.Factory.create();
        }
        return instance;
    }

    /**
     * Only opens the in-memory database; the static helpers come from getInstance.
     */
    public DeskAPIBaseRepository(Context context){
        mDeskPortalSDKDB = DeskPortalSDKDatabase.getInMemoryDatabase(context);
    }

    /**
     * Runs the call with the portal id and, when a token is obtained, a full "Zoho-oauthtoken"
     * header value. With neither an SDK sign-in nor an accounts user, no token is requested.
     * isSignedIn decides whether that case, or an empty or failed fetch, marks the call with error
     * 102 or lets it run without a token. Each branch sets the portal id before calling run.
     */
    private void sendAPIWithOAuth(String portalId, DeskNetworkCall runnable, boolean isSignedIn) {
        if (!ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).isUserSignedIn() && !DeskUtil.getInstance(mContext).isAccountsUserSet()) {
            // Authorised calls fail here; unauthorised ones still run, just without a token.
            if (isSignedIn) {
                runnable.setErrorModel(new DeskErrorModel(102, "Not a Valid User"));
            }
            runnable.setPortalId(portalId);
            runnable.run();
            return;
        }

        IAMTokenCallback iamTokenListener = new IAMTokenCallback() {
            // Nothing to do when the fetch starts; only the outcome callbacks run the call.
            @Override
            public void onTokenFetchInitiated() {

            }

            @Override
            public void onTokenFetchComplete(IAMToken iamToken) {
                // A null or empty token is handled like a failed fetch, so the caller still gets
                // a result.
                if (iamToken != null && !TextUtils.isEmpty(iamToken.getToken())) {
                    runnable.setPortalId(portalId);
                    // The scheme prefix is added here, so DeskNetworkCall.oAuthToken holds the
                    // whole header value.
                    runnable.setOAuthtoken("Zoho-oauthtoken " + iamToken.getToken());
                    runnable.run();
                } else {
                    if (isSignedIn) {
                        runnable.setErrorModel(new DeskErrorModel(102, "Not a Valid User"));
                    }
                    runnable.setPortalId(portalId);
                    runnable.run();
                }
            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                if (isSignedIn) {
                    DeskErrorModel errorModel = new DeskErrorModel(102, "Not a Valid User");
                    runnable.setErrorModel(errorModel);
                }
                runnable.setPortalId(portalId);
                // The IAM error description is only logged; callers see the generic 102 error, and
                // only when the call needs a user.
                DeskUtil.checkAndLogMessage(iamErrorCodes.getDescription());
                runnable.run();
            }
        };
        ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).startOuthToken(iamTokenListener);
    }

    /**
     * Wipes the cached database and keys first, then logs the server's error body if there is one;
     * a failure to read the body is ignored.
     */
    public void checkAndLogInitAPIErrorMessage(ResponseBody errorBody) {
        clearDataOnInitError();
        if (errorBody != null) {
            try {
                String errorMsg = errorBody.string();
                DeskUtil.checkAndLogMessage(errorMsg);
            } catch (IOException e) {}
        }

    }

    /**
     * Resets local state after a failed config request by dropping all database rows and asking
     * the file handler to delete its stored keys.
     */
    public void clearDataOnInitError() {
        mDeskPortalSDKDB.deleteAllData();
        fileHandler.deleteKeys();
    }

    /**
     * Returns the stored desk key, a pending config call, or an error model when offline.
     */
    public Object getConfigData() {
        // A non-empty cached key short-circuits with no network check, so this branch works
        // offline.
        if (!TextUtils.isEmpty(DeskFileHandler.getDeskKey())) {
            return DeskFileHandler.getDeskKey();
        }

        SharedPreferences sharedPreferences = fileHandler.getAppKeys();
        String appKey = sharedPreferences.getString("deskAppKey", "");
        sharedPreferences.getString("deskAppPackageName", "");
        // A missing org id is sent as the text "-1", because the -1L default is concatenated into
        // the option.
        long orgId = sharedPreferences.getLong("deskOrgId", -1L);
        HashMap<String, String> options = new HashMap<>();
        options.put("appId", appKey);
        options.put("orgId", "" + orgId);
        options.put("ostype", "android");
        // bundleName is the running app's package name, read from the context at call time.
        options.put("bundleName", mContext.getPackageName());

        // Connectivity is checked before the request is built, so offline callers get error 101
        // and no Call is created.
        if(DeskUtil.isConnectedToNetwork(mContext))
            return mNetworkInterface.getConfig(options);
        else{
            DeskUtil.checkAndLogMessage("noNetworkConnection");
            return new DeskErrorModel(101, "noNetworkConnection");
        }
    }

    /**
     * Sending the get profile info request to the server
     */
    public void getProfileInfo(DeskCallback.DeskSetUserCallback callback) {
        // Goes through sendAPI, so it needs a config key and a signed-in user; the outcome reaches
        // the callback as onUserSetSuccess or onException.
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                // super.run puts portalId and may set the offline error, so it must precede the
                // error check.
                super.run();
                // Added after super.run, so the request carries both portalId and this flag.
                options.put("isAutoProvision", String.valueOf(true));
                // On any error it is logged and reported to the callback.
                if (getErrorModel() != null) {
                    DeskUtil.checkAndLogMessage(getErrorModel().getErrorMsg());
                    callback.onException(new DeskCallback.DeskException(getErrorModel().getErrorMsg()));
                }
                else {
                    mNetworkInterface.getProfileInfo(options,oAuthToken)
                            .enqueue(new Callback<DeskUserDetailsResponse>() {
                                @Override
                                public void onResponse(Call<DeskUserDetailsResponse> call, Response<DeskUserDetailsResponse> response) {
                                    // An error body takes precedence: its text becomes the
                                    // exception message and the user is removed from the SDK.
                                    ResponseBody errorMessage = response.errorBody();
                                    DeskUserDetailsResponse getUserDetailsResponse = response.body();
                                    if (errorMessage != null) {
                                        DeskCallback.DeskException deskException = new DeskCallback.DeskException();
                                        try{
                                            String errorMsg = response.errorBody().string();
                                            deskException.setMessage(errorMsg);
                                        } catch (IOException e){}
                                        DeskUtil.checkAndLogMessage("Invalid user");
                                        callback.onException(deskException);
                                        ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).removeUserPrivate();
                                        return;
                                    }
                                    else if(getUserDetailsResponse != null && getUserDetailsResponse.getUserDetails() != null) {
                                        fileHandler.setUserPref(getUserDetailsResponse.getUserDetails());
                                        ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).setChatUserName(getUserDetailsResponse.getUserDetails());
                                        callback.onUserSetSuccess();
                                    }
                                    else if(getUserDetailsResponse != null) {
                                        DeskCallback.DeskException deskException = new DeskCallback.DeskException(getUserDetailsResponse.getMessage());
                                        DeskUtil.checkAndLogMessage("Invalid user "+getUserDetailsResponse.getMessage());
                                        callback.onException(deskException);
                                        ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).removeUserPrivate();
                                        return;
                                    }
                                }

                                @Override
                                public void onFailure(Call<DeskUserDetailsResponse> call, Throwable t) {
                                    // Every failure reports this fixed message rather than the
                                    // throwable's message.
                                    DeskCallback.DeskException deskException = new DeskCallback.DeskException("Not a Valid user");
                                    DeskUtil.checkAndLogMessage("Invalid user");
                                    callback.onException(deskException);
                                    // A network failure (IOException) does not reject the user, who stays signed in.
                                    if (!(t instanceof IOException))
                                        ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).removeUserPrivate();
                                }
                            });
                }
            }
        });
    }

    /**
     * Dispatches on getConfigData's result: a cached key goes straight to the token step, a
     * pending config Call is enqueued and its result stored first, and an offline error is set on
     * the call, which then runs at once. The token step gets isSignedIn true, so having no user is
     * an error here.
     */
    public void sendAPI(DeskNetworkCall runnable) {
        Object configData = getConfigData();
        if (configData instanceof String) {
            sendAPIWithOAuth((String) configData, runnable, true);
        } else if (configData instanceof Call) {
            Call<DeskConfigResponse> data = (Call<DeskConfigResponse>) configData;
            data.enqueue(new Callback<DeskConfigResponse>() {
                @Override
                public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                    DeskConfigResponse configResponse = response.body();
                    if (configResponse != null) {
                        // Stores the config through the file handler before requesting a token;
                        // the portal id passed on is the response's app secret id.
                        fileHandler.setDeskKey(configResponse);
                        sendAPIWithOAuth(response.body().getAppSecretId(), runnable, true);
                    } else {
                        DeskErrorModel errorModel = new DeskErrorModel(102, "Not a Valid Application");
                        checkAndLogInitAPIErrorMessage(response.errorBody());
                        runnable.setErrorModel(errorModel);
                        runnable.run();
                    }

                }

                @Override
                public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                    // A transport failure also clears local data before the call runs with error
                    // 102.
                    clearDataOnInitError();
                    DeskErrorModel errorModel = new DeskErrorModel(102, "Not a Valid Application");
                    DeskUtil.checkAndLogMessage(t.getMessage());
                    runnable.setErrorModel(errorModel);
                    runnable.run();

                }
            });
        } else if (configData instanceof DeskErrorModel) {
            runnable.setErrorModel((DeskErrorModel) configData);
            runnable.run();
        }
    }

    /**
     * Same flow as sendAPI but with isSignedIn false, so a call with no user or token still runs
     * without an error, and config errors carry the server's text instead of a fixed message.
     */
    public void sendAPIWithoutAuthorisation(DeskNetworkCall runnable) {
        Object configData = getConfigData();
        if (configData instanceof String) {
            sendAPIWithOAuth((String) configData, runnable, false);
        } else if (configData instanceof Call) {
            // Connectivity is checked again before the config request is enqueued, and error 101
            // is reported if the network is gone.
            if(!DeskUtil.isConnectedToNetwork(mContext)) {
                runnable.setErrorModel(new DeskErrorModel(101, "noNetworkConnection"));
                runnable.run();
                return;
            }
            Call<DeskConfigResponse> data = (Call<DeskConfigResponse>) configData;
            data.enqueue(new Callback<DeskConfigResponse>() {
                @Override
                public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                    DeskConfigResponse configResponse = response.body();
                    ResponseBody errorResponse = response.errorBody();
                    if (configResponse != null) {
                        fileHandler.setDeskKey(configResponse);
                        sendAPIWithOAuth(response.body().getAppSecretId(), runnable, false);
                    } else {
                        // Error 102 carries the error body's text when it can be read; otherwise
                        // the message stays empty.
                        DeskErrorModel errorModel = new DeskErrorModel(102, "");
                        if (errorResponse != null) {
                            try {
                                errorModel = new DeskErrorModel(102, errorResponse.string());
                            } catch (IOException e) {
                            }
                        }
                        checkAndLogInitAPIErrorMessage(errorResponse);
                        runnable.setErrorModel(errorModel);
                        runnable.run();
                    }

                }

                @Override
                public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                    clearDataOnInitError();
                    DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                    runnable.setErrorModel(errorModel);
                    runnable.run();
                    DeskUtil.checkAndLogMessage(t.getMessage());
                }
            });
        } else if (configData instanceof DeskErrorModel) {
            runnable.setErrorModel((DeskErrorModel) configData);
            runnable.run();
        }
    }

    /**
     * Work the repository runs once its inputs are known: the repository sets the error model,
     * token and portal id, then calls run. Subclasses override run, call super.run first, then
     * check getErrorModel before using options and oAuthToken. As an inner class it is created
     * from a repository instance.
     */
    public abstract class DeskNetworkCall implements Runnable {
        /**
         * Request options: run adds portalId, and subclasses add their own entries.
         */
        protected HashMap<String, String> options = new HashMap<>();
        /**
         * The full authorization header value with its scheme, or null when no token was obtained.
         */
        protected String oAuthToken;
        /**
         * Holds the portal id; setPortalId writes it here and run copies it into options.
         */
        protected String appSecretId;
        DeskErrorModel errorModel;

        public DeskErrorModel getErrorModel() {
            return errorModel;
        }

        public void setErrorModel(DeskErrorModel errorModel) {
            this.errorModel = errorModel;
        }

        public void setOAuthtoken(String oAuthToken) {
            this.oAuthToken = oAuthToken;
        }

        public void setPortalId(String appSecretId) {
            this.appSecretId = appSecretId;
        }

        /**
         * Marks the call offline with error 101 even when a token was set, replacing any earlier
         * error; portalId is put in any case and is null when the config step failed before
         * setPortalId.
         */
        @Override
        public void run() {
            options.put("portalId", appSecretId);
            if (!DeskUtil.isConnectedToNetwork(mContext))
                errorModel = new DeskErrorModel(101, "noNetworkConnection");
        }
    }

    /**
     * Download variant that publishes its outcome to a LiveData. The attachment, the LiveData and
     * the wrapper must be set before run or the callback fires, because both use them directly.
     * Subclasses enqueue their request with callback.
     */
    public abstract class DeskAttachmentNetworkCall extends DeskNetworkCall {


        private MutableLiveData attachmentResponse;
        private DeskModelWrapper<HashMap> attachmentResponseWrapper;
        /**
         * Maps each saved file path to its attachment id and is handed to the wrapper as its data.
         */
        private HashMap<String, String> hashMap = new HashMap<>();
        private DeskAttachmentResponse attachment;

        public void setAttachment(DeskAttachmentResponse attachment) {
            this.attachment = attachment;
        }

        public void setAttachmentResponse(MutableLiveData attachmentResponse) {
            this.attachmentResponse = attachmentResponse;
        }
        public void setAttachmentResponseWrapper(DeskModelWrapper<HashMap> attachmentResponseWrapper) {
            this.attachmentResponseWrapper = attachmentResponseWrapper;
        }
        /**
         * Delivers through setValue, which needs the main thread; Retrofit on Android runs
         * callbacks there by default.
         */
        public Callback callback = new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.errorBody();
                ResponseBody responseBody = response.body();
                // An error body wins: its text becomes a 102 error and nothing is written to disk.
                if(body != null) {
                    DeskErrorModel error = new DeskErrorModel(102, "");
                    try {
                        error.setErrorMsg(response.errorBody().string());
                    } catch (IOException e) {
                    }
                    attachmentResponseWrapper.setErrorModel(error);
                    attachmentResponse.setValue(attachmentResponseWrapper);
                    return;
                }
                if (responseBody != null)
                    fileHandler.writeFile(fileHandler.getAttachmentFileName(attachment.getId(),attachment.getName()), responseBody);
                // The path is built from the same id and name pair used for the file name, then
                // mapped back to the id.
                String filePath = fileHandler.getAttachmentPath(attachment.getId(),attachment.getName());
                hashMap.put(filePath, attachment.getId());
                attachmentResponseWrapper.setData(hashMap);
                attachmentResponse.setValue(attachmentResponseWrapper);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                attachmentResponseWrapper.setErrorModel(errorModel);
                attachmentResponse.setValue(attachmentResponseWrapper);
            }
        };
        @Override
        public void run() {
            // Reports a pre-request error with postValue, unlike the callback's setValue, so this
            // may run off the main thread; with no error, nothing is posted here.
            super.run();
            if (getErrorModel() != null) {
                attachmentResponseWrapper.setErrorModel(getErrorModel());
                attachmentResponse.postValue(attachmentResponseWrapper);
            }
        }

    }
}
