/*
 * An RxJava Function that takes a list of furnitures and returns, as a Maybe, the element offset
 * positions after a given furniture, wrapping past the end; an empty list gives an empty Maybe.
 */
package app.catalog2;

import com.talrerel.osmose.core.model.objects.server.Furniture;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class NextFurnitureSelector implements io.reactivex.rxjava3.functions.Function {
    public final Furniture furniture;
    public final int offset;

    @NotNull
    @Override
    public Object apply(@NotNull Object obj) {
        io.reactivex.rxjava3.core.Maybe result;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "furnitures");
        // A furniture that is not in the list gives -1, so the pick starts from position offset -
        // 1.
        int indexOf = list.indexOf(this.furniture);
        // Testing for an empty list before the modulo avoids a division by a size of zero.
        if (list.isEmpty()) {
            result = io.reactivex.rxjava3.core.Maybe.empty();
        } else {
            // Example: with size 4, index 3 and offset 1, (3 + 1) % 4 = 0 wraps to the first item.
            // A negative sum stays negative under Java's %, so list.get throws
            // IndexOutOfBoundsException.
            Object next = list.get((indexOf + this.offset) % list.size());
            Objects.requireNonNull(next, "item is null");
            result = io.reactivex.rxjava3.core.Maybe.just(next);
        }
        return result;
    }

    public NextFurnitureSelector(Furniture furniture, int offset) {
        this.furniture = furniture;
        this.offset = offset;
    }
}
