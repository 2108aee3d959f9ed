/*
 * Three kinds of project content; ProjectNavigationFactory creates a fragment for each.
 */
package app.navigation3;

public enum ProjectContentType {
  PROJECT_LIST, SEARCH_RESULT, SINGLE_PROJECT
}
