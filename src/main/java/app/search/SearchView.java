/*
 * Marker interface; declares nothing beyond what ScreenController provides.
 */
package app.search;

public interface SearchView extends ScreenController {}
