/*
 * Runs one of the two confirmation button handlers in BottomsheetKt on a stored
 * BottomSheetState.Confirmation. Kind 0 selects button one; any other kind selects button two.
 */
package com.zoho.ma.compose;

public final class ConfirmationStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BottomSheetState.Confirmation confirmation;

    public ConfirmationStateSupplier(BottomSheetState.Confirmation confirmation, int kind) {
        this.kind = kind;
        this.confirmation = confirmation;
    }

    @Override
    public final Object invoke() {
        return kind != 0 ? BottomsheetKt.invokeConfirmationButtonTwo(confirmation) : BottomsheetKt.invokeConfirmationButtonOne(confirmation);
    }
}
