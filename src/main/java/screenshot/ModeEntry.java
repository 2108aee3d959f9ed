/*
 * Immutable record of one screenshot mode: its id, integer resource, saved name and the enum value
 * it stands for.
 */
package screenshot;

public final class ModeEntry {

  public ModeEntry(final int id, final int resId, final String name, final Enum displayMode) {
    this.id = id;
    this.resId = resId;
    this.name = name;
    this.displayMode = displayMode;
  }

  public final int resId;

  public final int id;

  public final String name;

  public final Object displayMode;

}
