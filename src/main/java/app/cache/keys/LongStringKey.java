/*
 * Glide cache key made of a long value and a namespace string; the digest, equals and hashCode all
 * use both fields, so two keys match only when both fields match.
 */
package app.cache.keys;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class LongStringKey implements Key {

    public final String namespace;

    public final long value;

    public LongStringKey(long key) {
        namespace = "";
        this.value = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        // Digest input is 12 bytes, the value in big-endian order and then four zero bytes,
        // followed by the namespace encoded in Key.CHARSET.
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES + Integer.BYTES);
        buffer.putLong(value).putInt(0);
        digest.update(buffer.array());
        digest.update(namespace.getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object == null || getClass() != object.getClass()) return false;
            LongStringKey key = (LongStringKey) object;
            return value == key.value && this.namespace.equals(key.namespace);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.namespace.hashCode();
        // Mixes the high and low 32 bits of value; e.g. 1L << 32 contributes (int) 0x100000001,
        // which is 1.
        result = 31 * result + (int) (value ^ (value >>> 32));
        return 31 * result;
    }
}
