package com.zoho.ma.viewpresenter.contactdetail;

import t0.w0_2;

/**
 * Kind 0 handles dismissal and any other kind the cancel button. Both act on the same wrapped
 * w0_2.
 */
public final class DeleteContactSupplier implements qk.a_2 {
    public final int kind;
    public final w0_2 wrapper;

    public DeleteContactSupplier(w0_2 state, int i) {
        this.kind = i;
        this.wrapper = state;
    }

    @Override // qk.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                w0_2 state = this.wrapper;

                return DeleteContactBottomSheetKt.onDismissRequest(state);

            default:
                w0_2 state2 = this.wrapper;

                return DeleteContactBottomSheetKt.onCancelClicked(state2);
        }
    }
}
