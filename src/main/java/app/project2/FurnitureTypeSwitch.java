/*
 * Builds a lookup from ParametricType ordinal to switch case number: OPTIMUM_CLASSIC maps to 1,
 * OPTIMUM_OPTISSIME maps to 2, and every other entry stays 0. A constant that is absent at run
 * time is skipped through the caught NoSuchFieldError.
 */
package app.project2;

import com.talrerel.osmose.core.model.enums.furniture.ParametricType;

public abstract class FurnitureTypeSwitch {
  public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$furniture$ParametricType;

  static {
    int[] map = new int[ParametricType.values().length];
    try {
      map[ParametricType.OPTIMUM_CLASSIC.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[ParametricType.OPTIMUM_OPTISSIME.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$talrerel$osmose$core$model$enums$furniture$ParametricType = map;
  }
}
