/*
 * Two search modes: a full search and a live one.
 */
package app.search;

public enum SearchMode {
  FULL_MODE,
  LIVE_MODE,
}
