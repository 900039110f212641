package com.zoho.ma.viewpresenter.contactdetail;

import androidx.compose.runtime.MutableState;

/**
 * Kind 0 handles dismissal and any other kind the cancel button. Both act on the same wrapped
 * MutableState.
 */
public final class DeleteContactSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState wrapper;

    public DeleteContactSupplier(MutableState state, int i) {
        this.kind = i;
        this.wrapper = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState state = this.wrapper;

                return DeleteContactBottomSheetKt.onDismissRequest(state);

            default:
                MutableState state2 = this.wrapper;

                return DeleteContactBottomSheetKt.onCancelClicked(state2);
        }
    }
}
