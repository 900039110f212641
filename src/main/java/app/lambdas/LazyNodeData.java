/*
 * A modifier element that carries an item index and the layout info source it belongs to, both
 * fixed at construction.
 */
package app.lambdas;

import fling.LayoutInfoSource;

import androidx.compose.ui.Modifier;

public final class LazyNodeData implements Modifier.Element {
    public final int index;
    public final LayoutInfoSource layoutInfo;

    public LazyNodeData(LayoutInfoSource layoutInfoSource, int i) {
        index = i;
        layoutInfo = layoutInfoSource;
    }
}
