package app.catalog;

import com.google.common.collect.Maps;
import com.talrerel.osmose.core.model.enums.furniture.ParametricType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;

/**
 * Simple POJO to store Parametric values.
 */

public final class ParametricValues
	implements Serializable
{
	
	/**
	 * Parametric Type configured for this object's dimensions
	 * <code>null</code> if no type has been detected.
	 * Some mandatory data may be missing depending on the value.
	 */
	
	public ParametricType parametricType;
	
	/**
	 * Store dimensional information such as Height
	 */
	
	public final HashMap< Dimension2, BigDecimal > dimensions =
		Maps.newHashMapWithExpectedSize( Dimension2.values().length );
	
	/**
	 * Store settings of a parametric type, such as itemCount
	 */
	
	public final HashMap< ParametricSetting, Integer > itemValues =
		Maps.newHashMapWithExpectedSize( ParametricSetting.values().length );
	
	public boolean complete = false;
	
	/**
	 * @param keys {@link Dimension2} to check for.
	 * @return A {@link Set} of missing keys.
	 */
	
	public final HashSet< Dimension2 > missingDimensions( final Dimension2... keys )
	{
		// The set is empty when no keys are passed, and a key passed twice appears once.
		HashSet< Dimension2 > missing = new HashSet<>();
		for ( Dimension2 key : keys ) {
			if ( !dimensions.containsKey( key ) ) { missing.add( key ); }
		}
		return missing;
	}
	
	/**
	 * @param keys {@link ParametricSetting} to check for.
	 * @return A {@link Set} of missing keys.
	 */
	
	public final HashSet< ParametricSetting > missingItemValues(
		final ParametricSetting... keys
	) {
		HashSet< ParametricSetting > missing = new HashSet<>();
		for ( ParametricSetting key : keys ) {
			if ( !itemValues.containsKey( key ) ) { missing.add( key ); }
		}
		return missing;
	}
	
	/**
	 * Check that is not missing any info needed with the current {@link #parametricType}.
	 *
	 * @return <code>true</code> if {@link #parametricType} is set and all dimensions and item values exist.
	 */
	
	public final boolean isComplete()
	{
		// A missing type gives false without throwing. Any type other than the two cases below
		// throws ErrorTextProvider(17), so each new ParametricType needs a case here.
		if ( null == parametricType ) { return false; }
		boolean complete;
		final Dimension2[] dimensions = new Dimension2[]{
			Dimension2.DEPTH,
			Dimension2.HEIGHT,
			Dimension2.WIDTH };
		ParametricSetting[] itemValues;
		switch ( parametricType ) {
			case OPTIMUM_OPTISSIME:
				itemValues = new ParametricSetting[]{
					ParametricSetting.ITEM_COUNT,
					ParametricSetting.ITEM_WIDTH };
				break;
			case OPTIMUM_CLASSIC:
				itemValues = new ParametricSetting[]{ ParametricSetting.ITEM_COUNT };
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		// Item values are checked only once all dimensions are present. For example, with WIDTH
		// and HEIGHT set but DEPTH missing, this returns false without looking at ITEM_COUNT.
		complete = missingDimensions( dimensions ).isEmpty();
		if ( complete ) {
			complete = missingItemValues( itemValues ).isEmpty();
		}
		return complete;
	}
	
	/**
	 * @param key   The key to insert/remove the value for.
	 * @param value The value for the key. If <code>null</code>, the key will be removed.
	 */
	
	public final void setItemValue(
		final ParametricSetting key,
		final Integer value
	) {
		HashMap< ParametricSetting, Integer > integers = itemValues;
		// After a removal, getItemValue returns null and missingItemValues reports the key.
		if ( null != value ) {
			integers.put( key, value );
		}
		else {
			integers.remove( key );
		}
	}
	
	public final Integer getItemValue( ParametricSetting key )
	{
		// Returns null when the key is absent.
		return ( Integer ) itemValues.get( key );
	}
	
	/**
	 * Fetches the dimension at the given key. If this value isn't present, <code>null</code> will be returned.
	 *
	 * @param key A {@link Dimension2} to use as the key.
	 * @return The value at the given key.
	 */
	
	public final BigDecimal getDimension( Dimension2 key )
	{
		return ( BigDecimal ) dimensions.get( key );
	}
}
