/*
 * Sets up the SDK from an application context: it passes the configuration map to the shared
 * utility and stores the organisation and app identifiers in the repository singleton.
 */
package com.zoho.deskportalsdk;

import android.app.Application;
import android.content.Context;

import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;

import java.util.HashMap;

class ZohoDeskImpl {

    public ZohoDeskImpl(Application application, long orgId, String appID, HashMap configurations) {
        DeskBaseRepository deskBaseRepository = DeskBaseRepository.getInstance(application.getApplicationContext());
        DeskUtil.getInstance(application.getApplicationContext()).setDeskConfigurations(configurations);
        deskBaseRepository.saveAppKeys(orgId, appID);
    }

    /**
     * Loads a custom typeface from the app's assets when the configuration has a non-null "font"
     * entry. That value's toString() is used as the asset name.
     */
    private void install(Context app, HashMap configurations) {

        if (configurations.get("font") != null)
            TypefaceUtils.load(app.getAssets(), configurations.get("font").toString());

    }


}
