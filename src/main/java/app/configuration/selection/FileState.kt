package app.configuration.selection

/**
 * The recap's project form, with the temporary file (the photo taken for the project) that is
 * deleted once the form is done with.
 */
class FileState : FurnitureUpdate() {
    /** The temporary file's path, or null once deleted. */
    @JvmField
    var path: String? = null
}
