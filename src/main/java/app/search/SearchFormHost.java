/*
 * Host contract combining ScreenController with ValueReceiver, adding no members.
 */
package app.search;

public interface SearchFormHost extends ScreenController, ValueReceiver {}
