// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import java.io.Closeable;

/** Recognizes the text of the strokes of an ink. */
public interface DigitalInkRecognizer extends Closeable {
  Task<RecognitionResult> recognize(Ink ink);

  @Override
  void close();
}
