/*
 * One-argument functions for the delete contact bottom sheet, each calling a
 * DeleteContactBottomSheetKt helper and returning its result. Kinds 0 and 1 pass a sheet change or
 * a confirm checkbox value into the wrapped state. Other kinds build a warning notice.
 */
package com.zoho.ma.viewpresenter.contactdetail;

import android.content.Context;

import androidx.compose.material3.SheetValue;

import androidx.compose.runtime.MutableState;

/**
 * The receiver's type depends on kind. 0 and 1 expect a MutableState, and any other kind expects a String
 * warning id paired with the Context argument.
 */
public final class DeleteContactFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    
    public final Object receiver;

    public DeleteContactFunction(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                SheetValue isSheetShown = (SheetValue) obj;
                MutableState state = (MutableState)this.receiver;

                return DeleteContactBottomSheetKt.isSheetShown(state,isSheetShown);

            case 1:
                Boolean boolValue = (Boolean) obj;
                MutableState state2 = (MutableState)this.receiver;

                return DeleteContactBottomSheetKt.setConfirmChecked(state2,boolValue);

            default:
                Context context = (Context) obj;
                // Here the argument is the Context and the receiver the String, the reverse of
                // kinds 0 and 1, where the receiver holds state.
                String warningId = (String)this.receiver;

                return DeleteContactBottomSheetKt.createWarningNotice(context,warningId);
        }
    }
}
