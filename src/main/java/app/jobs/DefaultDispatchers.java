/*
 * Provides two distinct instances, IMMEDIATE and UNCONFINED, that can serve as coroutine context
 * keys.
 */
package app.jobs;

import kotlin.coroutines.CoroutineContext;

public final class DefaultDispatchers implements CoroutineContext.Key {

    public static final DefaultDispatchers IMMEDIATE = new DefaultDispatchers();

    public static final DefaultDispatchers UNCONFINED = new DefaultDispatchers();
}
