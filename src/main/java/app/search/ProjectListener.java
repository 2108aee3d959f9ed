/*
 * Callback interface notified of project selection, closing, and live-mode toggles.
 */
package app.search;

import com.talrerel.osmose.core.model.objects.runtime.Project;

public interface ProjectListener {
  void onProjectSelected(Project project);

  void onClosed();

  void onLiveModeChanged(boolean active);
}
