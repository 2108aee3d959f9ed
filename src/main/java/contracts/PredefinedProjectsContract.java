package contracts;

/**
 * The type of the predefined projects cache (PredefinedProjectsTable): it offers only the table
 * operations of every cache table.
 */
public interface PredefinedProjectsContract {
}
