/*
 * Marker interface extending ScreenController without declaring any further members.
 */
package app.search;

public interface SearchHost extends ScreenController {}
