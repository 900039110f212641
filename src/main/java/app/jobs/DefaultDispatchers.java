package app.jobs;

import coroutines.ContextKey;

public final class DefaultDispatchers implements ContextKey {

    /**
     * Two distinct instances with no state, so they differ by identity only.
     */
    public static final DefaultDispatchers IMMEDIATE = new DefaultDispatchers();

    public static final DefaultDispatchers UNCONFINED = new DefaultDispatchers();
}
