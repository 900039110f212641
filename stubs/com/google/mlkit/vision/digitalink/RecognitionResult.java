// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.vision.digitalink;

import java.util.List;

/** The candidates of a recognition, best first. */
public class RecognitionResult {
  private final List<RecognitionCandidate> candidates;

  public RecognitionResult(List<RecognitionCandidate> candidates) {
    this.candidates = candidates;
  }

  public List<RecognitionCandidate> getCandidates() {
    return candidates;
  }
}
