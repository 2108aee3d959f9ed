package data.validation

/**
 * A project file that can be read but whose content is not a valid project.
 */
class ProjectInvalidException(message: String?) : Exception(message)
