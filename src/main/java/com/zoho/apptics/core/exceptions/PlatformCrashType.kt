package com.zoho.apptics.core.exceptions

/** The platform a crash or non-fatal comes from: the app's own code, or a React Native or Flutter layer. */
enum class PlatformCrashType { NATIVE_CRASH, JS_CRASH, FLUTTER_CRASH }
