/*
 * Stores five untyped values and, when invoked as a Function0, passes them to one of five static
 * methods chosen by kind. The targets are on AddContactsFragment, BottomsheetKt,
 * ComposeListScreenKtKt, CampaignDetailContainerFragment and
 * WhatsappCampaignDetailContainerFragment. Three typed constructors fix kind at 0, 1 and 3, and a
 * generic constructor takes kind as a parameter. The same five fields hold different types for
 * different kinds, so invoke casts each field to what its target expects. A mismatch between kind
 * and the stored types only surfaces at invoke, as a ClassCastException.
 */
package com.zoho.ma.compose;

import android.content.Context;

import com.zoho.ma.data.whatsapp.WhatsappCampaign;
import com.zoho.ma.viewpresenter.DataState;
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment;
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel;
import com.zoho.ma.viewpresenter.whatsapp.ui.WhatsappCampaignDetailContainerFragment;

import java.util.List;

public final class DeferredCallSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * For most kinds the field names do not match their contents. The constructor Javadocs and the
     * casts in invoke give the actual type held in each slot.
     */
    public final Object stateA;
    public final Object callbackB;
    public final Object extra;
    public final Object stateB;
    public final Object callback;
    /**
     * Values 0 to 3 each have their own case in invoke; every other value falls to the default
     * branch.
     */
    public final int kind;

    /**
     * Sets kind 0. callback holds the ImportContactsViewModel, and stateB, callbackB and extra
     * hold androidx.compose.runtime.MutableState values.
     */
    public DeferredCallSupplier(
            androidx.compose.runtime.MutableState stateA,
            androidx.compose.runtime.MutableState stateB,
            ImportContactsViewModel callback,
            androidx.compose.runtime.MutableState callbackB,
            androidx.compose.runtime.MutableState extra
    ) {
        // The parameter order matches the validateContactFields call in invoke, so each value
        // returns to the position it arrived in.
        this.kind      = 0;
        this.stateA    = stateA;
        this.stateB    = stateB;
        this.callback  = callback;
        this.callbackB = callbackB;
        this.extra     = extra;
    }

    /**
     * Sets kind 1. callbackB holds a kotlinx.coroutines.CoroutineScope and extra holds a androidx.compose.material3.SheetState.
     */
    public DeferredCallSupplier(
            androidx.compose.runtime.MutableState stateA,
            kotlinx.coroutines.CoroutineScope callbackB,
            androidx.compose.material3.SheetState extra,
            androidx.compose.runtime.MutableState stateB,
            kotlin.jvm.functions.Function0 callback
    ) {
        // Here too the parameter order equals the argument order of launchSheetAnimation.
        this.kind      = 1;
        this.stateA    = stateA;
        this.callbackB = callbackB;
        this.extra     = extra;
        this.stateB    = stateB;
        this.callback  = callback;
    }

    // kind picks the branch in invoke(); the arguments are stored untyped
    public DeferredCallSupplier(Object stateA, Object stateB, Object callbackB, Object extra, Object callback, int kind) {
        // Only this constructor reaches kind 2 and the default branch. For kind 2, callbackB,
        // extra and callback must all be kotlin.jvm.functions.Function0. For any other kind above 3, or a negative kind,
        // the slots must hold a DataState, Context, WhatsappCampaignDetailContainerFragment,
        // WhatsappCampaign and String.
        this.kind      = kind;
        // Stores each argument as given, with no check that its type suits kind.
        this.stateA    = stateA;
        this.stateB    = stateB;
        this.callbackB = callbackB;
        this.extra     = extra;
        this.callback  = callback;
    }

    /**
     * Sets kind 3. extra holds a List and callbackB holds a androidx.compose.runtime.MutableState.
     */
    public DeferredCallSupplier(androidx.compose.runtime.MutableState stateA, androidx.compose.runtime.MutableState stateB, List extra, kotlin.jvm.functions.Function0 callback, androidx.compose.runtime.MutableState callbackB) {
        // The parameter order again equals the argument order of the call, here
        // handleStateListAction.
        this.kind      = 3;
        this.stateA    = stateA;
        this.stateB    = stateB;
        this.extra     = extra;
        this.callback  = callback;
        this.callbackB = callbackB;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 3 each pair with one constructor. The default branch is reached only through
        // the generic constructor with a kind outside that range, for example 4 or -1.
        switch (kind) {
            case 0:
                return AddContactsFragment.validateContactFields(
                        (androidx.compose.runtime.MutableState) stateA,
                        (androidx.compose.runtime.MutableState) stateB,
                        (ImportContactsViewModel) callback,
                        (androidx.compose.runtime.MutableState) callbackB,
                        (androidx.compose.runtime.MutableState) extra
                );

            case 1:
                return BottomsheetKt.launchSheetAnimation(
                        (androidx.compose.runtime.MutableState) stateA,
                        (kotlinx.coroutines.CoroutineScope) callbackB,
                        (androidx.compose.material3.SheetState) extra,
                        (androidx.compose.runtime.MutableState) stateB,
                        (kotlin.jvm.functions.Function0) callback
                );

            case 2:
                // Reached only from the generic constructor with kind 2. The three Function0
                // values go out in the order callbackB, extra, callback.
                return ComposeListScreenKtKt.onToolbarBack(
                        (androidx.compose.runtime.MutableState) stateA,
                        (androidx.compose.runtime.MutableState) stateB,
                        (kotlin.jvm.functions.Function0) callbackB,
                        (kotlin.jvm.functions.Function0) extra,
                        (kotlin.jvm.functions.Function0) callback
                );

            case 3:
                return CampaignDetailContainerFragment.handleStateListAction(
                        (androidx.compose.runtime.MutableState) stateA,
                        (androidx.compose.runtime.MutableState) stateB,
                        (List) extra,
                        (kotlin.jvm.functions.Function0) callback,
                        (androidx.compose.runtime.MutableState) callbackB
                );

            default:
                // The generic constructor's slots stateA, stateB, callbackB, extra and callback
                // map here to DataState, Context, the fragment, WhatsappCampaign and String, in
                // that order.
                return WhatsappCampaignDetailContainerFragment.handleCampaignAction(
                        (DataState) stateA,
                        (Context) stateB,
                        (WhatsappCampaignDetailContainerFragment) callbackB,
                        (WhatsappCampaign) extra,
                        (String) callback
                );
        }
    }
}
