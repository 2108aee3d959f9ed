/*
 * Search state whose createSearch returns a new FurnitureSearch on each call; furnitureSearch
 * starts false.
 */
package app.catalog;

import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search;
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch;

import app.search.SearchState;

public final class FurnitureSearchScreen
	extends SearchState
{
	
	@Override
	public Search createSearch()
	{
		return new FurnitureSearch();
	}
	
	public boolean furnitureSearch = false;
}
