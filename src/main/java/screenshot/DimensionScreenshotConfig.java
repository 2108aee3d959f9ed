/*
 * Dimension display modes for screenshots, saved under CONFIGURATOR_SCREENSHOT_DIMENSIONS;
 * ScreenshotConfig indexes these entries and picks either the saved one or the default.
 */
package screenshot;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.core.model.enums.enums_3d.DimensionDisplayMode;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DimensionScreenshotConfig extends ScreenshotConfig {

  public static final DimensionScreenshotConfig instance = new DimensionScreenshotConfig();

  @Override
  public final String getSettingKey() {
    return settingKey;
  }

  @Override
  public final int getDefaultResource() {
    return defaultResource;
  }

  @Override
  public final List buildEntries() {
    // Ids 0 to 3 are what saveMode receives, the names are what gets saved, and the integer
    // resources are what entryFor matches. The none entry has no display mode (null).
    return CollectionsKt.listOf(new ModeEntry[] {
        new ModeEntry(0, R.integer.inn_dimension_mode_none, "dimension_mode_none", null),
        new ModeEntry(1, R.integer.inn_dimension_mode_classic, "dimension_mode_classic", DimensionDisplayMode.BOX),
        new ModeEntry(2, R.integer.inn_dimension_mode_cityfurniture, "dimension_mode_cityfurniture", DimensionDisplayMode.CITY_FURNITURE),
        new ModeEntry(3, R.integer.inn_dimension_mode_pretty_lines, "dimension_mode_pretty_lines", DimensionDisplayMode.PRETTY_LINES)
    });
  }

  /**
   * currentEntry uses this when no known name is saved; it must resolve to the same integer as one
   * entry's resource, or entryFor throws.
   */
  public static final int defaultResource = R.integer.inn_screenshot_dimension_mode;

  public static final String settingKey = "CONFIGURATOR_SCREENSHOT_DIMENSIONS";

}
