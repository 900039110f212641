package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;

/** Model to recognize text in a set of ink strokes from a digital ink surface. */
public class DigitalInkRecognitionModel extends RemoteModel {
  /**
   * Set once in the constructor, and non-null when the model comes from Builder, since build
   * rejects a null identifier.
   */
  private final DigitalInkRecognitionModelIdentifier zzb;

  DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier modelIdentifier) {
    // The persist name is the fixed prefix plus the identifier's string form, so two models share
    // a name exactly when their identifiers print the same.
    super(
        /* uniqueModelNameForPersist= */ "digital_ink_recognition_model_" + modelIdentifier,
        /* remoteModelManagerInterface= */ null,
        /* modelType= */ ModelType.DIGITAL_INK);
    this.zzb = modelIdentifier;
  }

  /** Create a Builder for a model for the given identifier. */
  @NonNull
  public static DigitalInkRecognitionModel.Builder builder(
      @NonNull DigitalInkRecognitionModelIdentifier identifier) {
    // Builder's constructor is private, so this is the only way to get one, and the identifier is
    // always assigned before build, possibly to null.
    return new DigitalInkRecognitionModel.Builder().zza(identifier);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof DigitalInkRecognitionModel)) {
      return false;
    }

    // Base-class state is compared first; the identifier only separates models that are otherwise
    // equal.
    if (!super.equals(obj)) {
      return false;
    }

    DigitalInkRecognitionModel model = (DigitalInkRecognitionModel) obj;

    return Objects.equal(zzb, model.zzb);
  }

  @Override
  public int hashCode() {
    // Mixes the same two parts that equals compares, so equal models get equal hashes.
    return Objects.hashCode(super.hashCode(), zzb);
  }

  /** Builder for {@link DigitalInkRecognitionModel}. */
  public static class Builder {
    private DigitalInkRecognitionModelIdentifier zza;

    private Builder() {
      zza = null;
    }

    /** Sets the identifier for the desired model. Mandatory. */
    @NonNull
    final Builder zza(@NonNull DigitalInkRecognitionModelIdentifier identifier) {
      this.zza = identifier;
      return this;
    }

    /**
     * Creates the DigitalInkRecognitionModel.
     *
     * <p>Throws an IllegalArgumentException when calling this method if the identifier was not
     * defined.
     */
    @NonNull
    public DigitalInkRecognitionModel build() {
      if (zza == null) {
        throw new IllegalArgumentException("No model identifier set for model");
      }

      return new DigitalInkRecognitionModel(zza);
    }
  }

  /** Delegates to the check of the model identifier. */
  public final boolean zza() {
    return zzb.zzb();
  }

  @NonNull
  public DigitalInkRecognitionModelIdentifier getModelIdentifier() {
    return zzb;
  }
}
