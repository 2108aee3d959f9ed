package com.talrerel.osmose.core.model.enums.documents

/**
 * The type of a document file, stored as file_type.
 */
enum class FileType(private val value: String) {
    PHOTO("photo"),
    MODEL("model"),
    BIN("bin"),
    VIDEO_FILE("videofile"),
    ANCHOR("anchor");

    fun serverValue(): String = value

    companion object {
        /**
         * Checks a server value and gives it back in its stored form. Matching ignores case; a
         * null or unknown value throws IllegalArgumentException, so the document is skipped.
         */
        @JvmStatic
        fun safeFromValue(value: String?): String =
            values().firstOrNull { it.value == value?.trim()?.lowercase() }?.value
                ?: throw IllegalArgumentException("Unknown file type: $value")
    }
}
