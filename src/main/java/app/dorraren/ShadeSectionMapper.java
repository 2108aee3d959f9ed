/*
 * Takes a list of pairs, each a section and its shades, and returns a Flowable of item chooser
 * sections, one per pair and in the same order. The first pass gathers every shade so that the
 * shade data is filled in one call. The second pass builds the sections after the fill. Emphasis
 * is on when more than one part target exists, and the shade category display setting is read from
 * ModelConfiguration.
 */
package app.dorraren;

import app.catalog2.ShadeData;
import app.data.DataLayerAccessorsKt;
import app.collection.Pair;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.FillMode;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ShadeSectionMapper implements Function<Object, Object> {
	public final ShadeSelection chooser;

	public final ItemChooser shadeFactory;

	public ShadeSectionMapper(final ShadeSelection chooser,
							  final ItemChooser shadeFactory) {
		this.chooser = chooser;
		this.shadeFactory = shadeFactory;
	}

	@Override
	public Object apply(
			final Object input
	) {
		// Each element must be an app.collection.Pair whose first item is an InstanceGroup and
		// whose second item is a List of shades.
		final List sectionsAndShades = (List) input;
		Intrinsics.checkNotNullParameter(sectionsAndShades, "sectionsAndShades");
		// An empty input list gives an empty fill and an empty Flowable.
		final ArrayList allShades = new ArrayList();
		for (final Pair it : (List<Pair>) sectionsAndShades) {
			final List shades = (List) it.second;
			Intrinsics.checkNotNullExpressionValue(shades, "shades");
			allShades.addAll((Collection) shades);
		}
		final ShadeData shadeData = DataLayerAccessorsKt.getShadeData();
		// The fill runs before any section is built, so every section receives shades that have
		// already been filled.
		shadeData.fill(allShades, FillMode.ALL, false);
		boolean shouldEmphasize = false;
		final ArrayList itemChoosers = new ArrayList();
		// For example, two part targets set emphasis for every section, while one target or none
		// leaves it off.
		if (this.chooser.options.partTargets.size() > 1) {
			shouldEmphasize = true;
		}
		final boolean displayShadeName = ModelConfiguration.areShadeCategoriesDisplayedInChoosers;
		for (final Pair query : (List<Pair>) sectionsAndShades) {
			final InstanceGroup section = (InstanceGroup) query.first;
			final List shades = (List) query.second;
			final ItemChooser factory = this.shadeFactory;
			Intrinsics.checkNotNullExpressionValue(section, "section");
			Intrinsics.checkNotNullExpressionValue(shades, "shades");
			// Each section gets its own new ConfigurationMapFilter, all built over the same shade
			// factory.
			itemChoosers.add(ItemChooser.createSection(factory, section, shades, shouldEmphasize, displayShadeName, new ConfigurationMapFilter(this.shadeFactory)));
		}
		return io.reactivex.rxjava3.core.Flowable.fromIterable(itemChoosers);
	}
}
