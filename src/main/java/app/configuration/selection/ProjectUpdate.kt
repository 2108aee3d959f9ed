package app.configuration.selection

/**
 * The project information entered in the edit dialog: its name, customer name and user login;
 * [shouldUpdate] is false when nothing changed, and the project is then left as it is. Being a
 * [FurnitureUpdate], it is also what the recap's name dialog listener merges into its form.
 */
class ProjectUpdate(
    @JvmField val shouldUpdate: Boolean,
    name: String,
    customerName: String?,
    userLogin: String?,
) : FurnitureUpdate() {
    init {
        this.name = name
        this.customerName = customerName
        this.userLogin = userLogin
    }
}
