/*
 * Binds a chip and an InteractionListener to one of two click handlers picked by mode; each click
 * builds the handler from the stored pair and invokes it with the clicked view.
 */
package com.zoho.utilitybar;

import android.view.View;

/**
 * Forwards clicks to the matching static handler of {@link AkBaseChip}, chosen by mode.
 */
public final class ChipClickListener implements View.OnClickListener {

    public final int mode;
    public final InteractionListener listener;
    public final AkBaseChip chip;


    public ChipClickListener(InteractionListener listener, AkBaseChip chip, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.chip = chip;
    }

    @Override
    public final void onClick(final View view) {

        // Only mode 0 reaches the chip-click handler; every other value goes to the trailing-icon
        // handler.
        switch (this.mode) {
            case 0:
                AkBaseChipKt.onChipClick(this.chip, this.listener).onClick(view);
                break;
            default:
                AkBaseChipKt.onTrailingIconClick(this.chip, this.listener).onClick(view);
                break;
        }
    }
}
