/*
 * Lets one animator-update class serve three chip animations: each instance captures a chip, an
 * item position and a mode, and on every frame passes the animator to the handler that mode
 * selects.
 */
package com.zoho.utilitybar;

import android.animation.ValueAnimator;

/**
 * Forwards animator updates to the matching static handler of {@link AkBaseChip}, chosen by mode.
 */
public final class ChipAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final AkBaseChip chip;
    public final int position;

    public ChipAnimationUpdateListener(final AkBaseChip chip, final int position, final int mode) {
        this.mode = mode;
        this.chip = chip;
        this.position = position;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // Mode 0 goes to the trailing-width expand handler and mode 1 to the collapse handler; any
        // other value falls to the border width and color handler.
        switch (this.mode) {
            case 0:
                AkBaseChipKt.onTrailingWidthExpandUpdate(this.chip, this.position).onAnimationUpdate(valueAnimator);
                break;
            case 1:
                AkBaseChipKt.onTrailingWidthCollapseUpdate(this.chip, this.position).onAnimationUpdate(valueAnimator);
                break;
            default:
                AkBaseChip.onBorderWidthAndColorUpdate(this.chip, this.position, valueAnimator);
                break;
        }
    }
}
