/*
 * Each call returns the table behind the local tags access of the given repository.
 */
package app.project2

class ProjectCacheLookup(val cache: ProjectRepository2) : () -> Any {
    override fun invoke(): Any = cache.getRemoteApiAccess().getLocalTagsTable().getTable()
}
