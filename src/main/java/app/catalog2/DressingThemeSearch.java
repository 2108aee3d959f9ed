/*
 * Connects a dressing-theme search to RxJava. It holds a Configuration, the DressingThemeData and
 * a shade search output. As a FlowableOnSubscribe it passes the emitter on to
 * DressingThemeData.search. As a SingleOnSubscribe it runs a count query for the furniture's
 * dressing and emits a single Long. The two constructors differ only in argument order and set the
 * same three fields.
 */
package app.catalog2;

import app.data.CursorWrapper;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import queries.SearchMode;

public final class DressingThemeSearch implements io.reactivex.rxjava3.core.FlowableOnSubscribe<com.talrerel.osmose.core.model.objects.server.Theme>, io.reactivex.rxjava3.core.SingleOnSubscribe {
    public final Configuration target;
    public final DressingThemeData dressingThemeData;
    public final ShadeSearch.ShadeSearchOutput search;

    public DressingThemeSearch(Configuration configuration, DressingThemeData dressingThemeData, ShadeSearch.ShadeSearchOutput shadeSearchOutput) {
        this.target = configuration;
        this.dressingThemeData = dressingThemeData;
        this.search = shadeSearchOutput;
    }

    public DressingThemeSearch(DressingThemeData dressingThemeData, Configuration configuration, ShadeSearch.ShadeSearchOutput shadeSearchOutput) {
        this.dressingThemeData = dressingThemeData;
        this.target = configuration;
        this.search = shadeSearchOutput;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.FlowableEmitter emitter) {
        DressingThemeData dressingThemeData = this.dressingThemeData;
        // Each field is checked for null before use, and the check throws with the given name if
        // the field is null.
        Intrinsics.checkNotNullParameter(dressingThemeData, "this$0");
        Configuration configuration = this.target;
        Intrinsics.checkNotNullParameter(configuration, "$target");
        ShadeSearch.ShadeSearchOutput shadeSearchOutput = this.search;
        Intrinsics.checkNotNullParameter(shadeSearchOutput, "$search");
        // The emitter is passed on unchanged, so emitting and completing are left to
        // DressingThemeData.search.
        dressingThemeData.search(configuration, shadeSearchOutput, emitter);
    }

    /** Emits the number of dressing themes matching the search, or 0 when the furniture has no dressing. */
    @Override
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter singleEmitter) {
        Configuration configuration = this.target;
        Intrinsics.checkNotNullParameter(configuration, "$target");
        DressingThemeData dressingThemeData = this.dressingThemeData;
        Intrinsics.checkNotNullParameter(dressingThemeData, "this$0");
        ShadeSearch.ShadeSearchOutput shadeSearchOutput = this.search;
        Intrinsics.checkNotNullParameter(shadeSearchOutput, "$search");
        Long dressingId = configuration.furniture().dressingId();
        long count = 0;
        // Returning here means no cursor is opened, and a disposed emitter receives nothing.
        if (dressingId == null) {
            if (!singleEmitter.isDisposed()) {
                singleEmitter.onSuccess(Long.valueOf(0));
                return;
            }
            return;
        }
        // The dressing id and the shade search output select the themes, FOR_COUNT asks for a
        // count, and the catalog's dressingThemes sorting is passed as well.
        CursorWrapper queryIds = dressingThemeData.getScriptState().queryIds(null, null, dressingId.longValue(), shadeSearchOutput, false, SearchMode.FOR_COUNT, configuration.requireCatalog().sorting().dressingThemes);
        try {
            try {
                // If the subscriber has already disposed, nothing is emitted, but the cursor is
                // still closed below.
                if (!singleEmitter.isDisposed()) {
                    // An empty cursor leaves count at 0, so a query that matches no rows emits 0.
                    if (queryIds.moveToNext()) {
                        count = queryIds.getLong(0);
                    }
                    singleEmitter.onSuccess(Long.valueOf(count));
                }
            } catch (Exception e) {
                singleEmitter.onError(e);
            }
        } catch (Throwable th) {
            CloseableKt.closeFinally(queryIds, th);
            throw th;
        }
        // Closes the cursor exactly once, after a success, a disposal or a handled error.
        CloseableKt.closeFinally(queryIds, null);
    }
}
