package events;

import core.Signal;

/** Events of the scene controllers. */
public final class ControllerEvents {
  /** A controller changed what it shows; the message is the controller. */
  public static final Signal updated = new Signal();

  private ControllerEvents() {
  }
}
