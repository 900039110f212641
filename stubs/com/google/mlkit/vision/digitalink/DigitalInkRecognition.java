// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;

/** Makes recognizers. The stand-in recognizer has no model to run: it answers no candidate. */
public final class DigitalInkRecognition {
  private DigitalInkRecognition() {}

  public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
    return new DigitalInkRecognizer() {
      @Override
      public Task<RecognitionResult> recognize(Ink ink) {
        return Tasks.forResult(
            new RecognitionResult(Collections.<RecognitionCandidate>emptyList()));
      }

      @Override
      public void close() {}
    };
  }
}
