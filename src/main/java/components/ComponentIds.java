package components;

import actions.ModelAction;
import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

/** Type ids of the components that give an entity geometry built in code. */
public final class ComponentIds {
    /** The {@link PositionComponent}, created from the mesh of a {@link ModelAction}. */
    public static final int POSITION = SplashStateMapping.register(manager -> new PositionSystem());

    private ComponentIds() {
    }

    private static final class PositionSystem extends ReportOptions {
        @Override
        public int getTypeId() {
            return POSITION;
        }

        @Override
        public Object createController(final Companion owner, final ScriptConfiguration configuration) {
            return new PositionComponent(((ModelAction) configuration).mesh);
        }
    }
}
