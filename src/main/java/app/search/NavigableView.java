/*
 * Marker interface that adds nothing to Navigable.
 */
package app.search;

import app.navigation.Navigable;

public interface NavigableView extends Navigable {}
