/*
 * Command that either shows info for one furniture object in the InfoPoiController or resets that
 * controller. The reset clears its entries, swaps in a new RoomDimensionPresenter and notifies
 * listeners. clearCache first deactivates the FocusController.
 */
package app.command;

import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import core.CameraContext;
import core.EventHub;
import events.ControllerEvents;
import app.scene2.FocusController;
import history.Command;
import info.InfoPoiController;
import dimension.RoomDimensionPresenter;
import dimension.SceneObjectPresenter;
import app.tasks.ViewerToolComponent;

public final class ShowInfoPoiCommand extends Command {
  public long furnitureId;
  public boolean clearCache;

  @Override
  public final void execute(CameraContext ictx) {
    if (clearCache) {
      FocusController root = (FocusController) ictx.controllers.get(FocusController.class);
      root.deactivate();
    }
    long id = furnitureId;
    EventHub hub = (EventHub) ComponentManager.get(EventHub.KEY);

    InfoPoiController h = (InfoPoiController) ictx.controllers.get(InfoPoiController.class);
    // A furnitureId of -1 still takes the show path when the hub is active, passing the result of
    // find(-1).
    if (id != -1 || hub.isActive()) {
      h.show(hub.find(id));
    } else {
      h.entries.clear();
      android.support.v4.media.session.g holder = h.toolHolder;
      ViewerToolComponent component = (ViewerToolComponent) holder.b;
      SceneObjectPresenter presenter = component.renderer;
      // The previous presenter is cleared before it is replaced; a null one is skipped.
      if (presenter != null) {
        presenter.clear();
      }
      component.renderer = new RoomDimensionPresenter(component.style, hub);
      // The initialized flag is set only when content is visible; otherwise it keeps its previous
      // value.
      if (((ViewerToolComponent) holder.b).hasVisibleContent()) {
        ((ViewerToolComponent) holder.b).initialized = true;
      }
      // The order is: mark the controller cleared, dispatch the update event, then emit visibility
      // true.
      h.cleared = true;
      ControllerEvents.updated.dispatch(h);
      InfoPoiController.visibilityChanged.emit(Boolean.TRUE);
    }
  }

  @Override
  public void undo(CameraContext ictx) {}

  public ShowInfoPoiCommand() {
    name = "CmdShowInfoPOI";
  }
}
