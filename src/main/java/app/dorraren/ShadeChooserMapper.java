/*
 * Maps a list of chooser sections to the shades chooser's sections through SectionsFactory.create,
 * using the shade targets and query given at construction.
 */
package app.dorraren;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShadeChooserMapper implements Function<List, Object> {

	public final ShadeTargets sectionInfo;
	/**
	 * The query is passed to SectionsFactory.create as given and may be null.
	 */
	public final String query;

	public ShadeChooserMapper(
			final ShadeTargets sectionInfo,
			final String query
	) {
		this.sectionInfo = sectionInfo;
		this.query = query;
	}

	@Override
	public Object apply(
			final List chooserSections
	) {
		Intrinsics.checkNotNullParameter(chooserSections, "chooserSections");
		return SectionsFactory.create(
				ChooserCategory.SHADES,
				sectionInfo,
				query,
				chooserSections
		);
	}
}
