// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.MlKitException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/** Names one handwriting model by its BCP 47 language tag. */
public final class DigitalInkRecognitionModelIdentifier {
  private static final String[] TAGS = {
    "en-US", "en-GB", "es-ES", "fr-FR", "de-DE", "it-IT", "pt-BR", "nl-NL", "ru-RU", "hi-IN",
    "ta-IN", "ja-JP", "ko-KR", "zh-Hani-CN", "ar"
  };
  private static final Set<DigitalInkRecognitionModelIdentifier> ALL = new LinkedHashSet<>();

  static {
    for (String tag : TAGS) ALL.add(new DigitalInkRecognitionModelIdentifier(tag));
  }

  private final String languageTag;
  private final Locale locale;

  private DigitalInkRecognitionModelIdentifier(String languageTag) {
    this.languageTag = languageTag;
    this.locale = Locale.forLanguageTag(languageTag);
  }

  public static Set<DigitalInkRecognitionModelIdentifier> allModelIdentifiers() {
    return Collections.unmodifiableSet(ALL);
  }

  /** The identifier of the tag, or null when no model has that tag. */
  public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag)
      throws MlKitException {
    if (languageTag == null) {
      throw new MlKitException("No language tag", MlKitException.INVALID_ARGUMENT);
    }
    for (DigitalInkRecognitionModelIdentifier id : ALL) {
      if (id.languageTag.equals(languageTag)) return id;
    }
    return null;
  }

  public String getLanguageTag() {
    return languageTag;
  }

  public String getLanguageSubtag() {
    return locale.getLanguage();
  }

  public String getRegionSubtag() {
    return locale.getCountry().isEmpty() ? null : locale.getCountry();
  }

  public String getScriptSubtag() {
    return locale.getScript().isEmpty() ? null : locale.getScript();
  }

  /** The check that DigitalInkRecognitionModel.zza() hands on; no stand-in model is special. */
  final boolean zzb() {
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof DigitalInkRecognitionModelIdentifier
        && languageTag.equals(((DigitalInkRecognitionModelIdentifier) obj).languageTag);
  }

  @Override
  public int hashCode() {
    return languageTag.hashCode();
  }

  @Override
  public String toString() {
    return languageTag;
  }
}
