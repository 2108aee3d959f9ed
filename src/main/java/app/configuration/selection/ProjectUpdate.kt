package app.configuration.selection

/**
 * The project information entered in the edit dialog: its name, customer name and user login;
 * [shouldUpdate] is false when nothing changed, and the project is then left as it is.
 */
class ProjectUpdate(
    @JvmField val shouldUpdate: Boolean,
    @JvmField val name: String,
    @JvmField val customerName: String?,
    @JvmField val userLogin: String?,
) : SelectedFurniture
