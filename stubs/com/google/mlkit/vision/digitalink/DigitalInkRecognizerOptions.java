// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.vision.digitalink;

/** Options of a recognizer: the model it uses. */
public class DigitalInkRecognizerOptions {
  private final DigitalInkRecognitionModel model;

  private DigitalInkRecognizerOptions(DigitalInkRecognitionModel model) {
    this.model = model;
  }

  public static Builder builder(DigitalInkRecognitionModel model) {
    return new Builder(model);
  }

  public DigitalInkRecognitionModel getModel() {
    return model;
  }

  public static class Builder {
    private final DigitalInkRecognitionModel model;

    private Builder(DigitalInkRecognitionModel model) {
      this.model = model;
    }

    public DigitalInkRecognizerOptions build() {
      return new DigitalInkRecognizerOptions(model);
    }
  }
}
