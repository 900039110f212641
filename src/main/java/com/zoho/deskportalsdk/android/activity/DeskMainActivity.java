/*
 * Builds the help desk portal's dashboard screen: four module cards (help center, community, my
 * tickets, submit ticket) plus a live chat button, each shown or hidden according to the SDK
 * configuration. onCreate wires the views and click handlers, then calls initAPIFetch.
 * initAPIFetch asks the repository for config data and branches on the runtime type of the result:
 * a String applies the visibility rules at once, a Call is run asynchronously behind a loading
 * view, and a DeskErrorModel shows the no-network error. showHideModuels only ever hides cards,
 * widening the remaining neighbour's margins; setVisibilityToModules is what brings them back.
 * Each card tap logs a click event, then opens either a navigation tab or the new-ticket screen.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskInitCallback;
import com.zoho.deskportalsdk.android.util.DeskNavigationUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.livechat.android.ZohoLiveChat;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class DeskMainActivity extends DeskBaseActivity {

    private CardView helpCenter;
    private CardView myTickets;
    private CardView submitTicket;
    private CardView community;
    private com.google.android.material.floatingactionbutton.FloatingActionButton mChatFAB;
    private View mErrorLayout;
    private TextView mErrorMsg;
    private ImageView mErrorImg;
    private View mErrorRetry;
    private DeskFileHandler fileHandler;
    private DeskBaseRepository apiRepository;
    private DeskNavigationUtil navigationUtil;
    /**
     * Raw map read from the launching intent, forwarded unchanged to the navigation activity so
     * later screens receive the same per-screen settings; stays null when the intent carried none.
     */
    private HashMap configMap;
    /**
     * Parsed form of configMap used by the navigationUtil visibility checks; null when no map was
     * supplied.
     */
    private DeskConfig screenSpecificConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh launch rather than a recreation, so the launch event is
        // logged once and not again after rotation.
        if (savedInstanceState == null) {
            triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.LAUNCH, null, null, null, null);
        }
        // Loads the default font only while the shared flag says it is not yet loaded.
        if (!TypefaceUtils.isLoaded) {
            TypefaceUtils.setDefaultFont();
        }
        if (getIntent() != null && getIntent().getSerializableExtra("screenSpecificConfig") != null) {
            configMap = (HashMap) getIntent().getSerializableExtra("screenSpecificConfig");
            // The serializable extra is copied into a String-keyed map because DeskConfig.fromMap
            // takes a HashMap<String,Object>.
            screenSpecificConfig = DeskConfig.fromMap(new HashMap<String,Object>(configMap));
        }
        setContentView(R.layout.desk_mainlayout);
        fileHandler = DeskFileHandler.getInstance(getApplicationContext());
        apiRepository = DeskBaseRepository.getInstance(getApplicationContext());
        navigationUtil = DeskNavigationUtil.getInstance();
        Toolbar toolbar = findViewById(R.id.deskhelptoolbar);
        // Installing the toolbar as the action bar makes the home button deliver android.R.id.home
        // to onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbartxtview = toolbar.findViewById(R.id.helpcenter_title);
        DeskFileHandler instance = DeskFileHandler.getInstance(getApplicationContext());
        // A stored app title replaces the layout's default text only when it is non-empty.
        if (!TextUtils.isEmpty(instance.getAppTiltle())) {
            toolbartxtview.setText(instance.getAppTiltle());
        }
        helpCenter = findViewById(R.id.desk_helpcenter);
        helpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_CLICK, null, null);
                openHelpCenter();
            }
        });
        community = findViewById(R.id.desk_community);
        community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.COMMUNITY_CLICK, null, null);
                openCommunity();
            }
        });
        myTickets = findViewById(R.id.desk_my_ticket);
        myTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.MY_TICKETS_CLICK, null, null);
                openMyTickets();
            }
        });
        submitTicket = findViewById(R.id.desk_submit_ticket);
        submitTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.SUBMIT_TICKET_CLICK, null, null);
                openNewTicket();
            }
        });

        mChatFAB = findViewById(R.id.desk_live_chat);
        mChatFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerAnEvent(ZDeskEvents.ScreenName.DASHBOARD, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.LIVE_CHAT_CLICK, null, null);
                openChat();
            }
        });
        mErrorLayout = findViewById(R.id.desk_error_layout);
        mErrorImg = mErrorLayout.findViewById(R.id.desk_community_error_img);
        mErrorMsg = mErrorLayout.findViewById(R.id.desk_community_error_msg);
        mErrorRetry = mErrorLayout.findViewById(R.id.desk_community_retry);
        // Retry reruns the whole init fetch, which first hides this error layout again.
        mErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAPIFetch();
            }
        });
        // Runs last because initAPIFetch and showHideModuels touch every view field assigned
        // above.
        initAPIFetch();
    }

    public void openMyTickets() {
        openNavigationActivity(3);
    }

    /**
     * The integer selects the tab opened in the navigation screen: 0 for help center, 1 for
     * community, 3 for my tickets.
     */
    private void openNavigationActivity(int navigationSelected) {
        DeskUtil.openDeskNavigation(this, navigationSelected, configMap);
    }

    private void openHelpCenter() {
        openNavigationActivity(0);
    }

    private void openCommunity() {
        openNavigationActivity(1);
    }

    private void openNewTicket() {
        Intent intent = new Intent(this, DeskNewTicketArchActivity.class);
        startActivity(intent);
    }

    /**
     * When live chat is already initiated the chat opens directly. Otherwise, if online, the
     * config is fetched and stored with setDeskKey, and the chat is shown only if that stored
     * config marks live chat as initiated; if not, a message is logged.
     */
    private void openChat() {
        if (!DeskFileHandler.getInstance(getApplication()).isLiveChatInitiated()) {
            if (DeskUtil.isConnectedToNetwork(getApplicationContext())) {
                DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(getApplicationContext());
                Object object = deskBaseRepository.getConfigData();
                // Only a Call result triggers a fetch here; any other result type leaves the tap
                // with no effect.
                if (object instanceof Call) {
                    ((Call<DeskConfigResponse>) object)
                            .enqueue(new Callback<DeskConfigResponse>() {
                                @Override
                                public void onFailure(Call<DeskConfigResponse> call, Throwable t) {
                                    // A failed config fetch clears the repository's data before
                                    // the failure message is logged.
                                    deskBaseRepository.clearDataOnInitError();
                                    DeskUtil.checkAndLogMessage(t.getMessage());
                                }

                                @Override
                                public void onResponse(Call<DeskConfigResponse> call, Response<DeskConfigResponse> response) {
                                    if (response.body() != null) {
                                        DeskFileHandler.getInstance(getApplicationContext()).setDeskKey(response.body());
                                        if (!DeskFileHandler.getInstance(getApplication()).isLiveChatInitiated()) {
                                            DeskUtil.checkAndLogMessage("Live chat is not configured for your app.");
                                        } else {
                                            // runOnUiThread ensures the chat UI is shown on the
                                            // main thread, whatever thread delivers the callback.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ZohoLiveChat.Chat.show();
                                                }
                                            });
                                        }
                                    } else {
                                        deskBaseRepository.checkAndLogInitAPIErrorMessage(response.errorBody());
                                    }

                                }
                            });
                }
            } else {
                // The offline branch shows the error layout as it stands, so its text and image
                // are whatever handleServerError last set, or the layout defaults.
                findViewById(R.id.desk_error_layout).setVisibility(View.VISIBLE);
            }
        } else {
            ZohoLiveChat.Chat.show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the system back button.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * isNoNetwork true shows the no-internet message with the retry button; false shows the
     * unavailable message and hides retry, since retrying cannot help. The update is posted with
     * runOnUiThread because callers include network callbacks.
     */
    private void handleServerError(final boolean isNoNetwork) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isNoNetwork) {
                    mErrorRetry.setVisibility(View.VISIBLE);
                    mErrorMsg.setText(R.string.DeskPortal_Error_message_noInternet);
                    mErrorImg.setImageResource(R.drawable.ic_desk_no_network_connection);
                } else {
                    mErrorRetry.setVisibility(View.GONE);
                    mErrorMsg.setText(R.string.DeskPortal_Errormsg_helpcenter_unavailable);
                    mErrorImg.setImageResource(R.drawable.ic_desk_no_data);
                }
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initAPIFetch() {
        mErrorLayout.setVisibility(View.GONE);
        // If an earlier init fetch completed, the visibility rules are applied immediately without
        // a department request, so cached settings drive the screen while the new fetch runs.
        if (fileHandler.isInitFetchDone()) {
            showHideModuels(false);
        }
        Object data = apiRepository.getConfigData();
        // A String result applies the rules and also requests the department list.
        if (data instanceof String) {
            showHideModuels(true);
        }
        else if (data instanceof Call) {
            // The loading view and hidden cards appear only on the very first fetch; later fetches
            // refresh in the background while the cards stay visible.
            if (!fileHandler.isInitFetchDone()) {
                findViewById(R.id.loading).setVisibility(View.VISIBLE);
                findViewById(R.id.loading_bar).setVisibility(View.VISIBLE);
                setVisibilityToModules(View.GONE);
            }
            ((Call)data).enqueue(new DeskInitCallback(getApplicationContext()) {
                @Override
                public void onInitFailure() {
                    super.onInitFailure();
                    // A failed fetch removes the loading container and shows the unavailable error
                    // without a retry button.
                    findViewById(R.id.loading).setVisibility(View.GONE);
                    handleServerError(false);
                }

                @Override
                public void onInitSuccess() {
                    super.onInitSuccess();
                    // On success the cards are restored first, then showHideModuels hides the
                    // disabled ones and requests departments; reversing this order would make
                    // every card visible.
                    findViewById(R.id.loading).setVisibility(View.GONE);
                    setVisibilityToModules(View.VISIBLE);
                    showHideModuels(true);
                }
            });
        }
        else if (data instanceof DeskErrorModel) {
            // Offline: the loading container stays visible with its progress bar hidden, the cards
            // are hidden, and the no-network error with retry is shown.
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
            findViewById(R.id.loading_bar).setVisibility(View.GONE);
            setVisibilityToModules(View.GONE);
            handleServerError(true);
        }
    }

    private void setVisibilityToModules(int visibility) {
        helpCenter.setVisibility(visibility);
        community.setVisibility(visibility);
        myTickets.setVisibility(visibility);
        submitTicket.setVisibility(visibility);
        // The chat button becomes INVISIBLE instead of GONE, so it keeps its layout space. For
        // example, passing GONE leaves the cards GONE and the button INVISIBLE, while passing
        // VISIBLE shows all five.
        mChatFAB.setVisibility(View.GONE == visibility ? View.INVISIBLE : visibility);
    }

    /**
     * isNeedDept controls whether the department list is requested when the chat button stays
     * available.
     */
    private void showHideModuels(boolean isNeedDept) {

        // Community is hidden if any of these hold: the screen config disables it, the SDK
        // disables it, the portal forum is not visible, or the help center is private and no user
        // is signed in. The help center card then gets 12dp start and end margins to fill the row
        // alone.
        if (!navigationUtil.screenSpecificCommunityCheck(screenSpecificConfig)
                || !DeskUtil.getInstance(getApplicationContext()).isShowCommunity() || !DeskFileHandler.getInstance(getApplicationContext()).isForumVisible() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
            community.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helpCenter.getLayoutParams();
            layoutParams.setMargins(DeskUtil.dpToPx(this, 12), layoutParams.topMargin, DeskUtil.dpToPx(this, 12), layoutParams.bottomMargin);
            layoutParams.setMarginEnd(DeskUtil.dpToPx(this, 12));
            helpCenter.setLayoutParams(layoutParams);
        }
        // The same rule applied to the knowledge base: when help center is hidden, the community
        // card takes the 12dp margins instead.
        if (!navigationUtil.screenSpecificKBCheck(screenSpecificConfig) ||
                !DeskUtil.getInstance(getApplicationContext()).isShowKB() || (!DeskFileHandler.getInstance(getApplicationContext()).isKBVisisble() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()))) {
            helpCenter.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) community.getLayoutParams();
            layoutParams.setMargins(DeskUtil.dpToPx(this, 12), layoutParams.topMargin, DeskUtil.dpToPx(this, 12), layoutParams.bottomMargin);
            layoutParams.setMarginStart(DeskUtil.dpToPx(this, 12));
            community.setLayoutParams(layoutParams);
        }
        // Submit ticket depends only on the screen config and the SDK flag; unlike my tickets, it
        // needs no signed-in user.
        if (!navigationUtil.screenSpecificCreateTicketCheck(screenSpecificConfig) || (!DeskUtil.getInstance(getApplicationContext()).isShowCreateTicket())) {
                submitTicket.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) myTickets.getLayoutParams();
                layoutParams.setMargins(DeskUtil.dpToPx(this, 12), layoutParams.topMargin, DeskUtil.dpToPx(this, 12), layoutParams.bottomMargin);
                layoutParams.setMarginStart(DeskUtil.dpToPx(this, 12));
                myTickets.setLayoutParams(layoutParams);
        }
        // My tickets additionally requires a signed-in user, because listing tickets needs an
        // account; the submit card then takes the 12dp margins.
        if (!navigationUtil.screenSpecificMyTicketsCheck(screenSpecificConfig) ||
                (!DeskUtil.getInstance(getApplicationContext()).isShowMyTickets() || !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
                myTickets.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) submitTicket.getLayoutParams();
                layoutParams.setMargins(DeskUtil.dpToPx(this, 12), layoutParams.topMargin, DeskUtil.dpToPx(this, 12), layoutParams.bottomMargin);
                layoutParams.setMarginEnd(DeskUtil.dpToPx(this, 12));
                submitTicket.setLayoutParams(layoutParams);
        }

        // The chat button is hidden unless live chat is initiated and chat is allowed. Departments
        // are requested only when the button stays available and isNeedDept is true.
        if (!DeskFileHandler.getInstance(getApplicationContext()).isLiveChatInitiated() || !DeskUtil.getInstance(getApplicationContext()).isChatAllowed()) {
            mChatFAB.setVisibility(View.INVISIBLE);
        } else if (isNeedDept) {
            apiRepository.getDepartmentsList();
        }
    }
}
