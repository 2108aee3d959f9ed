package app.catalog;

/**
 * The possible type of dimensions
 */

public enum Dimension2
{
	/**
	 * ParametricValues.isComplete requires all three to be present.
	 */
	DEPTH, HEIGHT, WIDTH
}
