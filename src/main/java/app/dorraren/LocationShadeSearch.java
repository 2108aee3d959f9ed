/*
 * Rx function that turns an InstanceGroup into a Flowable. When the group has instances, it
 * creates a Flowable from a PendingLinkAction built from the shade data, the held configuration,
 * shade search output and amount, and the group's first instance. It subscribes on the computation
 * scheduler and collects all emissions into one list emitted as a single item. An empty group
 * yields an empty Flowable, so downstream receives no item at all rather than an empty list.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

import app.catalog2.ShadeData;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.ui.PendingLinkAction;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public final class LocationShadeSearch implements io.reactivex.rxjava3.functions.Function<Object, io.reactivex.rxjava3.core.Flowable<Object>> {
    public final Configuration configuration;

    public final ShadeSearch.ShadeSearchOutput shadeSearchOutput;

    public final BigDecimal amount;

    @Override
    public io.reactivex.rxjava3.core.Flowable<Object> apply(Object o) {
        InstanceGroup instanceGroup = (InstanceGroup) o;
        Intrinsics.checkNotNullParameter(instanceGroup, "locationData");
        List instances = instanceGroup.instances;
        io.reactivex.rxjava3.core.Flowable result;
        if(!((Collection) instances).isEmpty()) {
            DataLayer.Companion.getClass();
            ShadeData shadeData = DataLayerAccessorsKt.getShadeData();
            ShadeSearch.ShadeSearchOutput shadeSearch = this.shadeSearchOutput;
            // The shade search output and the configuration are checked here, when apply runs,
            // because the constructor does not check them.
            Intrinsics.checkNotNullExpressionValue(shadeSearch, "shadeSearch");
            // Only the first instance of the group is searched; the others are ignored.
            PartInstance instance = (PartInstance) instances.get(0);
            BigDecimal amount = this.amount;
            Configuration target = this.configuration;
            Intrinsics.checkNotNullParameter(target, "target");
            Intrinsics.checkNotNullParameter(instance, "instance");
            // BUFFER keeps every emission of the PendingLinkAction until it is collected, and the
            // work runs on the computation scheduler rather than on the calling thread.
            io.reactivex.rxjava3.core.Flowable source = io.reactivex.rxjava3.core.Flowable.create(new PendingLinkAction(shadeData, target, shadeSearch, instance, amount, 1), io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation());
            // toList emits only when the source completes; for example three emissions arrive as
            // one List of three, and a source that never completes emits nothing.
            result = source.toList().toFlowable();
        } else {
            int bufferSize = io.reactivex.rxjava3.core.Flowable.bufferSize();
            result = io.reactivex.rxjava3.core.Flowable.empty();
        }

        return result;
    }

    public LocationShadeSearch(Configuration configuration, ShadeSearch.ShadeSearchOutput shadeSearchOutput, BigDecimal amount) {
        super();
        this.configuration = configuration;
        this.shadeSearchOutput = shadeSearchOutput;
        this.amount = amount;
    }
}
