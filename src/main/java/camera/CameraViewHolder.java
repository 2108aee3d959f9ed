package camera;

import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

import app.component.ComponentFactory2;

/**
 * The camera view system, built by factory kind 2 (and any kind the factory does not list): it is
 * registered so that the systems that require it exist after it. It keeps nothing per entity.
 */
public final class CameraViewHolder extends ReportOptions {
    public static final int typeId = SplashStateMapping.register(new ComponentFactory2(2));

    @Override
    public int getTypeId() {
        return typeId;
    }

    /** An entity gets no camera view component of its own. */
    @Override
    public Object createController(final Companion owner, final ScriptConfiguration configuration) {
        return null;
    }
}
