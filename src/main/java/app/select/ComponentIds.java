package app.select;

import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

/**
 * Type ids of the selection's components.
 */
public final class ComponentIds {
    /** The {@link SelectionComponent}, created empty for any entity that asks for it. */
    public static final int SELECTION = SplashStateMapping.register(manager -> new SelectionSystem());

    private ComponentIds() {
    }

    private static final class SelectionSystem extends ReportOptions {
        @Override
        public int getTypeId() {
            return SELECTION;
        }

        @Override
        public Object createController(final Companion owner, final ScriptConfiguration configuration) {
            return new SelectionComponent();
        }
    }
}
