// Stand-in for the screen-recording library's error codes (com.zoho.quartz.core.interfaces), which
// are not served.
package com.zoho.quartz.core.interfaces

enum class RecordingErrorCode { PERMISSION_DENIED, RECORDING_FAILED, CANCELLED }
