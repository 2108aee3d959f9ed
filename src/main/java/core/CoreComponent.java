package core;

import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import app.component.ComponentFactory2;

/**
 * The core system, built by factory kind 1: it is registered so that the systems that require it
 * exist after it. It keeps nothing per entity.
 */
public final class CoreComponent extends ReportOptions {
    public static final int typeId = SplashStateMapping.register(new ComponentFactory2(1));

    @Override
    public int getTypeId() {
        return typeId;
    }

    /** An entity gets no core component of its own. */
    @Override
    public Object createController(final Companion owner, final ScriptConfiguration configuration) {
        return null;
    }
}
