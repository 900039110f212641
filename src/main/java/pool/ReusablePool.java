/*
 * Closeable pool contract in which acquire hands out an object and release gives it back.
 */
package pool;

import java.io.Closeable;

public interface ReusablePool extends Closeable
{
    Object acquire();

    void release(Object o);
}
