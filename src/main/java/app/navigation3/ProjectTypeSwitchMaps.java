/*
 * Lookup table, indexed by ProjectContentType ordinal, giving the case numbers 1 to 3 that
 * createFragment switches on; a type without an entry stays 0 and reaches its default branch.
 */
package app.navigation3;

public abstract class ProjectTypeSwitchMaps {
  public static final int[] $SwitchMap$app$navigation3$ProjectContentType;

  static {
    int[] types = new int[ProjectContentType.values().length];
    try {
      types[ProjectContentType.PROJECT_LIST.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      types[ProjectContentType.SEARCH_RESULT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      types[ProjectContentType.SINGLE_PROJECT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$navigation3$ProjectContentType = types;
  }
}
