package screenshot;

import com.talrerel.osmose.android.seguin.R;

import java.util.List;

import app.configsync.ProjectKind;

import kotlin.collections.CollectionsKt;

/**
 * Overlay modes for screenshots, saved under CONFIGURATOR_SCREENSHOT_OVERLAY, each tied to a
 * ProjectKind.
 */
public final class OverlayScreenshotConfig extends ScreenshotConfig {

  public static final OverlayScreenshotConfig instance = new OverlayScreenshotConfig();

  @Override
  public final int getDefaultResource() {
    return defaultResource;
  }

  @Override
  public final String getSettingKey() {
    return settingKey;
  }

  @Override
  public final List buildEntries() {
    // Unlike the dimension entries, every overlay entry carries a ProjectKind, the none entry
    // included, so displayMode is never null here. Ids run 0 to 5 for saveMode.
    return CollectionsKt.listOf(new ModeEntry[] {
        new ModeEntry(0, R.integer.inn_screenshot_overlay_mode_none, "screenshot_overlay_mode_none", ProjectKind.NONE),
        new ModeEntry(1, R.integer.inn_screenshot_overlay_mode_customer_project, "screenshot_overlay_mode_customer_project", ProjectKind.CUSTOMER_PROJECT),
        new ModeEntry(2, R.integer.inn_screenshot_overlay_mode_furnitures, "screenshot_overlay_mode_furnitures", ProjectKind.FURNITURES),
        new ModeEntry(3, R.integer.inn_screenshot_overlay_mode_furniture_themes, "screenshot_overlay_mode_furniture_themes", ProjectKind.FURNITURE_THEMES),
        new ModeEntry(4, R.integer.inn_screenshot_overlay_mode_shade_oriented, "screenshot_overlay_mode_shade_oriented", ProjectKind.SHADE_ORIENTED),
        new ModeEntry(5, R.integer.inn_screenshot_overlay_mode_simple_text, "screenshot_overlay_mode_simple_text", ProjectKind.SIMPLE_TEXT)
    });
  }

  /**
   * currentEntry falls back to this when no saved name matches; the resolved integer must equal
   * one entry's resource value, or entryFor throws.
   */
  public static final int defaultResource = R.integer.inn_screenshot_overlay_mode;

  public static final String settingKey = "CONFIGURATOR_SCREENSHOT_OVERLAY";

}
