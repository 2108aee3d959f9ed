package model;

import anchor.AccessoryList;

/** The data of a furniture model beside its geometry: its anchors for accessories, and its markers. */
public final class ModelData {
  public final AccessoryList anchorData;
  /** The marker and handle descriptions, as the model's layout reads them. */
  public final Object markerData;

  public ModelData(final AccessoryList anchorData, final Object markerData) {
    this.anchorData = anchorData;
    this.markerData = markerData;
  }
}
