/*
 * Supplies a database password kept in shared preferences under "key". On first use it creates the
 * password from a random 256-bit AES key, encoded as Base64 without line breaks.
 */
package com.zoho.apptics.core

import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import java.security.SecureRandom
import javax.crypto.KeyGenerator

internal class DBKey(private val preferences : SharedPreferences) {
	private fun generateDBPassword(): String {
		val secureRandom : SecureRandom = SecureRandom.getInstanceStrong()
		val keyGenerator = KeyGenerator.getInstance("AES")
		keyGenerator.init(256, secureRandom)
		val key = keyGenerator.generateKey()
		// The 32 key bytes encode to a 44-character string.
		return Base64.encodeToString(key.encoded, Base64.NO_WRAP)
	}

	fun getKey() : String {
		var password = preferences.getString("key", null)
		// Once the password is stored, every later call returns the same value, so it stays stable
		// across launches.
		if(password == null) {
			password = generateDBPassword()
			preferences.edit {
				putString("key", password)
			}
		}
		return password
	}
}
