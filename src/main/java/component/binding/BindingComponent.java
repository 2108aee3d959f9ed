/*
 * Declares a component type that depends on no other types and whose controller wires listeners to
 * event broadcasters. The type id is registered once and shared with BindingTable and
 * ComponentBinder. createController takes the broadcaster-to-listener map from a BindingTable
 * configuration and passes it to a new ComponentBinder, which subscribes the listeners.
 */
package component.binding;

import app.collections.FlagSet;
import handlers.EventHandler2;
import handlers.PositionHandler;
import handlers.RotationHandler;
import handlers.ScaleHandler;
import suppliers.ComponentIdSource;

import com.talrerel.toolbox.editiontools.component_manager.Companion;
import com.talrerel.toolbox.editiontools.component_manager.ComponentController;
import com.talrerel.toolbox.editiontools.component_manager.ReportOptions;
import com.talrerel.toolbox.editiontools.component_manager.ScriptConfiguration;
import com.talrerel.toolbox.editiontools.component_manager.SplashStateMapping;

public final class BindingComponent
extends ReportOptions {
    /**
     * Assigned during class initialisation, so registration runs once, before any table or binder
     * reads the id.
     */
    public static final int typeId = SplashStateMapping.registerType(new ComponentIdSource(8));
    public static final int[] emptyIds = new int[0];

    public BindingComponent() {
        FlagSet flagSet = new FlagSet();
        flagSet.add(new EventHandler2());
        flagSet.add(new PositionHandler());
        flagSet.add(new ScaleHandler());
        flagSet.add(new RotationHandler());
    }

    @Override
    public final int getTypeId() {
        return typeId;
    }

    @Override
    public final int[] getRequiredTypes() {
        // Returns the shared zero-length array, so no other component type is required.
        return emptyIds;
    }

    @Override
    public ComponentController createController(Companion companion, ScriptConfiguration scriptConfiguration) {
        // The configuration must be a BindingTable; any other ScriptConfiguration makes this cast
        // throw ClassCastException.
        BindingTable bindingTable = (BindingTable)scriptConfiguration;
        return new ComponentBinder(BindingTable.getEntries(bindingTable));
    }
}
