/*
 * Wraps a list of themes in a new LocationDataHolder. The holder has null location data and
 * contains one new DorraRenCategory whose items are the themes, in list order.
 */
package app.dorraren;

import java.util.Collection;
import java.util.List;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeCategoryMapper implements Function<List, Object> {

    public static final ThemeCategoryMapper INSTANCE = new ThemeCategoryMapper();

    @Override
    public Object apply(
            final List themeList
    ) {
        Intrinsics.checkNotNullParameter(themeList, "themeList");
        final LocationDataHolder theme = new LocationDataHolder();
        final DorraRenCategory category = new DorraRenCategory();
        if (!((Collection) category.subCategories).isEmpty()) {
            System.err.println("Cannot add child item to part chooser category : this category already contains sub-categories");
        }
        // An empty list still gives a holder containing one empty category.
        category.items.addAll((Collection) themeList);
        theme.locationData = null;
        // The category is the only entry added to the holder's items here.
        theme.items.add(category);
        return theme;
    }
}
