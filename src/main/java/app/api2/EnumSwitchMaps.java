/*
 * Holds two ordinal-indexed int tables that switch statements over APIHeader and ApiCallMode use
 * to pick a case number, filled once in the static initializer.
 */
package app.api2;

import com.talrerel.osmose.core.model.enums.api.APIHeader;
import com.talrerel.osmose.core.model.enums.api.ApiCallMode;

/**
 * Ordinal lookup tables used by switches over {@link APIHeader} and
 * {@link ApiCallMode}.
 */
public abstract class EnumSwitchMaps {

  /**
   * Indexed by APIHeader ordinal: APPLICATION_JSON maps to 1 and TIMESTAMP_UNIX_GMT to 2, while
   * every other constant stays 0, which matches no case.
   */
  public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$api$APIHeader;

  /**
   * Indexed by ApiCallMode ordinal: FAKE maps to 1, GET to 2 and POST to 3, and any other constant
   * stays 0.
   */
  public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$api$ApiCallMode;

  static {
    int[] headerMap = new int[APIHeader.values().length];
    // Each write is guarded on its own, so a constant absent at run time (NoSuchFieldError) only
    // leaves its slot at 0, and the other entries are still filled.
    try {
      headerMap[APIHeader.APPLICATION_JSON.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      headerMap[APIHeader.TIMESTAMP_UNIX_GMT.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$com$talrerel$osmose$core$model$enums$api$APIHeader = headerMap;
    int[] callModeMap = new int[ApiCallMode.values().length];
    try {
      callModeMap[ApiCallMode.FAKE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      callModeMap[ApiCallMode.GET.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      callModeMap[ApiCallMode.POST.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$com$talrerel$osmose$core$model$enums$api$ApiCallMode = callModeMap;
  }

}
