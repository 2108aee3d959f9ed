/*
 * Mutable holder for an item list that starts empty and an InstanceGroup that stays null until
 * assigned.
 */
package app.dorraren;

import java.util.ArrayList;

public class LocationDataHolder {

  public final ArrayList items;

  public InstanceGroup locationData;

  public LocationDataHolder() {
    super();
    this.items = new ArrayList();
  }

}
