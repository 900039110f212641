package com.zoho.ma.viewpresenter.contactdetail;

import android.content.Context;

import app.compose.ui.s5_2;

import t0.w0_2;

/**
 * The receiver's type depends on kind. 0 and 1 expect a w0_2, and any other kind expects a String
 * warning id paired with the Context argument.
 */
public final class DeleteContactFunction implements qk.c_2 {
    public final int kind;
    
    public final Object receiver;

    public DeleteContactFunction(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override // qk.c_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                s5_2 isSheetShown = (s5_2) obj;
                w0_2 state = (w0_2)this.receiver;

                return DeleteContactBottomSheetKt.isSheetShown(state,isSheetShown);

            case 1:
                // The value stays boxed, so a null Boolean reaches the handler unchanged.
                Boolean boolValue = (Boolean) obj;
                w0_2 state2 = (w0_2)this.receiver;

                return DeleteContactBottomSheetKt.setConfirmChecked(state2,boolValue);

            default:
                Context context = (Context) obj;
                String warningId = (String)this.receiver;

                return DeleteContactBottomSheetKt.createWarningNotice(context,warningId);
        }
    }
}
