package app.lambdas;

import runtime.IntState;

/**
 * Both slots are null until assigned.
 */
public final class PlacementState implements androidx.compose.foundation.lazy.a_2 {
    public IntState contentSlot;
    public IntState footerSlot;
}
