package com.zoho.livechat.android.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class RegisterUtilQueryTest {

    @Test
    fun aParameterNotYetStoredIsSentEmpty() {
        // The push token ("fcmid") is not stored yet, so registrationid has no value.
        val build = RegisterUtil::class.java.getDeclaredMethod("createQueryStringForParameters", Map::class.java)
        build.isAccessible = true
        val query = build.invoke(null, linkedMapOf("os" to "2", "registrationid" to null)) as String
        assertEquals("os=2&registrationid=", query)
    }
}
