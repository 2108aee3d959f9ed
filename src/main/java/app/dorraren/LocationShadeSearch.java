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

/**
 * Turns a group of instances into a shade search for the group's first instance, using the stored
 * configuration, search output and amount.
 */
public final class LocationShadeSearch implements xe.n_2 {
    public final Configuration configuration;

    public final ShadeSearch.ShadeSearchOutput shadeSearchOutput;

    public final BigDecimal amount;

    @Override
    public Object apply(Object o) {
        InstanceGroup instanceGroup = (InstanceGroup) o;
        Intrinsics.checkNotNullParameter(instanceGroup, "locationData");
        List instances = instanceGroup.instances;
        ue.f_2 result;
        // Only the first instance drives the search, and the rest of the group is not read.
        if(!((Collection) instances).isEmpty()) {
            DataLayer.Companion.getClass();
            // Shade data is fetched only when there is an instance to search for.
            ShadeData shadeData = DataLayerAccessorsKt.getShadeData();
            ShadeSearch.ShadeSearchOutput shadeSearch = this.shadeSearchOutput;
            Intrinsics.checkNotNullExpressionValue(shadeSearch, "shadeSearch");
            PartInstance instance = (PartInstance) instances.get(0);
            BigDecimal amount = this.amount;
            Configuration target = this.configuration;
            Intrinsics.checkNotNullParameter(target, "target");
            Intrinsics.checkNotNullParameter(instance, "instance");
            ef.q1_2 source = ue.f_2.f(new PendingLinkAction(shadeData, target, shadeSearch, instance, amount, 1), ue.a_2.BUFFER).s(sf.i_2.a);
            result = new ef.s1_2(source).j();
        } else {
            // An empty group returns ef.a0_2.b directly and reads no shade data.
            int bufferSize = ue.f_2.a;
            result = ef.a0_2.b;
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
