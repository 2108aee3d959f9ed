/*
 * Ignores the prepared data it is applied to and returns the query fixed at construction;
 * PreparedDataSizeFunction uses it to turn a finished download back into its original query. The
 * input is only null-checked.
 */
package app.configsync;

import app.preparation.Prepared3dData;
import app.util.CategoryQuery;
import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ConstantDataMapper implements Function<Prepared3dData, CategoryQuery> {

    public final CategoryQuery constantValue;

    public ConstantDataMapper(CategoryQuery categoryQuery) {
        this.constantValue = categoryQuery;
    }

    @Override
    public final CategoryQuery apply(@NotNull Prepared3dData prepared3dData) {
        Intrinsics.checkNotNullParameter(prepared3dData, "it");
        return this.constantValue;
    }
}
