// Stand-in for Google Play services' push token service on the device (the "com.google.android.c2dm.intent.REGISTER"
// service of the package com.google.android.gms, which firebase-messaging's cloud-messaging Rpc binds to and asks
// through Messengers), which no device image of the tests has. A Messenger that answers the library's token
// requests as that service does: a token for the asking app's installation (its package, Firebase installation
// id and sender), made the first time it is asked, the same one handed back until the app deletes it, and a new
// one after that; a topic subscription is refused and a request of another kind answered as unsupported.
// The token needs nothing from Firebase's installation server (a fixed address, not reachable here): the library
// asks it for an auth token to add to the request and goes on without one. A test registers the stand-in as the
// service that the host binds for that intent, with the package's version.
package localpush

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Messenger
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

class PlayServicesTokenStandIn {

    private val tokens = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()
    private val thread = HandlerThread("play-services-token-stand-in").apply { start() }

    /** The service's end of the binding, as the host hands it to the library's connection. */
    val messenger = Messenger(Handler(thread.looper) { message -> answer(message); true })

    /** The token that the app [packageName] holds now, if any. */
    fun tokenOf(packageName: String): String? = tokens.entries.firstOrNull { it.key.startsWith("$packageName|") }?.value

    private fun answer(message: Message) {
        val request = message.data
        val asked = request.getBundle("data")
        val reply = Message.obtain().apply { arg1 = message.arg1 }
        reply.data = if (message.what != TOKEN_REQUEST || asked == null) Bundle().apply { putBoolean("unsupported", true) }
            else Bundle().apply { putBundle("data", token(request.getString("pkg").orEmpty(), asked)) }
        message.replyTo.send(reply)
    }

    private fun token(packageName: String, asked: Bundle): Bundle {
        val installation = asked.getString("appid")
        val sender = asked.getString("sender")
        if (installation.isNullOrEmpty() || sender.isNullOrEmpty() || asked.containsKey("gcm.topic"))
            return Bundle().apply { putString("error", "INVALID_PARAMETERS") }
        val key = "$packageName|$installation|$sender|${asked.getString("scope")}"
        if (asked.getString("delete") == "1") {
            tokens.remove(key)
            return Bundle().apply { putString("unregistered", packageName) }
        }
        return Bundle().apply { putString("registration_id", tokens.computeIfAbsent(key) { "$installation:${newSecret()}" }) }
    }

    private fun newSecret(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(105).also { random.nextBytes(it) })

    companion object {
        const val ACTION = "com.google.android.c2dm.intent.REGISTER"
        const val PACKAGE = "com.google.android.gms"
        /** A version that has the Messenger token service (12000000 on) and predates proxied notifications. */
        const val VERSION = 240000000
        private const val TOKEN_REQUEST = 1
    }
}
