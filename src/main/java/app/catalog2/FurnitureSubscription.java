/*
 * Streams furniture matching a set of query criteria to an RxJava emitter. subscribe turns the
 * category list into an id-keyed map and opens a furniture query with the stored criteria. It then
 * hands the cursor to a batch reader that maps rows with CatalogItem2, filters them with
 * AdapterListener and feeds the results to the emitter. The same category map supplies the query's
 * id filter and is given to the mapper. Every field is final and set once by the constructor.
 */
package app.catalog2;

import com.talrerel.osmose.core.model.enums.SortingOrder;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch;
import com.talrerel.osmose.core.model.objects.server.Category;
import com.talrerel.osmose.core.model.objects.server.Furniture;

import app.data.CursorWrapper;

import priroza.CursorBatchReader;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FurnitureSubscription implements ObservableOnSubscribe {
    public final FurnitureSearch search;
    public final FurnitureData loader;
    public final List<Long> ids;
    public final List<String> references;
    /**
     * Null means no category ids are passed to the query.
     */
    public final Iterable<Category> categories;
    public final SortingOrder sorting;
    public final RoomInclusion roomRule;
    public final DisplayableFilter displayableRule;
    public final Long parentId;
    public final ParametricInformation parametricInformation;

    public FurnitureSubscription(
        final Iterable<Category> categories,
        final FurnitureData data,
        final List<Long> ids,
        final List<String> references,
        final Long parentId,
        final FurnitureSearch search,
        final ParametricInformation parametricInformation,
        final RoomInclusion rooms,
        final SortingOrder sort,
        final DisplayableFilter displayable
    ) {
        this.categories = categories;
        this.loader = data;
        this.ids = ids;
        this.references = references;
        this.parentId = parentId;
        this.search = search;
        this.parametricInformation = parametricInformation;
        this.roomRule = rooms;
        this.sorting = sort;
        this.displayableRule = displayable;
    }

    @Override
    public void subscribe(final ObservableEmitter emitter) {
        try {
            // Keyed by category id in iteration order; a repeated id keeps its first position but
            // holds its last Category.
            final Map<Long, Category> categoryMap = new LinkedHashMap<>();
            Set<Long> categoryIds = null;
            if (categories != null) {
                for (final Category category : categories) {
                    categoryMap.put(category.id(), category);
                }
                // The key set is a view of categoryMap rather than a copy.
                categoryIds = categoryMap.keySet();
            }

            try (
                final CursorWrapper query = FurnitureData.queryFurnitureWithDefaults(
                    loader,
                    null,
                    ids,
                    references,
                    categoryIds,
                    parentId,
                    search,
                    this.parametricInformation,
                    roomRule,
                    sorting,
                    1,
                    null
                )
            ) {
                // Created empty for each subscription and shared with the filter, so nothing
                // carries over between subscribers.
                final Set<Long> everSeen = new LinkedHashSet<>();
                // A single scratch object is handed to the mapper and reused across rows.
                final Furniture.FurnitureTempData data =
                    new Furniture.FurnitureTempData();
                // Results are read in batches of 100 records.
                final CursorBatchReader batchReader = CursorBatchReader.BatchReaderCompanion.createBatchReader(100);
                // The reader is fully wired with cursor, consumer, mapper, emitter and filter
                // before readAll starts.
                batchReader.setCursor(query);
                batchReader.batchConsumer = new BatchConsumer(loader);
                batchReader.mapper = new CatalogItem2(loader, data, categoryMap);
                batchReader.emitter = emitter;
                batchReader.filter = new AdapterListener(everSeen, displayableRule);
                batchReader.readAll();
            }
            // Runs only after the cursor has been closed, and is skipped if the subscriber has
            // disposed.
            if (!emitter.isDisposed()) emitter.onComplete();
        } catch (final Exception e) {
            // Failures from building the map, opening or closing the query, or reading batches all
            // end the stream here.
            emitter.onError(e);
        }
    }
}
