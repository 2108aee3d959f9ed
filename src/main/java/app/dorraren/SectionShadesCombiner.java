/*
 * Stateless BiFunction, shared through INSTANCE, that pairs a section InstanceGroup with its list
 * of shades into a CategoryQuery; both inputs must be non-null, and either being of the wrong type
 * fails the cast.
 */
package app.dorraren;

import app.util.CategoryQuery;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SectionShadesCombiner implements io.reactivex.rxjava3.functions.BiFunction {

    public static final SectionShadesCombiner INSTANCE = new SectionShadesCombiner();

    @Override
    public final Object apply(Object first, Object second) {
        InstanceGroup section = (InstanceGroup)first;
        List shadesList = (List)second;
        Intrinsics.checkNotNullParameter(section, "section");
        Intrinsics.checkNotNullParameter(shadesList, "shadesList");
        return new CategoryQuery(section, shadesList);
    }

    public SectionShadesCombiner() {
        super();
    }
}
