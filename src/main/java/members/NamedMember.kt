package members

/**
 * A member (field, property, function) known by its name, which members are sorted by.
 */
interface NamedMember {
    val name: String
}
