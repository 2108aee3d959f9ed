/*
 * Selects whether loadTags adds tags to each taggable (FILL) or returns them (GET).
 */
package app.project2;

public enum TagLoadMode {
  FILL,
  GET
}
