/*
 * RxJava predicate that keeps only the section groups whose priority the shade search output
 * accepts; the decision rests wholly on matchesSection.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

public final class ShadeSectionFilter implements io.reactivex.rxjava3.functions.Predicate {

    public ShadeSectionFilter(final ShadeSearch.ShadeSearchOutput searchOutput) {
        this.searchOutput = searchOutput;
    }

    public final ShadeSearch.ShadeSearchOutput searchOutput;

    @Override
    public boolean test(final Object o) {
        // An element that is not an InstanceGroup throws a ClassCastException, and a null element
        // fails the null check on the next line.
        final InstanceGroup chooserSection = (InstanceGroup) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chooserSection, "chooserSection");
        return searchOutput.matchesSection(chooserSection.priority);
    }
}
