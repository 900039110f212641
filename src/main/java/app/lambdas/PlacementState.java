/*
 * An item scope holding two int snapshot states, contentSlot and footerSlot, both null until
 * something assigns them.
 */
package app.lambdas;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

public final class PlacementState implements androidx.compose.foundation.lazy.LazyItemScope {
    public ParcelableSnapshotMutableIntState contentSlot;
    public ParcelableSnapshotMutableIntState footerSlot;
}
