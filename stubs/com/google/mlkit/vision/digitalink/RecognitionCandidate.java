// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.vision.digitalink;

/** One answer of a recognition: its text and, when known, its score. */
public class RecognitionCandidate {
  private final String text;
  private final Float score;

  public RecognitionCandidate(String text, Float score) {
    this.text = text;
    this.score = score;
  }

  public String getText() {
    return text;
  }

  public Float getScore() {
    return score;
  }
}
