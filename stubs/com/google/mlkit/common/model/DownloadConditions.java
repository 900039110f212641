// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.common.model;

/** Conditions for a model download (the stand-in downloads at once, whatever they are). */
public class DownloadConditions {
  private final boolean wifiRequired;

  private DownloadConditions(boolean wifiRequired) {
    this.wifiRequired = wifiRequired;
  }

  public boolean isWifiRequired() {
    return wifiRequired;
  }

  public static class Builder {
    private boolean wifiRequired;

    public Builder requireWifi() {
      wifiRequired = true;
      return this;
    }

    public DownloadConditions build() {
      return new DownloadConditions(wifiRequired);
    }
  }
}
