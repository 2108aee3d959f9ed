/*
 * Emits one apply-everywhere chooser item per zone to a Flowable subscriber. The zones are sorted
 * first, and the items are indexed from 0 in sorted order. Each item's part instance uses the
 * level and accessory instance id from info, along with compatibility from partId and the zone id.
 * In SHADE mode the targets come from the map by zone id; in other modes they come from the zone's
 * material ids. Emission stops on cancellation, completion is signalled only if not cancelled, and
 * any Exception goes to onError.
 */
package app.dorraren;

import app.picking.DisplayMode;
import com.talrerel.osmose.core.model.interfaces.parts.PartInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.server.Zone;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ZoneInstanceSubscriber implements io.reactivex.rxjava3.core.FlowableOnSubscribe {

	/**
	 * Sorted in place on each subscription, so the caller's list is reordered.
	 */
	public final List zones;
	public final ShadeTargets info;
	/**
	 * Keyed by the Long form of the zone id; it is only read in SHADE mode.
	 */
	public final Map targetsByZoneId;
	public final long partId;
	public final Configuration configuration;

	public ZoneInstanceSubscriber(final ArrayList zones, final ShadeTargets info,
						   final Map targetsByZoneId, final long partId, final Configuration configuration) {
		this.zones = zones;
		this.info = info;
		this.targetsByZoneId = targetsByZoneId;
		this.partId = partId;
		this.configuration = configuration;
	}


	@Override
	public final void subscribe(final io.reactivex.rxjava3.core.FlowableEmitter emitter) {
		final long partId = this.partId;
		final List zones = this.zones;
		Intrinsics.checkNotNullParameter(zones, "$zones");
		final ShadeTargets info = this.info;
		Intrinsics.checkNotNullParameter(info, "$info");
		final Map targetsByZoneId = this.targetsByZoneId;
		Intrinsics.checkNotNullParameter(targetsByZoneId, "$partTargetsByZoneId");
		final Configuration configuration = this.configuration;
		Intrinsics.checkNotNullParameter(configuration, "$configuration");
		try {
			// Natural ordering is used, so the zones must be Comparable. Otherwise the sort
			// throws, and the exception reaches onError.
			kotlin.collections.CollectionsKt.sort(zones);
			final Iterator iterator = zones.iterator();
			long index = 0L;
			while (iterator.hasNext()) {
				final Zone zone = (Zone) iterator.next();
				// Cancellation is checked after taking each zone and before building its item, so
				// a cancelled subscriber receives nothing more.
				if (emitter.isCancelled()) {
					break;
				}
				// In SHADE mode, a zone id missing from the map gives null targets.
				final List partTargets = info.mode == DisplayMode.SHADE
						? (List) targetsByZoneId.get(Long.valueOf(zone.id()))
						: PartInstance.PartTarget.from(zone.materialIds());
				final PartInstance partInstance = PartInstance.from(null, new PartInstance.PartLocation(info.level, info.accessoryInstanceId, partTargets),
						new PartInstance.PartCompatibility(partId, zone.id()));
				// Indices follow the sorted order. For example, the third zone emits index 2.
				final long nextIndex = index + 1L;
				Intrinsics.checkNotNullExpressionValue(partInstance, "partInstance");
				// True only when info holds more than one selected id.
				final boolean multipleSelected = info.selectedIds.size() > 1;
				emitter.onNext(ChooserItemFactory.createApplyEverywhereItem(index, partInstance, configuration, zone, multipleSelected));
				index = nextIndex;
			}
			if (!emitter.isCancelled()) {
				emitter.onComplete();
			}
		} catch (Exception e) {
			emitter.onError(e);
		}
	}
}
