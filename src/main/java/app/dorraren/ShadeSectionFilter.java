package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

public final class ShadeSectionFilter implements xe.o_2 {

    public ShadeSectionFilter(final ShadeSearch.ShadeSearchOutput searchOutput) {
        this.searchOutput = searchOutput;
    }

    public final ShadeSearch.ShadeSearchOutput searchOutput;

    @Override
    public boolean test(final Object o) {
        final InstanceGroup chooserSection = (InstanceGroup) o;
        zf.g.l(chooserSection, "chooserSection");
        // Only the section's priority is tested against the search output.
        return searchOutput.matchesSection(chooserSection.priority);
    }
}
