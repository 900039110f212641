package maps;

import remote.WrappedObject;

import util.Checks;

public final class DelegateHolder {
    public final WrappedObject delegate;

    /**
     * Rejects a null wrapped object; the int argument is never used.
     */
    public DelegateHolder(WrappedObject wrappedObject, int i) {
        Checks.checkNotNull(wrappedObject);
        this.delegate = wrappedObject;
    }
}
