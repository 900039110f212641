package com.zoho.ma.viewpresenter.contactdetail;

/**
 * Wraps another no-argument action. Kind 0 routes it through the cancel helper, and any other kind
 * through the delete helper.
 */
public final class DeleteContactProvider implements qk.a_2 {
    public final int kind;
    
    public final qk.a_2 delegate;

    
    public DeleteContactProvider(int i, qk.a_2 action) {
        this.kind = i;
        this.delegate = action;
    }

    @Override // qk.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                qk.a_2 action = this.delegate;
                return DeleteContactBottomSheetKt.invokeCancelAction(action);

            default:
                qk.a_2 action2 = this.delegate;
                return DeleteContactBottomSheetKt.invokeDeleteAction(action2);
        }
    }
}
