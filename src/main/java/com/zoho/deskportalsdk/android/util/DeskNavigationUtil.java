package com.zoho.deskportalsdk.android.util;

import com.zoho.deskportalsdk.DeskConfig;

/**
 * The checks of a screen's own configuration (the DeskConfig that the host app passed when
 * opening that screen): a module shows unless that configuration hides it. Without one, every
 * module shows.
 */
public class DeskNavigationUtil {
    private static DeskNavigationUtil instance;

    private DeskNavigationUtil() {
    }

    public static synchronized DeskNavigationUtil getInstance() {
        if (instance == null) {
            instance = new DeskNavigationUtil();
        }
        return instance;
    }

    public boolean screenSpecificKBCheck(DeskConfig config) {
        return config == null || config.isShowKB();
    }

    public boolean screenSpecificCommunityCheck(DeskConfig config) {
        return config == null || config.isShowCommunity();
    }

    public boolean screenSpecificCreateTicketCheck(DeskConfig config) {
        return config == null || config.isShowCreateTicket();
    }

    public boolean screenSpecificMyTicketsCheck(DeskConfig config) {
        return config == null || config.isShowMyTickets();
    }

    public boolean screenSpecificNavDrawerCheck(DeskConfig config) {
        return config == null || config.isShowNavDrawer();
    }
}
