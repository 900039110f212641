/*
 * Zero-argument function that hands a caller-supplied action to a DeleteContactBottomSheetKt
 * helper: kind 0 to the cancel helper, any other kind to the delete helper.
 */
package com.zoho.ma.viewpresenter.contactdetail;

public final class DeleteContactProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    
    /**
     * Passed to the helper without being invoked here; whether and when it runs is up to that
     * helper.
     */
    public final kotlin.jvm.functions.Function0 delegate;

    
    public DeleteContactProvider(int i, kotlin.jvm.functions.Function0 action) {
        this.kind = i;
        this.delegate = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0 action = this.delegate;
                return DeleteContactBottomSheetKt.invokeCancelAction(action);

            default:
                kotlin.jvm.functions.Function0 action2 = this.delegate;
                return DeleteContactBottomSheetKt.invokeDeleteAction(action2);
        }
    }
}
