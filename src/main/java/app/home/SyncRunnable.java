/*
 * Branches on kind. With kind 0, for a ready ProjectController, flag chooses between storing the
 * downloads as search results or as the project list; the controller then refreshes and pending
 * listeners get flag through onLiveModeChanged. Any other kind builds a ServerDiffTask from the
 * sync, flag and map and submits it to the sync's scheduler. target and payload are cast per kind,
 * so a mismatch throws ClassCastException in run.
 */
package app.home;

import io.reactivex.rxjava3.functions.Action;
import app.search.ProjectListener;
import app.sync.ServerDiffSync;
import app.sync.ServerDiffTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/**
 * Either finishes a project download ({@code kind} 0) or schedules
 * a server diff update (any other {@code kind}).
 */
public final class SyncRunnable implements Action {
  public final int kind;
  public final Object target;
  public final boolean flag;
  public final Object payload;

  public SyncRunnable(int kind, Object target, Object payload, boolean flag) {
    this.kind = kind;
    this.target = target;
    this.flag = flag;
    this.payload = payload;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    boolean flag = this.flag;
    Object payload = this.payload;
    Object target = this.target;
    switch (kind) {
      case 0:
        {
          ProjectController owner = (ProjectController) target;
          ArrayList downloadedProjects = (ArrayList) payload;
          // If the controller is not ready, the downloaded list is dropped and no listener is
          // told.
          if (owner.ready) {
            if (flag) {
              owner.setSearchResults(downloadedProjects);
            } else {
              owner.setProjectList(downloadedProjects);
            }
            owner.refreshCurrent();
            for (ProjectListener listener :
                (HashSet<ProjectListener>) ProjectController.getListeners(owner).pendingIds) {
              listener.onLiveModeChanged(flag);
            }
          }
          return;
        }
      default:
        {
          ServerDiffSync sync = (ServerDiffSync) target;
          Map serverDiffConfiguration = (Map) payload;
          ServerDiffTask task = new ServerDiffTask(sync, flag, serverDiffConfiguration);
          sync.scheduler.submit(task);
          return;
        }
    }
  }
}
