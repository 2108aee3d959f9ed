/*
 * Carries one of two deferred actions in four untyped fields. run treats them as model,
 * controller, removal request and part, and removes that part from the target's instance.
 * subscribe treats them as shade data, configuration, shade search result and part instance, and
 * applies the shade while emitting into the Flowable. Which method may be called depends on what
 * the constructor received; the other method fails its casts with ClassCastException.
 */
package app.configurator.actions;

import app.catalog2.ShadeData;
import app.dorraren.ControllerOperation;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import io.reactivex.rxjava3.core.FlowableEmitter;
import m4.PartRemovalRequest;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import z6.ActionCallable;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

// The four captured values serve either the part removal callback or the shade callback.
public final class PartActionHandler implements ActionCallable, FlowableOnSubscribe {

    @Override
    public final void run() {
        // These casts assume the constructor received, in order, a ConfiguratorModel, a
        // ControllerOperation, a PartRemovalRequest and a BasePart.
        ConfiguratorModel model = (ConfiguratorModel) owner;
        ControllerOperation operation = (ControllerOperation) dialogQueue;
        PartRemovalRequest request = (PartRemovalRequest) removal;
        BasePart part = (BasePart) partToRemove;

        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(operation, "$this_controllerOp");
        Intrinsics.checkNotNullParameter(request, "$removingData");
        Intrinsics.checkNotNullParameter(part, "$partToRemove");
        // The instance is identified by the request target's instanceId, and the request's item is
        // passed along with it.
        ConfiguratorModel.removePart(
                model, operation, request.target.instanceId(), part, request.item
        );
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        // On the shade path the same four fields must hold a ShadeData, a Configuration, a
        // ShadeSearchOutput and a PartInstance.
        ShadeData shadeData = (ShadeData) owner;
        Configuration target = (Configuration) dialogQueue;
        ShadeSearch.ShadeSearchOutput shadeSearch = (ShadeSearch.ShadeSearchOutput) removal;
        PartInstance instance = (PartInstance) partToRemove;

        Intrinsics.checkNotNullParameter(shadeData, "this$0");
        Intrinsics.checkNotNullParameter(target, "$target");
        Intrinsics.checkNotNullParameter(shadeSearch, "$shadeSearch");
        Intrinsics.checkNotNullParameter(instance, "$instance");
        // The emitter is handed on as it is, so applyShade itself decides what the Flowable emits
        // and when it completes.
        shadeData.applyShade(target, shadeSearch, instance, emitter);
    }

    public PartActionHandler(Object owner, Object dialogQueue, Serializable removal, Object partToRemove) {
        this.owner = owner;
        this.dialogQueue = dialogQueue;
        this.removal = removal;
        this.partToRemove = partToRemove;
    }

    /**
     * The field names fit the removal path, but on the shade path they hold the shade values.
     */
    public final Object dialogQueue;
    public final Object owner;
    public final Serializable removal;
    public final Object partToRemove;
}
