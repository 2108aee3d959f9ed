package app.command;

import app.room.Furniture2;
import app.room.RoomObj;
import exceptions.ParamException;
import params.Param;

/**
 * Builds scene objects from Params for one kind of parametric furniture; name identifies the kind
 * in logs.
 */
public abstract class AttributeFactory {
  public String name;

  /** A furniture made from mp for an object that already exists (mp names its instance). */
  public abstract Furniture2 copyParam(Param mp) throws ParamException;

  /** A new object made from mp alone. */
  public abstract RoomObj createModel(Param mp);

  @Override
  public String toString() {
    return name;
  }
}
