/*
 * Byte buffer that silently skips any whole write pushing its size past MAX_STACK_TRACE_LENGTH.
 */
package com.zoho.apptics.crash

import java.io.ByteArrayOutputStream

internal class StackTraceBuffer : ByteArrayOutputStream() {

    override fun write(b: ByteArray) {
        if (size() + b.size > StackTrace.MAX_STACK_TRACE_LENGTH) return
        super.write(b)
    }
}
