/*
 * Maps a search state to itself after setting its selected items to the category ids of the held
 * shade search output, or to a single -1 when that output has no categories. When the static flag
 * c_2.b is set, it also marks the end of the parts database load and builds a MetricLineBuilder
 * from the configuration and parts timing registries. It hands that metric to the listener in
 * c_2.c if one is set, then clears the parts markers. Each timing section is written only when its
 * registry holds every marker of its enum, so a partly recorded load adds no lines for that
 * section.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;

import app.metrics.MetricLineBuilder;
import app.state.ControllerRegistry;
import app.text.TextFormatter;
import app.timings.ConfigurationMarker;
import app.timings.ConfigurationTimings;
import app.timings.PartsTimings;
import app.timings.parts.PartsMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class CategoryChooserResultHandler implements io.reactivex.rxjava3.functions.Function {

  public final ShadeSearch.ShadeSearchOutput shadeSearchOutput;

  @Override
  public Object apply(Object o1) {
    SearchState chooserResult = (SearchState) o1;
    Intrinsics.checkNotNullParameter(chooserResult, "chooserResult");
    ShadeSearch.ShadeSearchOutput search = this.shadeSearchOutput;
    List categoryIds;
    // The same false argument goes to both hasCategories and categoryIds, so the check and the
    // read agree.
    if(search.hasCategories(false)) {
      categoryIds = search.categoryIds(false);
      Intrinsics.checkNotNullExpressionValue(categoryIds, "shadeSearch.categoryIds(false)");
    } else {
      // The fallback keeps the selected items non-empty: an output with no categories yields the
      // list [-1].
      categoryIds = kotlin.collections.CollectionsKt.listOf(-1L);
    }

    chooserResult.selectedItems = categoryIds;
    ControllerRegistry partsRegistry = PartsTimings.registry;
    partsRegistry.getClass();
    if(com.bumptech.glide.c_2.b) {
      // DB_LOAD_END is marked before the completeness check below, so on this call the parts
      // section can already count as complete.
      partsRegistry.mark(PartsMarker.DB_LOAD_END);
      MetricLineBuilder metric = new MetricLineBuilder();
      ControllerRegistry configurationRegistry = ConfigurationTimings.registry;
      configurationRegistry.getClass();
      ConfigurationMarker[] configurationMarkers = ConfigurationMarker.values();
      Intrinsics.checkNotNullParameter(configurationMarkers, "allValues");
      // Times are only reported once every marker has been recorded
      boolean allConfigurationMarked = true;
      for(ConfigurationMarker marker : configurationMarkers) {
        if(!((Map) configurationRegistry.markers).containsKey(marker)) {
          allConfigurationMarked = false;
          break;
        }
      }

      if(allConfigurationMarked) {
        // total spans the whole configuration load, from DB_LOAD_START to MODEL3D_LOAD_END; db,
        // mesh and paint3d each measure one span between their own start and end markers.
        long total = configurationRegistry.durationBetween(ConfigurationMarker.DB_LOAD_START, ConfigurationMarker.MODEL3D_LOAD_END);
        long db = configurationRegistry.durationBetween(ConfigurationMarker.DB_LOAD_START, ConfigurationMarker.DB_LOAD_END);
        long mesh = configurationRegistry.durationBetween(ConfigurationMarker.MODEL3D_PREPARATION_START, ConfigurationMarker.MODEL3D_PREPARATION_END);
        long paint3d = configurationRegistry.durationBetween(ConfigurationMarker.MODEL3D_LOAD_START, ConfigurationMarker.MODEL3D_LOAD_END);
        // The title line is written with a null value.
        metric.addLine("Configuration loading times", null);
        metric.addLine("From database :", db + " ms");
        // mesh and total are formatted with formatDuration on a fresh StringBuilder, while db and
        // paint3d are simply concatenated with " ms".
        metric.addLine("Prepared for 3D :", TextFormatter.formatDuration(new StringBuilder(), mesh, " ms"));
        metric.addLine("Loaded in 3D :", paint3d + " ms");
        metric.addLine("Fully loaded :", TextFormatter.formatDuration(new StringBuilder(), total, " ms"));
      }

      ControllerRegistry partsTimings = PartsTimings.registry;
      partsTimings.getClass();
      PartsMarker[] partsMarkers = PartsMarker.values();
      Intrinsics.checkNotNullParameter(partsMarkers, "allValues");
      boolean allPartsMarked = true;
      for(PartsMarker marker : partsMarkers) {
        if(!((Map) partsTimings.markers).containsKey(marker)) {
          allPartsMarked = false;
          break;
        }
      }

      if(allPartsMarked) {
        long partsDb = partsTimings.durationBetween(PartsMarker.DB_LOAD_START, PartsMarker.DB_LOAD_END);
        metric.addLine("Parts loading times", null);
        metric.addLine("From database :", partsDb + " ms");
      }

      // The listener is optional; when it is null the metric is built and then dropped.
      kotlin.jvm.functions.Function1 listener = com.bumptech.glide.c_2.c;
      if(listener != null) {
        listener.invoke(metric);
      }

      ((Map) partsRegistry.markers).clear();
      // The parts markers were cleared just before this return, so the next call times parts
      // afresh; the configuration markers are left in place.
      return chooserResult;
    }

    // With the flag off, nothing is marked or reported, and the state passes through with only its
    // selected items changed.
    return chooserResult;
  }

  public CategoryChooserResultHandler(ShadeSearch.ShadeSearchOutput shadeSearchOutput) {
    super();
    this.shadeSearchOutput = shadeSearchOutput;
  }

}
