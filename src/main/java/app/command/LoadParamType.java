/*
 * Turns model parameters into room objects. createModel builds a Cupboard from a ModelParam's
 * layout, dimensions, materials, anchors and options. copyParam looks up the parent cupboard by
 * instance ID through the EventHub and builds a CupboardDoor around a new DoorModel made from that
 * cupboard's door model.
 */
package app.command;

import com.talrerel.toolbox.editiontools.component_manager.ComponentManager;
import core.EventHub;
import cupboard.Cupboard;
import cupboard.CupboardModel;
import app.cupboard.CupboardDoor;
import app.cupboard.DoorModel;
import app.exceptions.ModelException;
import exceptions.ParamException;
import app.room.Furniture2;
import app.room.RoomObj;
import params.ModelParam;
import params.Param;

public final class LoadParamType extends AttributeFactory {
  @Override
  public final Furniture2 copyParam(Param mp) throws ParamException {
    RoomObj r =
        ((EventHub) ComponentManager.get(EventHub.KEY))
            .find(mp.parentInstanceId);
    // A missing ID and a non-Cupboard object both fail here, since instanceof is false for null.
    if (!(r instanceof Cupboard)) {
      throw new ModelException(
          LoadParamType.class,
          "Not a valid parentInstanceID" + " : " + "should match a Cupboard instance ID");
    }
    Cupboard c = (Cupboard) r;
    // We want a copy of the cupboard model
    DoorModel model = c.model.doorModel;
    model = new DoorModel(model);

    // Doors are loaded only from a ModelParam; for any other Param the door keeps the new model as
    // constructed.
    if (mp instanceof ModelParam) {
      ModelParam emp = (ModelParam) mp;
      model.loadDoors(emp.doors);
    }

    return new CupboardDoor(model, mp);
  }

  @Override
  public final RoomObj createModel(Param mp) {
    // Any Param other than a ModelParam is rejected before construction.
    if (!(mp instanceof ModelParam)) {
      throw new ModelException(
          LoadParamType.class,
          "Not a valid" + " " + "ModelParam instance");
    }
    ModelParam emp = (ModelParam) mp;

    CupboardModel model;
    model = new CupboardModel(emp, emp.layout, emp.dimensions, emp.materials, emp.anchors, emp.options);

    return new Cupboard(model, mp);
  }

  public LoadParamType() {
    name = "CmdLoadParam";
  }
}
