/*
 * Callable that computes mobile configuration targets for the given configurations. It looks up
 * the accessory of the presenter's current selection context, when there is a context and its
 * configuration is found, and passes it with the include-accessories and include-shades flags of
 * the target's ConfigTarget to ConfigurationTargets.targetsForMobile.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurationTargets;
import com.talrerel.osmose.core.model.objects.server.Accessory;

import app.configuration.selection.ConfigurationContext;
import app.configuration.selection.ConfigurationSelection;
import app.configurator2.ConfigTarget;
import app.configurator2.TargetSelection;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TargetsCallable implements Callable {
    public final List configurations;

    public final ChooserPresenter owner;

    public final TargetSelection target;

    @Override
    public final Object call() {
        List configurations = this.configurations;
        // The fields are checked when call runs, since the constructor does not check them.
        Intrinsics.checkNotNullParameter(configurations, "$configurations");
        ChooserPresenter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "$this_controllerOp");
        TargetSelection target = this.target;
        Intrinsics.checkNotNullParameter(target, "$target");
        ConfigurationSelection selection = owner.controller.selection;
        ConfigurationContext context = selection.context;
        Configuration configuration;
        Accessory accessory;
        // With no context, or no configuration for its id, the accessory stays null; the lookup by
        // instance id can also give null.
        if(context != null && (configuration = selection.findConfiguration(context.configurationId)) != null) {
            accessory = configuration.accessoryForInstanceId(context.instanceId);
        } else {
            accessory = null;
        }

        ConfigTarget kind = target.kind;
        // Both flags come from the ConfigTarget itself, so the target kind alone decides whether
        // accessories and shades are included.
        return ConfigurationTargets.targetsForMobile(configurations, accessory, kind.getIncludeAccessories(), kind.getIncludeShades());
    }

    public TargetsCallable(ArrayList configurations, ChooserPresenter owner, TargetSelection targetSelection) {
        this.configurations = configurations;
        this.owner = owner;
        this.target = targetSelection;
    }
}
