// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate, unless a
// test's own call gives the texts that the handwriting stands for.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes recognizers. The stand-in recognizer has no model to run: it answers no candidate, unless
 * a test's own call ({@link #answerForTest}) gives texts.
 */
public final class DigitalInkRecognition {
  private static volatile List<String> answers = Collections.emptyList();

  private DigitalInkRecognition() {}

  /** Only for a test: the texts, best first, that the recognizers answer from now on. */
  public static void answerForTest(String... texts) {
    List<String> given = new ArrayList<>();
    Collections.addAll(given, texts);
    answers = given;
  }

  public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
    return new DigitalInkRecognizer() {
      @Override
      public Task<RecognitionResult> recognize(Ink ink) {
        List<RecognitionCandidate> candidates = new ArrayList<>();
        for (String text : answers) candidates.add(new RecognitionCandidate(text, null));
        return Tasks.forResult(new RecognitionResult(candidates));
      }

      @Override
      public void close() {}
    };
  }
}
