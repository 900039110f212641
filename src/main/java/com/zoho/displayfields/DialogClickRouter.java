/*
 * Implements a dialog click listener that hands each button press to one of four static handlers
 * in other classes, chosen by an integer code set once in the constructor. The two captured
 * objects, the dialog and the pressed button index are passed straight through, so each handler
 * decides for itself which button it acts on.
 */
package com.zoho.displayfields;

import android.content.DialogInterface;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.displayfields.toolbar.primaryAction.ToolBarAction;
import com.zoho.ma.LoginFragment;
import com.zoho.ma.LoginFragment$iamCallback$1;
import com.zoho.ma.viewpresenter.InitialDownloadFragment;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import java.util.ArrayList;

/**
 * Forwards a dialog button click to one of several static handlers. {@code kind} selects the handler.
 */
public final class DialogClickRouter implements DialogInterface.OnClickListener {

    /**
     * Codes 0, 1 and 2 select the first three branches, and every other value, negatives included,
     * selects the WhatsApp campaign handler.
     */
    public final int kind;
    public final Object captured0;
    public final Object captured1;

    public DialogClickRouter(int kind, Object captured0, Object captured1) {
        this.kind = kind;
        this.captured0 = captured0;
        this.captured1 = captured1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 -> DFCustomizer.onResetToDefaultConfirmed((DFCustomizer) captured0, (ToolBarAction.ToolBarActionReset) captured1, dialog, which);
            case 1 -> LoginFragment$iamCallback$1.sendAuthErrorFeedback((LoginFragment) captured0, (IAMErrorCodes) captured1, dialog, which);
            case 2 -> InitialDownloadFragment.onDefaultPortalDialogClick((InitialDownloadFragment) captured0, (ArrayList) captured1, dialog, which);
            default -> WhatsappCampaignDetailContainerFragment.onDialogButtonClick((WhatsappCampaignDetailContainerFragment) captured0, (String) captured1, dialog, which);
        }
    }
}
