/*
 * Ktor object pool whose instances are fresh 4096-byte arrays, with the allocation limit passed
 * through to DefaultPool.
 */
package pool;

public final class ByteArrayPool extends io.ktor.utils.io.pool.DefaultPool
{
    @Override
    public final Object produceInstance()
    {
        return new byte[4096];
    }

    public ByteArrayPool(final int maxAllocatedBuffersCount)
    {
        super(maxAllocatedBuffersCount);
    }
}
