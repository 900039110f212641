// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.common.sdkinternal;

/** Kind of a remote model. */
public enum ModelType {
  DIGITAL_INK
}
