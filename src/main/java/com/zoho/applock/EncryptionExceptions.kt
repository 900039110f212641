package com.zoho.applock

/** Thrown by [EncryptionManager] when the key store's key can no longer be used (the device lock changed). */
class KeyStoreKeyCorruptedException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/** Thrown by [EncryptionManager.decrypt] when the text was not encrypted, or not with this key. */
class KeyMismatchOrTextNotEncrypted(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/** Thrown by [EncryptionManager] when encryption without the key store is asked for with no key. */
class DefaultKeyIsNullException(message: String?) : RuntimeException(message)
