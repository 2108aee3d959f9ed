/*
 * An RxJava Function that maps a Category to a Single holding the list of its furnitures, limited
 * to displayable ones and excluding rooms.
 */
package app.catalog2;

import com.talrerel.osmose.core.model.objects.server.Category;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class DisplayableCategoryMapper implements io.reactivex.rxjava3.functions.Function {
    public final FurnitureData furnitureData;

    public DisplayableCategoryMapper(FurnitureData furnitureData) {
        this.furnitureData = furnitureData;
    }

    @NotNull
    @Override
    public Object apply(@NotNull Object obj) {
        Category category = (Category) obj;
        Intrinsics.checkNotNullParameter(category, "category");
        // The second argument is null; ONLY_DISPLAYABLE and EXCLUDE_ROOMS narrow what
        // FurnitureData returns.
        io.reactivex.rxjava3.core.Flowable furnitures = this.furnitureData.getFurnitures(category, null, DisplayableFilter.ONLY_DISPLAYABLE, RoomInclusion.EXCLUDE_ROOMS);
        Objects.requireNonNull(furnitures);
        // toList gathers every emitted furniture into one list, which becomes the Single's value
        // when the Flowable completes.
        return furnitures.toList();
    }
}
