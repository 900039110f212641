/*
 * Provides a single object through which an Android app starts the help desk portal screens, signs
 * a user in and out, manages push and live chat, and makes ticket, knowledge base and community
 * requests. getInstance creates the object once per process. initDesk then stores the data center
 * and creates the API repository, and the other public methods treat a null repository as "init
 * not done". initIAMSDK configures IAMClientSDK, and setUserToken turns a caller's token into a
 * signed-in session. Screen launchers check feature flags from DeskUtil and DeskFileHandler; if
 * the portal configuration has not been fetched, they fetch it first and then repeat the check
 * once. Sign-in, live chat and push state live in DeskFileHandler flags, which many methods read
 * and change.
 */
package com.zoho.deskportalsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;

import com.zoho.accounts.clientframework.IAMClientSDK;
import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;
import com.zoho.commons.ChatComponent;
import com.zoho.deskportalsdk.android.activity.DeskMainActivity;
import com.zoho.deskportalsdk.android.activity.DeskNewTicketArchActivity;
import com.zoho.deskportalsdk.android.activity.DeskTicketDetailsActivity;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.PreFillTicketFiled;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.network.DeskNewTicketData;
import com.zoho.deskportalsdk.android.network.DeskProfileResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.repository.DeskAPIProviderRepository;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskInitCallback;
import com.zoho.deskportalsdk.android.util.DeskUser;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.NotificationUtil;
import com.zoho.deskportalsdk.android.util.ZDeskCommunityConfiguration;
import com.zoho.deskportalsdk.android.util.ZDeskConfigurationUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ZohoDeskPortalSDK {

    /**
     * Holds the token last passed to setTokenToIAM. startOuthToken reuses it for getRemoteToken
     * when no client id is set or no user is signed in, and clearDeskPortalData resets it to null.
     */
    private static String jwtSecretId;
    /**
     * Created only by getInstance. getDomain returns null while it is unset, and initIAMSDK skips
     * the whole IAM setup in that case.
     */
    private static ZohoDeskPortalSDK instance;
    /**
     * Stays US until initDesk replaces it. getDomain, initIAMSDK and initLiveChat read it, so
     * initDesk must come before them for any other data center to take effect.
     */
    private static DataCenter dc = DataCenter.US;
    /**
     * Null until initDesk assigns it. Both checkUserAndThrowException methods and every public
     * screen launcher test it first, so nothing is sent before initDesk.
     */
    private DeskAPIProviderRepository apiProviderRepository;
    private DeskFileHandler fileHandler;
    private Application application;
    private IAMClientSDK clientSDK;
    private String iamClientId;
    /**
     * Only tested for null here, by removeUser, setUserToken and setGuestUserDetails as their own
     * "initDesk has run" check. Its fields are never read in this class.
     */
    private ZohoDeskImpl deskApi;
    private DeskPortalSDKDatabase deskPortalSDKDatabase;
    /**
     * Set by startNewTicket, possibly to null, and read later by triggerAddTicketCallback. Only
     * the last screen opened through startNewTicket receives the result.
     */
    private DeskCallback.DeskAddTicketCallback addTicketCallback;
    /**
     * Filled only through the two preFillTicketFields methods, where a put replaces any earlier
     * list for the same department. clearDeskPortalData does not empty this map.
     */
    private HashMap<Long, List<PreFillTicketFiled>> preFillTicketFieldsList = new HashMap<>(); //key : departmentId
    private HashMap<Long, List<String>> ticketFieldsListTobeShown = new HashMap<>(); //key : departmentId
    /**
     * Stays null until setEventsCallback is called; until then checkAndTriggerEvent drops every
     * event.
     */
    private DeskCallback.DeskEventsCallback eventsCallback;
    /**
     * A comma-separated list of permission scopes, passed as the last argument to clientSDK.init
     * in initIAMSDK.
     */
    private static final String SCOPES = "ZohoSupport.tickets.ALL,ZohoSupport.articles.READ,ZohoSupport.articles.CREATE,ZohoSupport.articles.UPDATE,ZohoSupport.articles.DELETE,ZohoSupport.basic.CREATE,ZohoSupport.basic.READ,ZohoSupport.settings.READ,ZohoDiscussions.basic.ALL,Desk.Search.READ,Desk.community.ALL";

    /**
     * Private so that getInstance is the only way to build the object. Each helper is obtained
     * with the application context so that none holds an Activity. The database comes from
     * getInMemoryDatabase. The system property is set before any chat call can run.
     */
    private ZohoDeskPortalSDK(Application application) {
        this.application = application;
        clientSDK = IAMClientSDK.getInstance(application.getApplicationContext());
        fileHandler = DeskFileHandler.getInstance(application.getApplicationContext());
        deskPortalSDKDatabase = DeskPortalSDKDatabase.getInMemoryDatabase(application.getApplicationContext());
        System.setProperty("salesiqpackageres", "com.zoho.deskportalsdk");
    }

    /**
     * this method is for checking if user is set or not and is Desk api is Initiated or not
     *
     * @param callback     instance of callback
     * @param skipUserCall if user is not required we can skip this
     * @return returns true if user is not available or Desk api is null
     */
    private boolean checkUserAndThrowException(DeskCallback callback, boolean skipUserCall) {
        // The init check comes before the sign-in check, so a call made before initDesk always
        // reports the init message, even when no user is set either. Exactly one exception reaches
        // the callback per refused call. A true result means the caller must not go on to the
        // repository.
        if (apiProviderRepository == null) {
            DeskCallback.DeskException e = new DeskCallback.DeskException("Zoho Desk init is not done, yet!");
            callback.onException(e);
            return true;
        }

        // Callers pass skipUserCall true for requests that a guest may make, such as departments,
        // products, ticket fields, community lists, guest tickets and uploads.
        if (!skipUserCall && !clientSDK.isUserSignedIn()) {
            DeskCallback.DeskException e = new DeskCallback.DeskException("User is not set, yet!");
            callback.onException(e);
            return true;
        }
        return false;
    }

    /**
     * this will clear the live chat data
     */
    private void clearChatMessages() {
        // SalesIQ data is cleared only when this SDK itself marked live chat as initiated.
        if (fileHandler.isLiveChatInitiated()) {
            ZohoSalesIQ.clearData(application.getApplicationContext());
        }
    }

    /**
     * Same checks as the callback version, but it only logs. The field-list setters use it because
     * they have no callback to report through.
     */
    private boolean checkUserAndThrowException(boolean skipUserCall) {
        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return true;
        }

        if (!skipUserCall && !clientSDK.isUserSignedIn()) {
            DeskUtil.checkAndLogMessage("User is not set, yet!");
            return true;
        }
        return false;
    }

    /**
     * Runs the given step only after push is deregistered. When push is registered,
     * registerForPush is called with false and the step becomes its completion Runnable. Otherwise
     * the step runs at once on the calling thread.
     */
    private void deregisterAndLogout(Runnable runnable) {
        DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(application.getApplicationContext());

        if (fileHandler.isPushRegistered()) {
            deskBaseRepository.registerForPush(fileHandler.getFcmToken(), fileHandler.getInsId(), false, new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }

    /**
     * Picks the server base URL. It returns null before getInstance, and a desk_domain system
     * property overrides the data center. Otherwise it uses the string resource for dc; for
     * example, dc IN with no property yields R.string.dek_server_url_in. US and any unlisted
     * constant fall through to the US resource.
     */
    public static String getDomain() {
        if (instance == null) {
            return null;
        }
        if (System.getProperty("desk_domain", null)!=null){
            return System.getProperty("desk_domain");
        }
        switch (dc) {

            case EU:
                return instance.application.getString(R.string.dek_server_url_eu);
            case CN:
                return instance.application.getString(R.string.dek_server_url_cn);
            case IN:
                return instance.application.getString(R.string.dek_server_url_in);
            case SKY_STAGE:
                return instance.application.getString(R.string.dek_server_url_skydesk_stage);
            case SKY_PRD:
                return instance.application.getString(R.string.dek_server_url_skydesk_prd);
            case US:
            default:
                return instance.application.getString(R.string.dek_server_url_us);

        }

    }

    /**
     * Only the first call builds the instance; later calls return it and ignore the application
     * they are given.
     */
    public static ZohoDeskPortalSDK getInstance(Application application) {
        if (instance == null) {
            instance = new ZohoDeskPortalSDK(application);
            // Deletes the DeskData.db database file of the app once, when the singleton is first
            // created in a process.
            application.getApplicationContext().deleteDatabase("DeskData.db");

        }
        return instance;
    }

    /**
     * The intent is built with the application context but started from the given activity. The
     * ticket id travels as the string extra "ticketId".
     */
    public void openTicketDetails(Activity activity, String ticketId) {
        if (application != null) {
            Intent intent = new Intent(application.getApplicationContext(), DeskTicketDetailsActivity.class);
            intent.putExtra("ticketId", ticketId);
            activity.startActivity(intent);
        } else {
            DeskUtil.checkAndLogMessage("Could not open ticket details");
        }
    }

    /**
     * getConfigData gives a String when config is already present and a Call when it
     * has to be fetched. Any other result starts nothing. The same pattern is used in every
     * initSync method below.
     */
    private void initSyncAdStartKBSubCategory(Activity activity, long categId, String categoryTitle) {

        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            //config is already available
            startKBSubCategoryAfterCheck(activity, categId, categoryTitle, true);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                // The base class handling of DeskInitCallback runs before the screen check, so its
                // work on the fetched configuration is finished first.
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    // Passing true stops startKBSubCategoryAfterCheck from calling back into this
                    // method, so a configuration that still fails the checks ends in a log message
                    // rather than another fetch.
                    startKBSubCategoryAfterCheck(activity, categId, categoryTitle, true);
                }
            });
        }

    }

    private void initSyncAdStartTopicDetails(Activity activity, long topicId) {

        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            //config is already available
            startTopicDetailsAfterCheck(activity, topicId, true);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startTopicDetailsAfterCheck(activity, topicId, true);
                }
            });
        }

    }

    private void initSyncAndStartCommunity(Activity activity) {

        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            //config is already available
            startCommunityAfterCheck(activity, true);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startCommunityAfterCheck(activity, true);
                }
            });
        }

    }

    private void initSyncAndStartHelpCenter(Activity activity) {

        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            //config is already available
            startHelpCenterAfterCheck(activity, true);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startHelpCenterAfterCheck(activity, true);
                }
            });
        }
    }

    private void initSyncAndStartKBArticle(Activity activity, long articleId) {

        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            //config is already available
            startKBArticleAfterCheck(activity, articleId, true);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startKBArticleAfterCheck(activity, articleId, true);
                }
            });
        }

    }

    private void initSyncAndStartKBWithPermalink(Activity activity, String articlePermaLink, boolean isCategory) {

        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            //config is already available
            startKBWithPermalinkAfterCheck(activity, articlePermaLink, isCategory, true);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startKBWithPermalinkAfterCheck(activity, articlePermaLink, isCategory, true);
                }
            });
        }
    }

    private void initSyncAndStartTickets(Activity activity) {

        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            //config is already available
            startTicketsAfterCheck(activity, true);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    startTicketsAfterCheck(activity, true);
                }
            });
        }
    }

    /**
     * Unlike the other initSync methods, isInitialized here means "chat is already shown", not "a
     * fetch already ran". The chat opens only if it was not shown before. The department list is
     * refreshed only when the configuration had to be fetched through a Call, not when a String
     * shows it was already present.
     */
    private void initSyncOnLiveChat(boolean isInitialized) {

        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            if (!isInitialized)
                startChatAfterCheck(true);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    // Calling startChatAfterCheck with true ends the cycle after one fetch: it may
                    // show chat or log, but it never calls this method again.
                    if (!isInitialized){
                        startChatAfterCheck(true);
                    }
                    //refresh the departments list
                    DeskBaseRepository.getInstance(application)
                            .getDepartmentsList();

                }
            });
        }
    }

    /**
     * Works in a fixed order: push is deregistered first, then local data and notifications are
     * cleared, and only then is the IAM token revoked. Local data is therefore already cleared
     * when onLogoutFailed reports an error. flush runs only after a successful revoke.
     */
    private void removeUserAfterCheck(DeskCallback.DeskRemoveUserCallback removeUserCallback) {
        if (clientSDK != null && clientSDK.isUserSignedIn()) {
            deregisterAndLogout(new Runnable() {
                @Override
                public void run() {
                    clearDeskPortalData();
                    NotificationUtil.getInstance(application.getApplicationContext()).clearAllNotifications();
                    clientSDK.revoke(new IAMClientSDK.OnLogoutListener() {
                        @Override
                        public void onLogoutFailed() {
                            DeskUtil.checkAndLogMessage("User remove failed");
                            DeskCallback.DeskException e = new DeskCallback.DeskException("User remove failed");
                            removeUserCallback.onException(e);
                        }

                        @Override
                        public void onLogoutSuccess() {
                            clientSDK.flush();
                            DeskUtil.checkAndLogMessage("User removed");
                            removeUserCallback.onUserRemoveSuccess();
                        }
                    });
                }
            });
        } else {
            // A user who was never signed in is reported at once, without touching push, local
            // data or the token.
            DeskCallback.DeskException e = new DeskCallback.DeskException("User not signed in, yet");
            removeUserCallback.onException(e);
        }
    }

    /**
     * Each of email, name and phone is checked on its own. An empty value is logged and skipped,
     * and the remaining values are still sent to SalesIQ.
     */
    private void sendEmailDetailsToChat(DeskUser userDetails) {

        if (!TextUtils.isEmpty(userDetails.getEmail())) {
            ZohoSalesIQ.Visitor.setEmail(userDetails.getEmail());
        } else {
            DeskUtil.checkAndLogMessage("Could not set the email address of the user email id is empty.");
        }

        if (!TextUtils.isEmpty(userDetails.getName())) {
            ZohoSalesIQ.Visitor.setName(userDetails.getName());
        } else {
            DeskUtil.checkAndLogMessage("Could not set the Name of the user. User name is empty.");
        }

        if (!TextUtils.isEmpty(userDetails.getPhone())) {
            ZohoSalesIQ.Visitor.setContactNumber(userDetails.getPhone());
        } else {
            DeskUtil.checkAndLogMessage("Could not set the Phone.No of the user. Phone no is empty.");
        }
    }

    /**
     * Hands live chat whatever departments the in-memory database holds when this is called.
     */
    private void setDepartmentsToChat() {
        DeskUtil deskUtil = DeskUtil.getInstance(application);
        deskUtil.setDepartmentsToLiveChat(deskPortalSDKDatabase.deskDepartmentDAO().getDepartments());
    }

    /**
     * Stores the token before anything else, so startOuthToken can use it even while sign-in is
     * still in progress. If a user is already signed in, that user is removed first. Then the
     * public setUserToken runs again on both the success and the failure path, so all of its
     * checks are repeated against the state the removal left, instead of going straight to the
     * token exchange.
     */
    private void setTokenToIAM(final String userToken, final DeskCallback.DeskSetUserCallback callback) {

        jwtSecretId = userToken;
        if (clientSDK != null && fileHandler.isUserSignedIn()) {
            removeUser(new DeskCallback.DeskRemoveUserCallback() {
                @Override
                public void onUserRemoveSuccess() {
                    setUserToken(userToken, callback);
                }

                @Override
                public void onException(DeskCallback.DeskException e) {
                    setUserToken(userToken, callback);
                }
            });

        } else {
            setTokenToIAMAfterCheck(userToken, callback);
        }
    }

    /**
     * Exchanges the caller's token through getRemoteToken. On success the signed-in flag is set in
     * both DeskUtil and DeskFileHandler before getProfileInfo receives the caller's callback, so
     * the caller hears of success from the profile request and not from here. The flag must be set
     * before enablePush, because enablePush registers only when isUserSignedIn reads true.
     */
    private void setTokenToIAMAfterCheck(String userToken, final DeskCallback.DeskSetUserCallback callback) {

        clientSDK.getRemoteToken(userToken, new IAMTokenCallback() {
            @Override
            public void onTokenFetchComplete(IAMToken iamToken) {
                DeskUtil.checkAndLogMessage("User fetch completed");
                DeskUtil.getInstance(application.getApplicationContext()).isAccountsUserSet(true);
                fileHandler.setUserSignedIn(true);
                apiProviderRepository.getProfileInfo(callback);
                // Registers push only when an FCM token was stored earlier, it is not yet
                // registered and the portal allows push. This covers enablePush having been called
                // before sign-in.
                if (!TextUtils.isEmpty(fileHandler.getFcmToken()) &&
                        !fileHandler.isPushRegistered() &&
                        fileHandler.isPushAllowed()) {
                    enablePush(fileHandler.getFcmToken());
                }
            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                DeskUtil.checkAndLogMessage("User fetch failed " + iamErrorCodes.getDescription());
                DeskCallback.DeskException e = new DeskCallback.DeskException(iamErrorCodes.getDescription());
                callback.onException(e);
            }

            @Override
            public void onTokenFetchInitiated() {
                DeskUtil.checkAndLogMessage("User fetch init");
            }
        });

    }

    /**
     * Shows chat only when both the local initiated flag and the chat setting of DeskUtil are
     * true. When isInitialized is false, initSyncOnLiveChat then runs with the shown state.
     * Example: chat shown and config already present gives initSyncOnLiveChat(true), which does
     * nothing more. Chat disabled gives initSyncOnLiveChat(false), which retries
     * startChatAfterCheck(true) once after the config is available.
     */
    private void startChatAfterCheck(boolean isInitialized) {

        if (fileHandler.isLiveChatInitiated() && DeskUtil.getInstance(application).isChatAllowed()) {
            ZohoLiveChat.Chat.show();
        } else {
            DeskUtil.checkAndLogMessage("Live chat is disabled in your portal ");
        }
        if (!isInitialized) {
            initSyncOnLiveChat(fileHandler.isLiveChatInitiated() && DeskUtil.getInstance(application).isChatAllowed());
        }
    }

    /**
     * Opens navigation tab 1 only when three conditions hold: community is shown in the
     * configuration, the portal has the forum visible, and the help center is public or a user is
     * signed in. If the configuration hides community, it returns without a fetch. The other two
     * failures fetch once when isInitialized is false. Example: forum hidden and the fetch is
     * already done leads to a log, initSyncAndStartCommunity, then a second check with true that
     * only logs if the forum is still hidden.
     */
    private void startCommunityAfterCheck(Activity activity, boolean isInitialized) {
        if ((DeskUtil.getInstance(application).isShowCommunity()) && (fileHandler.isForumVisible()) &&
                (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigation(activity, 1);
        } else {

            if (!DeskUtil.getInstance(application).isShowCommunity()) {
                DeskUtil.checkAndLogMessage("Community is disabled in configurations");
                return;
            } else if (!fileHandler.isForumVisible()) {
                DeskUtil.checkAndLogMessage("Community is disabled for your portal");
            } else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
            if (!isInitialized) {
                initSyncAndStartCommunity(activity);
            }
        }
    }

    /**
     * Same three-part test and refetch rule as the community check, applied to the knowledge base,
     * and on success it opens navigation tab 0.
     */
    private void startHelpCenterAfterCheck(Activity activity, boolean isInitialized) {
        if ((DeskUtil.getInstance(application).isShowKB()) && (fileHandler.isKBVisisble())
                && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigation(activity, 0);
        } else {

            if (!DeskUtil.getInstance(application).isShowKB()) {
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
                return;
            } else if (!(fileHandler.isKBVisisble())) {
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            } else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
            if (!isInitialized) {
                initSyncAndStartHelpCenter(activity);
            }
        }
    }

    /**
     * Uses the knowledge base test, then opens navigation directly on articleId with -1L in the
     * category position and an empty title.
     */
    private void startKBArticleAfterCheck(Activity activity, long articleId, boolean isInitialized) {
        if ((DeskUtil.getInstance(application).isShowKB()) && (fileHandler.isKBVisisble())
                && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigation(activity, -1L, articleId, "");
        } else {

            if (!DeskUtil.getInstance(application).isShowKB()) {
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
                return;
            } else if (!(fileHandler.isKBVisisble())) {
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            } else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
            if (!isInitialized) {
                initSyncAndStartKBArticle(activity, articleId);
            }
        }
    }

    /**
     * Uses the knowledge base test, then opens navigation with categId and categoryTitle and with
     * -1L in the article position.
     */
    private void startKBSubCategoryAfterCheck(Activity activity, long categId, String categoryTitle, boolean isInitialized) {
        if ((DeskUtil.getInstance(application).isShowKB()) && (fileHandler.isKBVisisble())
                && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigation(activity, categId, -1L, categoryTitle);
        } else {

            if (!DeskUtil.getInstance(application).isShowKB()) {
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
                return;
            } else if (!(fileHandler.isKBVisisble())) {
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            } else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
            if (!isInitialized) {
                initSyncAdStartKBSubCategory(activity, categId, categoryTitle);
            }
        }
    }

    /**
     * Uses the knowledge base test. isCategory is passed to openDeskNavigationKBWithPermalink
     * unchanged, so one path serves both article and category permalinks.
     */
    private void startKBWithPermalinkAfterCheck(Activity activity, String articlePermaLink, boolean isCategory, boolean isInitialized) {
        if ((DeskUtil.getInstance(application).isShowKB()) && (fileHandler.isKBVisisble())
                && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigationKBWithPermalink(activity, articlePermaLink, isCategory);
        } else {

            if (!DeskUtil.getInstance(application).isShowKB()) {
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
                return;
            } else if (!(fileHandler.isKBVisisble())) {
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            } else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
            if (!isInitialized) {
                initSyncAndStartKBWithPermalink(activity, articlePermaLink, isCategory);
            }
        }
    }

    /**
     * Needs a signed-in user even when the help center is public. Unlike the help center checks,
     * neither failure returns early, so a disabled My Tickets setting also leads to one
     * configuration fetch when isInitialized is false.
     */
    private void startTicketsAfterCheck(Activity activity, boolean isInitialized) {

        if ((DeskUtil.getInstance(application).isShowMyTickets()) && isUserSignedIn()) {
            DeskUtil.openDeskNavigation(activity, 3);
        } else {

            if (!DeskUtil.getInstance(application).isShowMyTickets()) {
                DeskUtil.checkAndLogMessage("My tickets is disabled in configurations");
            } else {
                DeskUtil.checkAndLogMessage("User is not set, yet");
            }
            if (!isInitialized) {
                initSyncAndStartTickets(activity);
            }
        }
    }

    /**
     * Uses the same knowledge base flags as the article checks, although it opens topic details.
     */
    private void startTopicDetailsAfterCheck(Activity activity, long topicId, boolean isInitialized) {
        if ((DeskUtil.getInstance(application).isShowKB()) && (fileHandler.isKBVisisble())
                && (fileHandler.isHelpCenterPublic() || fileHandler.isUserSignedIn())) {
            DeskUtil.openDeskNavigationTopicDetails(activity, topicId);
        } else {

            if (!DeskUtil.getInstance(application).isShowKB()) {
                DeskUtil.checkAndLogMessage("Help center is disabled in configurations");
                return;
            } else if (!(fileHandler.isKBVisisble())) {
                DeskUtil.checkAndLogMessage("KB is disabled for your portal");
            } else {
                DeskUtil.checkAndLogMessage("Help center is private. User is not set to SDK");
            }
            if (!isInitialized) {
                initSyncAdStartTopicDetails(activity, topicId);
            }
        }
    }

    /**
     * this method used to add ticket with Customer identification
     *
     * @param guestTicketData
     * @param callback
     */
    public void addGuestTicket(DeskNewTicketData guestTicketData, DeskCallback.DeskAddGuestTicketCallback callback) {

        // A department id of -1 counts as unset. The three required fields are checked before the
        // email format, so an empty email gets the "cannot be empty" message, not "invalid".
        if ((guestTicketData.getDepartmentId() == -1) || (TextUtils.isEmpty(guestTicketData.getSubject())) || (TextUtils.isEmpty(guestTicketData.getEmail()))) {
            DeskCallback.DeskException e = new DeskCallback.DeskException("Department Id, Subject, EmailId cannot be empty");
            callback.onException(e);
            return;
        }
        // Format check with the Android Patterns.EMAIL_ADDRESS matcher. It runs only after the
        // email was found non-empty.
        if (!Patterns.EMAIL_ADDRESS.matcher(guestTicketData.getEmail()).matches()) {
            DeskCallback.DeskException e = new DeskCallback.DeskException("Email address is invalid");
            callback.onException(e);
            return;
        }
        // Passing true skips the sign-in check, so guests can submit once initDesk has run. The
        // true argument to convertTicketFieldsToJson marks the body as a guest ticket.
        if (!checkUserAndThrowException(callback, true)) {
            HashMap<String, Object> jsonObject = DeskUtil.convertTicketFieldsToJson(guestTicketData, true);
            apiProviderRepository.addGuestTicket(jsonObject, callback);
        }
    }

    /**
     * this method used to add ticket after user is set
     *
     * @param ticketData
     * @param callback
     */
    public void addTicket(DeskNewTicketData ticketData, DeskCallback.DeskAddTicketCallback callback) {

        // No email is required here, unlike addGuestTicket, and the false flag to
        // checkUserAndThrowException makes a signed-in user mandatory.
        if (ticketData.getDepartmentId() == -1 || TextUtils.isEmpty(ticketData.getSubject())) {
            DeskCallback.DeskException e = new DeskCallback.DeskException("Department Id and Subject cannot be empty");
            callback.onException(e);
            return;
        }

        if (!checkUserAndThrowException(callback, false)) {
            HashMap<String, Object> jsonObject = DeskUtil.convertTicketFieldsToJson(ticketData, false);
            apiProviderRepository.addTicket(jsonObject, callback);
        }
    }

    public void checkAndTriggerEvent(ZDeskEvents.ScreenName screenId, ZDeskEvents.Event event,
                                     ZDeskEvents.SourceOfTheEvent source, ZDeskEvents.ActionName action,
                                     String value, String additionalInfo) {
        // Forwards every argument unchanged, or does nothing when no callback has been registered.
        if (eventsCallback != null)
            eventsCallback.onDeskEvent(screenId, event, source, action, value, additionalInfo);
    }

    /**
     * Clears chat data, the in-memory database, the disk cache and preferences, in that order,
     * then forgets the IAM client id and the stored token. Until initIAMSDK sets a client id
     * again, setUserToken ends with the "Accounts key is not valid" exception on both of its
     * paths. The two ticket-field maps are kept.
     */
    public void clearDeskPortalData() {
        clearChatMessages();
        deskPortalSDKDatabase.deleteAllData();
        fileHandler.clearDiskCache();
        fileHandler.clearPreference();
        iamClientId = null;
        jwtSecretId = null;
    }

    /**
     * this method used to disable/enable copy or cut option
     *
     * @param isDisabled
     */
    public void disableCutCopy(boolean isDisabled) {
        DeskUtil.getInstance(application).setClipboardDisabled(isDisabled);
    }

    /**
     * Chat push is disabled only if chat was initiated. Deregistration from the desk is always
     * attempted with the stored install id and no completion step, whether or not push was
     * registered.
     */
    public void disablePush(String fcmToken) {
        if (fileHandler.isLiveChatInitiated()) {
            ZohoLiveChat.Notification.disablePush(fcmToken, false);
        } else {
            DeskUtil.checkAndLogMessage("Live chat is not initiated ");
        }
        DeskBaseRepository.getInstance(application.getApplicationContext()).registerForPush(fcmToken, fileHandler.getInsId(), false, null);
    }

    /**
     * The token is stored whatever happens next, so a later sign-in or initLiveChat can reuse it.
     * Registration with the desk happens only for a signed-in user with push allowed and not yet
     * registered. Of the reasons it can be skipped, only "push not allowed" is logged.
     */
    public void enablePush(String fcmToken) {
        if (fileHandler.isLiveChatInitiated()) {
            ZohoLiveChat.Notification.enablePush(fcmToken, false);
        } else {
            DeskUtil.checkAndLogMessage("Live chat is not initiated");

        }
        fileHandler.setFcmToken(fcmToken);
        if (isUserSignedIn() && fileHandler.isPushAllowed() && !fileHandler.isPushRegistered()) {
            DeskBaseRepository.getInstance(application.getApplicationContext()).getInsIdAndRegister(fcmToken);
        } else {
            if (!fileHandler.isPushAllowed()) {
                DeskUtil.checkAndLogMessage("Push Notifications is not yet configured in your portal");
            }

        }
    }

    public void getCommunityCategories(DeskCallback.DeskCommunityCategoriesCallback callback) {
        if (!checkUserAndThrowException(callback, true))
            apiProviderRepository.getCommunityCategories(callback);

    }

    public void getCommunityCategoryWithPermalink(DeskCallback.DeskCommunityCategoryCallback callback, String permalink) {
        if (!checkUserAndThrowException(callback, true))
            apiProviderRepository.getCommunityCategoryWithPermalink(callback, permalink);

    }

    public void getDepartmentsList(DeskCallback.DeskDepartmentsCallback callback) {
        if (!checkUserAndThrowException(callback, true))
            apiProviderRepository.getDepartments(callback);
    }

    public void getMostDiscussedTopics(DeskCallback.DeskCommunityTopicsListCallback callback, long categoryId, String categoryPermalink, int from, int limit, boolean getRecentUpdates) {
        if (!checkUserAndThrowException(callback, true))
            apiProviderRepository.getMostDiscussedTopics(callback, categoryId, categoryPermalink, from, limit, getRecentUpdates);

    }

    public void getMostPopularTopics(DeskCallback.DeskCommunityTopicsListCallback callback, long categoryId, String categoryPermalink, int from, int limit, boolean getRecentUpdates) {
        if (!checkUserAndThrowException(callback, true))
            apiProviderRepository.getMostPopularTopics(callback, categoryId, categoryPermalink, from, limit, getRecentUpdates);

    }

    /**
     * Returns the live map, so changes made by the caller are seen by the ticket screens that read
     * it.
     */
    public HashMap<Long, List<PreFillTicketFiled>> getPreFillTicketFieldsList() {
        return preFillTicketFieldsList;
    }

    public void getProductsList(DeskCallback.DeskProductsCallback callback, long departmentId) {
        // Default page: starts at 1 with a limit of 10. getThreadsList and getTicketsList below
        // default to 0 and 25 instead.
        getProductsList(callback, departmentId, 1, 10);
    }

    public void getThreadDetails(String ticketId, String threadId, DeskCallback.DeskTicketThreadCallback callback) {
        // Thread and ticket reads pass false, so they need a signed-in user as well as initDesk.
        if (!checkUserAndThrowException(callback, false))
            apiProviderRepository.getThread(ticketId, threadId, callback);
    }

    public void getThreadsList(String ticketId, DeskCallback.DeskTicketThreadsCallback callback) {
        if (!checkUserAndThrowException(callback, false))
            apiProviderRepository.getThreads(ticketId, callback, 0, 25);
    }

    public void getTicketDetails(String ticketId, DeskCallback.DeskTicketDetailsCallback callback) {
        if (!checkUserAndThrowException(callback, false))
            apiProviderRepository.getTicketDetails(ticketId, callback);
    }

    public HashMap<Long, List<String>> getTicketFieldsListTobeShown() {
        return ticketFieldsListTobeShown;
    }

    public void getTicketsFieldsList(DeskCallback.DeskTicketsFieldsCallback callback, long departmentId) {
        if (!checkUserAndThrowException(callback, true))
            apiProviderRepository.getTicketsFields(callback, departmentId);
    }

    public void getTicketsList(DeskCallback.DeskTicketsListCallback callback) {
        if (!checkUserAndThrowException(callback, false))
            apiProviderRepository.getTickets(callback, 0, 25);

    }

    /**
     * When chat is not yet initiated, it fetches the configuration and passes the message to chat
     * only if storing that configuration marked chat as initiated. The check below runs on the
     * calling thread, independently of that asynchronous path. When getConfigData returns no Call,
     * chat is not given the message.
     */
    public void handleNotification(Context context, Map notificationDataMap, int msgId) {
        if (!fileHandler.isLiveChatInitiated()) {
            final DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(application.getApplicationContext());
            Object apiCall = deskBaseRepository.getConfigData();
            if (apiCall instanceof Call) {
                ((Call<DeskConfigResponse>) apiCall).enqueue(new Callback<DeskConfigResponse>() {
                    @Override
                    public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {

                        if (response.body() != null) {
                            DeskFileHandler fileHandler = DeskFileHandler.getInstance(application.getApplicationContext());
                            fileHandler.setDeskKey(response.body());
                            if (fileHandler.isLiveChatInitiated()){
                                ZohoLiveChat.Notification.handle(context, notificationDataMap, msgId);
                            }else {
                                DeskUtil.checkAndLogMessage("Could not init live chat");
                            }
                        } else {
                            DeskUtil.checkAndLogMessage("Could not init Desk");
                            deskBaseRepository.checkAndLogInitAPIErrorMessage(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                        deskBaseRepository.clearDataOnInitError();
                        DeskUtil.checkAndLogMessage(t.getMessage());
                    }
                });
            }
        } else {
            ZohoLiveChat.Notification.handle(context, notificationDataMap, msgId);
        }

        String addInfo = null;
        if (notificationDataMap != null) {
            addInfo = (String) notificationDataMap.get("addInfo");
        }
        // Shows a notification of the SDK itself only when the addInfo JSON has a
        // NotificationCenter value equal, ignoring case, to "HelpCenter Notification". Missing or
        // malformed addInfo shows nothing and raises no error.
        if (!TextUtils.isEmpty(addInfo)) {
            try {
                JSONObject addInfoJSON = new JSONObject(addInfo);
                if ("HelpCenter Notification".equalsIgnoreCase(addInfoJSON.optString("NotificationCenter"))) {
                    NotificationUtil.getInstance(application.getApplicationContext()).showNotification(application.getApplicationContext(), msgId, notificationDataMap);
                }
            } catch (JSONException ignored) {

            }
        }
    }

    /**
     * @deprecated use {@link #initDesk(long, String, DataCenter, DeskConfig)}
     */

    @Deprecated
    public void initDesk(long orgId, String deskKey, DeskConfig config) {
        // Keeps old callers working by pinning the US data center.
        initDesk(orgId, deskKey, DataCenter.US, config);
    }

    /**
     * The config entries are copied into a new map, so a null config gives an empty map. dc is
     * stored before the repository or chat setup so that they read the new value. Live chat starts
     * with whatever chat keys DeskFileHandler already holds; if they are empty, initLiveChat only
     * logs.
     */
    public void initDesk(long orgId, String deskKey, ZohoDeskPortalSDK.DataCenter dc, DeskConfig config) {
        HashMap<String, Object> configInfo = new HashMap<>();

        if (config != null) {
            configInfo.putAll(config.toMap());
        }
        ZohoDeskPortalSDK.dc = dc;
        deskApi = new ZohoDeskImpl(application, orgId, deskKey, configInfo);

        apiProviderRepository = DeskAPIProviderRepository.getInstance(application.getApplicationContext());
        initLiveChat(fileHandler.getChatSDKAppKey(), fileHandler.getChatSDKAccessKey(), fileHandler.getChatPortalName());

    }

    /**
     * clears the portal data when no client id is given while a user is signed in
     *
     * @param iamClientId
     * @return true if the portal data was cleared
     */
    public boolean initIAMSDK(String iamClientId, String iamClientSecret, String androidId) {
        // The IAM setup needs the instance and a non-empty client id and secret. The logout test
        // after the block runs in every case.
        boolean isLogout = false;
        if (instance != null) {
            if (!TextUtils.isEmpty(iamClientId) && !TextUtils.isEmpty(iamClientSecret)) {

                DeskUtil.checkAndLogMessage("Accounts init");
                this.iamClientId = iamClientId;
                // Starts from the default accounts URL; only EU, CN and IN replace it, so US and
                // both SKY constants keep the default.
                String portalUrl = instance.application.getString(R.string.iam_portal_url);
                switch (dc){
                    case EU:
                        portalUrl=instance.application.getString(R.string.iam_portal_url_eu);
                        break;
                    case CN:
                        portalUrl=instance.application.getString(R.string.iam_portal_url_cn);
                        break;
                    case IN:
                        portalUrl=instance.application.getString(R.string.iam_portal_url_in);
                }
                // A desk_domain system property overrides the URL chosen from the data center:
                // one containing "localzoho" names its accounts server, any other (a server on
                // this machine) answers the sign-in itself.
                if (System.getProperty("desk_domain")!=null){
                    if (System.getProperty("desk_domain").contains("localzoho")){
                        portalUrl="https://accounts.localzohoportal.com";
                    } else {
                        // Trailing slashes are stripped so the accounts client gets a bare base;
                        // for example, a value ending in "//" loses both slashes.
                        portalUrl = System.getProperty("desk_domain").replaceAll("/+$", "");
                    }
                }
                instance.clientSDK.init(portalUrl,"", iamClientId, iamClientSecret, androidId, SCOPES);
                // Logger is read only at this point, so enableLogs has to be called before
                // initIAMSDK for IAMClientSDK logs to be shown.
                if (Logger.isLogsEnabled()) {
                    IAMClientSDK.showLogs();
                }

                // Reconciles the two sign-in records. If IAM has a user but the local flag does
                // not, the local side is marked and the profile is fetched, with its result
                // ignored, and only if initDesk has created the repository. If the local flag is
                // set but IAM has no user, the user is removed.
                if (!fileHandler.isUserSignedIn() && instance.clientSDK.isUserSignedIn()) {
                    DeskUtil.getInstance(instance.application.getApplicationContext()).isAccountsUserSet(true);
                    if (apiProviderRepository != null) {
                        apiProviderRepository.getProfileInfo(new DeskCallback.DeskSetUserCallback() {
                            @Override
                            public void onUserSetSuccess() {

                            }

                            @Override
                            public void onException(DeskCallback.DeskException exception) {
                            }
                        });
                    }
                } else if (fileHandler.isUserSignedIn() && !instance.clientSDK.isUserSignedIn()) {
                    removeUser(new DeskCallback.DeskRemoveUserCallback() {
                        @Override
                        public void onUserRemoveSuccess() {

                        }

                        @Override
                        public void onException(DeskCallback.DeskException exception) {

                        }
                    });
                }
            }

        }
        // Example: initIAMSDK("", "", id) with a signed-in user skips the IAM setup, clears all
        // portal data and returns true. With a non-empty client id it always returns false.
        if (TextUtils.isEmpty(iamClientId) && isUserSignedIn()) {
            isLogout = true;
        }
        if (isLogout) {
            clearDeskPortalData();
        }
        return isLogout;
    }

    /**
     * Runs once per process in effect. After the initiated flag is set, later calls only log.
     * Example: keys "a" and "b" with dc CN become "a_CN" and "b_CN". With IN only the app key gets
     * "_IN", and US adds no suffix. After init, chat is set to the locale of DeskUtil, shows
     * operator images, gets push if an FCM token is stored, and receives the cached departments.
     */
    public void initLiveChat(String chatAppKey, String chatAccessKey, String portalName) {
        if (System.getProperty("desk_domain")!=null){
            if (System.getProperty("desk_domain").contains("localzoho")){
                System.setProperty("livechat_domain", "localzoho");
            }
        }
        if (instance != null && !TextUtils.isEmpty(chatAppKey) && !TextUtils.isEmpty(chatAccessKey) && !fileHandler.isLiveChatInitiated()) {
            DeskUtil.checkAndLogMessage("Live Chat initiated");
            switch (dc){
                case CN:
                    chatAppKey = chatAppKey + "_CN";
                    chatAccessKey = chatAccessKey + "_CN";
                    break;
                case EU:
                    chatAppKey = chatAppKey + "_EU";
                    chatAccessKey = chatAccessKey + "_EU";
                    break;
                case IN:
                    chatAppKey = chatAppKey + "_IN";
                    break;
                case SKY_PRD:
                    chatAppKey = chatAppKey + "_JP-PRODUCTION";
                    chatAccessKey = chatAccessKey + "_JP-PRODUCTION";
                    break;
                case SKY_STAGE:
                    chatAppKey = chatAppKey + "_JP-STAGE";
                    chatAccessKey = chatAccessKey + "_JP-STAGE";
                    break;
            }
            ZohoLiveChat.init(instance.application, chatAppKey, chatAccessKey, portalName);
            ZohoLiveChat.Chat.setLanguage(DeskUtil.getInstance(application).getLocale());
            ZohoLiveChat.Chat.setVisibility(ChatComponent.Operator_Image, true);
            fileHandler.isLiveChatInitiated(true);
            if (!TextUtils.isEmpty(fileHandler.getFcmToken())) {
                ZohoLiveChat.Notification.enablePush(fileHandler.getFcmToken(), false);
            }
            setDepartmentsToChat();
        } else {
            DeskUtil.checkAndLogMessage("Live chat is not enabled for this app");
        }
    }

    /**
     * Reads only the local flag of DeskFileHandler, not IAMClientSDK; initIAMSDK is where the two
     * are reconciled.
     */
    public boolean isUserSignedIn() {
        return fileHandler.isUserSignedIn();
    }

    public void preFillTicketFields(List<PreFillTicketFiled> preFillTicketFieldsList) {

        // Without a department id it uses the one stored in DeskFileHandler. An empty stored id
        // means the add-on covers all departments, so nothing is saved and the caller must use the
        // overload that takes deptId.
        if (!checkUserAndThrowException(true)) {
            if (preFillTicketFieldsList != null && !preFillTicketFieldsList.isEmpty()) {
                String deptId = DeskFileHandler.getInstance(application.getApplicationContext()).getDepartmentId();
                if (!TextUtils.isEmpty(deptId)) {
                    this.preFillTicketFieldsList.put(Long.valueOf(deptId), preFillTicketFieldsList);
                } else {
                    DeskUtil.checkAndLogMessage("ASAP Mobile add-on is configured for all departments. So, you need to use the department Id to get the Ticket fields.");
                }
            } else {
                DeskUtil.checkAndLogMessage("Trying to set an empty list to Ticket fields List");
            }
        }

    }

    /**
     * Needs initDesk but no sign-in. An empty or null list is logged and does not replace an
     * earlier list for deptId.
     */
    public void preFillTicketFields(List<PreFillTicketFiled> preFillTicketFieldsList, long deptId) {
        if (!checkUserAndThrowException(true)) {
            if (preFillTicketFieldsList != null && !preFillTicketFieldsList.isEmpty()) {
                this.preFillTicketFieldsList.put(deptId, preFillTicketFieldsList);
            } else {
                DeskUtil.checkAndLogMessage("Trying to set an empty list to Ticket fields List");
            }


        }
    }

    /**
     * Uses the same fetch-then-act pattern as the initSync methods: removal runs at once when
     * configuration is present, or after DeskInitCallback succeeds.
     */
    public void removeUser(DeskCallback.DeskRemoveUserCallback removeUserCallback) {
        if (deskApi == null) {
            DeskUtil.checkAndLogMessage("Desk is not yet initiated");
            DeskCallback.DeskException e = new DeskCallback.DeskException("Desk is not yet initiated");
            removeUserCallback.onException(e);
            return;
        }
        Object apiCall = apiProviderRepository.getConfigData();
        if (apiCall instanceof String) {
            //config is already available
            removeUserAfterCheck(removeUserCallback);
        } else if (apiCall instanceof Call) {
            ((Call) apiCall).enqueue(new DeskInitCallback(application.getApplicationContext()) {
                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    removeUserAfterCheck(removeUserCallback);
                }
            });
        }

    }

    /**
     * Only revokes the IAM token and logs the outcome. Unlike removeUser, it leaves push
     * registration, local data and notifications as they are.
     */
    public void removeUserPrivate() {
        if (instance != null && instance.clientSDK != null && instance.clientSDK.isUserSignedIn()) {
            instance.clientSDK.revoke(new IAMClientSDK.OnLogoutListener() {
                @Override
                public void onLogoutFailed() {
                    DeskUtil.checkAndLogMessage("User remove failed");
                }

                @Override
                public void onLogoutSuccess() {
                    DeskUtil.checkAndLogMessage("User removed");
                }
            });
        }

    }

    public void replyTicket(String ticketId, String comment, String email, DeskCallback.DeskReplyTicketCallback callback) {

    }

    /**
     * this will set chat user name if live chat is defined
     *
     * @param profileResponse profile detail from user account
     */
    public void setChatUserName(DeskProfileResponse profileResponse) {

        // The profile values are passed to SalesIQ without empty checks, unlike
        // sendEmailDetailsToChat.
        if (fileHandler.isLiveChatInitiated() && profileResponse != null) {
            ZohoSalesIQ.Visitor.setName(profileResponse.getFullName());
            ZohoSalesIQ.Visitor.setContactNumber(profileResponse.getPhone());
            ZohoSalesIQ.Visitor.setEmail(profileResponse.getEmailId());
        }
    }

    public void setCommunityConfiguration(ZDeskCommunityConfiguration communityConfiguration) {
        ZDeskConfigurationUtil.getInstance().setCommunityConfiguration(communityConfiguration);
    }

    public void setEventsCallback(DeskCallback.DeskEventsCallback eventsCallback) {
        this.eventsCallback = eventsCallback;
    }

    public void setGuestUserDetails(DeskUser userDetails) {

        // Checked in order: null details, then initDesk, then chat state. If chat is not
        // initiated, the configuration is fetched and the details are sent only if that made chat
        // initiated. If getConfigData returns no Call, nothing is sent.
        if (userDetails == null) {
            DeskUtil.checkAndLogMessage("Could not set user details. User details is null");
        } else if (deskApi == null) {
            DeskUtil.checkAndLogMessage("Desk is not yet initiated");
        } else if (!fileHandler.isLiveChatInitiated()) {
            final DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(application.getApplicationContext());
            Object apiCall = deskBaseRepository.getConfigData();
            if (apiCall instanceof Call) {
                ((Call<DeskConfigResponse>) apiCall).enqueue(new Callback<DeskConfigResponse>() {
                    @Override
                    public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                        if (response.body() != null) {
                            DeskFileHandler fileHandler = DeskFileHandler.getInstance(application.getApplicationContext());
                            fileHandler.setDeskKey(response.body());
                            boolean isLiveChatInitiated = fileHandler.isLiveChatInitiated();
                            if (isLiveChatInitiated) {
                                sendEmailDetailsToChat(userDetails);
                            } else {
                                DeskUtil.checkAndLogMessage("Live chat is not configured for your app.");
                            }
                        } else {
                            deskBaseRepository.checkAndLogInitAPIErrorMessage(response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                        deskBaseRepository.clearDataOnInitError();
                        DeskUtil.checkAndLogMessage(t.getMessage());
                    }
                });
            }
        } else {
            sendEmailDetailsToChat(userDetails);
        }

    }

    /**
     * @param themeResourceId id of resource which consists of color and theme
     */
    public void setThemeResource(int themeResourceId) {
        DeskUtil.getInstance(application).setCurrentTheme(themeResourceId);
    }

    public void setTicketsFieldsListTobeShown(List<String> ticketFieldsListTobeShown) {

        // Mirrors preFillTicketFields: it uses the stored department id, and an empty id or empty
        // list is only logged.
        if (!checkUserAndThrowException(true)) {
            if (ticketFieldsListTobeShown != null && !ticketFieldsListTobeShown.isEmpty()) {
                String deptId = DeskFileHandler.getInstance(application.getApplicationContext()).getDepartmentId();
                if (!TextUtils.isEmpty(deptId)) {
                    this.ticketFieldsListTobeShown.put(Long.valueOf(deptId), ticketFieldsListTobeShown);
                } else {
                    DeskUtil.checkAndLogMessage("ASAP Mobile add-on is configured for all departments. So, you need to use the department Id to get the Ticket fields.");

                }
            } else {
                DeskUtil.checkAndLogMessage("Trying to set an empty list to Ticket fields List");
            }
        }

    }

    public void setTicketsFieldsListTobeShown(List<String> ticketFieldsListTobeShown, long deptId) {
        if (!checkUserAndThrowException(true)) {
            if (ticketFieldsListTobeShown != null && !ticketFieldsListTobeShown.isEmpty()) {
                this.ticketFieldsListTobeShown.put(deptId, ticketFieldsListTobeShown);
            } else {
                DeskUtil.checkAndLogMessage("Trying to set an empty list to Ticket fields List");
            }
        }
    }

    /**
     * Decides how to sign in. Without initDesk, or with an empty token, it fails at once. If a
     * desk key is stored but no IAM client id is set, authentication is reported as not set up
     * without any network call. If both are empty, it needs a connection, fetches the
     * configuration, stores the key, and still requires initIAMSDK to have set a client id. If a
     * client id is set, it goes straight to setTokenToIAM.
     */
    public void setUserToken(String userToken, DeskCallback.DeskSetUserCallback userCallback) {
        if (deskApi == null) {
            DeskUtil.checkAndLogMessage("Desk is not yet initiated");
            DeskCallback.DeskException e = new DeskCallback.DeskException("Desk is not yet initiated");
            userCallback.onException(e);
        } else {
            if (TextUtils.isEmpty(userToken)) {
                DeskUtil.checkAndLogMessage("User token cannot be empty");
                DeskCallback.DeskException e = new DeskCallback.DeskException("User token cannot be empty");
                userCallback.onException(e);
            } else if (!TextUtils.isEmpty(DeskFileHandler.getDeskKey()) && TextUtils.isEmpty(instance.iamClientId)) {
                DeskUtil.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
                DeskCallback.DeskException e = new DeskCallback.DeskException("Accounts key is not valid. Authentication is not setup for this app.");
                userCallback.onException(e);
            } else if (TextUtils.isEmpty(instance.iamClientId)) {
                DeskUtil.checkAndLogMessage("Initiating Accounts");

                if (!DeskUtil.isConnectedToNetwork(application.getApplicationContext())) {
                    DeskCallback.DeskException e = new DeskCallback.DeskException("No Internet connection");
                    userCallback.onException(e);
                    return;
                }
                final DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(application.getApplicationContext());
                Object apiCall = deskBaseRepository.getConfigData();
                if (apiCall instanceof Call) {
                    ((Call<DeskConfigResponse>) apiCall).enqueue(new Callback<DeskConfigResponse>() {
                        @Override
                        public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                            DeskConfigResponse bodyResponse = response.body();
                            ResponseBody errorBody = response.errorBody();
                            // Only a non-null body counts as success. An HTTP error is turned into
                            // a "Server Error" exception.
                            if (bodyResponse != null) {
                                DeskFileHandler.getInstance(application.getApplicationContext()).setDeskKey(response.body());
                                if (!TextUtils.isEmpty(iamClientId)) {
                                    setTokenToIAM(userToken, userCallback);
                                } else {
                                    DeskUtil.checkAndLogMessage("Accounts key is not valid. Authentication is not setup for this app.");
                                    DeskCallback.DeskException e = new DeskCallback.DeskException("Accounts key is not valid. Authentication is not setup for this app.");
                                    userCallback.onException(e);
                                }
                            } else {
                                deskBaseRepository.checkAndLogInitAPIErrorMessage(errorBody);
                                DeskCallback.DeskException e = new DeskCallback.DeskException("Server Error");
                                if (errorBody != null) {
                                    try {
                                        // The exception message is replaced by the raw error body
                                        // text when it can be read; on an IOException, "Server
                                        // Error" is kept.
                                        e.setMessage(errorBody.string());
                                    } catch (IOException ioException) {

                                    }
                                }

                                userCallback.onException(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                            // A network failure clears the init data through the repository and
                            // reports the throwable's message to the caller.
                            deskBaseRepository.clearDataOnInitError();
                            DeskUtil.checkAndLogMessage(t.getMessage());
                            DeskCallback.DeskException e = new DeskCallback.DeskException(t.getMessage());
                            userCallback.onException(e);
                        }
                    });
                }
            } else {
                setTokenToIAM(userToken, userCallback);
            }
        }
    }

    public void startCommunity(Activity activity) {
        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }

        // When the initial configuration fetch is done, the flags are checked first and one
        // refetch follows only if a check fails. Otherwise the fetch comes first and the single
        // check follows it. The other start methods choose in the same way.
        if (fileHandler.isInitFetchDone()) {
            startCommunityAfterCheck(activity, false);
        } else {
            initSyncAndStartCommunity(activity);
        }
    }

    /**
     * this will open desk default screen which contains KB,Community and mytickets option bottom navigation
     *
     * @param activity parent activity which required for starting this activity
     */
    public void startDeskHomeScreen(Activity activity) {
        // Opens the home screen without checking init, user or feature flags.
        activity.startActivity(new Intent(activity, DeskMainActivity.class));
    }

    public void startHelpCenter(Activity activity) {

        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }
        if (fileHandler.isInitFetchDone()) {
            startHelpCenterAfterCheck(activity, false);
        } else {
            initSyncAndStartHelpCenter(activity);
        }
    }

    public void startKBArticle(Activity activity, long articleId) {
        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }

        if (fileHandler.isInitFetchDone()) {
            startKBArticleAfterCheck(activity, articleId, false);
        } else {
            initSyncAndStartKBArticle(activity, articleId);
        }

    }

    public void startKBArticle(Activity activity, String articlePermaLink) {
        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }
        if (fileHandler.isInitFetchDone()) {
            // A string permalink opens an article; startKBCategory below sends the same kind of
            // string with isCategory true.
            startKBWithPermalinkAfterCheck(activity, articlePermaLink, false, false);
        } else {
            initSyncAndStartKBWithPermalink(activity, articlePermaLink, false);
        }
    }

    public void startKBCategory(Activity activity, String categoryPermaLink) {
        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }
        if (fileHandler.isInitFetchDone()) {
            startKBWithPermalinkAfterCheck(activity, categoryPermaLink, true, false);
        } else {
            initSyncAndStartKBWithPermalink(activity, categoryPermaLink, true);
        }
    }

    public void startKBSubCategory(Activity activity, long subCategoryId, String subCategoryPermaLink) {
        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }
        if (fileHandler.isInitFetchDone()) {
            startKBSubCategoryAfterCheck(activity, subCategoryId, subCategoryPermaLink, false);
        } else {
            initSyncAdStartKBSubCategory(activity, subCategoryId, subCategoryPermaLink);
        }
    }

    public void startLiveChat() {

        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }
        if (fileHandler.isInitFetchDone()) {
            startChatAfterCheck(false);
        } else {
            initSyncOnLiveChat(false);
        }
    }

    public void startNewTicket(Activity activity) {
        // Passing null also clears any callback left by an earlier startNewTicket.
        startNewTicket(activity, null);
    }

    public void startOuthToken(IAMTokenCallback iamTokenCallback) {
        if (instance != null) {
            // With a client id and a signed-in user, IAMClientSDK supplies the token. Otherwise
            // the stored token from setTokenToIAM is exchanged again, which after
            // clearDeskPortalData is null.
            if (!TextUtils.isEmpty(iamClientId) && fileHandler.isUserSignedIn()) {
                instance.clientSDK.getToken(iamTokenCallback);
            } else {
                instance.clientSDK.getRemoteToken(jwtSecretId, iamTokenCallback);
            }
        }
    }

    public void startTickets(Activity activity) {

        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }
        if (fileHandler.isInitFetchDone()) {
            startTicketsAfterCheck(activity, false);
        } else {
            initSyncAndStartTickets(activity);
        }
    }

    public void startTopicDetails(Activity activity, long topicId) {

        if (apiProviderRepository == null) {
            DeskUtil.checkAndLogMessage("Zoho Desk init is not done, yet!");
            return;
        }
        if (fileHandler.isInitFetchDone()) {
            startTopicDetailsAfterCheck(activity, topicId, false);
        } else {
            initSyncAdStartTopicDetails(activity, topicId);
        }
    }

    public void triggerAddTicketCallback(DeskTicketResponse deskTicketResponse, DeskErrorModel errorModel) {
        // A ticket response takes priority. The error model's code and message are used only when
        // no response was given.
        if (addTicketCallback != null) {
            if (deskTicketResponse != null) {
                addTicketCallback.onTicketAdded(deskTicketResponse);
            } else {
                DeskCallback.DeskException e = new DeskCallback.DeskException("Exception");
                if (errorModel != null) {
                    e = new DeskCallback.DeskException(errorModel.getErrorCode(), errorModel.getErrorMsg());
                    addTicketCallback.onException(e);
                }
            }
        }
    }

    public void uploadAttachment(DeskCallback.DeskUploadAttachmentCallback attachmentCallback, File attachmentFile) {

        // The file is checked first, so a missing file is reported even before initDesk. Uploads
        // need no signed-in user.
        if (attachmentFile == null || !(attachmentFile.exists())) {
            DeskCallback.DeskException e = new DeskCallback.DeskException("File does not exist");
            attachmentCallback.onException(e);
        } else if (!checkUserAndThrowException(attachmentCallback, true)) {
            apiProviderRepository.uploadAttachment(attachmentCallback, attachmentFile);
        }
    }

    public void getProductsList(DeskCallback.DeskProductsCallback callback, long departmentId, int from, int limit) {
        if (!checkUserAndThrowException(callback, true))
            apiProviderRepository.getProducts(callback, departmentId, from, limit);

    }

    public void startNewTicket(Activity activity, DeskCallback.DeskAddTicketCallback callback) {
        // The callback is stored before the setting is checked, so it is replaced even when the
        // ticket screen does not open.
        addTicketCallback = callback;

        if (!DeskUtil.getInstance(application).isShowCreateTicket()) {
            DeskUtil.checkAndLogMessage("Create Ticket is disabled in configurations");
        } else {
            activity.startActivity(new Intent(activity, DeskNewTicketArchActivity.class));
        }
    }

    public void getThreadsList(String ticketId, DeskCallback.DeskTicketThreadsCallback callback, int from, int limit) {
        if (!checkUserAndThrowException(callback, false))
            apiProviderRepository.getThreads(ticketId, callback, from, limit);
    }

    /**
     * Uses the stored department id like preFillTicketFields, but reports an empty id to the
     * callback instead of only logging.
     */
    public void getTicketsFieldsList(DeskCallback.DeskTicketsFieldsCallback callback) {
        if (!checkUserAndThrowException(callback, true)) {
            String departmentId =
                    DeskFileHandler.getInstance(
                            application.getApplicationContext()).getDepartmentId();
            if (!TextUtils.isEmpty(departmentId))
                apiProviderRepository.getTicketsFields(callback,
                        Long.valueOf(departmentId));
            else
                callback.onException(
                        new DeskCallback.DeskException(
                                "ASAP Mobile add-on is configured for all departments." +
                                        " So, you need to use the department Id to get the Ticket fields."));

        }

    }

    public void getTicketsList(DeskCallback.DeskTicketsListCallback callback, int from, int limit) {
        if (!checkUserAndThrowException(callback, false))
            apiProviderRepository.getTickets(callback, from, limit);
    }

    public void startDeskHomeScreen(Activity activity, DeskConfig config) {

        if (config == null) {
            startDeskHomeScreen(activity);
        } else {
            Intent intent = new Intent(activity, DeskMainActivity.class);
            // The screen-specific settings travel in the intent as the "screenSpecificConfig"
            // extra; a null config opens the plain home screen instead.
            intent.putExtra("screenSpecificConfig", (Serializable) config.toMap());
            activity.startActivity(intent);
        }
    }

    /**
     * A process-wide switch that is off by default. In this class it only decides whether
     * initIAMSDK turns on IAMClientSDK logs.
     */
    public static class Logger {
        private static boolean isLogsEnabled;

        public static void disableLogs() {
            isLogsEnabled = false;
        }

        public static void enableLogs() {
            isLogsEnabled = true;
        }

        public static boolean isLogsEnabled() {
            return isLogsEnabled;
        }
    }


    /**
     * getDomain, initIAMSDK and initLiveChat switch on these constants; getDCVal gives the short
     * code each one was built with.
     */
    public enum DataCenter {
        US("us"),
        EU("eu"),
        CN("cn"),
        IN("in"),
        SKY_PRD("skyPrd"),
        SKY_STAGE("skyStage");
        private String dc;

        private DataCenter(String dc) {
            this.dc = dc;
        }

        public String getDCVal() {
            return dc;
        }

    }

}
