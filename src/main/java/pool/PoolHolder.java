/*
 * Holds one shared pool of 4096-byte arrays, created with a limit of 128.
 */
package pool;

public abstract class PoolHolder
{
    public static final ByteArrayPool smallPool = new ByteArrayPool(128);
}
