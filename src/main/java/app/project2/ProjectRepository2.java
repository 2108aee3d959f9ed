/*
 * Wraps a DataLayer to expose its remote API reader and, through a static helper, its configured
 * export format.
 */
package app.project2;

import app.data.DataLayer;
import app.data.EntityWrapper;

import export.ExportFormat;

import kotlin.Lazy;

public final class ProjectRepository2 extends EntityWrapper {
  /**
   * Built on first access from a ProjectCacheLookup bound to this repository.
   */
  public final Lazy dataAccess = kotlin.LazyKt.lazy(new ProjectCacheLookup(this));

  public ProjectRepository2(final DataLayer instance) {
    super(instance);
  }

  /** The reader of the layer's source, which gives the local database's services. */
  public final export.ExportReader getRemoteApiAccess() {
    return instance.getRemoteApiAccess();
  }

  public static final ExportFormat getDataAccess(final ProjectRepository2 projectRepository) {
    return projectRepository.instance.config;
  }
}
