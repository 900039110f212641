// Stand-in for Google ML Kit (com.google.mlkit, digital ink recognition), which this build cannot
// fetch or run (model download and native recognizer). Only the members the app calls; written
// from the callers. Downloads complete at once; a recognition returns no candidate.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashSet;
import java.util.Set;

/** Downloads, lists and deletes remote models; here a download completes at once. */
public class RemoteModelManager {
  private static final RemoteModelManager INSTANCE = new RemoteModelManager();

  private final Set<RemoteModel> downloaded = new LinkedHashSet<>();

  public static RemoteModelManager getInstance() {
    return INSTANCE;
  }

  public synchronized Task<Void> download(RemoteModel model, DownloadConditions conditions) {
    downloaded.add(model);
    return Tasks.forResult(null);
  }

  public synchronized Task<Boolean> isModelDownloaded(RemoteModel model) {
    return Tasks.forResult(downloaded.contains(model));
  }

  public synchronized Task<Void> deleteDownloadedModel(RemoteModel model) {
    downloaded.remove(model);
    return Tasks.forResult(null);
  }

  public synchronized <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
    Set<T> models = new LinkedHashSet<>();
    for (RemoteModel model : downloaded) {
      if (type.isInstance(model)) models.add(type.cast(model));
    }
    return Tasks.forResult(models);
  }
}
