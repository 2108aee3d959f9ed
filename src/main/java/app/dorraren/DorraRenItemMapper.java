package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem;
import com.talrerel.osmose.core.model.objects.server.Theme;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DorraRenItemMapper implements Function<Theme, Object> {

    /**
     * Stateless and shared. Each call wraps the given theme in a new DorraRenItem.
     */
    public static final DorraRenItemMapper INSTANCE = new DorraRenItemMapper();

    @Override
    public Object apply(
            final Theme theme
    ) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        return new DorraRenItem(theme);
    }
}
