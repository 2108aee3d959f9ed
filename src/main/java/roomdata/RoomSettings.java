package roomdata;

/** How a room object behaves: a flooring room is cropped by the floor mask; feet are adjusted on demand. */
public final class RoomSettings {
  public boolean isFlooring;
  public boolean needFootAdjustments;

  public RoomSettings(final boolean isFlooring, final boolean needFootAdjustments) {
    this.isFlooring = isFlooring;
    this.needFootAdjustments = needFootAdjustments;
  }
}
