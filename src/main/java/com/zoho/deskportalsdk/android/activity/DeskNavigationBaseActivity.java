package com.zoho.deskportalsdk.android.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.util.DeskNavigationUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.NotificationUtil;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;

import java.util.HashMap;


/**
 * <p>
 * This is the base class for activities with a navigation drawer
 * </p>
 */

public class DeskNavigationBaseActivity extends DeskBaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    protected DrawerLayout mDeskNavDrawer;
    protected TextView mDeskTitle;
    protected NavigationView mDeskNavigationView;
    protected int moduleIdx;
    protected int mSelectedModuleId = 0;
    private DeskNavigationUtil navigationUtil;
    private HashMap configMap;
    private DeskConfig screenSpecificConfig;

    /**
     * @param savedInstanceState saved instance state of the activity
     * @apiNote Sets up the toolbar and the navigation drawer and hides the options that are not available
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default font is set only once per process; later activities skip it once
        // TypefaceUtils.isLoaded is true.
        if (!TypefaceUtils.isLoaded) {
            TypefaceUtils.setDefaultFont();
        }
        // The screen-specific config extra is optional. Without it, screenSpecificConfig stays
        // null and is passed as null to every screenSpecific check below.
        if (getIntent() != null && getIntent().getSerializableExtra("screenSpecificConfig") != null) {
            configMap = (HashMap) getIntent().getSerializableExtra("screenSpecificConfig");
            // The extra is copied into a new HashMap, so DeskConfig.fromMap gets its own map and
            // not the intent's instance.
            screenSpecificConfig = DeskConfig.fromMap(new HashMap<>(configMap));
        }
        setContentView(R.layout.activity_desk_navigation);
        mDeskTitle = findViewById(R.id.desk_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationUtil = DeskNavigationUtil.getInstance();


        mDeskNavDrawer = findViewById(R.id.drawer_layout);
        mDeskNavigationView = findViewById(R.id.nav_view);
        mDeskNavigationView.setNavigationItemSelectedListener(this);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        moduleIdx = 0;


        // Community stays visible only when all of these hold: the screen config allows it, the
        // SDK allows it, the forum is visible, and the help center is public or the user is signed
        // in.
        if (!navigationUtil.screenSpecificCommunityCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowCommunity() ||
                !DeskFileHandler.getInstance(getApplicationContext()).isForumVisible() || (!DeskFileHandler.getInstance(getApplicationContext()).isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()))
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_community).setVisible(false);

        // Live chat needs both: chat has been initiated and chat is allowed.
        if (!DeskFileHandler.getInstance(getApplicationContext()).isLiveChatInitiated() || !DeskUtil.getInstance(getApplicationContext()).isChatAllowed()) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_live_chat).setVisible(false);
        }

        // Help center uses the same rule as community, with the KB flags in place of the forum
        // flags.
        if (!navigationUtil.screenSpecificKBCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowKB() ||
                !DeskFileHandler.getInstance(getApplicationContext()).isKBVisisble() || (!!!DeskFileHandler.getInstance(getApplicationContext())

                .isHelpCenterPublic() && !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn())) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_help_center).setVisible(false);
        }

        if (!navigationUtil.screenSpecificCreateTicketCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowCreateTicket()) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_add_ticket).setVisible(false);
        }


        // My tickets always needs a signed-in user, even when the help center is public.
        if (!navigationUtil.screenSpecificMyTicketsCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).isShowMyTickets() ||
                !ZohoDeskPortalSDK.getInstance(getApplication()).isUserSignedIn()) {
            mDeskNavigationView.getMenu().findItem(R.id.desk_nav_tickets_history).setVisible(false);
        }
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, typedValue, true);
        int color = typedValue.data;
        getWindow().setStatusBarColor(color);
        getWindow().setStatusBarColor(0);
        // moduleIdx is a menu position, not an item id. It falls back to 0 when the extra is
        // absent.
        moduleIdx = getIntent().getIntExtra("moduleToBeOpened", moduleIdx);
        // A launch from a notification clears all of the SDK's notifications, not only the tapped
        // one.
        if (getIntent().getBooleanExtra("isFromNotification", false))
            NotificationUtil.getInstance(getApplicationContext()).clearAllNotifications();
        // getItem throws IndexOutOfBoundsException if moduleToBeOpened is outside the menu's item
        // count.
        mDeskNavigationView.setCheckedItem(mDeskNavigationView.getMenu().getItem(moduleIdx).getItemId());

        // Keep this condition in step with onPrepareOptionsMenu. When either check fails, the
        // drawer is locked closed and its menu button is hidden.
        if (navigationUtil.screenSpecificNavDrawerCheck(screenSpecificConfig) && DeskUtil.getInstance(getApplicationContext()).showNavDrawer()) {
            // nav drawer shown, don't do anything
        } else {
            mDeskNavDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * @param menu Specify the menu that has to be inflated.
     * @apiNote Overridden method for adding actions to the toolbar.
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_desk_navigation, menu);
        return true;
    }

    /**
     * @param item Takes the navigation drawer item that was selected
     * @apiNote Overridable hook called when a navigation drawer option is selected.
     */
    public void onDeskNavigationItemSelected(MenuItem item) {
    }

    /**
     * @param item Takes a menu item as the input
     * @return Returns true all the time.
     * @apiNote Overridden method for actually acting upon the action on each navigation drawer option.
     */

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation drawer item clicks here.
        onDeskNavigationItemSelected(item);
        // The selection is always reported as handled, whatever the hook does.
        return true;
    }


    /**
     * @param item Takes a menu item as the input
     * @return Returns true for the Home/Up and navigation menu actions, else the super method's result.
     * @apiNote Overridden method for acting upon the menu options on the action bar(top right). Opens or closes the navigation drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow behaves exactly like the back button here.
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.nav_menu) {
            // The keyboard is hidden before the drawer is toggled.
            checkAndHideKeyboard();
            // The drawer is on the END side. Every lookup here must use the same gravity as the
            // layout's drawer.
            boolean drawerOpen = mDeskNavDrawer.isDrawerOpen(GravityCompat.END);
            if (drawerOpen) {
                mDeskNavDrawer.closeDrawers();
                return true;
            }
            DrawerLayout mDrawerLayout = mDeskNavDrawer;
            final View anchor = mDrawerLayout.findViewById(R.id.nav_view);
            if (anchor == null) {
                // A layout with no END drawer fails here with IllegalArgumentException. It does
                // not fall through to super.
                throw new IllegalArgumentException("No drawer view found with gravity END");
            }
            mDrawerLayout.openDrawer(anchor);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * @apiNote Overridden method for hiding the hamburger when the nav drawer is not to be displayed
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This is the same condition used to lock the drawer in onCreate, so the menu button is
        // never shown for a locked drawer.
        if (!navigationUtil.screenSpecificNavDrawerCheck(screenSpecificConfig) || !DeskUtil.getInstance(getApplicationContext()).showNavDrawer()) {
            menu.findItem(R.id.nav_menu).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

}
