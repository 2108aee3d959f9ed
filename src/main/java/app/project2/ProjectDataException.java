/*
 * A checked exception that carries only a detail message about project data.
 */
package app.project2;

public final class ProjectDataException extends Exception {
  public ProjectDataException(final String detailMessage) {
    super(detailMessage);
  }
}
