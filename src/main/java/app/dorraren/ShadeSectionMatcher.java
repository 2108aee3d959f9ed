/*
 * Keeps only the chooser sections whose priority the shade search output matches; the priority is
 * the only field checked.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;
import io.reactivex.rxjava3.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class ShadeSectionMatcher implements Predicate<InstanceGroup> {
	public final ShadeSearch.ShadeSearchOutput output;

	public ShadeSectionMatcher(
			final ShadeSearch.ShadeSearchOutput output
	) {
		this.output = output;
	}

	@Override
	public boolean test(final InstanceGroup chooserSection) {
		Intrinsics.checkNotNullParameter(chooserSection, "chooserSection");
		// A null section fails the check above before output is consulted.
		return output.matchesSection(chooserSection.priority);
	}
}
