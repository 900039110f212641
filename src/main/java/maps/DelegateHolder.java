/*
 * Holds an IObjectWrapper that GoogleMapProxy.moveCamera sends on; a null wrapper makes
 * construction throw.
 */
package maps;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;

public final class DelegateHolder {
    public final IObjectWrapper delegate;

    public DelegateHolder(IObjectWrapper wrappedObject, int i) {
        Preconditions.checkNotNull(wrappedObject);
        this.delegate = wrappedObject;
    }
}
