/*
 * Serializable pair of the shade targets to load and the chooser mode to open with; both are fixed
 * at construction.
 */
package app.dorraren;

import java.io.Serializable;

public final class ChooserLaunchParams implements Serializable {
  public final ShadeTargets partLoadingInfo;
  
  public final ChooserMode chooserMode;
  
  public ChooserLaunchParams(ShadeTargets paramShadeTargets, ChooserMode paramChooserMode) {
    this.partLoadingInfo = paramShadeTargets;
    this.chooserMode = paramChooserMode;
  }
}
