// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.common.model;

import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;
import java.util.Objects;

/** A model that is downloaded before use; identified by its persist name. */
public abstract class RemoteModel {
  private final String uniqueModelNameForPersist;
  private final ModelType modelType;

  protected RemoteModel(
      String uniqueModelNameForPersist,
      RemoteModelManagerInterface remoteModelManagerInterface,
      ModelType modelType) {
    this.uniqueModelNameForPersist = uniqueModelNameForPersist;
    this.modelType = modelType;
  }

  public String getUniqueModelNameForPersist() {
    return uniqueModelNameForPersist;
  }

  public ModelType getModelType() {
    return modelType;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || obj.getClass() != getClass()) return false;
    RemoteModel other = (RemoteModel) obj;
    return Objects.equals(uniqueModelNameForPersist, other.uniqueModelNameForPersist)
        && modelType == other.modelType;
  }

  @Override
  public int hashCode() {
    return Objects.hash(uniqueModelNameForPersist, modelType);
  }
}
