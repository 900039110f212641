// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.common.sdkinternal.model;

/** Per-kind manager that a remote model may carry; the stand-in manager needs none. */
public interface RemoteModelManagerInterface {}
