/*
 * Three visibility states, hidden, enabled or disabled; no behaviour is attached here.
 */
package app.dorraren;

public enum VisibilityState {
  HIDDEN, ENABLED, DISABLED
}
