package classifiers

/**
 * The classifier a server entry (accessory, shade) gives a part, as the cache tables store it:
 * trimmed and in lower case, none when missing or blank.
 */
class ClassifierType private constructor(@JvmField val serverValue: String?) {
    companion object {
        /** The classifier of a server value; never throws (a blank or missing value gives none). */
        @JvmStatic
        fun safeFromValue(value: String?): ClassifierType =
            ClassifierType(value?.trim()?.lowercase()?.takeIf { it.isNotEmpty() })
    }
}

/** The classifier of a shade (see [ClassifierType]). */
typealias ClassifierKind = ClassifierType
