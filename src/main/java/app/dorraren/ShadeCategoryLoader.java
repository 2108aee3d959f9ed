/*
 * Sets a search state's selectedItems to the shade search's category ids, or to a single-element
 * list holding -1L when there are none, and returns that same state object.
 */
package app.dorraren;

import com.talrerel.osmose.core.model.objects.runtime.search.shades.ShadeSearch;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShadeCategoryLoader implements Function<Object, Object> {
	public final ShadeSearch.ShadeSearchOutput shadeSearch;

	public ShadeCategoryLoader(
			final ShadeSearch.ShadeSearchOutput output
	) {
		this.shadeSearch = output;
	}

	@Override
	public Object apply(
			final Object input
	) {
		// An input of another type fails this cast. A null input passes the cast and then fails
		// the null check.
		final SearchState chooserResult = (SearchState) input;
		Intrinsics.checkNotNullParameter(chooserResult, "chooserResult");
		final ShadeSearch.ShadeSearchOutput shadeSearch = this.shadeSearch;
		List categories;
		// The false argument is passed to both hasCategories and categoryIds, so the two calls
		// agree.
		if (shadeSearch.hasCategories(false)) {
			categories = shadeSearch.categoryIds(false);
			Intrinsics.checkNotNullExpressionValue(categories, "shadeSearch.categoryIds(false)");
		}
		else {
			categories = kotlin.collections.CollectionsKt.listOf(-1L);
		}
		// The input object itself is changed; no copy is made.
		chooserResult.selectedItems = categories;
		return chooserResult;
	}
}
