package display;

import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

/**
 * The screen system: the systems that draw on the screen in pixels (such as the render component)
 * require it, so that it exists before them. It keeps nothing per entity.
 */
public final class _ScreenComponent extends ReportOptions {
  public static final int typeId = SplashStateMapping.register(manager -> new _ScreenComponent());

  @Override
  public int getTypeId() {
    return typeId;
  }

  /** An entity gets no screen component of its own. */
  @Override
  public Object createController(final Companion owner, final ScriptConfiguration configuration) {
    return null;
  }
}
