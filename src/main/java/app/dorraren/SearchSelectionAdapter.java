/*
 * Passes a search state through unchanged while, as a side effect, reporting load timings. When
 * c_2.b is true it marks the end of the parts database load. It then builds metric lines for
 * configuration timings from PartTimings.registry and parts timings from Timings.registry, adding
 * each block only if every marker of its enum is recorded. The lines go to the callback in c_2.c
 * when one is set. The parts registry is then cleared so the next load starts empty; the
 * configuration registry is not cleared here.
 */
package app.dorraren;

import app.configurator.ConfigurationMarker;
import app.loadtiming.PartTimings;
import app.loadtiming.Timings;
import app.metrics.MetricLineBuilder;
import app.partloading.PartsMarker;
import app.text.TextFormatter;
import app.timing.TimingRegistry;
import com.bumptech.glide.c_2;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class SearchSelectionAdapter implements Function<SearchState, SearchState> {
    /**
     * Holds no fields, so one shared instance serves every caller.
     */
    public static final SearchSelectionAdapter INSTANCE = new SearchSelectionAdapter();

    @Override
    public SearchState apply(SearchState chooserResult) {
        Intrinsics.checkNotNullParameter(chooserResult, "chooserResult");
        TimingRegistry partsTimings = Timings.registry;
        partsTimings.getClass();
        if (c_2.b) {
            // Recorded before the completeness check below, so DB_LOAD_END is always present when
            // the parts markers are checked.
            partsTimings.mark(PartsMarker.DB_LOAD_END);
            MetricLineBuilder builder = new MetricLineBuilder();
            TimingRegistry timings = PartTimings.registry;
            timings.getClass();
            ConfigurationMarker[] values = ConfigurationMarker.values();
            Intrinsics.checkNotNullParameter(values, "allValues");
            // Times are only reported once every marker has been recorded
            int length = values.length;
            // Example: if the third marker is missing, the scan stops at index 2 with allPresent
            // false and no configuration lines are added.
            int index = 0;
            boolean allPresent;
            while (true) {
                if (index >= length) {
                    allPresent = true;
                    break;
                }
                ConfigurationMarker configurationMarker = values[index];
                if (!((Map) timings.entries).containsKey(configurationMarker)) {
                    allPresent = false;
                    break;
                }
                index++;
            }
            if (allPresent) {
                long fullyLoaded = timings.elapsedBetween(ConfigurationMarker.DB_LOAD_START, ConfigurationMarker.MODEL3D_LOAD_END);
                long fromDatabase = timings.elapsedBetween(ConfigurationMarker.DB_LOAD_START, ConfigurationMarker.DB_LOAD_END);
                long preparedFor3d = timings.elapsedBetween(ConfigurationMarker.MODEL3D_PREPARATION_START, ConfigurationMarker.MODEL3D_PREPARATION_END);
                long loadedIn3d = timings.elapsedBetween(ConfigurationMarker.MODEL3D_LOAD_START, ConfigurationMarker.MODEL3D_LOAD_END);
                // A header line with a null value introduces each block.
                builder.addLine("Configuration loading times", null);
                builder.addLine("From database :", fromDatabase + " ms");
                builder.addLine("Prepared for 3D :", TextFormatter.format(new StringBuilder(), preparedFor3d, " ms"));
                builder.addLine("Loaded in 3D :", loadedIn3d + " ms");
                builder.addLine("Fully loaded :", TextFormatter.format(new StringBuilder(), fullyLoaded, " ms"));
            }
            // This is the same registry as partsTimings, so the DB_LOAD_END mark made above counts
            // toward the check.
            TimingRegistry partsRegistry = Timings.registry;
            partsRegistry.getClass();
            PartsMarker[] values2 = PartsMarker.values();
            Intrinsics.checkNotNullParameter(values2, "allValues");
            int length3 = values2.length;
            int partsIndex = 0;
            boolean allPartsPresent;
            while (true) {
                if (partsIndex >= length3) {
                    allPartsPresent = true;
                    break;
                }
                PartsMarker partsMarker = values2[partsIndex];
                if (!((Map) partsRegistry.entries).containsKey(partsMarker)) {
                    allPartsPresent = false;
                    break;
                }
                partsIndex++;
            }
            if (allPartsPresent) {
                long partsFromDatabase = partsRegistry.elapsedBetween(PartsMarker.DB_LOAD_START, PartsMarker.DB_LOAD_END);
                builder.addLine("Parts loading times", null);
                builder.addLine("From database :", partsFromDatabase + " ms");
            }
            // Without a callback the lines are built and dropped, but the registry clear that
            // follows still runs.
            Function1<MetricLineBuilder, Unit> callback = c_2.c;
            if (callback != null) {
                callback.invoke(builder);
            }
            ((Map) partsTimings.entries).clear();
        }
        // Returned as is in every case, including when timing is off.
        return chooserResult;
    }
}
