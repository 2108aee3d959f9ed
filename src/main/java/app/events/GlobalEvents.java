/*
 * Holds one static process-wide FlagSet, where EventBroadcaster registers every broadcaster and
 * publisher it creates.
 */
package app.events;

import app.collections.FlagSet;

public abstract class GlobalEvents {
  public static final FlagSet listeners = new FlagSet();

  public static FlagSet getListeners() {
    return listeners;
  }
}
