/*
 * Turns possibly partial update details into a complete DetailsToBeUpdated plus an IgnoreUpdate
 * that records which parts were absent. A null argument, or any null part, gets a default (empty
 * name, new Config, no drawable) and has its ignore flag set to true. Present parts are copied
 * across with their flag set to false.
 */
package com.zoho.displayfields.viewPresenter.helper;

import android.graphics.drawable.Drawable;

import kotlin.Pair;

import com.zoho.displayfields.DisplayElementConstraintLayout;
import com.zoho.displayfields.util.IgnoreUpdate;

public final class UtilKt {

    // Fills missing details with defaults and flags each missing part to be ignored on update.
    public static final Pair<DetailsToBeUpdated, IgnoreUpdate> getNonNullDetailsToIgnoreUpdate(final DetailsToBeUpdated updatedDetails) {
        IgnoreUpdate ignoreUpdate = new IgnoreUpdate(false,false,false);
        // This default config is built first and is replaced only when a config is supplied.
        DisplayElementConstraintLayout.Config config = new DisplayElementConstraintLayout.Config();
        CharSequence displayName;
        Drawable startDrawable = null;
                // For example, name "A", a null config and drawable d give (new Config, "A", d),
                // with only the config flag set to true.
                if ((updatedDetails !=null ? updatedDetails.getDisplayName():null)!=null)
                    {displayName = updatedDetails.getDisplayName(); ignoreUpdate.setDisplayName(false);}
                 else {ignoreUpdate.setDisplayName(true);displayName = "";}
        if ((updatedDetails != null ? updatedDetails.getUpdatedConfig():null)!=null) {
            config = updatedDetails.getUpdatedConfig();
            ignoreUpdate.setDisplayConfig(false);
        }
        else{
            ignoreUpdate.setDisplayConfig(true);
        }

        if ((updatedDetails != null ? updatedDetails.getStartDrawable():null) != null)
            {startDrawable = updatedDetails.getStartDrawable();ignoreUpdate.setDisplayImage(false);}
               else{ignoreUpdate.setDisplayImage(true);}

        DetailsToBeUpdated updatedUpdatedDetails = new DetailsToBeUpdated(config, displayName, startDrawable);
        return new Pair(updatedUpdatedDetails,ignoreUpdate);
    }
}
