/*
 * Fills empty tag collections in one batch. attachTags groups the untagged taggables by id, runs
 * one tag query for all of those ids through a TagQueryProvider created lazily, turns each row
 * into a taggable id and ServerTag with mapTag, and adds the tag to every taggable with that id.
 * The query type comes from the first untagged taggable, so a batch must hold a single taggable
 * type.
 */
package app.catalog2;

import app.data.CursorWrapper;
import app.data.DataLayer;
import app.data.DataLayerAccessorsKt;
import app.data.EntityWrapper;
import com.talrerel.osmose.core.model.interfaces.Taggable;
import com.talrerel.osmose.core.model.objects.server.ServerTag;
import export.ExportFormat;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import queries.TagQueries;
import queries.TagQueryProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class TagAssigner extends EntityWrapper {
    @NotNull
    public final Lazy tagQueryProvider;

    public TagAssigner(@NotNull DataLayer instance) {
        super(instance);
        // The provider is built by ChooserPresenter on the first getValue call, not while the
        // constructor runs.
        this.tagQueryProvider = kotlin.LazyKt.lazy(new ChooserPresenter(this));
    }

    /**
     * Returns the bound DataLayer's config, typed as ExportFormat.
     */
    public static final ExportFormat getCache(TagAssigner tagAssigner) {
        return tagAssigner.instance.config;
    }

    /** Maps a tag row to a pair of (taggable id, tag). */
    public static Pair mapTag(CursorWrapper cursorWrapper) {
        // Columns: 0 tag id, 1 name, 2 catalog id resolved through catalog data, 3 an int, 4 the
        // taggable id.
        return new Pair(Long.valueOf(cursorWrapper.getLong(4)), new ServerTag(cursorWrapper.getLong(0), cursorWrapper.getStringOrEmpty(1), DataLayerAccessorsKt.getCatalogData().getById(cursorWrapper.getLong(2)), cursorWrapper.getInt(3)));
    }

    public final void attachTags(@NotNull Collection<? extends Taggable> collection) {
        Intrinsics.checkNotNullParameter(collection, "taggables");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Stays null until the first untagged taggable is found; its type is used for the whole
        // query, and the types of later taggables are not checked.
        Taggable.TaggableType taggableType = null;
        for (Taggable taggable : collection) {
            Collection tags = taggable.tags();
            Intrinsics.checkNotNullExpressionValue(tags, "taggable.tags()");
            // Only taggables whose tags are not loaded yet are queried.
            if (!tags.isEmpty()) {
                continue;
            }
            if (taggableType == null) {
                taggableType = taggable.taggableType();
            }
            // Taggables that share an id are grouped together; for example, two objects with id 8
            // both receive every tag found for 8.
            Long id = taggable.id();
            Object group = linkedHashMap.get(id);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(id, group);
            }
            ((List) group).add(taggable);
        }
        // No query runs when the collection is empty or every taggable already has tags.
        if (!linkedHashMap.isEmpty() && taggableType != null) {
            // Asks for the tags of the collected ids, which are the keys of the map.
            CursorWrapper query = TagQueries.query$default((TagQueryProvider) this.tagQueryProvider.getValue(), null, taggableType, linkedHashMap.keySet(), null, 9, null);
            try {
                while (query.moveToNext()) {
                    Pair mapTag = mapTag(query);
                    long taggableId = ((Number) mapTag.getFirst()).longValue();
                    ServerTag serverTag = (ServerTag) mapTag.getSecond();
                    // A row whose taggable id is not in the map is skipped.
                    List<Taggable> list = (List) linkedHashMap.get(taggableId);
                    if (list != null) {
                        for (Taggable taggable2 : list) {
                            // Tags are added straight to the collection returned by tags(), so
                            // that collection must be mutable.
                            taggable2.tags().add(serverTag);
                        }
                    }
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
        }
    }
}
