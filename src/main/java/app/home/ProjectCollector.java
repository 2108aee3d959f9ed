/*
 * Appends each Project it receives to the list given to the constructor; the caller keeps and
 * reads that same list, which is not copied.
 */
package app.home;

import io.reactivex.rxjava3.functions.Consumer;
import com.talrerel.osmose.core.model.objects.runtime.Project;

import java.util.ArrayList;

/** Adds every received project to a list. */
public final class ProjectCollector implements Consumer {
  public final ArrayList projects;

  @Override
  public void accept(Object o) {
    Project project = (Project) o;
    projects.add(project);
  }

  public ProjectCollector(ArrayList list) {
    projects = list;
  }
}
