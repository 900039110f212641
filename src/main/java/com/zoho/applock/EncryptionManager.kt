/*
 * Encrypts and decrypts strings with AES-GCM using a key held in the Android Keystore, and can
 * also decrypt with a key derived from a caller-supplied password. On the keystore path, each call
 * first makes sure the key alias and a stored IV exist, then uses that key and the IV from
 * SharedPreferences. Ciphertext travels as Base64 text. Failures are rethrown as
 * KeyStoreKeyCorruptedException or KeyMismatchOrTextNotEncrypted so callers can tell them apart.
 * clearEncryptionKeysFromKeyStore deletes only the key and leaves the stored IV in preferences.
 */
package com.zoho.applock

import android.annotation.TargetApi
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object EncryptionManager {

    private const val AndroidKeyStore = "AndroidKeyStore"
    /**
     * Alias of the single AES key that the keystore path uses.
     */
    private const val KEY_ALIAS = "authToken_key"
    /**
     * Preferences key under which the Base64 IV is kept.
     */
    private const val PUBLIC_IV = "PUBLIC_IV"
    private const val ENCRYPTION_ALGORITHM = "AES"
    private const val SHARED_PREFERENCE_NAME = "encryption_preference"

    // placeholder salt
    private val salt = byteArrayOf(0x0, 0x0, 0x0)

    /**
     * Iteration count and key length in bits for the password-derived key.
     */
    private const val ITERATION_COUNT = 1000
    private const val KEY_LENGTH = 256
    private const val AES_MODE_M = "AES/GCM/NoPadding"

    private const val PBE_ALGORITHM = "PBEWithSHA256And256BitAES-CBC-BC"
    private const val PROVIDER = "BC"



    @JvmStatic
    fun clearEncryptionKeysFromKeyStore() {
        // Deletes only when the alias exists, so calling this twice does no harm.
        val keyStore: KeyStore = getKeyStoreInstance()
        if (checkKeyStoreForKey())
            keyStore.deleteEntry(KEY_ALIAS)
    }


    /**
     * @param context Context
     * @param encryptedText String
     * @return String
     * [KeyStoreKeyCorruptedException] if user has changed the device lock
     * [KeyMismatchOrTextNotEncrypted] if passed text is not encrypted using same key or not encrypted
     */
    @JvmStatic
    @Throws(KeyStoreKeyCorruptedException::class, KeyMismatchOrTextNotEncrypted::class)
    fun decrypt(context: Context, defaultKey: String?, encryptedText: String, withoutKeyStore : Boolean): String {
        return try {
            // This path never touches the keystore or preferences.
            if(withoutKeyStore){
                if(defaultKey == null){
                    // Thrown inside the try, so it reaches the caller wrapped by whichever catch
                    // below matches its type.
                    throw DefaultKeyIsNullException(" passed key is null ")
                }
                decryptWithoutKeyStore(defaultKey, encryptedText)
            }else {
                // Creates the key and IV if they are missing. After the key has been cleared,
                // decryption therefore runs against a fresh key and fails in the catch below.
                initializeKeyStoreProperties(context.applicationContext)
                val sharedPreferences =
                    context.applicationContext.getSharedPreferences(
                        SHARED_PREFERENCE_NAME,
                        MODE_PRIVATE
                    )
                val iv = sharedPreferences.getString(PUBLIC_IV, null)
                val cipher = Cipher.getInstance(AES_MODE_M)
                // Uses a 128-bit GCM tag and the stored IV, the same one encrypt uses.
                cipher.init(
                    Cipher.DECRYPT_MODE, getAesKeyFromKS(), GCMParameterSpec(
                        128,
                        Base64.decode(iv, Base64.DEFAULT)
                    )
                )
                // The input is Base64 text of the ciphertext and tag; it is decoded first, then
                // decrypted and read as UTF-8.
                String(
                    cipher.doFinal(
                        base64Decryption(
                            encryptedText.toByteArray(
                                Charset.forName("UTF-8")
                            )
                        )
                    ),
                    Charsets.UTF_8
                )
            }
        }catch (e : IllegalStateException){
            throw KeyStoreKeyCorruptedException(" user has changed device lock , need to logout the user",e)
        }catch (e : Exception){
            throw KeyMismatchOrTextNotEncrypted(" not an encrypted text, or key not same as encryption",e)
        }
    }

    @JvmStatic
    fun encrypt(context: Context, defaultKey: String?,input: String): String {
        return try {
            val sharedPreferences: SharedPreferences
            initializeKeyStoreProperties(context.applicationContext)
            val cipher = Cipher.getInstance(AES_MODE_M)
            sharedPreferences =
                context.applicationContext.getSharedPreferences(
                    SHARED_PREFERENCE_NAME,
                    MODE_PRIVATE
                )
            val iv = sharedPreferences.getString(PUBLIC_IV, null)
            // Uses the IV stored in preferences, the same one decrypt reads, so output from here
            // decrypts there.
            cipher.init(
                Cipher.ENCRYPT_MODE, getAesKeyFromKS(), GCMParameterSpec(
                    128,
                    Base64.decode(iv, Base64.DEFAULT)
                )
            )
            // Base64.DEFAULT inserts line breaks into long output, and the decoder used by decrypt
            // ignores them.
            Base64.encodeToString(
                cipher.doFinal(input.toByteArray(Charset.forName("UTF-8"))),
                Base64.DEFAULT
            )
        }catch (e : DefaultKeyIsNullException){
          throw  DefaultKeyIsNullException(e.message)
        }catch (e : Exception){
            throw KeyStoreKeyCorruptedException(" user has changed device lock , need to logout the user",e)
        }
    }

    private fun encryptWithoutKeyStore(key : String,input : String) : String{
        val cipher : Cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM)
        cipher.init(
            Cipher.ENCRYPT_MODE, getSecretKeyWithoutKeystore(key)
        )
        return Base64.encodeToString(
            cipher.doFinal(input.toByteArray(Charset.forName("UTF-8"))),
            Base64.DEFAULT
        )
    }

    /**
     * Derives the key from the password on each call, so the same password always gives the same
     * key.
     */
    private fun decryptWithoutKeyStore(key : String,encryptedText : String) : String{
        val cipher : Cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM)
        cipher.init(
            Cipher.DECRYPT_MODE, getSecretKeyWithoutKeystore(key)
        )
        return String(
            cipher.doFinal(
                base64Decryption(encryptedText.toByteArray(Charset.forName("UTF-8")))
            ),
            Charsets.UTF_8
        )
    }

    /**
     * Only Base64-decodes; no decryption happens here.
     */
    private fun base64Decryption(encryptedInput: ByteArray): ByteArray {
        return Base64.decode(encryptedInput, Base64.DEFAULT)
    }

    /**
     * @param context Context
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun initializeKeyStoreProperties(context: Context) {
        // The key must exist before the IV is used; both steps do nothing when their value already
        // exists.
        generateEncryptKey()
        val applicationContext = context.applicationContext
        generateRandomIV(applicationContext)
    }

    /**
     * @return boolean
     */
    @JvmStatic
    @TargetApi(Build.VERSION_CODES.M)
    fun checkKeyStoreForKey(): Boolean {
        val keyStore: KeyStore = getKeyStoreInstance()
        return keyStore.containsAlias(KEY_ALIAS)
    }

    /**
     * @return KeyStore
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun getKeyStoreInstance(): KeyStore {
        val keyStore: KeyStore = KeyStore.getInstance(AndroidKeyStore)
        // Loading with null is required before the Android Keystore can be queried.
        keyStore.load(null)
        return keyStore
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun generateEncryptKey() {
        // Generates the key once; later calls reuse the stored key.
        if (!checkKeyStoreForKey()) {
            val keyGenerator: KeyGenerator =
                KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, AndroidKeyStore)
            val keyGenParameterSpec: KeyGenParameterSpec.Builder =
                KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
            keyGenerator.init(keyGenParameterSpec.build())
            keyGenerator.generateKey()
        }
    }

    /**
     * @param context Context
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun generateRandomIV(context: Context) {
        val sharedPreferences: SharedPreferences = context.applicationContext.getSharedPreferences(
            SHARED_PREFERENCE_NAME,
            MODE_PRIVATE
        )
        val iv = sharedPreferences.getString(PUBLIC_IV, null)
        if (iv == null) {
            val sg: SecureRandom = SecureRandom()
            // 12 bytes is the 96-bit IV size GCM uses; it is written only once. apply() updates
            // the in-memory preferences at once, so the read that follows sees it.
            val seed = sg.generateSeed(12)
            val encodedIV: String = Base64.encodeToString(seed, Base64.DEFAULT)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString(PUBLIC_IV, encodedIV)
            editor.apply()
        }
    }

    /**
     * @return SecretKey
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun getAesKeyFromKS(): SecretKey {
        val keystore: KeyStore = getKeyStoreInstance()
        // Keystore secret keys have no entry password, hence null. The cast relies on
        // generateEncryptKey having run first.
        return keystore.getKey(KEY_ALIAS, null) as SecretKey
    }

    /**
     * Stretches the password with PBE over the salt, 1000 iterations and 256 bits, then wraps the
     * derived bytes as a key.
     */
    private fun getSecretKeyWithoutKeystore(key : String): SecretKey {
        val cs = key.toCharArray()
        val ks = PBEKeySpec(cs, salt, ITERATION_COUNT, KEY_LENGTH)
        val f = SecretKeyFactory.getInstance(PBE_ALGORITHM, PROVIDER)
        val encoded: ByteArray = f.generateSecret(ks).encoded
        return  SecretKeySpec(encoded, PBE_ALGORITHM)
    }
}
