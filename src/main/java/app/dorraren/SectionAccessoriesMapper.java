/*
 * Maps a section to a CategoryQuery pairing the section with all accessories that fit its part
 * instances. For each instance it asks AccessoryData for accessories by the instance's location
 * and compatibility, with FillMode.NOTHING. It then appends every later list onto the first, so
 * the returned list is the first instance's list object. ChooserSectionsBuilder consumes these
 * pairs and attaches catalog data afterwards.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.enums.FillMode;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import app.catalog2.AccessoryData;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.util.CategoryQuery;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SectionAccessoriesMapper implements Function<InstanceGroup, CategoryQuery> {
    public final Configuration $configuration;

    public SectionAccessoriesMapper(Configuration configuration) {
        this.$configuration = configuration;
    }

    @Override
    public CategoryQuery apply(InstanceGroup section) {
        Intrinsics.checkNotNullParameter(section, "section");
        Iterable iterable = section.instances;
        // Capacity is the instance count when instances is a collection, otherwise 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            PartInstance partInstance = (PartInstance) iterator.next();
            DataLayer.Companion.getClass();
            AccessoryData accessoryData = DataLayerAccessorsKt.getAccessoryData();
            PartInstance.PartLocation partLocation = partInstance.location();
            Intrinsics.checkNotNullExpressionValue(partLocation, "instance.location()");
            PartInstance.PartCompatibility partCompatibility = partInstance.compatibility();
            Intrinsics.checkNotNullExpressionValue(partCompatibility, "instance.compatibility()");
            FillMode fillMode = FillMode.NOTHING;
            arrayList.add(accessoryData.accessoriesFor(this.$configuration, partLocation, partCompatibility, fillMode));
        }
        // Merge every instance's accessories into the first list
        Iterator it = arrayList.iterator();
        // A section with no instances throws here instead of yielding an empty list.
        if (!it.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object next = it.next();
        while (it.hasNext()) {
            Iterable iterable2 = (Iterable) it.next();
            List list = (List) next;
            next = list;
            // Example: instances with 2, 0 and 3 accessories leave the first list with 5 entries;
            // duplicates are kept because addAll does not filter them.
            list.addAll((List) iterable2);
        }
        List accessories = (List) next;
        return new CategoryQuery(section, accessories);
    }
}
