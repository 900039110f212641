package com.drararex.core.recognizer

/**
 * Recognizer of a tap: holds the point that was tapped.
 */
class TapEventRecognizer : EventRecognizer()
