package com.talrerel.osmose.core.model.enums.project

/**
 * The orders of the project list. The setting PROJECT_SORTING stores the ordinal, so constants
 * must not be reordered.
 */
enum class ProjectSorting {
    DATE,
    DATE_INVERSED,
    NAME,
    NAME_INVERSED,
    PRICE,
    PRICE_INVERSED,
}
